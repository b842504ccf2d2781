package com.synovo.fitter.http;

import com.synovo.fitter.http.request.CommentQueryListReq;
import com.synovo.fitter.http.response.CommentQueryListResp;

class HttpManager$8 implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final CommentQueryListReq deviceRegisteReq;

    HttpManager$8(HttpManager httpManager, OnResponseListener onResponseListener, CommentQueryListReq commentQueryListReq) {
        this.httpManager = httpManager;
        this.listener = onResponseListener;
        this.deviceRegisteReq = commentQueryListReq;
    }

    @Override
    public void run() {
        if (this.listener != null) {
            // Unlike the other success callbacks, this one passes the request's own return code
            // and message instead of 0 and null; the cast sits inside the null check.
            CommentQueryListResp response = (CommentQueryListResp) this.deviceRegisteReq.getResponse();
            this.listener.onComplete(true, response, this.deviceRegisteReq.getReturnCode(), this.deviceRegisteReq.getReturnMessage());
        }
    }
}
