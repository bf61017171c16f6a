/*
 * Shows a sync button whose icon reflects whether the last sync failed, with a ripple background
 * layered over that icon. Click and long-click handlers are taken from the listener holder once at
 * construction; status changes go through updateLastSyncIcon, which swaps the icon and then
 * rebuilds the ripple.
 */
package com.zenlano.android.ui.controls

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import androidx.annotation.MainThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zenlano.interfaces.OneTouchSyncButtonClickListeners

/**
 * The view can only be created in code, since it has no (Context, AttributeSet) constructor for
 * XML inflation.
 */
@SuppressLint("ViewConstructor")
class OneTouchSyncView(
    context: Context,
    oneTouchSyncButtonClickListeners: OneTouchSyncButtonClickListeners,
    lastSyncFailed: Boolean
) : AppCompatImageView(context) {

    init {
        setIcon(lastSyncFailed)
        setupRippleEffect(context)

        setOnLongClickListener(oneTouchSyncButtonClickListeners.onLongClickListener)
        setOnClickListener(oneTouchSyncButtonClickListeners.onClickListener)
    }

    @MainThread
    fun updateLastSyncIcon(lastSyncFailed: Boolean, activity: Activity) {
        // runOnUiThread runs the block at once when already on the UI thread, and otherwise posts
        // it there.
        activity.runOnUiThread {
            setIcon(lastSyncFailed)
            // The ripple is rebuilt after setIcon because its content layer is whichever drawable
            // is current when it is built.
            setupRippleEffect(activity)
        }
    }

    private fun setIcon(lastSyncFailed: Boolean) {
        setImageResource(if (lastSyncFailed) R.drawable.sync_button_error else R.drawable.sync_button_dark)
    }

    private fun setupRippleEffect(context: Context) {
        background = RippleDrawable(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.transparent_white_ripple_effect
                )
            ),
            drawable,
            //In the case that ripple has null mask, the selection will overflow.
            // An oval mask keeps the ripple within the button's bounds.
            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.WHITE)
            }
        )
    }
}
