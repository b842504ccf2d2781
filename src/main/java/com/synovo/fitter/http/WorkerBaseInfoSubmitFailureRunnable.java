/*
 * Reports a failed submission of a worker's base information. run() passes false, -1 as the
 * response, and the request's return code and message to the listener.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WorkerBaseInfoSubmitReq;

class WorkerBaseInfoSubmitFailureRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final WorkerBaseInfoSubmitReq req;

    WorkerBaseInfoSubmitFailureRunnable(HttpManager httpManager, OnResponseListener onResponseListener, WorkerBaseInfoSubmitReq workerBaseInfoSubmitReq) {
        this.httpManager = httpManager;
        this.listener = onResponseListener;
        this.req = workerBaseInfoSubmitReq;
    }

    @Override
    public void run() {
        // If no listener was supplied, the failure is dropped without any report.
        if (this.listener != null) {
            this.listener.onComplete(false, -1, this.req.getReturnCode(), this.req.getReturnMessage());
        }
    }
}
