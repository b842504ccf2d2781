/*
 * Wraps an SMS code request for one phone number as a Runnable. The HttpManager call can then run
 * on whatever executes it.
 */
package com.synovo.fitter.http;

class SmsCodeRequestRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final String phone;

    SmsCodeRequestRunnable(HttpManager httpManager, String phone, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.phone = phone;
        this.listener = onResponseListener;
    }

    @Override
    public void run() {
        try {
            this.httpManager.requestSmsCodeReqest(this.phone, this.listener);
        } catch (Exception e) {
            // Any exception is given to handlerRequestException with the same listener instead of
            // leaving run(). The stack trace is printed after that.
            this.httpManager.handlerRequestException(e, this.listener);
            e.printStackTrace();
        }
    }
}
