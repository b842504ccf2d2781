/*
 * Shows HaopingModeDialog for a review URL, checks that its QR image is a bitmap 300 pixels wide,
 * and that its btn view closes it.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HaopingModeDialogTest {
    @Test
    public void showsTheReviewQrCode() {
        HaopingModeDialog dialog = new HaopingModeDialog(Host.screen(), "https://shop.example/review/20006");
        dialog.show();
        ImageView code = dialog.findViewById(R.id.img_qrcode);
        // The width is read from the drawable's bitmap, so the image must be set as a
        // BitmapDrawable.
        assertEquals(300, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        dialog.findViewById(R.id.btn).performClick();

        assertFalse(dialog.isShowing());
    }
}
