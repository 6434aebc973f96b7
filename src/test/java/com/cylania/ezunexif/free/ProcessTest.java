/*
 * Runs whole batches from step 2 through the App helpers and checks the files left behind with
 * Photos. Replace strips the originals; Create writes stripped copies to the folder named in its
 * label, renaming on clashes; Share strips copies into a .temp folder that Done removes. Other
 * tests cover asking to cancel, a worker ending while main is stopped, a failing file with Retry
 * and Cancel, and storage that can't be written.
 */
package com.cylania.ezunexif.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps 2 and 3: the tags stripped by Replace, Create or Share; progress, cancel and errors. */
@RunWith(RobolectricTestRunner.class)
public class ProcessTest {
    private File root;

    @Before
    public void newProcess() throws Exception {
        root = App.newProcess();
    }

    /** The folder that step 2 names for Create. */
    private static File copyFolder() {
        // Relies on the label being exactly this prefix followed by the folder path.
        return new File(App.text("rdocreate").substring("Create a new copy to: ".length()));
    }

    private static void assertEnd(String status, String current) {
        assertEquals(status, App.text("lblstatus"));
        assertEquals(current, App.text("lblcurrent"));
        assertEquals("Done", App.text("btnnext"));
    }

    @Test
    public void replaceStripsTheOriginals() throws Exception {
        File a = Photos.make(root, "a.jpg");
        File b = Photos.make(root, "b.jpg");
        int[] pixels = Photos.pixels(a);
        App.launch();
        App.pickAllInBrowser();
        assertEquals("Replace the original", App.text("rdoreplace"));
        // Create's default folder lies under the storage root's Pictures folder.
        assertTrue(App.text("rdocreate").startsWith("Create a new copy to: " + root + "/Pictures/"));
        App.process("rdoreplace");
        // The count is plural here and singular for one photo.
        assertEnd("Completed", "2 images processed.");
        assertEquals(100, ((ProgressBar) App.view("barprogress")).getProgress());
        assertEquals("100%", App.text("lblprogress"));
        Photos.assertStripped(a, pixels);
        Photos.assertStripped(b, pixels);
        App.click("btnnext");
        assertEquals(1, main._currentstep);
    }

    @Test
    public void createStripsCopiesUnderNewNames() throws Exception {
        File a = Photos.make(root, "a.jpg");
        int[] pixels = Photos.pixels(a);
        App.launch();
        // Each pass copies a.jpg into the same folder: the first keeps the name, and each later
        // one adds _unexif to the name already taken.
        for (String name : new String[] {"a.jpg", "a_unexif.jpg", "a_unexif_unexif.jpg"}) {
            App.pickAllInBrowser();
            File out = copyFolder();
            App.process("rdocreate");
            assertEnd("Completed", "1 image processed.");
            Photos.assertStripped(new File(out, name), pixels);
            App.click("btnnext");
        }
        // Create leaves the original's tags in place.
        assertEquals("Acme", Photos.tag(a, "Make"));
    }

    @Test
    public void shareStripsTempCopiesAndSendsThem() throws Exception {
        File a = Photos.make(root, "a.jpg");
        int[] pixels = Photos.pixels(a);
        main activity = App.launch();
        App.pickAllInBrowser();
        App.process("rdoshare");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // One photo goes as a single SEND with a file URI into a .temp folder; Done then deletes
        // that folder.
        assertEquals("file", stream.getScheme());
        File copy = new File(stream.getPath());
        assertEquals(".temp", copy.getParentFile().getName());
        Photos.assertStripped(copy, pixels);
        assertEquals("Acme", Photos.tag(a, "Make"));
        App.click("btnnext");
        assertFalse(copy.getParentFile().exists());

        Photos.make(root, "b.jpg");
        App.pickAllInBrowser();
        App.process("rdoshare");
        sent = shadowOf(activity).getNextStartedActivity();
        // Two photos go as SEND_MULTIPLE with one stream each.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        ArrayList<Uri> streams = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        Photos.assertStripped(new File(streams.get(1).getPath()), pixels);
    }

    @Test
    public void cancelAsksAndStopsOnYesOnly() throws Exception {
        for (int i = 0; i < 6; i++)
            Photos.make(root, "p" + i + ".jpg");
        App.launch();
        App.pickAllInBrowser();
        App.click("rdoreplace");
        // No settle, so the batch's first state is checked: 0 of 6 done, 0%, and Next turned into
        // Cancel.
        App.view("btnnext").performClick();
        assertEquals("Processing", App.text("lblstatus"));
        assertTrue(App.text("lblcurrent"), App.text("lblcurrent").matches("File \\(0/6\\): p\\d\\.jpg"));
        assertEquals("0%", App.text("lblprogress"));
        assertEquals("Cancel", App.text("btnnext"));
        // No is queued before Back raises the question, so the batch keeps going and finishes all
        // six.
        App.answer(DialogInterface.BUTTON_NEGATIVE);
        App.back();
        App.until(() -> "Done".equals(App.text("btnnext")));
        assertEquals("Confirmation: Cancel current operation?", App.dialogText());
        assertEnd("Completed", "6 images processed.");

        App.click("btnnext");
        for (int i = 0; i < 6; i++)
            Photos.make(root, "p" + i + ".jpg");
        App.pickAllInBrowser();
        App.click("rdoreplace");
        App.view("btnnext").performClick();
        // The watcher waits a second before Yes; as asserted below, only the file under way when
        // asked is stripped.
        App.answer(DialogInterface.BUTTON_POSITIVE, () -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // Pressing Cancel raises the same question.
        App.view("btnnext").performClick();
        App.until(() -> "Done".equals(App.text("btnnext")));
        assertEnd("Cancelled", "Operation cancelled.");
        int untouched = 0;
        for (int i = 0; i < 6; i++)
            untouched += Photos.tag(new File(root, "p" + i + ".jpg"), "Make") != null ? 1 : 0;
        assertEquals("all but the file under way when asked", 5, untouched);
    }

    /** The worker ends while main is stopped (failing, when it finds main gone): the batch goes on once back. */
    @Test
    public void aBatchLeftForAnotherAppEndsOnReturn() throws Exception {
        File a = Photos.make(root, "a.jpg");
        int[] pixels = Photos.pixels(a);
        App.launch();
        App.pickAllInBrowser();
        App.click("rdoreplace");
        App.view("btnnext").performClick();
        App.controller.pause().stop();
        // Waits up to 10 s for the worker to post back to the main looper while main is stopped.
        for (int i = 0; i < 1000 && shadowOf(getMainLooper()).isIdle(); i++)
            Thread.sleep(10);
        // If a still has its tags, the file failed with main gone, and the error dialog shown on
        // return is answered with the positive button.
        if (Photos.tag(a, "Make") != null)
            App.answer(DialogInterface.BUTTON_POSITIVE);
        App.controller.restart().start().resume();
        App.until(() -> "Done".equals(App.text("btnnext")));
        assertEnd("Completed", "1 image processed.");
        Photos.assertStripped(a, pixels);
    }

    @Test
    public void aFileThatFailsOffersRetryAndCancel() throws Exception {
        File a = Photos.make(root, "a.jpg");
        File moved = new File(root, "a.moved");
        int[] pixels = Photos.pixels(a);
        App.launch();
        App.pickAllInBrowser();
        // The file is moved away after it was listed, so processing fails; the watcher moves it
        // back before the positive button, and the retry strips it.
        assertTrue(a.renameTo(moved));
        App.answer(DialogInterface.BUTTON_POSITIVE, () -> moved.renameTo(a));
        App.process("rdoreplace");
        assertTrue(App.dialogText().startsWith("Error: Unable to process images. "));
        assertEnd("Completed", "1 image processed.");
        Photos.assertStripped(a, pixels);

        App.click("btnnext");
        App.pickAllInBrowser();
        assertTrue(a.delete());
        // With the file deleted, the negative button ends the batch as cancelled.
        App.answer(DialogInterface.BUTTON_NEGATIVE);
        App.process("rdoreplace");
        assertEnd("Cancelled", "Operation cancelled.");

        App.click("btnnext");
        Photos.make(root, "a.jpg");
        App.pickAllInBrowser();
        assertTrue(a.delete());
        // Here the watcher also posts a pause, and the test waits for mostCurrent to clear before
        // resuming; the status still reads Processing afterwards.
        App.answer(DialogInterface.BUTTON_NEGATIVE, () -> BA.handler.post(() -> App.controller.pause()));
        App.click("rdoreplace");
        App.view("btnnext").performClick();
        App.until(() -> main.mostCurrent == null);
        App.controller.resume();
        App.settle();
        assertEquals("Processing", App.text("lblstatus"));
    }

    /** After a Create batch, step 2 reached from the gallery follows what is chosen there. */
    @Test
    public void step2AfterACreateBatchFollowsTheChoice() throws Exception {
        File a = Photos.make(root, "a.jpg");
        Photos.MediaStore.PATHS.put("3", a.getPath());
        main activity = App.launch();
        App.pickAllInBrowser();
        App.process("rdocreate");
        App.click("btnnext");

        App.galleryPicks("content://media/external/images/media/3");
        // The option ticked in the earlier batch is not kept: Next asks for one and stays at step
        // 2.
        App.click("btnnext");
        assertEquals("Pick an option to continue.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, main._currentstep);
        App.back();
        assertEquals(1, main._currentstep);
        // Back to step 1 empties the selection.
        assertEquals(0, main.mostCurrent._selectedfiles.getSize());

        App.galleryPicks("content://media/external/images/media/3");
        // Where Create would have written the copy; Share must leave it absent.
        File copy = new File(copyFolder(), "a_unexif.jpg");
        App.process("rdoshare");
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(copy.exists());
    }

    @Test
    public void withoutWritableStorageReplaceIsOffAndCopiesGoToAppFiles() throws Exception {
        File a = Photos.make(root, "a.jpg");
        Photos.MediaStore.PATHS.put("3", a.getPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        main activity = App.launch();
        App.galleryPicks("content://media/external/images/media/3");
        // With storage removed, Replace is disabled and says so, and Create writes to the app's
        // external files folder, where the copy keeps its name.
        assertEquals("Replace the original (not available in your device)", App.text("rdoreplace"));
        assertFalse(App.view("rdoreplace").isEnabled());
        File files = activity.getExternalFilesDir(null);
        assertEquals("Create a new copy to: " + files, App.text("rdocreate"));
        App.process("rdocreate");
        Photos.assertStripped(new File(files, "a.jpg"), Photos.pixels(a));
        assertNull(Photos.tag(new File(files, "a.jpg"), "Make"));
    }
}
