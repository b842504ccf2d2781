/*
 * Runnable that reports a failed IndustryLeafListReq to a non-null listener. It passes false, -1
 * as the result, and the request's return code and return message, and it does nothing when the
 * listener is null.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.IndustryLeafListReq;

class IndustryLeafListFailure implements Runnable {
    private final IndustryLeafListReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public IndustryLeafListFailure(HttpManager httpManager, OnResponseListener listener,
                                   IndustryLeafListReq industryLeafListReq) {
        this.httpManager = httpManager;
        this.listener = listener;
        this.request = industryLeafListReq;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
        }
    }

}
