/*
 * Delivers the response stored on a city request to the listener as CityData, with true, a code of
 * 0 and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.CityReq;
import com.briretor.ui.views.choosecity.model.CityData;

class CitySuccessRunnable implements Runnable {
    private final HttpManager manager;
    private final OnResponseListener listener;
    private final CityReq req;

    CitySuccessRunnable(HttpManager manager, OnResponseListener listener, CityReq req) {
        this.manager = manager;
        this.listener = listener;
        this.req = req;
    }

    @Override
    public void run() {
        if (listener != null) {
            // The cast throws ClassCastException if getResponse holds anything other than
            // CityData; a null response passes the cast and reaches the listener as null.
            CityData response = (CityData) req.getResponse();
            listener.onComplete(true, response, 0, null);
        }
    }
}
