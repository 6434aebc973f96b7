/*
 * Lays out a file-browser step in rows down the screen: a back button and caption share the row at
 * 5–15% of the height, the current folder sits at 15–25%, a search box at 25–35%, a scrolling list
 * at 35–80%, and two half-width buttons at 85–95%.
 */
package com.cylania.ezunexif.free.designerscripts;

public class LS_step1b {

    public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("lblcurrentdircaption").vw.setTop((int)(0.05 * height));
// The caption starts at 30% of the width, right where the back button (5% in plus 25% wide) ends,
// and reaches 95%.
views.get("lblcurrentdircaption").vw.setLeft((int)(0.3 * width));
views.get("lblcurrentdircaption").vw.setWidth((int)(0.65 * width));
views.get("lblcurrentdircaption").vw.setHeight((int)(0.1 * height));
views.get("btnstep1back").vw.setTop((int)(0.05 * height));
views.get("btnstep1back").vw.setLeft((int)(0.05 * width));
views.get("btnstep1back").vw.setWidth((int)(0.25 * width));
views.get("btnstep1back").vw.setHeight((int)(0.1 * height));
views.get("lblcurrentdir").vw.setTop((int)(0.15 * height));
views.get("lblcurrentdir").vw.setLeft((int)(0.05 * width));
views.get("lblcurrentdir").vw.setHeight((int)(0.1 * height));
views.get("lblcurrentdir").vw.setWidth((int)(0.9 * width));
views.get("txtsearch").vw.setTop((int)(0.25 * height));
views.get("txtsearch").vw.setLeft((int)(0.05 * width));
views.get("txtsearch").vw.setHeight((int)(0.1 * height));
views.get("txtsearch").vw.setWidth((int)(0.9 * width));
views.get("scrbrowser").vw.setTop((int)(0.35 * height));
views.get("scrbrowser").vw.setLeft((int)(0.05 * width));
views.get("scrbrowser").vw.setWidth((int)(0.9 * width));
// A height of 0.45 ends the list at 80%, leaving a gap of 5% of the height above the select
// buttons.
views.get("scrbrowser").vw.setHeight((int)(0.45 * height));
views.get("btnselectall").vw.setLeft((int)(0.05 * width));
views.get("btnselectall").vw.setTop((int)(0.85 * height));
views.get("btnselectall").vw.setHeight((int)(0.1 * height));
views.get("btnselectall").vw.setWidth((int)(0.45 * width));
// Select-none starts where select-all (5% plus 45%) ends; for width 600 the pair spans 30–300 and
// 300–570.
views.get("btnselectnone").vw.setLeft((int)(0.5 * width));
views.get("btnselectnone").vw.setTop((int)(0.85 * height));
views.get("btnselectnone").vw.setHeight((int)(0.1 * height));
views.get("btnselectnone").vw.setWidth((int)(0.45 * width));
return;
}
}
