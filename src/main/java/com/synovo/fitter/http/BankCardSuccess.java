/*
 * Runnable that delivers a successful bank card result to a non-null listener. It takes the
 * response stored on the request and passes it to onComplete with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.BankCardReq;
import com.synovo.fitter.http.response.BankCardResp;

class BankCardSuccess implements Runnable {
    private final OnResponseListener listener;
    private final BankCardReq request;
    private final HttpManager httpManager;

    public BankCardSuccess(HttpManager httpManager,
                           OnResponseListener listener,
                           BankCardReq bankCardReq) {

        this.httpManager = httpManager;
        this.listener = listener;
        this.request = bankCardReq;
    }

    @Override
    public void run() {
        if (listener != null) {
            // The cast runs only when a listener exists, and it throws ClassCastException if the
            // stored response is not a BankCardResp.
            BankCardResp resp = (BankCardResp) request.getResponse();
            listener.onComplete(true, resp, 0, null);
        }
    }

}
