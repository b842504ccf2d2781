/*
 * Forwards each upload progress value from the file request body to the task's uploader, moving
 * the sheet button and sending an uploading status with that percentage.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.utils.ProgressListener;

public class UploadProgressListener implements ProgressListener {
    public final LogUploadTask task;

    public UploadProgressListener(LogUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int progress) {
        LogUploader.setButtonProgress(task.uploader, progress);
        task.uploader.sendUploadStatus(task.logId, Integer.parseInt(LogUploader.STATUS_UPLOADING), progress, LogUploader.currentLogName, null);
    }
}
