/*
 * Runs the exchange-record query for one page with the stored token; any Exception from the
 * manager is passed to its error handler with the same listener.
 */
package com.synovo.fitter.http;

/**
 * 兑换记录任务
 */
class QueryExchangeLogTask implements Runnable {
	 
    final HttpManager    httpManager;
    final String token;
    final int pageNo;
    final OnResponseListener listener;
    
    /**
     * Page number comes before the token in both this constructor and the manager call.
     */
    QueryExchangeLogTask(HttpManager httpManager,int pageNo, String token, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.pageNo = pageNo;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
    	try {
			httpManager.queryExchangeLogRequest(pageNo,token, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
    }
}
