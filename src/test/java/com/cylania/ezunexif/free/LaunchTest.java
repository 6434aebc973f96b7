/*
 * Checks the first screen of a fresh launch from the launcher intent: step 1 with Gallery ticked
 * and File browser not, the Next button, and an options menu of four items in a fixed order, the
 * first with an icon.
 */
package com.cylania.ezunexif.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void newProcess() throws Exception {
        // Resets main's statics so the launch starts at step 1 whatever an earlier test left.
        App.newProcess();
    }

    @Test
    public void launchShowsStep1AndTheMenu() {
        App.launch();
        assertEquals(1, main._currentstep);
        assertTrue(((CompoundButton) App.view("rdogallery")).isChecked());
        assertFalse(((CompoundButton) App.view("rdobrowser")).isChecked());
        assertEquals("Next", App.text("btnnext"));
        RoboMenu menu = App.menu();
        assertEquals(4, menu.size());
        assertTrue(menu.getItem(0).getTitle().toString().startsWith("Share "));
        assertNotNull(menu.getItem(0).getIcon());
        assertTrue(menu.getItem(1).getTitle().toString().startsWith("Rate "));
        assertEquals("Get Pro Version", menu.getItem(2).getTitle());
        assertEquals("About", menu.getItem(3).getTitle());
    }
}
