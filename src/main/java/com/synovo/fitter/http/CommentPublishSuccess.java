/*
 * Runnable that delivers the CommonResp stored on a CommentPublishReq to a non-null listener,
 * flagged as success.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.CommentPublishReq;
import com.synovo.fitter.http.response.CommonResp;

class CommentPublishSuccess implements Runnable {
    private final OnResponseListener listener;
    private final CommentPublishReq request;
    private final HttpManager httpManager;

    public CommentPublishSuccess(HttpManager httpManager,
                                 OnResponseListener listener,
                                 CommentPublishReq request) {

        this.httpManager = httpManager;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void run() {
        if (listener != null) {
            CommonResp resp = (CommonResp) request.getResponse();
            // Unlike the other success runnables here, this one forwards the request's own return
            // code and message instead of 0 and null.
            listener.onComplete(true, resp, request.getReturnCode(), request.getReturnMessage());
        }
    }
}
