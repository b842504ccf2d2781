package com.synovo.publicmodel.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Stamps a watermark picture onto a photo.
 */
public class ImageWaterUtil {

    /**
     * A copy of src with watermark drawn in its bottom-left corner, paddingLeft pixels from the
     * left edge and paddingBottom pixels from the bottom edge.
     */
    public static Bitmap createWaterMaskLeftBottom(Bitmap src, Bitmap watermark, int paddingLeft, int paddingBottom) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(watermark, paddingLeft, src.getHeight() - watermark.getHeight() - paddingBottom, null);
        return result;
    }
}
