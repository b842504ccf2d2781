/*
 * Reports a failed SMS code request. The listener receives false, -1 in the response position, and
 * the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.SmsCodeRequestReq;

class SmsCodeRequestFailureRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final SmsCodeRequestReq req;

    SmsCodeRequestFailureRunnable(HttpManager httpManager, OnResponseListener onResponseListener, SmsCodeRequestReq smsCodeRequestReq) {
        this.httpManager = httpManager;
        this.listener = onResponseListener;
        this.req = smsCodeRequestReq;
    }

    @Override
    public void run() {
        // With no listener, run() returns without reporting anything.
        if (this.listener != null) {
            this.listener.onComplete(false, -1, this.req.getReturnCode(), this.req.getReturnMessage());
        }
    }
}
