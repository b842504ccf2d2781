/*
 * Runs the shop item detail query for one goods id, with no token; an Exception is routed to the
 * manager's handler with the listener.
 */
package com.synovo.fitter.http;

/**
 * 商城详细任务
 */
class QueryShopDetailTask implements Runnable {
	 
    final HttpManager    httpManager;
    final int goodId;
    final OnResponseListener listener;
    
    QueryShopDetailTask(HttpManager httpManager,int goodId, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.goodId = goodId;
        this.listener = listener;
    }

    @Override
    public void run() {
    	try {
			httpManager.queryShopDetailRequest(goodId, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
    }
}
