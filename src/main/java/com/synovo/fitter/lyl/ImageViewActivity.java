/*
 * Lets the user draw one measuring arrow on a picture, label it with a typed length, pick its
 * colour and save the result. onCreate inflates the layout, wires the touch view and buttons, and
 * then loads the picture from the IMAGE_PATH extra, so the touch view exists before the bitmap
 * reaches it. Once the touch view reports a new line, the activity becomes that line's magnifier
 * listener. From then on, each report copies the touch view's drawing cache into a MagnifierView
 * placed in the quadrant opposite the finger. The static nested listeners hold the activity and
 * read or change its fields directly.
 */
package com.synovo.fitter.lyl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.synovo.fitter.R;
import com.synovo.fitter.common.BitmapLoader;
import com.synovo.fitter.lyl.magnifier.MagnifierView;
import com.synovo.fitter.lyl.view.ImageTouchView;
import com.synovo.fitter.lyl.view.LineShape;
import com.synovo.fitter.lyl.view.MoveLineView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import com.synovo.fitter.common.InputListener;
import com.synovo.fitter.dialog.InputDialog;
import com.synovo.fitter.lyl.view.BitmapSaver;

public class ImageViewActivity extends Activity implements ImageTouchView.OnLineCreatedListener, MoveLineView.MagnifierShowListener{
    static final String tag = ImageViewActivity.class.getSimpleName();
    private String imagePath;
    private Bitmap bitmap = null;
    private RadioGroup menuGroup;
    /**
     * The colour given to a line when it is created and when a colour is picked. It starts as the
     * first palette entry.
     */
    private int lineColor = Color.parseColor("#FF0000");
    private int fillColor = Color.parseColor("#FF0000");
    List lines;
    ImageTouchView touchView;
    private MagnifierView magnifier;
    /**
     * The palette, indexed by a radio button's position in the bottom menu. It has six entries, so
     * a seventh or later button changes nothing.
     */
    private int[] colors = new int[]{
            Color.parseColor("#FF0000"),
            Color.parseColor("#FFFF00"),
            Color.parseColor("#00BFFF"),
            Color.parseColor("#008080"),
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#000000")
    };
    private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_image_touch);
        // initViews must run before loadImage, because loadImage hands the bitmap to touchView.
        initViews();
        loadImage();
    }

    private void loadImage() {
        // Reads the same key that EXTRA_IMAGE_PATH names for the result.
        imagePath = getIntent().getStringExtra("IMAGE_PATH");
        try {
            bitmap = BitmapLoader.load(imagePath, 1080);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_LONG).show();
        }
        // This is reached even after a failed load. bitmap is then still null, and the view is
        // given null.
        touchView.setContentBitmap(bitmap);
    }

    private void initViews() {
        touchView = (ImageTouchView) findViewById(R.id.iv_image_touch);
        touchView.setPaintStyle(Paint.Style.FILL);
        // Style and shape are read only when a line is created, so they must be set before the
        // user's second tap.
        touchView.setLineShape(LineShape.SHAPE_ARROW);
        touchView.setOnClickedInterface(new ShapeClickListener(this));
        // The drawing cache is what showMagnifier and DrawSaveListener read back as a bitmap.
        touchView.setDrawingCacheEnabled(true);
        // createLine calls this listener without a null check, so it must be registered before any
        // line can be drawn.
        touchView.setRefreshListner(this);
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.fl_image);
        magnifier = new MagnifierView(this);
        // The magnifier sits in the image container, separate from the touch view, and stays
        // hidden until the first report.
        flContainer.addView(magnifier);
        lines = new ArrayList();
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btn_sourse_show).setOnClickListener(new SourceShowListener(this));
        findViewById(R.id.btn_line_delete).setOnClickListener(new LineDeleteListener(this));
        findViewById(R.id.btn_draw_save).setOnClickListener(new DrawSaveListener(this));
        menuGroup = (RadioGroup) findViewById(R.id.rg_menu_bottom);
        menuGroup.setOnCheckedChangeListener(new MenuCheckedListener(this));
    }

    @Override
    public void showMagnifier(int touchX, int touchY, boolean isVisible) {
        if(isVisible) {
            // The cache is rebuilt on every report, so the magnifier shows the line where it is
            // now rather than an older frame.
            touchView.setDrawingCacheEnabled(true);
            touchView.invalidate();
            touchView.buildDrawingCache();
            Bitmap drawBitmap = touchView.getDrawingCache();
            magnifier.setVisibility(View.VISIBLE);
            magnifier.setBitmap(drawBitmap);
            // Bounds come from getLeft and getTop in the parent, so the touch coordinates are
            // compared in that same frame.
            Point point = magnifierPosition(touchX, touchY, touchView.getWidth(), touchView.getHeight(), touchView.getLeft(),touchView.getTop());
            magnifier.setMagnifierDisplayPosition(point);
            magnifier.setTouchPosition(touchX, touchY);
            magnifier.invalidate();
        } else {
            magnifier.setVisibility(View.GONE);
        }
    }

    // Places the magnifier in the quadrant opposite to the touch point.
    private Point magnifierPosition(int touchX, int touchY, int width, int height, int left, int top) {
        Point point = new Point();
        point.x = touchX;
        point.y = touchY;
        // Example: with width 1000, height 800, left 0, top 0 and a touch at (900, 700), the touch
        // is below and right of centre, so the magnifier goes to (250, 200) at the upper left.
        if(touchY > height/2 + top) {
            if(touchX > width/2 + left) {
                point.x = width/4 + left;
                point.y = height/4 + top;
            } else {
                point.x = width*3/4 + left;
                point.y = height/4 + top;
            }
        } else {
            if(touchX > width/2 + left) {
                point.x = width/4 + left;
                point.y = height*3/4 + top;
            } else {
                point.x = width*3/4 + left;
                point.y = height*3/4 + top;
            }
        }
        return point;
    }

    @Override
    public void onLineCreated(boolean isCreated) {
        if (isCreated) {
            // The listener can only be attached here, because setMagnifierShowListner ignores the
            // call while no line exists.
            touchView.setMagnifierShowListner(this);
            // Applies the colour chosen before the line existed, since createLine paints with the
            // touch view's own default red.
            touchView.setColor(lineColor);
        }
    }

    /** The extra under which a saved drawing's path goes back to the caller. */
    static final String EXTRA_IMAGE_PATH = "IMAGE_PATH";

    /**
     * A tap on the line asks for its measured length, which becomes the line's label.
     */
    static class ShapeClickListener implements MoveLineView.LineClickListener {
        private final ImageViewActivity activity;

        ShapeClickListener(ImageViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLineClicked(final MoveLineView lineView) {
            // The dialog opens with an empty value, and the text typed in becomes the line's
            // label, with the line left selected.
            new InputDialog(activity, activity.getString(R.string.input_line_length), "", new InputListener() {
                @Override
                public void onInput(String value) {
                    lineView.update(true, value);
                }
            }).show();
        }
    }

    /**
     * Closes the screen without saving.
     */
    static class BackClickListener implements View.OnClickListener {
        private final ImageViewActivity activity;

        BackClickListener(ImageViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * Shows the picture without the line, or the line again.
     */
    static class SourceShowListener implements View.OnClickListener {
        private final ImageViewActivity activity;

        SourceShowListener(ImageViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // This is null before a line is drawn and after reset, and in that case the button
            // does nothing.
            View line = activity.touchView.getMoveLineView();
            if (line != null) {
                // INVISIBLE hides the line but keeps it in the layout, so the next press brings it
                // back unchanged.
                line.setVisibility(line.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    /**
     * Removes the line, so a new one can be drawn.
     */
    static class LineDeleteListener implements View.OnClickListener {
        private final ImageViewActivity activity;

        LineDeleteListener(ImageViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // reset removes the line and accepts touches again, so the next two taps draw a new
            // line.
            activity.touchView.reset();
            // The magnifier is hidden because the line it followed is gone.
            activity.magnifier.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the picture with its line and returns the saved file's path to the caller under
     * IMAGE_PATH.
     */
    static class DrawSaveListener implements View.OnClickListener {
        private final ImageViewActivity activity;

        DrawSaveListener(ImageViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.magnifier.setVisibility(View.GONE);
            activity.touchView.buildDrawingCache();
            Bitmap drawing = activity.touchView.getDrawingCache();
            // When no cache is available or saving returns null, the screen stays open and no
            // message is shown.
            String path = drawing == null ? null : BitmapSaver.saveBitmap(activity, drawing);
            if (path != null) {
                activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_PATH, path));
                activity.finish();
            }
        }
    }

    /**
     * The colour picked in the bottom menu (the n-th button takes the n-th colour) becomes the
     * line's colour.
     */
    static class MenuCheckedListener implements RadioGroup.OnCheckedChangeListener {
        private final ImageViewActivity activity;

        MenuCheckedListener(ImageViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Converts the checked id into the button's position among the group's children. A
            // cleared selection passes -1, which finds no view, so the index is -1 and the method
            // returns early.
            int index = group.indexOfChild(group.findViewById(checkedId));
            if (index < 0 || index >= activity.colors.length) {
                return;
            }
            activity.lineColor = activity.colors[index];
            // Without a line, the colour is only stored, and onLineCreated applies it later.
            if (activity.touchView.getMoveLineView() != null) {
                activity.touchView.setColor(activity.lineColor);
            }
        }
    }
}
