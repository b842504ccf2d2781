/*
 * Reports a successful password change. run() casts the stored response to
 * WorkerModifyPasswordResp and passes it to the listener with return code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WorkerModifyPasswordReq;
import com.synovo.fitter.http.response.WorkerModifyPasswordResp;

class WorkerModifyPasswordSuccessRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final WorkerModifyPasswordReq req;

    WorkerModifyPasswordSuccessRunnable(HttpManager httpManager, WorkerModifyPasswordReq workerModifyPasswordReq, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.req = workerModifyPasswordReq;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        // The cast happens before the listener check, so a response of any other type throws
        // ClassCastException even when no listener exists.
        WorkerModifyPasswordResp response = (WorkerModifyPasswordResp) this.req.getResponse();
        if (this.listener != null) {
            this.listener.onComplete(true, response, 0, null);
        }
    }
}
