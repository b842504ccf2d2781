/*
 * Wraps an industry leaf query as a Runnable: run passes the stored parentId and the listener to
 * httpManager.queryIndustryLeafRequest. Any exception goes to handlerRequestException with the
 * same listener and is then printed.
 */
package com.synovo.fitter.http;

class QueryIndustryLeafTask implements Runnable {
    private final int parentId;
    private final OnResponseListener listener;
    private final HttpManager httpManager;

    public QueryIndustryLeafTask(HttpManager httpManager, int parentId,
                                 OnResponseListener listener) {
        this.httpManager = httpManager;
        this.parentId = parentId;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            httpManager.queryIndustryLeafRequest(parentId, listener);
        } catch (Exception e) {
            httpManager.handlerRequestException(e, listener);
            e.printStackTrace();
        }
    }
}
