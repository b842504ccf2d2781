/*
 * Turns a drawable resource, loaded through the application context, into a Bitmap: a bitmap
 * drawable hands back its own bitmap, and any other drawable is rendered onto a new ARGB_8888
 * canvas.
 */
package com.landaria.echatsdk.core.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Image helpers.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Draws the drawable resource into a bitmap of its intrinsic size (1 x 1 for a plain colour).
     */
    public static Bitmap getBitmap(int resId) {
        Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), resId);
        // A BitmapDrawable already holds a bitmap, so it is returned as is and nothing is drawn.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Colour and shape drawables can report an intrinsic size of -1, and the floor of 1 keeps
        // createBitmap from getting a zero or negative size; a plain colour gives a 1 x 1 bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable's bounds start as an empty rectangle, so without this it would draw nothing;
        // setting them to the bitmap size fills the whole bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
