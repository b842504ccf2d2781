/*
 * Wraps a task trade cancel as a Runnable: run passes taskId, token and the listener to
 * httpManager.taskTradeCancelRequest, in that order. Any exception goes to handlerRequestException
 * with the same listener and is then printed.
 */
package com.synovo.fitter.http;

class TaskTradeCancelTask implements Runnable {
    private final String taskId;
    private final String token;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public TaskTradeCancelTask(HttpManager httpManager, String taskId, String token,
                                 OnResponseListener listener) {
        this.httpManager = httpManager;
        this.taskId = taskId;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            httpManager.taskTradeCancelRequest(taskId, token, listener);
        } catch (Exception e) {
            httpManager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
