/*
 * Runnable that tells the upload task's listener, if any, that no picture was uploaded, using
 * ApiErrorCode.UPLOAD_PICTURE_FAILED and the picture_upload_failed string.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.R;

class UploadImagesFailure implements Runnable {
    private final UploadImagesTask task;

    public UploadImagesFailure(UploadImagesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onComplete(false, null, ApiErrorCode.UPLOAD_PICTURE_FAILED, task.httpManager.mContext.getString(R.string.picture_upload_failed));
        }
    }
}
