/*
 * Reports a failed exchange-record request by passing a false flag, -1, and the request's return
 * code and message to the listener, if one is set.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.ShopExchangeLogReq;

/**
 * 兑换记录（请求）失败任务
 */
class ShopExchangeLogFailTask implements Runnable{
	
    final HttpManager    httpManager;
    final OnResponseListener listener;
    final ShopExchangeLogReq req;
    
    ShopExchangeLogFailTask(HttpManager httpManager, OnResponseListener listener, ShopExchangeLogReq req) {
        this.httpManager = httpManager;
        this.listener = listener;
        this.req = req;
    }

	@Override
	public void run() {
		if(listener != null){
			listener.onComplete(false, -1, req.getReturnCode(), req.getReturnMessage());
		}
	}

}
