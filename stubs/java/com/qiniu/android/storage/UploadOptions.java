package com.qiniu.android.storage;

import java.util.Map;

/**
 * Stands in for the Qiniu SDK's upload options: put uses the file part's content type. The app
 * passes no params, progress or cancellation, and the stand-in server checks no CRC.
 */
public class UploadOptions {

    final String mimeType;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.mimeType = mimeType;
    }
}
