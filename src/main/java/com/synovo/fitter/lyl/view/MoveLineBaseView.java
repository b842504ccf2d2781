/*
 * A base view that holds a line's selected flag and text label for subclasses to use when drawing.
 * update sets both together and does not trigger a redraw itself.
 */
package com.synovo.fitter.lyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MoveLineBaseView extends View {

    protected boolean selected = false;
    protected String text = "";

    /**
     * label may be empty, as on creation, or the text the user typed into the length dialog.
     */
    public void update(boolean isSelected, String label) {
        selected = isSelected;
        text = label;
    }

    public MoveLineBaseView(Context context) {
        super(context);
    }

    public MoveLineBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveLineBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
