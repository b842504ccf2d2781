/*
 * The setters only store the bitmap, the lens centre and the touch point; none of them calls
 * invalidate, so the caller has to redraw the view after changing them. onDraw reads all three on
 * each pass. The view starts GONE, so the caller also has to make it visible.
 */
package com.synovo.fitter.lyl.magnifier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * A round lens, drawn at the display position, that shows the area of a bitmap around the touch
 * position enlarged, with a cross at the touch point.
 */
public class MagnifierView extends View {

    private static final int RADIUS_DP = 60;
    private static final int ZOOM = 2;

    private final int radius;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Point displayPosition = new Point();
    private int touchX;
    private int touchY;

    public MagnifierView(Context context) {
        super(context);
        // The lens radius is 60 dp in pixels: at density 2 it is 120 px.
        radius = (int) (RADIUS_DP * context.getResources().getDisplayMetrics().density);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setColor(Color.WHITE);
        setVisibility(GONE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setMagnifierDisplayPosition(Point position) {
        // The Point is kept as given, not copied, so later changes to it move the lens on the next
        // draw.
        displayPosition = position;
    }

    public void setTouchPosition(int x, int y) {
        touchX = x;
        touchY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The source square is radius wide and the destination 2 × radius wide, which gives the 2×
        // zoom. With radius 120, the 120 px around the touch point fill a 240 px lens.
        int half = radius / ZOOM;
        Rect src = new Rect(touchX - half, touchY - half, touchX + half, touchY + half);
        Rect dst = new Rect(displayPosition.x - radius, displayPosition.y - radius,
                displayPosition.x + radius, displayPosition.y + radius);
        Path lens = new Path();
        lens.addCircle(displayPosition.x, displayPosition.y, radius, Path.Direction.CW);
        canvas.save();
        // The circular clip turns the square destination into a disc, and black fills the lens
        // before the bitmap is drawn over it.
        canvas.clipPath(lens);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(bitmap, src, dst, null);
        // The clip is dropped before the border is drawn, so the half of the stroke outside the
        // circle still shows.
        canvas.restore();
        canvas.drawCircle(displayPosition.x, displayPosition.y, radius, borderPaint);
        // The 20 px cross sits at the lens centre, which is where the touch point lands because
        // the source square is centred on it.
        canvas.drawLine(displayPosition.x - 10, displayPosition.y, displayPosition.x + 10, displayPosition.y, borderPaint);
        canvas.drawLine(displayPosition.x, displayPosition.y - 10, displayPosition.x, displayPosition.y + 10, borderPaint);
    }
}
