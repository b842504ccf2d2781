/*
 * Draws the TextView's content turned 45 degrees counterclockwise about the view's centre, leaving
 * its measured size unchanged.
 */
package com.synovo.fitter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotateTextView extends TextView {
    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 控制文字的角度位置
        canvas.rotate(-45, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        // Runs after rotate, so the text is painted onto the rotated canvas.
        super.onDraw(canvas);
    }
}
