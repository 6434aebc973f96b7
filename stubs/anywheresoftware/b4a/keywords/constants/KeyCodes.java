// Stand-in for the B4A core runtime: key codes, as Android's KeyEvent numbers them.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
    public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
