/*
 * Reports a failed query of a worker's base information. The listener receives false, -1 in place
 * of a response, and the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WorkerBaseInfoQueryReq;

class WorkerBaseInfoQueryFailureRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final WorkerBaseInfoQueryReq req;

    WorkerBaseInfoQueryFailureRunnable(HttpManager httpManager, OnResponseListener onResponseListener, WorkerBaseInfoQueryReq workerBaseInfoQueryReq) {
        this.httpManager = httpManager;
        this.listener = onResponseListener;
        this.req = workerBaseInfoQueryReq;
    }

    @Override
    public void run() {
        // With no listener, run() does nothing and the failure is dropped.
        if (this.listener != null) {
            this.listener.onComplete(false, -1, this.req.getReturnCode(), this.req.getReturnMessage());
        }
    }
}
