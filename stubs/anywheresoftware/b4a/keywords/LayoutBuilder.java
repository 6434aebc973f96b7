// Stand-in for the B4A core runtime: loads a designer layout (res/layout/<name>.xml) into a panel,
// binds its views to main's fields and subs, then runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<View> vw;

        public ViewWrapperAndAnchor(ViewWrapper<View> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales the views from the designer's 320 x 480 dip screen by the auto-scale rate. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics metrics = BA.applicationContext.getResources().getDisplayMetrics();
        double ratio = (metrics.widthPixels + metrics.heightPixels) / metrics.density / (320 + 480);
        double factor = 1 + scaleRate * (ratio - 1);
        for (ViewWrapperAndAnchor view : views.values()) {
            ViewWrapper<View> vw = view.vw;
            vw.setLeft((int) (vw.getLeft() * factor));
            vw.setTop((int) (vw.getTop() * factor));
            if (vw.getWidth() > 0)
                vw.setWidth((int) (vw.getWidth() * factor));
            if (vw.getHeight() > 0)
                vw.setHeight((int) (vw.getHeight() * factor));
            if (vw.getObject() instanceof TextView) {
                TextView text = (TextView) vw.getObject();
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (text.getTextSize() * factor));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static void loadLayout(String name, BA ba, ViewWrapper<? extends ViewGroup> panel) {
        ViewGroup parent = panel.getObject();
        int first = parent.getChildCount();
        int layout = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
        LayoutInflater.from(ba.context).inflate(layout, parent, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        // Only direct children of the panel are bound and handed to the designer script, so nested
        // views are skipped; the library binds nested views too.
        for (int i = first; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view.getId() == View.NO_ID)
                continue;
            String id = ba.context.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
            ViewWrapper<View> wrapper = bind(ba, id);
            wrapper.setObject(view);
            // Resets any tag from the layout to an empty string, where the library keeps the Tag
            // set in the designer.
            wrapper.setTag("");
            wrapper.bindEvents(ba, id);
            views.put(id, new ViewWrapperAndAnchor(wrapper));
        }
        String script = ba.className.substring(0, ba.className.lastIndexOf('.')) + ".designerscripts.LS_" + name;
        try {
            Class.forName(script)
                    .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                    .invoke(null, views, panel.getWidth(), panel.getHeight(), Common.Density);
        } catch (Exception e) {
            throw new RuntimeException("Designer script of " + name + " failed", e);
        }
    }

    /** The wrapper in main's field _<id>, created when still empty; a plain one where main has none. */
    @SuppressWarnings("unchecked")
    private static ViewWrapper<View> bind(BA ba, String id) {
        try {
            Field field = ba.activity.getClass().getField("_" + id);
            if (ViewWrapper.class.isAssignableFrom(field.getType())) {
                if (field.get(ba.activity) == null)
                    field.set(ba.activity, field.getType().newInstance());
                return (ViewWrapper<View>) field.get(ba.activity);
            }
        } catch (NoSuchFieldException e) {
            // a view that the code never reads: the designer script alone places it
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return new ViewWrapper<View>();
    }
}
