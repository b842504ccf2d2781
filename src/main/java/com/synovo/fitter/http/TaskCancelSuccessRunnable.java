/*
 * Passes the CommonResp stored on a finished task cancel request to the listener with true, code 0
 * and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskCancelReq;
import com.synovo.fitter.http.response.CommonResp;

class TaskCancelSuccessRunnable implements Runnable {
    private final HttpManager manager;
    private final TaskCancelReq req;
    private final OnResponseListener listener;

    TaskCancelSuccessRunnable(HttpManager manager, TaskCancelReq req,
                              OnResponseListener listener) {
        this.manager = manager;
        this.req = req;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The cast runs before the null check on the listener, so it is done even when nobody will
        // receive the result.
        CommonResp response = (CommonResp) req.getResponse();
        if (listener != null) {
            listener.onComplete(true, response, 0, null);
        }
    }
}
