/*
 * Wraps a skill query as a Runnable: run passes the stored industryId and the listener to
 * httpManager.querySkillRequest. Any exception goes to handlerRequestException with the same
 * listener and is printed.
 */
package com.synovo.fitter.http;

class QuerySkillTask implements Runnable {
    private final int industryId;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public QuerySkillTask(HttpManager httpManager, int industryId, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.industryId = industryId;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            httpManager.querySkillRequest(industryId, listener);
        } catch (Exception e) {
            httpManager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }

}
