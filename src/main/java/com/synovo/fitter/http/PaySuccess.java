/*
 * Runnable that delivers a successful PayReq result: the stored response, cast to PayResp, goes to
 * onComplete with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.PayReq;
import com.synovo.fitter.http.response.PayResp;

class PaySuccess implements Runnable {
    private final PayReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public PaySuccess(HttpManager httpManager,
                      PayReq workerLoginReq,
                      OnResponseListener listener) {

        this.httpManager = httpManager;
        this.request = workerLoginReq;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The cast runs even when the listener is null, so a response of another type throws
        // regardless.
        PayResp resp = (PayResp) request.getResponse();

        if (listener != null) {
            listener.onComplete(true, resp, 0, null);
        }
    }

}
