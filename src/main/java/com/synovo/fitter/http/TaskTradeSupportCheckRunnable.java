/*
 * Keeps a numeric task support id and a token, and on run passes them with the listener to the
 * manager's taskTradeSupportCheckRequest. Any exception is handed to handlerRequestException with
 * the listener and then printed.
 */
package com.synovo.fitter.http;

class TaskTradeSupportCheckRunnable implements Runnable {
    private final HttpManager manager;
    /**
     * Unlike the String task ids elsewhere here, this id is a long.
     */
    private final long taskSupportId;
    private final String token;
    private final OnResponseListener listener;

    TaskTradeSupportCheckRunnable(HttpManager manager, long taskSupportId,
                                  String token, OnResponseListener listener) {
        this.manager = manager;
        this.taskSupportId = taskSupportId;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            manager.taskTradeSupportCheckRequest(taskSupportId, token, listener);
        } catch (Exception e) {
            manager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
