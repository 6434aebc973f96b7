/*
 * Lays out the main screen from fractions of width and height: three step labels sharing the top
 * tenth, a full-width panel, then a full-width button, leaving 50*scale unused at the bottom.
 */
package com.cylania.ezunexif.free.designerscripts;

public class LS_main {

    public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("lblstep1").vw.setLeft(0);
views.get("lblstep1").vw.setTop(0);
// Each label is 0.333 of the width; for width 1000 they span 0–333, 333–666 and 666–999.
views.get("lblstep1").vw.setWidth((int)(0.33299999999999996 * width));
views.get("lblstep1").vw.setHeight((int)(0.1 * height));
views.get("lblstep2").vw.setLeft((int)(0.33299999999999996 * width));
views.get("lblstep2").vw.setTop(0);
views.get("lblstep2").vw.setWidth((int)(0.33299999999999996 * width));
views.get("lblstep2").vw.setHeight((int)(0.1 * height));
views.get("lblstep3").vw.setLeft((int)(0.6659999999999999 * width));
views.get("lblstep3").vw.setTop(0);
views.get("lblstep3").vw.setWidth((int)(0.33299999999999996 * width));
views.get("lblstep3").vw.setHeight((int)(0.1 * height));
views.get("pnlview").vw.setTop((int)(0.1 * height));
// The panel ends at 0.9*height - 50*scale, exactly where btnnext begins; with height 1000 and
// scale 2 the panel spans 100–800 and the button 800–900.
views.get("pnlview").vw.setHeight((int)(0.8 * height - 50.0 * scale));
views.get("pnlview").vw.setLeft(0);
views.get("pnlview").vw.setWidth((int)(1.0 * width));
views.get("btnnext").vw.setTop((int)(0.9 * height - 50.0 * scale));
views.get("btnnext").vw.setLeft(0);
views.get("btnnext").vw.setWidth((int)(1.0 * width));
views.get("btnnext").vw.setHeight((int)(0.1 * height));
return;
}
}
