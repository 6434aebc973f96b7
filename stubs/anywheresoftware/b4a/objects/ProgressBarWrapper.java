// Stand-in for the B4A core runtime: a progress bar, 0 to 100.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
    @Override
    protected ProgressBar createView(Context context) {
        return new ProgressBar(context);
    }

    public void setProgress(int progress) {
        getObject().setProgress(progress);
    }
}
