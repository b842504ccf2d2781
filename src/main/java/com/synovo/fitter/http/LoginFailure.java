/*
 * Runnable that reports a failed LoginReq to a non-null listener. It passes false, -1 in the
 * result slot, and the request's return code and return message, and it does nothing when the
 * listener is null.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.LoginReq;

class LoginFailure implements Runnable {
    private final LoginReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public LoginFailure(HttpManager httpManager, OnResponseListener listener,
                        LoginReq workerLoginReq) {
        this.httpManager = httpManager;
        this.listener = listener;
        this.request = workerLoginReq;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onComplete(false, -1, request.getReturnCode(), request.getReturnMessage());
        }
    }

}
