/*
 * Opens ImageViewActivity on a generated 300x200 PNG and taps two points to draw a measuring line.
 * It then taps the line to label it through an alert dialog, and saves. It checks that the typed
 * label lands in the line's text field, and that saving returns RESULT_OK with an IMAGE_PATH that
 * names an existing file.
 */
package com.synovo.fitter.lyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {

    /**
     * Sends a down and an up event at the same point and time straight to the view's onTouchEvent,
     * which the view reads as a single tap.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void drawsALabelledMeasuringLineAndSavesThePicture() throws Exception {
        File picture = File.createTempFile("window", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class,
                new Intent().putExtra("IMAGE_PATH", picture.getPath())).setup().get();

        // Two taps 200 pixels apart on the same row, y 40, set the two ends of one horizontal
        // line.
        tap(activity.touchView, 20, 40);
        tap(activity.touchView, 220, 40);
        View line = activity.touchView.getMoveLineView();
        // Tapping the line at its midpoint, x 120 between 20 and 220, opens the label dialog.
        tap(line, 120, 40);
        OldLayer.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), EditText.class)
                .setText("1800");
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        // The label is read by reflection from the line view's field named text.
        assertEquals("1800", ReflectionHelpers.getField(line, "text"));

        activity.findViewById(R.id.btn_draw_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(new File(shadowOf(activity).getResultIntent().getStringExtra("IMAGE_PATH")).isFile());
    }
}
