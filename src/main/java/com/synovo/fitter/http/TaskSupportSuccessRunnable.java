/*
 * Casts the response stored on a task support request to TaskSupportResp and passes it to the
 * listener with true, code 0 and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskSupportReq;
import com.synovo.fitter.http.response.TaskSupportResp;

class TaskSupportSuccessRunnable implements Runnable {
    private final HttpManager manager;
    private final TaskSupportReq req;
    private final OnResponseListener listener;

    TaskSupportSuccessRunnable(HttpManager manager, TaskSupportReq req,
                               OnResponseListener listener) {
        this.manager = manager;
        this.req = req;
        this.listener = listener;
    }

    @Override
    public void run() {
        // This is TaskSupportResp, not the CommonResp most success runnables here use, so the
        // stored response must be of that type or the cast throws.
        TaskSupportResp response = (TaskSupportResp) req.getResponse();
        if (listener != null) {
            listener.onComplete(true, response, 0, null);
        }
    }
}
