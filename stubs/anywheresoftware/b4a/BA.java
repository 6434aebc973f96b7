// Stand-in for the B4A core runtime: the event hub. The process BA indexes main's subs and runs
// them by event name; each activity BA hands its events on to the process BA.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Context applicationContext;

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;
    public final String className;
    private final HashMap<String, Method> htSubs;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean isActivityPaused = true;
        Object sender;
        Exception lastException;
        int nextRequestCode = 1;
        int depth;
        boolean runningKept;
        final ArrayList<Object[]> kept = new ArrayList<Object[]>();
        final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<Integer, IOnActivityResult>();
    }

    /** Whoever started an activity for a result gets that result back. */
    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.className = className;
        applicationContext = context.getApplicationContext();
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
            htSubs = new HashMap<String, Method>();
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        }
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers())) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
            Object... params) {
        // While the activity is paused, this stub keeps the event and raises it later, once
        // another event finishes with no sub left on the stack and the activity is running again.
        // B4A instead drops an event raised during a pause, unless allowDuringPause is set, and
        // logs that it is ignoring it.
        if (!allowDuringPause && eventsWait()) {
            sharedProcessBA.kept.add(new Object[] {sender, event, params});
            return null;
        }
        Method sub = htSubs.get(event.toLowerCase(cul));
        if (sub == null) {
            if (throwErrorIfMissing)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        Object previous = sharedProcessBA.sender;
        sharedProcessBA.sender = sender;
        sharedProcessBA.depth++;
        Object result;
        try {
            result = sub.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Msgbox.Dismissed)
                return null;
            if (cause instanceof RuntimeException)
                throw (RuntimeException) cause;
            if (cause instanceof Error)
                throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            sharedProcessBA.sender = previous;
            sharedProcessBA.depth--;
        }
        if (sharedProcessBA.depth == 0)
            runKept();
        return result;
    }

    /** While paused or while a modal dialog waits, an event is kept for later, not lost. */
    private boolean eventsWait() {
        return sharedProcessBA.isActivityPaused || Msgbox.current != null;
    }

    /** Runs the kept events in the order raised, once the activity runs and no modal dialog waits. */
    private void runKept() {
        SharedProcessBA shared = sharedProcessBA;
        if (shared.runningKept)
            return;
        shared.runningKept = true;
        try {
            while (!shared.kept.isEmpty() && !eventsWait()) {
                Object[] kept = shared.kept.remove(0);
                raiseEvent2(kept[0], false, (String) kept[1], false, (Object[]) kept[2]);
            }
        } finally {
            shared.runningKept = false;
        }
    }

    public Object getSender() {
        return sharedProcessBA.sender;
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
        LogInfo("Caught: " + e);
    }

    /** Starts the intent from the current activity and hands its result to the listener. */
    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        int requestCode = sharedProcessBA.nextRequestCode++;
        sharedProcessBA.resultListeners.put(requestCode, listener);
        BA current = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        Activity starter = current != null ? current.activity : activity;
        starter.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IOnActivityResult listener = sharedProcessBA.resultListeners.remove(requestCode);
        if (listener != null)
            listener.ResultArrived(resultCode, intent);
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    /**
     * Fixed at false in this stub, so every caller takes the compiled-mode path. B4A's own check
     * reports true when the app runs in the debugger's shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o));
    }
}
