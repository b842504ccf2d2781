/*
 * Reports a failed change of a worker's avatar or nickname. The listener gets false, -1 in place
 * of a response, and the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WorkerModifyAvatarOrNickReq;

class WorkerModifyAvatarOrNickFailureRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final WorkerModifyAvatarOrNickReq req;

    WorkerModifyAvatarOrNickFailureRunnable(HttpManager httpManager, OnResponseListener onResponseListener, WorkerModifyAvatarOrNickReq workerModifyAvatarOrNickReq) {
        this.httpManager = httpManager;
        this.listener = onResponseListener;
        this.req = workerModifyAvatarOrNickReq;
    }

    @Override
    public void run() {
        // A null listener makes run() a no-op, so the failure is not reported.
        if (this.listener != null) {
            this.listener.onComplete(false, -1, this.req.getReturnCode(), this.req.getReturnMessage());
        }
    }
}
