package com.zxy.tiny;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import stubs.media.Bitmaps;

/**
 * Stands in for zxy Tiny, the image compressor: on a thread of its own it shrinks each source
 * picture to at most 1280 px on its longer side and writes it as a JPEG of quality 76 into the
 * temp folder (the app's cache), then hands the new paths, in source order, to the callback on
 * the main thread. A source that isn't a readable picture fails the batch.
 */
public class Tiny {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 76;
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public BatchFileCompressor source(String[] paths) {
        return new BatchFileCompressor(paths);
    }

    /** Options of a compression to files (the defaults above). */
    public static class FileCompressOptions {
    }

    public static class BatchFileCompressor {
        private final String[] paths;

        BatchFileCompressor(String[] paths) {
            this.paths = paths;
        }

        public BatchFileCompressor batchAsFile() {
            return this;
        }

        public BatchFileCompressor withOptions(FileCompressOptions options) {
            return this;
        }

        public void batchCompress(final FileBatchCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                String[] out = new String[paths.length];
                Throwable error = null;
                try {
                    for (int i = 0; i < paths.length; i++) {
                        out[i] = compress(paths[i]);
                    }
                } catch (IOException | RuntimeException e) {
                    error = e;
                }
                final Throwable t = error;
                main.post(() -> callback.callback(t == null, t == null ? out : null, t));
            }, "tiny").start();
        }
    }

    static String compress(String path) throws IOException {
        Bitmap bitmap = Bitmaps.decode(path, MAX_SIDE);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        float scale = MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File file = File.createTempFile("tiny", ".jpg");
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        }
        return file.getAbsolutePath();
    }
}
