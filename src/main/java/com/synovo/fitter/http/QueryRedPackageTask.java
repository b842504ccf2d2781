/*
 * Runs the red-packet list query for one page with the stored token through the manager, passing
 * the listener along for the result.
 */
package com.synovo.fitter.http;

/**
 * 红包列表任务
 */
class QueryRedPackageTask implements Runnable {
	 
    final HttpManager    httpManager;
    final String token;
    final int pageNo;
    final OnResponseListener listener;
    
    QueryRedPackageTask(HttpManager httpManager,int pageNo ,String token, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.pageNo = pageNo;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
    	try {
			httpManager.queryRedPackageRequest(pageNo,token, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
    }
}
