/*
 * Reports a failed withdraw deposit request. The listener is called with false, -1 instead of a
 * response object, and the return code and message stored on the request.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WithdrawDepositReq;

class WithdrawDepositFailureRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final WithdrawDepositReq req;

    WithdrawDepositFailureRunnable(HttpManager httpManager, OnResponseListener onResponseListener, WithdrawDepositReq withdrawDepositReq) {
        this.httpManager = httpManager;
        this.listener = onResponseListener;
        this.req = withdrawDepositReq;
    }

    @Override
    public void run() {
        // If the listener is null, nothing happens and the failure is not reported.
        if (this.listener != null) {
            this.listener.onComplete(false, -1, this.req.getReturnCode(), this.req.getReturnMessage());
        }
    }
}
