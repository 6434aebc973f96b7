/*
 * Robolectric tests that drive main through the App helpers, each starting from reset statics and
 * photos written to the storage root. They cover images handed over by ACTION_SEND and ACTION_VIEW
 * intents, the Rate Us prompt after Replace batches and the counts that survive a simulated
 * restart, the options menu and Upgrade, and the ad banner's place and retries. Dialog answers are
 * queued with App.answer before the step that shows the dialog, because a watcher thread makes the
 * press once the dialog shows.
 */
package com.cylania.ezunexif.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BALayout;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Incoming images, the rating prompt and its saved counts, the menu, Upgrade, and the ad retry. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * Data string expected from the Rate actions; PRO_PAGE is the same for Get Pro Version and
     * Upgrade.
     */
    private static final String FREE_PAGE = "market://details?id=com.cylania.ezunexif.free";
    private static final String PRO_PAGE = "market://details?id=com.cylania.ezunexif";
    /**
     * pickAllInBrowser ticks every photo made here, so batch sizes follow how many files a test
     * writes.
     */
    private File root;

    @Before
    public void newProcess() throws Exception {
        root = App.newProcess();
    }

    private static String nextStarted() {
        // getNextStartedActivity takes the start off the shadow's queue, so calls in a row read
        // successive starts.
        return shadowOf(main.mostCurrent).getNextStartedActivity().getDataString();
    }

    /** One Replace batch of the storage root's two photos, back to step 1; true when Rate Us asked. */
    private static boolean batchAsksForRating() throws Exception {
        // Dialogs shown before this count are skipped, so only a prompt raised by this batch is
        // found.
        int shown = ShadowDialog.getShownDialogs().size();
        App.pickAllInBrowser();
        App.process("rdoreplace");
        // Done ends the batch and returns to step 1; the search below covers every dialog shown
        // from the count on.
        App.click("btnnext");
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size()))
            if ("Rate Us".equals(shadowOf((android.app.AlertDialog) dialog).getTitle().toString()))
                return true;
        return false;
    }

    @Test
    public void incomingImageGoesToStep2() throws Exception {
        File a = Photos.make(root, "a.jpg");
        File b = Photos.make(root, "b.jpg");
        // Ids 5 and 6 resolve through Photos.MediaStore to these paths; the content URIs below end
        // in the id.
        Photos.MediaStore.PATHS.put("5", a.getPath());
        Photos.MediaStore.PATHS.put("6", b.getPath());
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
        App.launch(send.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/5")));
        assertEquals(2, main._currentstep);
        assertEquals(Arrays.asList(a.getPath()), main.mostCurrent._selectedfiles.getObject());

        App.controller.pause().newIntent(new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/6"))).resume();
        App.settle();
        // A new intent while running replaces the selection rather than adding to it, so only b is
        // left.
        assertEquals(Arrays.asList(b.getPath()), main.mostCurrent._selectedfiles.getObject());

        App.controller.pause().newIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(a), "image/*"))
                .resume();
        App.settle();
        // For a file URI the selection holds the file's path without its first character.
        assertEquals(Arrays.asList(a.getPath().substring(1)), main.mostCurrent._selectedfiles.getObject());
        int[] pixels = Photos.pixels(b);
        App.controller.pause().newIntent(new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(b))).resume();
        App.settle();
        assertEquals(Arrays.asList(b.getPath().substring(1)), main.mostCurrent._selectedfiles.getObject());
        // away to another app and back, step 2 keeps what was ticked: the photo is taken once
        App.click("rdoreplace");
        App.controller.pause().resume();
        App.settle();
        assertTrue(((CompoundButton) App.view("rdoreplace")).isChecked());
        // process ticks Replace again and waits for Done; only b, the last photo handed over, is
        // in the batch.
        App.process("rdoreplace");
        assertEquals("Completed", App.text("lblstatus"));
        Photos.assertStripped(b, pixels);

        // a shared photo the media store doesn't know: a toast and step 1, as from the gallery
        App.controller.pause().newIntent(new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/99"))).resume();
        App.settle();
        // Id 99 is not in PATHS, so the provider answers an empty cursor and the app returns to
        // step 1.
        assertEquals(1, main._currentstep);
        assertEquals("Unable to load selected picture, try using file browser or another app/gallery.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingPromptAfterTwoBatchesAndCountsKeptAcrossRestart() throws Exception {
        Photos.make(root, "a.jpg");
        Photos.make(root, "b.jpg");
        App.launch();
        // The launch alone creates data.sql in the app's files folder.
        assertTrue(new File(main.mostCurrent.getFilesDir(), "data.sql").exists());
        assertEquals(false, batchAsksForRating());
        // Queued before batch two, whose prompt the watcher answers with the positive button,
        // which opens FREE_PAGE.
        App.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(true, batchAsksForRating());
        // Two batches of the root's two photos make the 4 the prompt quotes.
        assertTrue(App.dialogText().contains("(4 images have been"));
        assertEquals(FREE_PAGE, nextStarted());

        // Destroys main and resets its statics as a new process would; the counts below still come
        // back.
        App.controller.pause().stop().destroy();
        App.newProcess();
        App.launch();
        assertEquals(4, main._processedcount);
        assertEquals(2, main._sessioncount);
        // After the positive answer a third batch is not prompted, yet the processed count still
        // rises to 6.
        assertEquals(false, batchAsksForRating());
        assertEquals(6, main._processedcount);
    }

    @Test
    public void remindMeAsksAgainNoNeverAgain() throws Exception {
        Photos.make(root, "a.jpg");
        Photos.make(root, "b.jpg");
        App.launch();
        batchAsksForRating();
        // Neutral on batch two's prompt makes batch three ask again; negative there stops the
        // asking, so batch four is not prompted.
        App.answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(true, batchAsksForRating());
        App.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(true, batchAsksForRating());
        assertEquals(false, batchAsksForRating());
    }

    @Test
    public void menuItemsAndUpgradeOpenTheirPages() throws Exception {
        Photos.make(root, "a.jpg");
        App.launch();
        ((RoboMenuItem) App.menu().getItem(0)).click();
        Intent chooser = shadowOf(main.mostCurrent).getNextStartedActivity();
        assertEquals("Share with...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.cylania.ezunexif.free"));
        ((RoboMenuItem) App.menu().getItem(1)).click();
        assertEquals(FREE_PAGE, nextStarted());
        ((RoboMenuItem) App.menu().getItem(2)).click();
        assertEquals(PRO_PAGE, nextStarted());
        // Queued before About, whose dialog the watcher closes with the positive button, so it is
        // no longer showing.
        App.answer(DialogInterface.BUTTON_POSITIVE);
        ((RoboMenuItem) App.menu().getItem(3)).click();
        App.settle();
        assertTrue(App.dialogText().startsWith("About: "));
        assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing());

        App.pickAllInBrowser();
        App.process("rdoreplace");
        // btnupgrade on the end screen opens the same page as menu item 2.
        App.click("btnupgrade");
        assertEquals(PRO_PAGE, nextStarted());
    }

    @Test
    public void adBannerAtTheBottomRetriesAfterAFailure() throws Exception {
        App.launch();
        View banner = main.mostCurrent._adview.getObject();
        BALayout.LayoutParams place = (BALayout.LayoutParams) banner.getLayoutParams();
        View screen = main.mostCurrent._activity.getObject();
        // A 320 by 50 banner centred at the bottom: on a screen 480 wide and 800 high it would sit
        // at left 80, top 750.
        assertEquals(Arrays.asList(screen.getWidth() / 2 - 160, screen.getHeight() - 50, 320, 50),
                Arrays.asList(place.left, place.top, place.width, place.height));
        // One AdView log entry at launch, then one more for each 5 s of main looper time.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, ShadowLog.getLogsForTag("AdView").size());
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(3, ShadowLog.getLogsForTag("AdView").size());
        // Two direct calls of the retry tick add only one more entry, taking the count from 3 to
        // 4.
        main._tmradretry_tick();
        main._tmradretry_tick();
        assertEquals(4, ShadowLog.getLogsForTag("AdView").size());
    }
}
