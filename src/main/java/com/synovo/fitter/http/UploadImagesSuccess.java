/*
 * Runnable that passes the list of uploaded file names to the upload task's listener, if any, with
 * true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import java.util.List;

class UploadImagesSuccess implements Runnable {
    private final List uploadFileNames;
    private final UploadImagesTask task;

    public UploadImagesSuccess(UploadImagesTask task, List uploadFileNames) {
        this.task = task;
        this.uploadFileNames = uploadFileNames;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onComplete(true, uploadFileNames, 0, null);
        }
    }
}
