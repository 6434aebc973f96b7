// Stand-in for the CustomToast library: an Android Toast shown at a given place.
package com.rootsoft.customtoast;

import android.widget.Toast;

import anywheresoftware.b4a.BA;

public class CustomToast {
    private BA ba;

    public void Initialize(BA ba) {
        this.ba = ba;
    }

    public void Show(String text, int duration, int gravity, int x, int y) {
        Toast toast = Toast.makeText(ba.context, text, duration >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, x, y);
        toast.show();
    }
}
