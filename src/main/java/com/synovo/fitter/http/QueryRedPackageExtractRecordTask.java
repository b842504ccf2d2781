/*
 * Runs the red-packet withdrawal-record query for the given page and token; an Exception from the
 * manager goes to its handler with the listener, then the trace is printed.
 */
package com.synovo.fitter.http;

/**
 * 红包提现记录列表任务
 */
class QueryRedPackageExtractRecordTask implements Runnable {
	 
    final HttpManager    httpManager;
    final String token;
    final int pageNo;
    final OnResponseListener listener;
    
    QueryRedPackageExtractRecordTask(HttpManager httpManager,int pageNo ,String token, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.pageNo = pageNo;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
    	try {
			httpManager.queryRedPackageExtractRecordRequest(pageNo,token, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
    }
}
