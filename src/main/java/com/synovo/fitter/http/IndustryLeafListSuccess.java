/*
 * Runnable that delivers a successful industry leaf list lookup: the response stored on the
 * request is cast to IndustryLeafListResp and passed to onComplete with true, code 0 and a null
 * message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.IndustryLeafListReq;
import com.synovo.fitter.http.response.IndustryLeafListResp;

class IndustryLeafListSuccess implements Runnable {
    private final IndustryLeafListReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public IndustryLeafListSuccess(HttpManager httpManager,
                                   IndustryLeafListReq industryLeafListReq,
                                   OnResponseListener listener) {

        this.httpManager = httpManager;
        this.request = industryLeafListReq;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The cast runs before the null check, so a response of another type throws
        // ClassCastException even when no listener is waiting.
        IndustryLeafListResp industryLeafListResp = (IndustryLeafListResp) request.getResponse();
        if (listener != null) {
            listener.onComplete(true, industryLeafListResp, 0, null);
        }
    }

}
