/*
 * Runnable that reports a failed ChageTimeReq to a non-null listener. It passes false, -1 in the
 * result slot, and the request's own return code and return message, so the caller sees why it
 * failed.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.ChageTimeReq;

class ChageTimeFailure implements Runnable {
    private final ChageTimeReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public ChageTimeFailure(HttpManager httpManager,
                            OnResponseListener listener,
                            ChageTimeReq request) {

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
