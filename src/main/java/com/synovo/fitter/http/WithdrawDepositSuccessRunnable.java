/*
 * Reports a successful withdraw deposit request. run() casts the stored response to the shared
 * CommonResp type and hands it to the listener with code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WithdrawDepositReq;
import com.synovo.fitter.http.response.CommonResp;

class WithdrawDepositSuccessRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final WithdrawDepositReq req;

    WithdrawDepositSuccessRunnable(HttpManager httpManager, WithdrawDepositReq withdrawDepositReq, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.req = withdrawDepositReq;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        // The cast runs before the null check, so a response that is not a CommonResp throws
        // ClassCastException even without a listener.
        CommonResp response = (CommonResp) this.req.getResponse();
        if (this.listener != null) {
            this.listener.onComplete(true, response, 0, null);
        }
    }
}
