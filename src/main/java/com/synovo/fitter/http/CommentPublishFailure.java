/*
 * Runnable that reports a failed CommentPublishReq to a non-null listener. It passes false, -1 in
 * the result slot, and the request's return code and message, and it skips the callback entirely
 * when the listener is null.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.CommentPublishReq;

class CommentPublishFailure implements Runnable {
    private final OnResponseListener listener;
    private final CommentPublishReq request;
    private final HttpManager httpManager;

    public CommentPublishFailure(HttpManager httpManager,
                                 OnResponseListener listener,
                                 CommentPublishReq request) {

        this.httpManager = httpManager;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
        }
    }
}
