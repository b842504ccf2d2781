/*
 * Runnable that reports a failed IndustryParentReq to a non-null listener. It passes false, -1 in
 * the result slot, and the request's return code and message, and it skips the call when the
 * listener is null.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.IndustryParentReq;

class IndustryParentFailure implements Runnable {
    private final IndustryParentReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public IndustryParentFailure(HttpManager httpManager, OnResponseListener listener,
                                 IndustryParentReq industryParentReq) {
        this.httpManager = httpManager;
        this.listener = listener;
        this.request = industryParentReq;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
        }
    }

}
