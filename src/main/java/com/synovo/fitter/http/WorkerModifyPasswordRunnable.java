/*
 * Captures a phone number, new password, device token and verification code, then sends the
 * password change through HttpManager.workerModifyPasswordReq when run. Any exception is routed to
 * handlerRequestException with the same listener.
 */
package com.synovo.fitter.http;

class WorkerModifyPasswordRunnable implements Runnable {
    final HttpManager httpManager;
    final OnResponseListener listener;
    final String password;
    final String phone;
    final String verifyCode;

    /**
     * All four values are Strings, so arguments passed in the wrong order still compile. The
     * request call below uses phone, password, deviceToken, verifyCode, matching this constructor.
     */
    WorkerModifyPasswordRunnable(HttpManager httpManager, String phone, String password, String deviceToken, String verifyCode, OnResponseListener onResponseListener) {
        this.httpManager = httpManager;
        this.phone = phone;
        this.password = password;
        this.deviceToken = deviceToken;
        this.verifyCode = verifyCode;
        this.listener = onResponseListener;
    }

    /**
     * Declared after the constructor but still assigned there, which Java permits for a final
     * field.
     */
    final String deviceToken;

    @Override
    public void run() {
        try {
            this.httpManager.workerModifyPasswordReq(this.phone, this.password, this.deviceToken, this.verifyCode, this.listener);
        } catch (Exception e) {
            // The exception is handed to handlerRequestException with the listener instead of
            // escaping run(), and its stack trace is printed.
            this.httpManager.handlerRequestException(e, this.listener);
            e.printStackTrace();
        }
    }
}
