// Stand-in for the B4A core runtime: a vertical scroll view holding one panel as wide as itself.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    @Override
    protected ScrollView createView(Context context) {
        return new ScrollView(context);
    }

    public PanelWrapper getPanel() {
        ScrollView scroll = getObject();
        // Created lazily with wrap-content height; the library creates it in Initialize with a
        // given height.
        if (scroll.getChildCount() == 0)
            scroll.addView(new BALayout(scroll.getContext()),
                    new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        BALayout panel = (BALayout) scroll.getChildAt(0);
        panel.getLayoutParams().width = getWidth();
        PanelWrapper wrapper = new PanelWrapper();
        wrapper.setObject(panel);
        return wrapper;
    }

    public void ScrollToNow(int y) {
        getObject().scrollTo(0, y);
    }
}
