/*
 * Lays out a folder-picking step: a back button and caption share the row at 5–15% of the height,
 * the current folder sits at 15–25%, a search box at 25–35% and a scrolling list fills 35–95%.
 */
package com.cylania.ezunexif.free.designerscripts;

public class LS_step2b {

    public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("lbldestselcaption").vw.setTop((int)(0.05 * height));
views.get("lbldestselcaption").vw.setLeft((int)(0.3 * width));
views.get("lbldestselcaption").vw.setWidth((int)(0.65 * width));
views.get("lbldestselcaption").vw.setHeight((int)(0.1 * height));
views.get("lbldestselcurrentdir").vw.setTop((int)(0.15 * height));
views.get("lbldestselcurrentdir").vw.setLeft((int)(0.05 * width));
views.get("lbldestselcurrentdir").vw.setHeight((int)(0.1 * height));
views.get("lbldestselcurrentdir").vw.setWidth((int)(0.9 * width));
views.get("txtsearch").vw.setTop((int)(0.25 * height));
views.get("txtsearch").vw.setHeight((int)(0.1 * height));
views.get("txtsearch").vw.setLeft((int)(0.05 * width));
views.get("txtsearch").vw.setWidth((int)(0.9 * width));
views.get("scrdestselbrowser").vw.setTop((int)(0.35 * height));
views.get("scrdestselbrowser").vw.setLeft((int)(0.05 * width));
views.get("scrdestselbrowser").vw.setWidth((int)(0.9 * width));
// With no buttons below it, the list takes 0.6 of the height and ends at 95%, matching the 5% top
// margin.
views.get("scrdestselbrowser").vw.setHeight((int)(0.6 * height));
views.get("btndestselback").vw.setLeft((int)(0.05 * width));
// Although set last, the back button sits in the caption's row at 5–30% of the width; the caption
// begins at 30%.
views.get("btndestselback").vw.setTop((int)(0.05 * height));
views.get("btndestselback").vw.setHeight((int)(0.1 * height));
views.get("btndestselback").vw.setWidth((int)(0.25 * width));
return;
}
}
