package com.cylania.ezunexif.free;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: `mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false` launches main as
 * Android's launcher does, under Robolectric, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launcher() throws Exception {
        // With no assertion, this test fails only if launching or reading the screen throws.
        App.launch();
        System.out.println("=== Screen ===\n" + App.screen() + "==============");
    }
}
