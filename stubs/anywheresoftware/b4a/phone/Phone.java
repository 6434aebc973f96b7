// Stand-in for the B4A Phone library: the SDK level, and the content chooser that asks another
// app for a file and raises <event>_result(success, dir, fileName) with the returned URI.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

import anywheresoftware.b4a.BA;

public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static class ContentChooser {
        private String eventName;

        public void Initialize(String eventName) {
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        public boolean IsInitialized() {
            return eventName != null;
        }

        public void Show(final BA ba, String mimeType, String title) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType(mimeType);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult(new BA.IOnActivityResult() {
                public void ResultArrived(int resultCode, Intent intent) {
                    Uri uri = intent == null ? null : intent.getData();
                    // A file comes as its folder and name; any other URI as itself, for the caller to resolve.
                    if (resultCode != Activity.RESULT_OK || uri == null)
                        ba.raiseEvent(ContentChooser.this, eventName + "_result", false, "", "");
                    else if ("file".equals(uri.getScheme())) {
                        File file = new File(uri.getPath());
                        ba.raiseEvent(ContentChooser.this, eventName + "_result", true, file.getParent(),
                                file.getName());
                    } else
                        ba.raiseEvent(ContentChooser.this, eventName + "_result", true, "ContentDir",
                                uri.toString());
                }
            }, Intent.createChooser(pick, title));
        }
    }
}
