package stubs.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Shared by the stand-ins that show or shrink pictures (pickers, preview, zxy Tiny): decodes an
 * image file at the largest power-of-two sample that keeps both sides at least minSide.
 */
public final class Bitmaps {

    private Bitmaps() {
    }

    /** The decoded image, or null when the file is no image. */
    public static Bitmap decode(String path, int minSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sample(options.outWidth, options.outHeight, minSide, minSide);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The largest power of two that keeps width x height at least reqWidth x reqHeight. */
    public static int sample(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        while (reqWidth > 0 && reqHeight > 0
                && width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
