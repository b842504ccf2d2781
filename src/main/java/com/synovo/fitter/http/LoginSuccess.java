/*
 * Runnable that delivers a successful login: the response stored on the LoginReq is cast to
 * LoginResp and passed to onComplete with true, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.LoginReq;
import com.synovo.fitter.http.response.LoginResp;

class LoginSuccess implements Runnable {
    private final LoginReq request;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public LoginSuccess(HttpManager httpManager,
                        LoginReq workerLoginReq,
                        OnResponseListener listener) {

        this.httpManager = httpManager;
        this.request = workerLoginReq;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The cast precedes the null check, so a response of another type throws even without a
        // listener.
        LoginResp resp = (LoginResp) request.getResponse();

        if (listener != null) {
            listener.onComplete(true, resp, 0, null);
        }
    }

}
