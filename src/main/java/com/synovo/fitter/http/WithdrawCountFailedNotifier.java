/*
 * Reports a failed withdraw count request. The listener gets false, -1 where a response would go,
 * and the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WithdrawCountReq;

class WithdrawCountFailedNotifier implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final WithdrawCountReq req;

    WithdrawCountFailedNotifier(HttpManager httpManager, OnResponseListener onResponseListener, WithdrawCountReq withdrawCountReq) {
        this.httpManager = httpManager;
        this.listener = onResponseListener;
        this.req = withdrawCountReq;
    }

    @Override
    public void run() {
        // A null listener makes this a no-op, so the failure goes unreported.
        if (this.listener != null) {
            this.listener.onComplete(false, -1, this.req.getReturnCode(), this.req.getReturnMessage());
        }
    }
}
