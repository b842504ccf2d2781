/*
 * Runnable that reports a failed bank card request. When a listener is set, it calls onComplete
 * with false, a null result, the request's return code and a null message; with no listener it
 * does nothing.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.BankCardReq;

class BankCardFailure implements Runnable {
    private final BankCardReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public BankCardFailure(HttpManager httpManager,
                           OnResponseListener listener,
                           BankCardReq bankCardReq) {
        this.httpManager = httpManager;
        this.listener = listener;
        this.request = bankCardReq;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onComplete(false, null, request.getReturnCode(), null);
        }
    }

}
