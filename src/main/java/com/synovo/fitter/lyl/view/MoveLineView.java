/*
 * The constructor fixes the area that touches are clamped to. onTouchEvent works across a gesture:
 * on down it picks the end to drag (or none), on move it shifts that end and reports the point to
 * the magnifier listener, and on up or cancel it hides the magnifier and may report a click.
 * dragging and moved carry this state from one event to the next. onDraw reads the end points,
 * together with selected and text from the base class, which update sets.
 */
package com.synovo.fitter.lyl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.view.MotionEvent;

/**
 * A measuring line between two points, with its label at the middle. Either end can be dragged
 * (a touch within touchRadius of it), kept inside the picture; while an end moves the magnifier
 * listener is told where. A tap near the line (not on an end, unless the line is too short to
 * tap between its ends) reports the line as clicked.
 */
public class MoveLineView extends MoveLineBaseView {

    /**
     * Told when the user taps the line.
     */
    public interface LineClickListener {
        void onLineClicked(MoveLineView lineView);
    }

    /**
     * Told where an end is being dragged, and when the drag ends (isVisible false).
     */
    public interface MagnifierShowListener {
        void showMagnifier(int touchX, int touchY, boolean isVisible);
    }

    /**
     * These are the values of dragging: no end held, the start end held, or the far end held.
     */
    private static final int NONE = 0;
    private static final int START = 1;
    private static final int END = 2;
    /**
     * Length of each arm of an arrow head, in pixels.
     */
    private static final float ARROW_LENGTH = 30f;

    private float startX, startY, endX, endY;
    private final int touchRadius;
    private final int maxX;
    private final int maxY;
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private LineShape lineShape = LineShape.SHAPE_LINE;
    private LineClickListener clickListener;
    private MagnifierShowListener magnifierShowListener;
    private int dragging = NONE;
    /**
     * Set once an end has actually moved in this gesture; a moved gesture never counts as a click.
     */
    private boolean moved;

    /**
     * @param left, right  the picture's left and right edge on the screen
     * @param bottom       the picture's height plus half of windowTop
     */
    public MoveLineView(Context context, int startX, int startY, int endX, int endY, int touchRadius,
                        int bottom, int right, int left, int windowTop) {
        super(context);
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.touchRadius = touchRadius;
        // Touches are clamped to [0, maxX] × [0, maxY]. With bottom 1000 and windowTop 80, maxY is
        // 960, which is the picture's height by the parameter note.
        this.maxX = right - left;
        this.maxY = bottom - windowTop / 2;
    }

    public void setPaints(Paint linePaint, TextPaint textPaint) {
        // The given paints are kept, not copied, so a later setColor changes these very objects,
        // and any other line sharing them changes colour too.
        this.linePaint = linePaint;
        this.textPaint = textPaint;
        invalidate();
    }

    public void setLineShape(LineShape lineShape) {
        this.lineShape = lineShape;
        invalidate();
    }

    public void setColor(int color) {
        linePaint.setColor(color);
        textPaint.setColor(color);
        invalidate();
    }

    public void setOnClickedInterface(LineClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMagnifierShowListner(MagnifierShowListener listener) {
        this.magnifierShowListener = listener;
    }

    @Override
    public void update(boolean isSelected, String label) {
        super.update(isSelected, label);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(startX, startY, endX, endY, linePaint);
        if (lineShape == LineShape.SHAPE_ARROW) {
            // Each end gets a head pointing away from the other end.
            drawArrowHead(canvas, endX, endY, startX, startY);
            drawArrowHead(canvas, startX, startY, endX, endY);
        }
        if (selected) {
            // When the line is selected, each end gets a dot twice the stroke width in radius.
            canvas.drawCircle(startX, startY, linePaint.getStrokeWidth() * 2, linePaint);
            canvas.drawCircle(endX, endY, linePaint.getStrokeWidth() * 2, linePaint);
        }
        if (text != null && text.length() > 0) {
            // The label goes at the midpoint in x, with its baseline half a text size above the
            // midpoint.
            canvas.drawText(text, (startX + endX) / 2, (startY + endY) / 2 - textPaint.getTextSize() / 2, textPaint);
        }
    }

    /** An arrow head at (tipX, tipY) pointing away from (fromX, fromY). */
    private void drawArrowHead(Canvas canvas, float tipX, float tipY, float fromX, float fromY) {
        // The arms run back from the tip at ±30° (PI/6) to the line. For a tip at (100,0) drawn
        // from (0,0), the angle is 0 and the arms end near (74,15) and (74,-15).
        double angle = Math.atan2(tipY - fromY, tipX - fromX);
        Path path = new Path();
        path.moveTo(tipX, tipY);
        path.lineTo((float) (tipX - ARROW_LENGTH * Math.cos(angle - Math.PI / 6)),
                (float) (tipY - ARROW_LENGTH * Math.sin(angle - Math.PI / 6)));
        path.moveTo(tipX, tipY);
        path.lineTo((float) (tipX - ARROW_LENGTH * Math.cos(angle + Math.PI / 6)),
                (float) (tipY - ARROW_LENGTH * Math.sin(angle + Math.PI / 6)));
        Paint.Style style = linePaint.getStyle();
        // Two open straight segments enclose no area, so a fill style would show nothing; stroke
        // is forced for the path, then the caller's style is put back.
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, linePaint);
        linePaint.setStyle(style);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0, Math.min(event.getX(), maxX));
        float y = Math.max(0, Math.min(event.getY(), maxY));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // The start end is tested first, so when both ends are within touchRadius the
                // start end is dragged.
                if (distance(x, y, startX, startY) <= touchRadius) {
                    dragging = START;
                } else if (distance(x, y, endX, endY) <= touchRadius) {
                    dragging = END;
                } else {
                    dragging = NONE;
                    // Returning false for a touch away from the line lets the gesture go to views
                    // below, and this view then gets no further events for that gesture.
                    return distanceToLine(x, y) <= touchRadius;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == START) {
                    startX = x;
                    startY = y;
                } else if (dragging == END) {
                    endX = x;
                    endY = y;
                } else {
                    // A move with no end held is consumed but leaves moved false, so a tap on the
                    // line body still counts as a click.
                    return true;
                }
                moved = true;
                invalidate();
                if (magnifierShowListener != null) {
                    magnifierShowListener.showMagnifier((int) x, (int) y, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The magnifier is hidden only if a drag had begun.
                if (magnifierShowListener != null && dragging != NONE) {
                    magnifierShowListener.showMagnifier((int) x, (int) y, false);
                }
                // A click needs an up (not a cancel) with no end moved. The touch must have been
                // on the line body, or on an end of a line whose ends are at most 2 × touchRadius
                // apart. With touchRadius 40 and ends 70 px apart, a still tap on an end clicks.
                if (!moved && (dragging == NONE || distance(startX, startY, endX, endY) <= 2 * touchRadius) && event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
                    clickListener.onLineClicked(this);
                }
                dragging = NONE;
                return true;
            default:
                return true;
        }
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    private float distanceToLine(float x, float y) {
        float length = distance(startX, startY, endX, endY);
        // A zero-length line would divide by zero below, so the distance to its single point is
        // used instead.
        if (length == 0) {
            return distance(x, y, startX, startY);
        }
        // t is the touch point's projection as a fraction along the segment. Clamping it to [0,1]
        // measures to the nearest point of the segment, not of the infinite line. From (0,0) to
        // (100,0), a touch at (150,30) gives t = 1.5, clamped to 1, and a distance of about 58.3.
        float t = ((x - startX) * (endX - startX) + (y - startY) * (endY - startY)) / (length * length);
        t = Math.max(0, Math.min(1, t));
        return distance(x, y, startX + t * (endX - startX), startY + t * (endY - startY));
    }
}
