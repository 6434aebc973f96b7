/*
 * Places a prompt and three radio buttons, all 90% of the width from 5% in and a tenth of the
 * height tall.
 */
package com.cylania.ezunexif.free.designerscripts;

public class LS_step2 {

    public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("lblprompt").vw.setLeft((int)(width * 0.05));
views.get("lblprompt").vw.setWidth((int)(width * 0.9));
views.get("lblprompt").vw.setHeight((int)(height * 0.1));
views.get("lblprompt").vw.setTop((int)(height * 0.05));
// The code sets rdoreplace first, yet by top it sits lowest: create at 20%, share at 40%, replace
// at 60%, so the on-screen order comes from these fractions and not from statement order.
views.get("rdoreplace").vw.setTop((int)(0.6 * height));
views.get("rdoreplace").vw.setLeft((int)(width * 0.05));
views.get("rdoreplace").vw.setWidth((int)(width * 0.9));
views.get("rdoreplace").vw.setHeight((int)(height * 0.1));
views.get("rdocreate").vw.setTop((int)(0.2 * height));
views.get("rdocreate").vw.setLeft((int)(width * 0.05));
views.get("rdocreate").vw.setWidth((int)(width * 0.9));
views.get("rdocreate").vw.setHeight((int)(height * 0.1));
views.get("rdoshare").vw.setTop((int)(0.4 * height));
views.get("rdoshare").vw.setLeft((int)(width * 0.05));
views.get("rdoshare").vw.setWidth((int)(width * 0.9));
views.get("rdoshare").vw.setHeight((int)(height * 0.1));
return;
}
}
