/*
 * Wraps the industry parent query, which takes no arguments besides the listener, as a Runnable.
 * Exceptions from queryIndustryParentRequest go to handlerRequestException and are printed.
 */
package com.synovo.fitter.http;

class QueryIndustryParentTask implements Runnable {
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public QueryIndustryParentTask(HttpManager httpManager, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            httpManager.queryIndustryParentRequest(listener);
        } catch (Exception e) {
            httpManager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
