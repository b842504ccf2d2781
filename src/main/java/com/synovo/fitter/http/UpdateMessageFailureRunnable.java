/*
 * Tells the listener, if one is set, that a message update failed, forwarding false, -1, and the
 * return code and message stored on the request.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.UpdateMessageReq;

class UpdateMessageFailureRunnable implements Runnable {
    private final HttpManager manager;
    private final OnResponseListener listener;
    private final UpdateMessageReq req;

    UpdateMessageFailureRunnable(HttpManager manager, OnResponseListener listener,
                                 UpdateMessageReq req) {
        this.manager = manager;
        this.listener = listener;
        this.req = req;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onComplete(false, -1, req.getReturnCode(), req.getReturnMessage());
        }
    }
}
