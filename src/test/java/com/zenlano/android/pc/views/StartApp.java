/*
 * Starts the patient list screen under Robolectric, runs the main looper's pending work, then
 * prints the title and the options menu as an indented tree. It asserts nothing; its output is for
 * reading.
 */
package com.zenlano.android.pc.views;

import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The README's start: opens the launcher Activity under Robolectric and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        final PatientListView view = Robolectric.buildActivity(PatientListView.class).setup().get();
        // Work posted during setup runs only when the main looper idles, so the menu is read after
        // this.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + view.getTitle());
        print(shadowOf(view).getOptionsMenu(), "  ");
    }

    private static void print(Menu menu, String indent) {
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            // An item that shows a view, such as the sync button, prints that view's class instead
            // of its empty title.
            System.out.println(indent + (item.getActionView() != null
                    ? "[toolbar end: " + item.getActionView().getClass().getSimpleName() + "]" : item.getTitle()));
            if (item.hasSubMenu())
                print(item.getSubMenu(), indent + "  ");
        }
    }
}
