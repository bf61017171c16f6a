/*
 * Installed as a layout inflater factory, it builds the overflow menu's list item views itself and
 * switches their icons on through reflection.
 */
package com.zenlano.android.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlano.core.Logger;

/** Makes the overflow list's menu item views show their icons; every other view is left to the default. */
public class MenuIconLayoutInflator implements LayoutInflater.Factory {
    private static final String LIST_MENU_ITEM_VIEW = "com.android.internal.view.menu.ListMenuItemView";
    private final BaseView _baseView;

    public MenuIconLayoutInflator(BaseView baseView) {
        _baseView = baseView;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Returning null hands the view back to the inflater's own creation.
        if (!LIST_MENU_ITEM_VIEW.equals(name))
            return null;
        try {
            // The name is fully qualified, so no prefix is given.
            final View view = _baseView.getLayoutInflater().createView(context, name, null, attrs);
            view.getClass().getMethod("setForceShowIcon", boolean.class).invoke(view, true);
            return view;
        } catch (ReflectiveOperationException e) {
            Logger.warning("MenuIconLayoutInflator", "The menu icons stay hidden: " + e);
            // On failure the inflater builds its default item view instead.
            return null;
        }
    }
}
