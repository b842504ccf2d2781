/*
 * Runs the shop list query for one page with the stored token; any Exception from the manager goes
 * to its handler with the same listener before printing.
 */
package com.synovo.fitter.http;

/**
 * 商城列表任务
 */
class QueryShopListTask implements Runnable {
	 
    final HttpManager    httpManager;
    final String token;
    final int pageNo;
    final OnResponseListener listener;
    
    QueryShopListTask(HttpManager httpManager,int pageNo ,String token, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.pageNo = pageNo;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
    	try {
			httpManager.queryShopListRequest(pageNo,token, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
    }
}
