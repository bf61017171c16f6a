/*
 * Bundles the click and long-click handlers a sync button attaches.
 */
package com.zenlano.interfaces

import android.view.View

interface OneTouchSyncButtonClickListeners {
    val onLongClickListener: View.OnLongClickListener

    val onClickListener: View.OnClickListener
}
