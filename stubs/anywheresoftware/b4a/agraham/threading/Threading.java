// Stand-in for the B4A Threading library: runs a sub on a new thread, then raises
// <event>_ended(endedOK, error) on the main thread.
package anywheresoftware.b4a.agraham.threading;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Threading {
    private BA ba;
    private String eventName;

    public void Initialise(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Runs owner's _<subName> (a class for static subs) with the args on a new thread. */
    public boolean Start(final Object owner, String subName, Object[] args) {
        final Object[] values = args == null ? new Object[0] : args;
        final Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        final String name = "_" + subName.toLowerCase(BA.cul);
        new Thread(new Runnable() {
            public void run() {
                boolean endedOK = true;
                String error = "";
                try {
                    for (Method method : type.getMethods()) {
                        if (method.getName().equals(name) && method.getParameterTypes().length == values.length) {
                            method.invoke(owner instanceof Class ? null : owner, values);
                            break;
                        }
                    }
                } catch (InvocationTargetException e) {
                    endedOK = false;
                    error = String.valueOf(e.getCause().getMessage());
                } catch (Exception e) {
                    endedOK = false;
                    error = String.valueOf(e.getMessage());
                }
                final boolean ok = endedOK;
                final String message = error;
                BA.handler.post(new Runnable() {
                    public void run() {
                        ba.raiseEvent(Threading.this, eventName + "_ended", ok, message);
                    }
                });
            }
        }).start();
        return true;
    }
}
