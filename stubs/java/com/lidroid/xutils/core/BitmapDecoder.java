package com.lidroid.xutils.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import stubs.media.Bitmaps;

/**
 * Stands in for xUtils 2's BitmapDecoder: decodes a drawable resource at the largest
 * power-of-two sample that keeps it at least the wanted size; config null is the default.
 * Returns null when the resource is no bitmap.
 */
public class BitmapDecoder {

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, BitmapSize size,
                                                         Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = Bitmaps.sample(options.outWidth, options.outHeight, size.width, size.height);
        options.inJustDecodeBounds = false;
        if (config != null) {
            options.inPreferredConfig = config;
        }
        try {
            return BitmapFactory.decodeResource(res, resId, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
