/*
 * Clips its children's drawing to a rectangle with 8 dp corners: onSizeChanged rebuilds the path
 * for the new size, and dispatchDraw clips the canvas to it around the children's drawing.
 */
package com.synovo.publicmodel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose children are clipped to rounded corners, as for the banner pictures.
 */
public class RoundRectLayout extends RelativeLayout {
    private static final float RADIUS_DP = 8;
    private final Path mPath = new Path();
    private final float mRadius;

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPath.reset();
        // Rebuilt on every size change so the rounded outline always matches the current bounds.
        mPath.addRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.dispatchDraw(canvas);
        // Restoring to the saved count removes the clip again, so drawing after the children is
        // not cut.
        canvas.restoreToCount(save);
    }
}
