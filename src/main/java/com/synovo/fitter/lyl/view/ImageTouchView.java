/*
 * A layout that shows a picture and turns two taps into one MoveLineView drawn over it.
 * onTouchEvent records the first tap's down point as the start and the second tap's down point as
 * the end. After the second release, createLine builds the line with the configured paint style,
 * shape and click listener, adds it as a child, notifies the OnLineCreatedListener and stops
 * accepting touches until reset. The colour and magnifier-listener setters act on the current
 * line.
 */
package com.synovo.fitter.lyl.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.synovo.fitter.R;
import com.briretor.datalib.util.AppLogger;

public class ImageTouchView extends RelativeLayout {
    private static final String tag = ImageTouchView.class.getSimpleName();
    /**
     * The start and end of the next line, taken from the first and second ACTION_DOWN.
     */
    private Point downPoint = new Point();
    private Point upPoint = new Point();
    private MoveLineView moveLineView;
    private int textColor = Color.parseColor("#FF0000");
    private int lineColor = Color.parseColor("#FF0000");
    private int textSize;
    /**
     * The number of releases since the last line was created. createLine sets it back to 0.
     */
    private int touchCount = 0;
    private int downX;
    private int downY;
    private int height = 50;
    private int width = 50;
    /**
     * False while a line exists, so further touches are declined until reset sets it back to true.
     */
    private boolean enabled = true;
    private Paint.Style paintStyle = Paint.Style.STROKE;
    private LineShape lineShape = LineShape.SHAPE_LINE;
    private int left, right, bottom, windowTop;
    private MoveLineView.LineClickListener clickListener;
    private OnLineCreatedListener refreshListener;
    private ImageView imageView;
    private Bitmap originalBitmap;
    private Bitmap bitmap;

    /**
     * The call is dropped when there is no line, so a listener set earlier is not remembered.
     */
    public void setMagnifierShowListner(MoveLineView.MagnifierShowListener magnifierShowListner) {
        if (moveLineView != null)
            moveLineView.setMagnifierShowListner(magnifierShowListner);
    }

    public void setRefreshListner(OnLineCreatedListener refreshListner) {
        this.refreshListener = refreshListner;
    }

    public interface OnLineCreatedListener {
        void onLineCreated(boolean isCreated);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPaintStyle(Paint.Style paintStyle) {
        this.paintStyle = paintStyle;
    }

    public void setLineShape(LineShape lineShape) {
        this.lineShape = lineShape;
    }

    public MoveLineBaseView getMoveLineView() {
        return moveLineView;
    }

    /**
     * After this, getMoveLineView returns null and two new taps create a fresh line.
     */
    public void reset() {
        enabled = true;
        removeView(moveLineView);
        moveLineView = null;
    }

    public void setWindowTop(int windowTop) {
        AppLogger.d(tag, "top = " + windowTop);
        this.windowTop = windowTop;
    }

    public ImageTouchView(Context context) {
        super(context);
        initTextSize();
    }

    private void initTextSize() {
        this.textSize = getResources().getDimensionPixelSize(R.dimen.text_size_14sp);
    }

    public ImageTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextSize();
    }

    public ImageTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextSize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageTouchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The image view is added before any line, so a line added later sits above it in child order.
     */
    public void setContentBitmap(Bitmap bmpLoad) {
        originalBitmap = bmpLoad;
        imageView = new ImageView(getContext());
        imageView.setImageBitmap(originalBitmap);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageView, layoutParams);
    }

    /**
     * Each call passes the latest result, starting from the original, to BitmapSaver.rotate with
     * 90, so repeated calls build on the previous one. originalBitmap itself is never replaced.
     */
    public void rotate(){
        if (originalBitmap != null && imageView != null) {
            if (bitmap == null) {
                bitmap = originalBitmap;
            }
            bitmap = BitmapSaver.rotate(bitmap, 90);
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Requires a line to exist. ImageViewActivity calls this only after a line is created, or
     * after checking getMoveLineView for null.
     */
    public void setColor(int color) {
        moveLineView.setColor(color);
    }

    public void setOnClickedInterface(MoveLineView.LineClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // The first touch sets the line's start, the second its end; the line is created after the second release.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the whole gesture, so no new points are recorded while a line
        // is shown.
        if (!enabled)
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d(tag, "down x-->" + event.getX() + " y--->" + event.getY());
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Only the down position counts, so dragging before the release does not move the
                // point.
                if (touchCount == 0)
                    downPoint.set(downX, downY);
                else
                    upPoint.set(downX, downY);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(tag, "move x-->" + event.getX() + " y--->" + event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchCount++;
                Log.d(tag, "up x-->" + event.getX() + " y--->" + event.getY());
                // Example: a tap at (100, 200) and then a tap at (400, 250) gives a line from
                // (100, 200) to (400, 250), created on the second release.
                if (touchCount == 2) {
                    createLine();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d(tag, "cancel x-->" + event.getX() + " y--->" + event.getY());
                break;
        }
        return true;
    }

    private void createLine() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        left = location[0];
        // windowTop is fixed at 80 here, so bottom is the height plus 40. For example, a height of
        // 1200 gives a bottom of 1240.
        windowTop = 80;
        right = left + getWidth();
        bottom =  getHeight() + windowTop / 2;
        // Besides the start and end points, the constructor gets the bounds computed above and the
        // fixed value 60.
        MoveLineView moveLineView = new MoveLineView(getContext(), downPoint.x, downPoint.y, upPoint.x, upPoint.y, 60, bottom, right, left, windowTop);
        Paint linePaint = new Paint();
        linePaint.setStyle(paintStyle);
        linePaint.setStrokeWidth(5f);
        linePaint.setColor(lineColor);
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        linePaint.setAntiAlias(true);
        moveLineView.setPaints(linePaint, textPaint);
        // The line starts selected with an empty label, which ShapeClickListener later replaces
        // with the typed length.
        moveLineView.update(true, "");
        moveLineView.setLineShape(lineShape);
        moveLineView.setOnClickedInterface(clickListener);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(moveLineView, layoutParams);
        // The line is stored only after it is added, so getMoveLineView returns it from this point
        // on.
        this.moveLineView = moveLineView;
        // Must not be null by now, since it is called unconditionally.
        refreshListener.onLineCreated(true);
        touchCount = 0;
        // The counter is cleared and touches are disabled, so the two-tap sequence starts over
        // only after reset.
        enabled = false;
    }
}
