package com.cylania.ezunexif.free;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Test driver: starts main as Android's launcher does and reads what its screen shows. */
public final class App {
    public static ActivityController<main> controller;

    /**
     * What a new process has fresh (main keeps its state in statics), on a phone with storage
     * mounted and the host's media store; returns the storage root.
     */
    public static File newProcess() throws Exception {
        Robolectric.setupContentProvider(Photos.MediaStore.class, "media");
        // main keeps its state in statics that outlive a test; these are reset so the next launch
        // runs its first-run setup again.
        main.isFirst = true;
        main.mostCurrent = null;
        main.previousOne = null;
        // processGlobalsRun is private, so it can only be cleared by reflection.
        java.lang.reflect.Field run = main.class.getDeclaredField("processGlobalsRun");
        run.setAccessible(true);
        run.set(null, false);
        return storage();
    }

    public static main launch(Intent intent) {
        // setup() runs create, start, resume and the first layout; the controller is kept for
        // tests that drive pause, stop and restart.
        controller = Robolectric.buildActivity(main.class, intent).setup();
        settle();
        return controller.get();
    }

    public static main launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Runs what is posted to the main thread, past the first layout (not as far as the 5 s ad retry). */
    public static void settle() {
        // idleFor moves the looper clock 100 ms, so runnables delayed up to 100 ms run but a 5 s
        // retry does not.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Idles until the condition holds, while worker threads post back (10 s at most). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // About 1000 × 10 ms of real time. idle() runs only what is due now, so worker threads get
        // real time to post between runs.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Checked again after the loop, so a condition met on the last idle still passes.
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out; screen:\n" + screen());
    }

    /**
     * Presses a button of the next modal dialog, once it shows (call before the action): a watcher
     * thread runs {@code first}, then posts the press to the dialog's message pump.
     */
    public static void answer(final int button, final Runnable first) {
        // Remembered so that a dialog shown before this call is not taken for the awaited one.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Thread watcher = new Thread(() -> {
            for (int i = 0; i < 1000; i++) {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                if (dialog != null && dialog != before && dialog.isShowing()) {
                    first.run();
                    // The press is posted rather than made from the watcher thread, so the click
                    // runs on the thread that waits on the modal dialog.
                    BA.handler.post(() -> dialog.getButton(button).performClick());
                    return;
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // Daemon, so a watcher that never sees a dialog does not keep the test JVM alive for its
        // 10 s.
        watcher.setDaemon(true);
        watcher.start();
    }

    public static void answer(int button) {
        answer(button, () -> { });
    }

    /** Storage mounted, as on a phone; its root folder. */
    private static File storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Gallery from step 1: the picker answers with the URI while main is stopped, as on a phone, and
     * main resumes after; returns the chooser that was started.
     */
    public static Intent galleryPicks(String uri) {
        click("btnnext");
        main activity = main.mostCurrent;
        // The chooser is read before main stops, so that the result can be delivered against that
        // request.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Stopped before the result arrives and restarted after, in the order a phone uses when
        // the picker returns.
        controller.pause().stop();
        shadowOf(activity).receiveResult(chooser, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse(uri)));
        controller.restart().start().resume();
        settle();
        return chooser;
    }

    /** File browser from step 1: ticks all the photos of the storage root, then Next to step 2. */
    public static void pickAllInBrowser() {
        // At the end of a batch, Next ("Done") first returns to step 1.
        if (main._currentstep != 1)
            click("btnnext");
        click("rdobrowser");
        click("btnnext");
        // The browser opens at the storage root, so only that folder's photos are ticked.
        click("btnselectall");
        click("btnnext");
    }

    /** From step 2: runs the action ("rdoreplace", "rdocreate", "rdoshare") until its batch ends. */
    public static void process(String option) throws InterruptedException {
        click(option);
        click("btnnext");
        // The batch runs on a worker thread, and Next reads "Done" only once the batch has ended.
        until(() -> "Done".equals(text("btnnext")));
    }

    /** The first visible view whose text, trimmed, is this. */
    public static View find(String text) {
        return find(main.mostCurrent.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // Depth first, so the first match in layout order wins. The result is null when no view
        // matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    public static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Empty, not null, when no dialog has been shown yet.
        return dialog == null ? "" : shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    public static View view(String id) {
        main activity = main.mostCurrent;
        // Null when the current layout has no view with this id, which tests use to tell which
        // step is shown.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /** The Back key, as the user presses it. */
    public static void back() {
        // Goes through main's own onKeyDown, where main handles Back.
        main.mostCurrent.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
    }

    public static void click(String id) {
        view(id).performClick();
        settle();
    }

    public static String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    public static RoboMenu menu() {
        // A fresh menu on each call, so its titles follow main's current state.
        RoboMenu menu = new RoboMenu(main.mostCurrent);
        main.mostCurrent.onCreateOptionsMenu(menu);
        return menu;
    }

    /** The visible views' texts, check marks and progress, then the options menu's titles. */
    public static String screen() {
        StringBuilder out = new StringBuilder();
        // Starts at android.R.id.content, which leaves out the window's title bar views.
        describe(main.mostCurrent.getWindow().getDecorView().findViewById(android.R.id.content), out);
        RoboMenu menu = menu();
        out.append("Menu:");
        for (int i = 0; i < menu.size(); i++)
            out.append(i == 0 ? " " : " | ").append(menu.getItem(i).getTitle());
        return out.append('\n').toString();
    }

    private static void describe(View view, StringBuilder out) {
        // Hidden views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof CompoundButton)
            out.append(((CompoundButton) view).isChecked() ? "(x) " : "( ) ");
        else if (view instanceof android.widget.Button)
            out.append("[Button] ");
        // An empty EditText adds nothing, so a blank search box leaves no line.
        if (view instanceof TextView && !(view instanceof android.widget.EditText && ((TextView) view).length() == 0)) {
            String text = ((TextView) view).getText().toString().trim();
            if (text.length() > 0)
                out.append(text).append(view.isEnabled() ? "" : " (disabled)").append('\n');
            else if (out.length() > 0 && out.charAt(out.length() - 1) == ' ')
                out.append('\n');
        } else if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate())
            out.append("[Progress ").append(((ProgressBar) view).getProgress()).append("%]\n");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                describe(((ViewGroup) view).getChildAt(i), out);
    }
}
