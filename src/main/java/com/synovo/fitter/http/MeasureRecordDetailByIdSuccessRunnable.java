/*
 * Reports a successful measurement record detail lookup. run() casts the stored response to
 * MeasureRecordDetailByIdResp and passes it to the listener with return code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MeasureRecordDetailByIdReq;
import com.synovo.fitter.http.response.MeasureRecordDetailByIdResp;

class MeasureRecordDetailByIdSuccessRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final MeasureRecordDetailByIdReq req;

    /**
     * The constructor takes the request before the listener, the opposite of the matching failure
     * runnable.
     */
    MeasureRecordDetailByIdSuccessRunnable(HttpManager httpManager, MeasureRecordDetailByIdReq measureRecordDetailByIdReq, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.req = measureRecordDetailByIdReq;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        // The cast precedes the null check, so a response of any other type throws
        // ClassCastException even without a listener.
        MeasureRecordDetailByIdResp response = (MeasureRecordDetailByIdResp) this.req.getResponse();
        if (this.listener != null) {
            this.listener.onComplete(true, response, 0, null);
        }
    }
}
