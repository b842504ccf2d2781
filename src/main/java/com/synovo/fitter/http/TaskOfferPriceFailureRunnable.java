/*
 * Sends a failed price offer to the listener, if present: false, -1 in place of data, and the
 * return code and return message read from the request.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskOfferPriceReq;

class TaskOfferPriceFailureRunnable implements Runnable {
    private final HttpManager manager;
    private final OnResponseListener listener;
    private final TaskOfferPriceReq req;

    TaskOfferPriceFailureRunnable(HttpManager manager, OnResponseListener listener,
                                  TaskOfferPriceReq req) {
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
