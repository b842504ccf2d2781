/*
 * Uploads a batch of local files one at a time through httpManager.uploadFilesInner, collects the
 * names it returns, and posts either UploadImagesSuccess or UploadImagesFailure to
 * httpManager.mHandler.
 */
package com.synovo.fitter.http;

import java.util.ArrayList;
import java.util.List;

class UploadImagesTask implements Runnable {
    private final String[] filePaths;
    private final String mimeType;
    /**
     * Package-private so that UploadImagesSuccess and UploadImagesFailure can reach the listener
     * and the context through the task.
     */
    final OnUploadImageListener listener;
    final HttpManager httpManager;

    public UploadImagesTask(HttpManager httpManager, String[] filePaths,
                            OnUploadImageListener listener, String mimeType) {

        this.httpManager = httpManager;
        this.filePaths = filePaths;
        this.listener = listener;
        this.mimeType = mimeType;
    }

    @Override
    public void run() {
        try {
            List<String> uploadFileNames = new ArrayList<String>();
            for (int index = 0; index < filePaths.length; index++) {
                String filePath = filePaths[index];

                // Files are uploaded in array order, and a null return skips that file. For
                // example, with three paths where the second returns null, the result holds the
                // first and third names, in that order.
                String uploadFileName = httpManager.uploadFilesInner(filePath, listener,
                        mimeType);

                if (uploadFileName != null) {
                    uploadFileNames.add(uploadFileName);
                }
            }

            // 至少一个文件上传成功则回调成功，否则回调失败
            if (uploadFileNames != null && uploadFileNames.size() > 0) {
                httpManager.mHandler.post(new UploadImagesSuccess(this, uploadFileNames));
            } else {
                httpManager.mHandler.post(new UploadImagesFailure(this));
            }

        } catch (Exception e) {
            httpManager.handlerRequestException(e, listener);
            e.printStackTrace();
        }

    }
}
