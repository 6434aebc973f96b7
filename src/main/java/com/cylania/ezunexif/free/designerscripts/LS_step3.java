/*
 * Lays out a progress screen: a status label at 15–35% of the height, two rows at 55% and 65% that
 * each pair a wide view with a square one on the right, and an upgrade caption and button sharing
 * the row at 80–95%.
 */
package com.cylania.ezunexif.free.designerscripts;

public class LS_step3 {

    public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("lblstatus").vw.setLeft((int)(0.05 * width));
views.get("lblstatus").vw.setHeight((int)(0.2 * height));
views.get("lblstatus").vw.setTop((int)(0.15 * height));
views.get("lblstatus").vw.setWidth((int)(0.9 * width));
views.get("lblcurrent").vw.setLeft((int)(0.05 * width));
views.get("lblcurrent").vw.setTop((int)(0.55 * height));
views.get("lblcurrent").vw.setHeight((int)(0.1 * height));
// Width 0.9*width minus 0.1*height leaves room for the square barwheel; with width 600 and height
// 1000 the label spans 30–470 and the wheel 470–570, ending at 95% of the width.
views.get("lblcurrent").vw.setWidth((int)(0.9 * width - 0.1 * height));
views.get("barwheel").vw.setLeft((int)(0.95 * width - 0.1 * height));
// Width and height are both 0.1*height, which keeps this view square whatever the screen's
// proportions.
views.get("barwheel").vw.setWidth((int)(0.1 * height));
views.get("barwheel").vw.setHeight((int)(0.1 * height));
views.get("barwheel").vw.setTop((int)(0.55 * height));
views.get("barprogress").vw.setLeft((int)(0.05 * width));
views.get("barprogress").vw.setTop((int)(0.65 * height));
views.get("barprogress").vw.setHeight((int)(0.1 * height));
views.get("barprogress").vw.setWidth((int)(0.9 * width - 0.1 * height));
// Same split as the row above, so barprogress and lblprogress line up under lblcurrent and
// barwheel.
views.get("lblprogress").vw.setLeft((int)(0.95 * width - 0.1 * height));
views.get("lblprogress").vw.setWidth((int)(0.1 * height));
views.get("lblprogress").vw.setHeight((int)(0.1 * height));
views.get("lblprogress").vw.setTop((int)(0.65 * height));
views.get("lblupgradecaption").vw.setLeft((int)(0.05 * width));
views.get("lblupgradecaption").vw.setTop((int)(0.8 * height));
views.get("lblupgradecaption").vw.setWidth((int)(0.5 * width));
// The caption takes 5–55% of the width and the button 55–95%, both 15% of the height tall.
views.get("lblupgradecaption").vw.setHeight((int)(0.15 * height));
views.get("btnupgrade").vw.setLeft((int)(0.55 * width));
views.get("btnupgrade").vw.setTop((int)(0.8 * height));
views.get("btnupgrade").vw.setWidth((int)(0.4 * width));
views.get("btnupgrade").vw.setHeight((int)(0.15 * height));
return;
}
}
