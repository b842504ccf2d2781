package com.baidu.ocr.ui.camera;

import android.content.Context;

/**
 * Stands in for the Baidu OCR camera's native quality control. The stand-in camera has none to
 * load, so init has nothing that can fail and release nothing to free.
 */
public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, CameraNativeInitCallback callback) {
    }

    public static void release() {
    }
}
