/*
 * Wraps a worker login as a Runnable: run passes phone, password, deviceToken and the listener to
 * httpManager.workerLoginReq. Any exception goes to handlerRequestException with the same listener
 * and is then printed.
 */
package com.synovo.fitter.http;

class WorkerLoginTask implements Runnable {
    private final String phone;
    private final String deviceToken;
    private final String password;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    /**
     * The constructor takes password before deviceToken, which differs from the field order; the
     * call in run uses this constructor order.
     */
    public WorkerLoginTask(HttpManager httpManager, String phone, String password,
                           String deviceToken, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.phone = phone;
        this.password = password;
        this.deviceToken = deviceToken;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            httpManager.workerLoginReq(phone, password, deviceToken, listener);
        } catch (Exception e) {
            httpManager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
