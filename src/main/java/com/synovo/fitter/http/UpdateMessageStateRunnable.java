/*
 * Holds a numeric message id and a token, and on run passes them with the listener to the
 * manager's updateMessageStateRequest. If that throws, the exception goes to
 * handlerRequestException with the listener and its stack trace is then printed.
 */
package com.synovo.fitter.http;

class UpdateMessageStateRunnable implements Runnable {
    private final HttpManager manager;
    private final long messageId;
    private final String token;
    private final OnResponseListener listener;

    UpdateMessageStateRunnable(HttpManager manager, long messageId, String token,
                               OnResponseListener listener) {
        this.manager = manager;
        this.messageId = messageId;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            manager.updateMessageStateRequest(messageId, token, listener);
        } catch (Exception e) {
            manager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
