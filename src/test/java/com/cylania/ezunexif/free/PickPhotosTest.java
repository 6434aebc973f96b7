/*
 * Drives step 1 both ways a photo is chosen. The gallery path answers the app's chooser with a URI
 * while main is stopped; content URIs resolve through Photos.MediaStore and file URIs go straight
 * to the path. The file browser path lists storage folders, filters by name, ticks photos, copes
 * with folders that vanish, and walks back with the Back key.
 */
package com.cylania.ezunexif.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Step 1: photos picked from the gallery, or with the built-in file browser. */
@RunWith(RobolectricTestRunner.class)
public class PickPhotosTest {
    private File root;

    @Before
    public void newProcess() throws Exception {
        root = App.newProcess();
    }

    private static void galleryAnswers(String uri) {
        App.launch();
        Intent chooser = App.galleryPicks(uri);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Open with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
    }

    @Test
    public void galleryPickGoesToStep2WithThatPhoto() throws Exception {
        File photo = Photos.make(new File(root, "DCIM"), "beach.jpg");
        Photos.MediaStore.PATHS.put("7", photo.getPath());
        // Id 7 is mapped just above, and that photo's path is what step 2 receives.
        galleryAnswers("content://com.android.providers.media.documents/document/image%3A7");
        assertEquals(2, main._currentstep);
        assertEquals(Arrays.asList(photo.getPath()), main.mostCurrent._selectedfiles.getObject());

        // Back from step 2 returns to step 1, where a file URI leads to the same path.
        App.back();
        App.galleryPicks("file://" + photo.getPath());
        assertEquals(2, main._currentstep);
        assertEquals(Arrays.asList(photo.getPath()), main.mostCurrent._selectedfiles.getObject());
    }

    @Test
    public void galleryUriWithNoFileStaysAtStep1() {
        // Id 99 has no path, so the pick is refused and step 1 stays.
        galleryAnswers("content://media/external/images/media/99");
        assertEquals(1, main._currentstep);
        assertEquals("Unable to load selected picture, try using file browser or another app/gallery.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileBrowserPicksTheTickedPhotos() throws Exception {
        File dcim = new File(root, "DCIM");
        Photos.make(dcim, "a.jpg");
        Photos.make(dcim, "b.JPEG");
        new File(dcim, "notes.txt").createNewFile();
        App.launch();
        App.click("rdobrowser");
        assertFalse(((CompoundButton) App.view("rdogallery")).isChecked());
        App.click("btnnext");
        // The browser opens at the storage root, shown by its path.
        assertEquals(root.getPath(), App.text("lblcurrentdir"));
        App.find("DCIM").performClick();
        assertEquals(dcim.getPath(), App.text("lblcurrentdir"));
        String screen = App.screen();
        // Only images are listed, their extensions matched without regard to case, under the Up
        // entry; the text file is left out.
        assertTrue(screen, screen.contains("(Up one level)\n( ) a.jpg\n( ) b.JPEG\n"));
        assertFalse(screen, screen.contains("notes.txt"));
        ((CheckBox) App.find("b.JPEG")).setChecked(true);
        App.click("btnnext");
        assertEquals(2, main._currentstep);
        assertEquals(Arrays.asList(new File(dcim, "b.JPEG").getPath()), main.mostCurrent._selectedfiles.getObject());
    }

    @Test
    public void fileBrowserFiltersSelectsAndGoesBack() throws Exception {
        File dcim = new File(root, "DCIM");
        Photos.make(dcim, "Beach.jpg");
        Photos.make(dcim, "city.tif");
        File old = new File(dcim, "Old");
        File gone = new File(dcim, "Tmp");
        old.mkdirs();
        gone.mkdirs();
        App.launch();
        App.click("rdobrowser");
        App.click("btnnext");
        // Next with nothing ticked shows a toast and stays at step 1.
        App.click("btnnext");
        assertEquals("Pick at least one file to continue.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, main._currentstep);
        App.find("DCIM").performClick();

        ((EditText) App.view("txtsearch")).setText("BEA");
        String screen = App.screen();
        assertTrue(screen, screen.contains("( ) Beach.jpg\n"));
        assertFalse(screen, screen.contains("city.tif") || screen.contains("Tmp"));
        ((EditText) App.view("txtsearch")).setText("");
        App.click("btnselectall");
        assertTrue(App.screen().contains("(x) Beach.jpg\n(x) city.tif\n"));
        App.click("btnselectnone");
        assertTrue(App.screen().contains("( ) Beach.jpg\n( ) city.tif\n"));

        // a folder that is gone when tapped can't be listed: the previous one is listed again,
        // with at most one toast per 1.5 s
        old.delete();
        App.find("Old").performClick();
        assertEquals(dcim.getPath(), App.text("lblcurrentdir"));
        // The count still holds only the toast from the empty Next above: it came less than 1.5 s
        // earlier, so this failure adds none.
        assertEquals(1, ShadowToast.shownToastCount());
        // Past the 1.5 s gap, the next failure shows its toast.
        Thread.sleep(1600);
        gone.delete();
        App.find("Tmp").performClick();
        assertEquals("Unable to access the directory: " + gone.getPath(), ShadowToast.getTextOfLatestToast());
        assertEquals(dcim.getPath(), App.text("lblcurrentdir"));

        // Back key: up one folder, then at the storage root back to step 1
        App.back();
        assertEquals(root.getPath(), App.text("lblcurrentdir"));
        App.back();
        // Back at the root leaves the browser, so its label is no longer in the layout.
        assertNull(App.view("lblcurrentdir"));
        assertTrue(((CompoundButton) App.view("rdogallery")).isChecked());

        // storage that can't be listed (no permission), nor the folder before: shown empty, Back leaves
        File away = new File(root.getPath() + "-away");
        // With the root renamed away it can't be listed; the label still names it, and one Back
        // returns to step 1.
        assertTrue(root.renameTo(away));
        App.click("rdobrowser");
        App.click("btnnext");
        assertEquals(root.getPath(), App.text("lblcurrentdir"));
        App.back();
        assertEquals(1, main._currentstep);
        assertNull(App.view("lblcurrentdir"));
        // Puts the root back where App.newProcess found it.
        assertTrue(away.renameTo(root));
    }
}
