/*
 * Builds one Path from touch events and draws it with a round black stroke on every redraw. Each
 * touch-down opens a new sub-path, so earlier strokes stay until clear resets the path and the
 * signed flag.
 */
package com.synovo.fitter.view.handwrite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：手指在上面写字，clear() 清空，isSign() 是否已经签过字
 */
public class HandWriteView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mLastX, mLastY;
    private boolean mSigned;

    public HandWriteView(Context context) {
        this(context, null);
    }

    public HandWriteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandWriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        // Six density-independent pixels: at density 2.0 the stroke is 12 px wide.
        mPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture in the middle of a stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous touch point is the control point and the curve ends halfway to the
                // new point: from (10,10) to (20,30) it ends at (15,20), which smooths the line.
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                mSigned = true;
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                // A tap with no movement still counts as signed once the finger lifts.
                mSigned = true;
                break;
            default:
                // Other actions, such as cancel, go to View and do not redraw.
                return super.onTouchEvent(event);
        }
        invalidate();
        // Returning true for the down event keeps the move and up events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 清空签名
     */
    public void clear() {
        mPath.reset();
        mSigned = false;
        invalidate();
    }

    /**
     * 是否已经签字
     */
    public boolean isSign() {
        return mSigned;
    }
}
