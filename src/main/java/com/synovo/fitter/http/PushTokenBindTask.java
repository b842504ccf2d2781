/*
 * Wraps a push token bind as a Runnable: run passes the token and listener to
 * httpManager.pushTokenBindReq. Any exception is handed to handlerRequestException with the same
 * listener and then printed.
 */
package com.synovo.fitter.http;

class PushTokenBindTask implements Runnable {
    private final String pushToken;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public PushTokenBindTask(HttpManager httpManager, String pushToken,
                             OnResponseListener listener) {
        this.httpManager = httpManager;
        this.pushToken = pushToken;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            httpManager.pushTokenBindReq(pushToken, listener);
        } catch (Exception e) {
            httpManager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }

}
