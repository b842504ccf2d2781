/*
 * Reports a failed city request to the listener, when one is set, passing false, null for the
 * data, the request's return code and no message; failure runnables that pass -1 also pass a
 * return message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.CityReq;

class CityFailureRunnable implements Runnable {
    private final HttpManager manager;
    private final OnResponseListener listener;
    private final CityReq req;

    CityFailureRunnable(HttpManager manager, OnResponseListener listener, CityReq req) {
        this.manager = manager;
        this.listener = listener;
        this.req = req;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onComplete(false, null, req.getReturnCode(), null);
        }
    }
}
