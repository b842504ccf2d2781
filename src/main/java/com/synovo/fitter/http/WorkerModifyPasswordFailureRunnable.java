/*
 * Reports a failed password change. The listener receives false, -1 where a response would be, and
 * the return code and message stored on the request.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WorkerModifyPasswordReq;

class WorkerModifyPasswordFailureRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final WorkerModifyPasswordReq req;

    WorkerModifyPasswordFailureRunnable(HttpManager httpManager, OnResponseListener onResponseListener, WorkerModifyPasswordReq workerModifyPasswordReq) {
        this.httpManager = httpManager;
        this.listener = onResponseListener;
        this.req = workerModifyPasswordReq;
    }

    @Override
    public void run() {
        // Without a listener, run() does nothing and the failure is dropped.
        if (this.listener != null) {
            this.listener.onComplete(false, -1, this.req.getReturnCode(), this.req.getReturnMessage());
        }
    }
}
