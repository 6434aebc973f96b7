/*
 * Places a prompt and two radio buttons at 90% of the width, 5% from the left and a tenth of the
 * height tall, with tops at 5%, 30% and 50% of the height.
 */
package com.cylania.ezunexif.free.designerscripts;

public class LS_step1 {

    public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Positions set below follow scaleAll, so they are the final values; a name absent from views
// makes get return null and the .vw access throws.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("lblprompt").vw.setLeft((int)(width * 0.05));
views.get("lblprompt").vw.setWidth((int)(width * 0.9));
views.get("lblprompt").vw.setHeight((int)(height * 0.1));
views.get("lblprompt").vw.setTop((int)(height * 0.05));
views.get("rdogallery").vw.setTop((int)(height * 0.3));
views.get("rdogallery").vw.setLeft((int)(width * 0.05));
views.get("rdogallery").vw.setWidth((int)(width * 0.9));
views.get("rdogallery").vw.setHeight((int)(height * 0.1));
views.get("rdobrowser").vw.setTop((int)(0.5 * height));
views.get("rdobrowser").vw.setLeft((int)(width * 0.05));
views.get("rdobrowser").vw.setWidth((int)(width * 0.9));
views.get("rdobrowser").vw.setHeight((int)(height * 0.1));
return;
}
}
