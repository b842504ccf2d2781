/*
 * Reports a successful worker base info query. run() casts the response stored on the request to
 * WorkerBaseInfoQueryResp and passes it to the listener with code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WorkerBaseInfoQueryReq;
import com.synovo.fitter.http.response.WorkerBaseInfoQueryResp;

class WorkerBaseInfoQuerySuccessRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final WorkerBaseInfoQueryReq req;

    WorkerBaseInfoQuerySuccessRunnable(HttpManager httpManager, WorkerBaseInfoQueryReq workerBaseInfoQueryReq, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.req = workerBaseInfoQueryReq;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        // The cast comes before the listener check, so a response of another type throws
        // ClassCastException even when no listener is attached.
        WorkerBaseInfoQueryResp response = (WorkerBaseInfoQueryResp) this.req.getResponse();
        if (this.listener != null) {
            this.listener.onComplete(true, response, 0, null);
        }
    }
}
