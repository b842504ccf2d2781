/*
 * Reports a successful SMS code request. run() casts the response stored on the request to
 * SmsCodeRequestResp and passes it with code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.SmsCodeRequestReq;
import com.synovo.fitter.http.response.SmsCodeRequestResp;

class SmsCodeRequestSuccessRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final SmsCodeRequestReq req;

    SmsCodeRequestSuccessRunnable(HttpManager httpManager, SmsCodeRequestReq smsCodeRequestReq, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.req = smsCodeRequestReq;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        // Because the cast happens before the listener check, a mismatched response type throws
        // ClassCastException even when no listener exists.
        SmsCodeRequestResp response = (SmsCodeRequestResp) this.req.getResponse();
        if (this.listener != null) {
            this.listener.onComplete(true, response, 0, null);
        }
    }
}
