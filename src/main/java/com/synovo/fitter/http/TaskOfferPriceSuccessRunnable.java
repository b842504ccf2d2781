/*
 * Casts the response stored on a price offer request to CommonResp and gives it to the listener
 * with true, code 0 and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskOfferPriceReq;
import com.synovo.fitter.http.response.CommonResp;

class TaskOfferPriceSuccessRunnable implements Runnable {
    private final HttpManager manager;
    private final TaskOfferPriceReq req;
    private final OnResponseListener listener;

    TaskOfferPriceSuccessRunnable(HttpManager manager, TaskOfferPriceReq req,
                                  OnResponseListener listener) {
        this.manager = manager;
        this.req = req;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The cast happens whether or not a listener is set.
        CommonResp response = (CommonResp) req.getResponse();
        if (listener != null) {
            listener.onComplete(true, response, 0, null);
        }
    }
}
