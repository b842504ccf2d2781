/*
 * Reports a successful worker base info submission. run() casts the stored response to
 * WorkerBaseInfoSubmitResp and passes it to the listener with return code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WorkerBaseInfoSubmitReq;
import com.synovo.fitter.http.response.WorkerBaseInfoSubmitResp;

class WorkerBaseInfoSubmitSuccessRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final WorkerBaseInfoSubmitReq req;

    WorkerBaseInfoSubmitSuccessRunnable(HttpManager httpManager, WorkerBaseInfoSubmitReq workerBaseInfoSubmitReq, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.req = workerBaseInfoSubmitReq;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        // The cast is done before checking the listener, so a response of a different type throws
        // ClassCastException even without one.
        WorkerBaseInfoSubmitResp response = (WorkerBaseInfoSubmitResp) this.req.getResponse();
        if (this.listener != null) {
            this.listener.onComplete(true, response, 0, null);
        }
    }
}
