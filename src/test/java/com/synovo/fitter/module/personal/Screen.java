/*
 * Lays out a view tree at a fixed 1080 by 1920 pixel size and collects the text of every visible
 * TextView, depth first, one per line. A test can then compare what a screen shows as one string.
 */
package com.synovo.fitter.module.personal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a screen shows: the texts of its shown views, laid out as on the device. */
public final class Screen {
    private Screen() {
    }

    /**
     * Measuring and laying out first gives the views device-sized bounds. The result has a newline
     * after each text, and is empty when nothing is visible.
     */
    public static String texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A parent that is not visible ends the walk for its whole subtree, so its children's
        // texts are left out even if those children are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses of TextView, such as buttons and edit fields, also match and add their text.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
