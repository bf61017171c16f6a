/*
 * Checks how the base screen's menu handler treats changes made before and after the options menu
 * exists. It also checks that the inflater factory forces icons on menu item views. The activity
 * is only created at first, so the early calls run while no menu is built.
 */
package com.zenlano.android.ui.base;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BVMenuHandlerTest {
    @Test
    public void stateSetBeforeTheBuildIsKeptAndAfterItChangesTheLiveMenuWithIcons() throws Exception {
        ActivityController<BaseView> controller = Robolectric.buildActivity(BaseView.class).create();
        BVMenuHandler handler = controller.get()._menuHandler;
        handler.addMenuItem(0, 1, 1, "One", android.R.drawable.ic_menu_add, true);
        handler.addMenuItem(2, 2, 2, "Host", -1, true, true);
        handler.setupSubMenuItem(2, 2, 3, 1, "Sub", true);
        handler.setEnableMenuItem(1, false);
        handler.changeMenuItem(3, "Renamed");
        handler.setVisible(1, false);
        // Building the menu now applies the earlier disable and rename, but not the earlier hide:
        // item 1 is still visible.
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = shadowOf(controller.get()).getOptionsMenu();
        assertFalse(menu.findItem(1).isEnabled());
        assertTrue(menu.findItem(1).isVisible());
        assertEquals("Renamed", menu.findItem(3).getTitle());

        handler.setEnableMenuItem(1, true);
        handler.changeMenuItem(1, "Uno");
        handler.setVisible(1, false);
        // Before the looper idles, the hide has already taken effect while the enable and rename
        // are still pending.
        assertFalse(menu.findItem(1).isVisible() || menu.findItem(1).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.findItem(1).isEnabled());
        assertEquals("Uno", menu.findItem(1).getTitle());

        LayoutInflater.Factory factory = controller.get().getLayoutInflater().getFactory();
        // The factory answers for the internal menu item view and sets its private icon flag; for
        // TextView it returns null, so normal inflation goes on.
        View item = factory.onCreateView("com.android.internal.view.menu.ListMenuItemView", controller.get(), null);
        Field forceShowIcon = item.getClass().getDeclaredField("mForceShowIcon");
        forceShowIcon.setAccessible(true);
        assertTrue(forceShowIcon.getBoolean(item));
        assertNull(factory.onCreateView("TextView", controller.get(), null));
    }
}
