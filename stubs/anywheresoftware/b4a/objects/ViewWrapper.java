// Stand-in for the B4A core runtime: the base of the view wrappers. Position and size live in the
// view's BALayout params, so they read back right before any layout pass.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Creates the view; each wrapper makes its own kind. */
    @SuppressWarnings("unchecked")
    protected T createView(Context context) {
        return (T) new View(context);
    }

    public void Initialize(BA ba, String eventName) {
        T view = createView(ba.context);
        view.setId(++lastId);
        setObject(view);
        setTag("");
        bindEvents(ba, eventName.toLowerCase(BA.cul));
    }

    /** Raises main's subs <event>_click, _checkedchange, _textchanged and _scrollchanged where they exist. */
    public void bindEvents(final BA ba, final String event) {
        final View view = getObject();
        // The library's views also raise <event>_longclick; no long-click listener is set here.
        if (ba.subExists(event + "_click")) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(v, event + "_click");
                }
            });
        }
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    if (checked && button instanceof RadioButton)
                        uncheckOtherRadioButtons(button);
                    ba.raiseEvent(button, event + "_checkedchange", checked);
                }
            });
        }
        if (view instanceof TextView && ba.subExists(event + "_textchanged")) {
            ((TextView) view).addTextChangedListener(new TextWatcher() {
                private String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(view, event + "_textchanged", old, s.toString());
                }
            });
        }
        if (ba.subExists(event + "_scrollchanged")) {
            view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    ba.raiseEvent(v, event + "_scrollchanged", y);
                }
            });
        }
    }

    /** Radio buttons of one panel exclude each other, as in the designer. */
    private static void uncheckOtherRadioButtons(CompoundButton checked) {
        if (!(checked.getParent() instanceof ViewGroup))
            return;
        ViewGroup parent = (ViewGroup) checked.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View other = parent.getChildAt(i);
            if (other != checked && other instanceof RadioButton)
                ((RadioButton) other).setChecked(false);
        }
    }

    private ViewGroup.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp == null) {
            lp = new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            getObject().setLayoutParams(lp);
        }
        return lp;
    }

    private BALayout.LayoutParams position() {
        ViewGroup.LayoutParams lp = params();
        if (lp instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) lp;
        BALayout.LayoutParams placed = new BALayout.LayoutParams(0, 0, lp.width, lp.height);
        getObject().setLayoutParams(placed);
        return placed;
    }

    public void setLeft(int left) {
        position().left = left;
        getObject().requestLayout();
    }

    public int getLeft() {
        return position().left;
    }

    public void setTop(int top) {
        position().top = top;
        getObject().requestLayout();
    }

    public int getTop() {
        return position().top;
    }

    public void setWidth(int width) {
        params().width = width;
        getObject().requestLayout();
    }

    public int getWidth() {
        return params().width;
    }

    public void setHeight(int height) {
        params().height = height;
        getObject().requestLayout();
    }

    public int getHeight() {
        return params().height;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }
}
