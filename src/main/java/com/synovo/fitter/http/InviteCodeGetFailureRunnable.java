/*
 * Reports a failed invite code request. run() passes false, -1 in the response slot, and the
 * request's return code and message to the listener.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.InviteCodeGetReq;

class InviteCodeGetFailureRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final InviteCodeGetReq req;

    InviteCodeGetFailureRunnable(HttpManager httpManager, OnResponseListener onResponseListener, InviteCodeGetReq inviteCodeGetReq) {
        this.httpManager = httpManager;
        this.listener = onResponseListener;
        this.req = inviteCodeGetReq;
    }

    @Override
    public void run() {
        // With a null listener, run() does nothing and the failure is dropped.
        if (this.listener != null) {
            this.listener.onComplete(false, -1, this.req.getReturnCode(), this.req.getReturnMessage());
        }
    }
}
