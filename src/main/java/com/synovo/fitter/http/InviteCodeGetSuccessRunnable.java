/*
 * Reports a successful invite code request. run() casts the response stored on the request to
 * InviteCodeGetResp and passes it on with code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.InviteCodeGetReq;
import com.synovo.fitter.http.response.InviteCodeGetResp;

class InviteCodeGetSuccessRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final InviteCodeGetReq req;

    InviteCodeGetSuccessRunnable(HttpManager httpManager, InviteCodeGetReq inviteCodeGetReq, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.req = inviteCodeGetReq;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        // The cast comes before the listener check, so a response of another type throws
        // ClassCastException even when no listener is set.
        InviteCodeGetResp response = (InviteCodeGetResp) this.req.getResponse();
        if (this.listener != null) {
            this.listener.onComplete(true, response, 0, null);
        }
    }
}
