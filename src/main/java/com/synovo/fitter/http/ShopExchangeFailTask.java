/*
 * Reports a failed shop exchange: the listener, when present, gets a false flag, -1 in place of a
 * response, and the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.ShopExChangeReq;

/**
 * 商城兑换失败任务
 */
class ShopExchangeFailTask implements Runnable{
	
    final HttpManager    httpManager;
    final OnResponseListener listener;
    final ShopExChangeReq req;
    
    ShopExchangeFailTask(HttpManager httpManager, OnResponseListener listener, ShopExChangeReq req) {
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
