// Stand-in for the B4A core runtime: the keywords (constants, dialogs, units, files, dates) that
// the generated code calls, each done with Android's own classes.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.NumberFormat;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1f;

    public static class Colors {
        public static final int White = Color.WHITE;
        public static final int Black = Color.BLACK;
        public static final int Transparent = Color.TRANSPARENT;

        public static int RGB(int r, int g, int b) {
            return Color.rgb(r, g, b);
        }
    }

    public static class Gravity {
        public static final int CENTER = android.view.Gravity.CENTER;
        public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
        public static final int FILL = android.view.Gravity.FILL;
    }

    public static class KeyCodes extends anywheresoftware.b4a.keywords.constants.KeyCodes {
    }

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
        public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
        public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
    }

    public static class DateTime {
        public static long getNow() {
            return System.currentTimeMillis();
        }
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * BALayout.getDeviceScale());
    }

    private static int size(int wanted, int measured) {
        return wanted > 0 ? wanted : measured;
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * size(ba.vg.getLayoutParams().width, ba.vg.getWidth()));
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * size(ba.vg.getLayoutParams().height, ba.vg.getHeight()));
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions,
            int minimumFractions, boolean groupingUsed) {
        NumberFormat format = NumberFormat.getInstance(BA.cul);
        format.setMinimumIntegerDigits(minimumIntegers);
        format.setMaximumFractionDigits(maximumFractions);
        format.setMinimumFractionDigits(minimumFractions);
        format.setGroupingUsed(groupingUsed);
        return format.format(number);
    }

    public static void Msgbox(String message, String title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /** Shows a modal dialog and returns the DialogResponse of the pressed button ("" hides one). */
    public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) {
        final int[] result = {DialogResponse.CANCEL};
        final boolean[] done = {false};
        DialogInterface.OnClickListener pressed = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result[0] = which;
                done[0] = true;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
        if (positive.length() > 0)
            builder.setPositiveButton(positive, pressed);
        if (cancel.length() > 0)
            builder.setNeutralButton(cancel, pressed);
        if (negative.length() > 0)
            builder.setNegativeButton(negative, pressed);
        if (icon != null)
            builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                done[0] = true;
            }
        });
        Msgbox.showModal(dialog, done);
        return result[0];
    }

    /**
     * Only an Intent works in this stub, because any other argument fails the cast. B4A's
     * StartActivity also accepts an activity module or the activity's name.
     */
    public static void StartActivity(BA ba, Object intent) {
        ba.context.startActivity((Intent) intent);
    }

    /**
     * This stub ignores component as a target: the sub is found by name in ba's event table, and
     * component is passed on only as the sender. B4A's CallSubDelayed calls the sub in the target
     * component itself, and starts that activity or service first when it is not running.
     */
    public static void CallSubDelayed(final BA ba, Object component, final String sub) {
        BA.handler.post(new Runnable() {
            public void run() {
                ba.raiseEvent(component, sub);
            }
        });
    }

    public static BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        BitmapWrapper bitmap = new BitmapWrapper();
        bitmap.Initialize(dir, fileName);
        return bitmap;
    }

    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    public static class File {
        private static final String ASSETS = "AssetsDir";

        public static String getDirRootExternal() {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        public static String getDirDefaultExternal() {
            return BA.applicationContext.getExternalFilesDir(null).getAbsolutePath();
        }

        public static String getDirInternal() {
            return BA.applicationContext.getFilesDir().getAbsolutePath();
        }

        public static String getDirAssets() {
            return ASSETS;
        }

        public static boolean getExternalWritable() {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        }

        public static String Combine(String dir, String fileName) {
            return new java.io.File(dir, fileName).toString();
        }

        public static InputStream OpenInput(String dir, String fileName) throws IOException {
            if (ASSETS.equals(dir))
                return BA.applicationContext.getAssets().open(fileName);
            return new FileInputStream(new java.io.File(dir, fileName));
        }

        public static boolean Exists(String dir, String fileName) {
            return new java.io.File(dir, fileName).exists();
        }

        public static boolean IsDirectory(String dir, String fileName) {
            return new java.io.File(dir, fileName).isDirectory();
        }

        public static void MakeDir(String parent, String dir) {
            new java.io.File(parent, dir).mkdirs();
        }

        public static boolean Delete(String dir, String fileName) {
            return new java.io.File(dir, fileName).delete();
        }

        public static void Copy(String dir1, String fileName1, String dir2, String fileName2) throws IOException {
            InputStream in = OpenInput(dir1, fileName1);
            try {
                OutputStream out = new FileOutputStream(new java.io.File(dir2, fileName2));
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) > 0)
                        out.write(buffer, 0, count);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }

        /** The names in the folder; an uninitialized List when it can't be listed. */
        public static List ListFiles(String dir) {
            List list = new List();
            String[] names = new java.io.File(dir).list();
            if (names != null) {
                list.Initialize();
                for (String name : names)
                    list.Add(name);
            }
            return list;
        }
    }
}
