package com.synovo.publicmodel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Drawing views into bitmaps, video frames, and saving, loading and encoding pictures.
 */
public class BitmapUtils {
    /**
     * The folder saveBitmap writes to, under the app's cache folder.
     */
    private static final String BITMAP_DIR = "image";

    public interface HttpCallBackListener {
        void onFinish(Bitmap response);

        void onError(Exception e);
    }

    /**
     * Draws the view, as laid out now, into a bitmap of its size.
     */
    public static Bitmap createViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static File picturesDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir != null ? dir : context.getFilesDir();
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Saves the bitmap as a JPEG in the app's pictures folder, lets the gallery know about it and
     * returns its path; null when it cannot be written.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        File file = new File(picturesDir(context), "abk" + System.currentTimeMillis() + ".jpg");
        if (!writeJpeg(bitmap, file)) {
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }

    private static File fileByUrl(Context context, String dirName, String url) {
        File dir = new File(context.getCacheDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, StringUtils.stringToMD5(url) + ".jpg");
    }

    /**
     * True when saveBitmap has already stored a picture for this url in the folder.
     */
    public static boolean fileIsExitByUrl(Context context, String dirName, String url) {
        return fileByUrl(context, dirName, url).exists();
    }

    public static String getPathByUrl(Context context, String dirName, String url) {
        return fileByUrl(context, dirName, url).getAbsolutePath();
    }

    /**
     * Stores the bitmap under a name made from url, so that getPathByUrl finds it again, and
     * returns its path; null when there is no bitmap or it cannot be written.
     */
    public static String saveBitmap(Context context, String url, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = fileByUrl(context, BITMAP_DIR, url);
        return writeJpeg(bitmap, file) ? file.getAbsolutePath() : null;
    }

    private static Bitmap frameAt(String path, long timeUs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            return retriever.getFrameAtTime(timeUs);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The first frame of a local or remote video; null when it cannot be read.
     */
    public static Bitmap getVideoFirstFrame(String path) {
        return frameAt(path, 0);
    }

    /**
     * A thumbnail of a local or remote video: kind MediaStore.Images.Thumbnails.MINI_KIND gives at
     * most 512 pixels a side, MICRO_KIND a 96 x 96 square.
     */
    public static Bitmap createVideoThumbnail(String path, int kind) {
        Bitmap bitmap = frameAt(path, -1);
        if (bitmap == null) {
            return null;
        }
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            return ThumbnailUtils.extractThumbnail(bitmap, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (max > 512) {
            float scale = 512f / max;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(scale * bitmap.getWidth()), Math.round(scale * bitmap.getHeight()), true);
        }
        return bitmap;
    }

    /**
     * The file's bytes as Base64 without line breaks; null when it cannot be read.
     */
    public static String imageToBase64(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Downloads a picture on a background thread. The listener is called on that thread.
     */
    public static void getImage(final String url, final HttpCallBackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                    if (bitmap == null) {
                        listener.onError(new IOException("not a picture: " + url));
                    } else {
                        listener.onFinish(bitmap);
                    }
                } catch (Exception e) {
                    listener.onError(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
