package com.qiniu.android.storage;

import java.util.Map;

/**
 * Stands in for the Qiniu SDK's upload options: put uses the file part's content type and whether
 * the file's CRC32 goes with it. The app passes no params, progress or cancellation.
 */
public class UploadOptions {

    final String mimeType;
    final boolean checkCrc;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.mimeType = mimeType;
        this.checkCrc = checkCrc;
    }
}
