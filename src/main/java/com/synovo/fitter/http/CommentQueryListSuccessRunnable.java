/*
 * Delivers the result of a comment list query to the caller's listener. run() reads the response
 * stored on the request object and reports success along with the request's own return code and
 * message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.CommentQueryListReq;
import com.synovo.fitter.http.response.CommentQueryListResp;

class CommentQueryListSuccessRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final CommentQueryListReq req;

    /**
     * Unlike most success runnables in this package, the listener comes before the request here,
     * matching the failure runnables' order.
     */
    CommentQueryListSuccessRunnable(HttpManager httpManager, OnResponseListener onResponseListener, CommentQueryListReq commentQueryListReq) {
        this.httpManager = httpManager;
        this.listener = onResponseListener;
        this.req = commentQueryListReq;
    }

    @Override
    public void run() {
        if (this.listener != null) {
            // The cast runs only after the null check, so without a listener it is skipped; a
            // stored response of another type throws ClassCastException.
            CommentQueryListResp response = (CommentQueryListResp) this.req.getResponse();
            this.listener.onComplete(true, response, this.req.getReturnCode(), this.req.getReturnMessage());
        }
    }
}
