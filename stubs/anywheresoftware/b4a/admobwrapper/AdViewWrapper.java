// Plain stand-in for the AdMob wrapper library: there is no ad service here. The banner is a grey
// placeholder view, and every request for an ad fails as it would with no network.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
    private BA ba;
    private String eventName;
    private TextView banner;
    private boolean paused;

    public void Initialize(BA ba, String eventName, String unitId) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        banner = new TextView(ba.context);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
    }

    public View getObject() {
        return banner;
    }

    /** No ad network: logs the request and raises <event>_failedtoreceivead on the main thread. */
    public void LoadAd() {
        Log.i("AdView", "ad requested" + (paused ? " while paused" : ""));
        BA.handler.post(new Runnable() {
            public void run() {
                ba.raiseEvent(AdViewWrapper.this, eventName + "_failedtoreceivead", "No ad network");
            }
        });
    }

    public void Pause() {
        paused = true;
    }

    public void Resume() {
        paused = false;
    }
}
