/*
 * Runnable that reports a failed PushRegIdBindReq to a non-null listener. It passes false, -1 as
 * the result, and the request's return code and return message, and it skips the call when the
 * listener is null.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.PushRegIdBindReq;

class PushRegIdBindFailure implements Runnable {
    private final PushRegIdBindReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public PushRegIdBindFailure(HttpManager httpManager, OnResponseListener listener,
                                PushRegIdBindReq pushRegIdBindReq) {
        this.httpManager = httpManager;
        this.listener = listener;
        this.request = pushRegIdBindReq;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
        }
    }
}
