/*
 * Reports a successful avatar or nickname change. run() casts the response stored on the request
 * to WorkerModifyAvatarOrNickResp and hands it to the listener with code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.WorkerModifyAvatarOrNickReq;
import com.synovo.fitter.http.response.WorkerModifyAvatarOrNickResp;

class WorkerModifyAvatarOrNickSuccessRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final WorkerModifyAvatarOrNickReq req;

    /**
     * The request comes before the listener in this constructor, the reverse of the failure
     * runnable's order.
     */
    WorkerModifyAvatarOrNickSuccessRunnable(HttpManager httpManager, WorkerModifyAvatarOrNickReq workerModifyAvatarOrNickReq, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.req = workerModifyAvatarOrNickReq;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        // Because the cast precedes the null check, a mismatched response type throws
        // ClassCastException even when no listener is set.
        WorkerModifyAvatarOrNickResp response = (WorkerModifyAvatarOrNickResp) this.req.getResponse();
        if (this.listener != null) {
            this.listener.onComplete(true, response, 0, null);
        }
    }
}
