/*
 * Holds a code, a task id and a token, and when run forwards them in that order with the listener
 * to the manager's taskCodeApplyCheckRequest. Any exception thrown is handed to
 * handlerRequestException with the listener and then printed.
 */
package com.synovo.fitter.http;

class TaskCodeApplyCheckRunnable implements Runnable {
    private final HttpManager manager;
    private final String code;
    private final String taskId;
    private final String token;
    private final OnResponseListener listener;

    TaskCodeApplyCheckRunnable(HttpManager manager, String code, String taskId, String token,
                               OnResponseListener listener) {
        this.manager = manager;
        this.code = code;
        this.taskId = taskId;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            manager.taskCodeApplyCheckRequest(code, taskId, token, listener);
        } catch (Exception e) {
            manager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
