/*
 * Draws an open gauge. onSizeChanged fits the arc rectangle and builds the coloured shader, onDraw
 * paints the grey track and then the progress arc up to mCurrentAngle, and setCurrentValues
 * animates mCurrentAngle toward a new value. The shader depends on the view size, so the progress
 * paint has none until the first size change.
 */
package com.synovo.publicmodel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open arc gauge from 0 to MAX_VALUE: a grey track and a progress arc shading from red through
 * yellow to green, animated to each new value.
 */
public class ColorArcProgressBar extends View {
    private static final float MAX_VALUE = 100;
    /**
     * Angles are in degrees clockwise from 3 o'clock: starting at 135 and sweeping 270 ends at 45,
     * leaving the open gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    private static final int ANIM_DURATION = 1000;
    private static final int[] COLORS = {Color.parseColor("#F5483E"), Color.parseColor("#FFC53D"), Color.parseColor("#52C41A")};

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private float mCurrentAngle;

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10 * context.getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.parseColor("#E8E8E8"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setStrokeWidth(stroke);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The gauge is square: as high as it is wide.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by a whole stroke width so the stroke, centred on the arc's path, and its round
        // caps stay inside the view.
        float inset = mTrackPaint.getStrokeWidth();
        mArcRect.set(inset, inset, w - inset, h - inset);
        // Stops at 0, 0.375 and 0.75 of a full turn (270 / 360 = 0.75) put red at the arc's start,
        // yellow at its middle and green at its end.
        SweepGradient gradient = new SweepGradient(w / 2f, h / 2f, COLORS, new float[]{0, SWEEP_ANGLE / 360f / 2, SWEEP_ANGLE / 360f});
        Matrix matrix = new Matrix();
        // A SweepGradient begins at 0 degrees, so it is rotated by START_ANGLE about the centre to
        // line its red stop up with the arc's start.
        matrix.setRotate(START_ANGLE, w / 2f, h / 2f);
        gradient.setLocalMatrix(matrix);
        mProgressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE, false, mTrackPaint);
        if (mCurrentAngle > 0) {
            canvas.drawArc(mArcRect, START_ANGLE, mCurrentAngle, false, mProgressPaint);
        }
    }

    /**
     * Moves the arc to value, kept within 0 and MAX_VALUE.
     */
    public void setCurrentValues(int value) {
        // Clamps to 0..100, then maps to degrees: 40 gives 40 / 100 * 270 = 108, and 150 gives the
        // full 270.
        float target = Math.max(0, Math.min(MAX_VALUE, value)) / MAX_VALUE * SWEEP_ANGLE;
        // Starts from the angle shown now, so the arc moves on from its current position rather
        // than from 0.
        ValueAnimator animator = ValueAnimator.ofFloat(mCurrentAngle, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
