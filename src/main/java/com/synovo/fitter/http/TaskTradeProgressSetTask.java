/*
 * Wraps a task trade progress update as a Runnable: run passes rate, taskId, token and the
 * listener to httpManager.taskTradeProgressSetRequest. Any exception is handed to
 * handlerRequestException with the same listener and printed.
 */
package com.synovo.fitter.http;

class TaskTradeProgressSetTask implements Runnable {
    private final int rate;
    private final String taskId;
    private final String token;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public TaskTradeProgressSetTask(HttpManager httpManager, int rate, String taskId, String token,
                                    OnResponseListener listener) {
        this.httpManager = httpManager;
        // rate is an int passed on unchanged; no range is checked here.
        this.rate = rate;
        this.taskId = taskId;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            httpManager.taskTradeProgressSetRequest(rate, taskId, token, listener);
        } catch (Exception e) {
            httpManager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
