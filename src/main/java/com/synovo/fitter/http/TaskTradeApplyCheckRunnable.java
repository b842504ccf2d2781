/*
 * Holds five strings (code, task id, token, center and images) and on run passes them with the
 * listener to the manager's taskTradeApplyCheckRequest. Exceptions go to handlerRequestException
 * with the listener, then are printed.
 */
package com.synovo.fitter.http;

class TaskTradeApplyCheckRunnable implements Runnable {
    private final HttpManager manager;
    private final String code;
    private final String taskId;
    private final String token;
    private final String center;
    private final String images;
    private final OnResponseListener listener;

    /**
     * All five values are Strings taken by position, so swapping two arguments still compiles;
     * keep the order aligned with the call in run.
     */
    TaskTradeApplyCheckRunnable(HttpManager manager, String code, String taskId, String token,
                                String center, String images, OnResponseListener listener) {
        this.manager = manager;
        this.code = code;
        this.taskId = taskId;
        this.token = token;
        this.center = center;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            manager.taskTradeApplyCheckRequest(code, taskId, token, center, images, listener);
        } catch (Exception e) {
            manager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
