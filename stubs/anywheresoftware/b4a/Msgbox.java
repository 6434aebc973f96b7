// Stand-in for the B4A core runtime: the modal dialog. It shows an AlertDialog and runs the main
// looper's messages itself until the dialog ends, so the caller reads the answer on the next line.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    static AlertDialog current;
    private static boolean[] currentDone;
    private static AlertDialog dismissed;

    /** Thrown when a pause closed the dialog: it gives no answer, and the sub that showed it ends. */
    public static class Dismissed extends RuntimeException {
    }

    public static void showModal(AlertDialog dialog, boolean[] done) {
        AlertDialog previous = current;
        boolean[] previousDone = currentDone;
        current = dialog;
        currentDone = done;
        dialog.show();
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            MessageQueue queue = Looper.myQueue();
            while (!done[0]) {
                Message message = (Message) next.invoke(queue);
                if (message == null)
                    break;
                message.getTarget().dispatchMessage(message);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            current = previous;
            currentDone = previousDone;
        }
        if (dismissed == dialog) {
            dismissed = null;
            throw new Dismissed();
        }
    }

    public static void dismiss(boolean closeAll) {
        if (current != null && current.isShowing()) {
            isDismissing = true;
            dismissed = current;
            current.dismiss();
            currentDone[0] = true;
        }
    }
}
