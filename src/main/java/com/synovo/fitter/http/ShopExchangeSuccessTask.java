/*
 * Delivers a completed shop exchange: the request's response, typed as CommonResp, goes to the
 * listener with a true flag, code 0 and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.ShopExChangeReq;
import com.synovo.fitter.http.response.CommonResp;

/**
 * 商城兑换成功任务
 */
class ShopExchangeSuccessTask implements Runnable{
	
	final HttpManager httpManager;
    final OnResponseListener listener;
    final ShopExChangeReq req;
    
    ShopExchangeSuccessTask(HttpManager httpManager, ShopExChangeReq req, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.req = req;
        this.listener = listener;
    }

	@Override
	public void run() {
		CommonResp resp = req.getResponse();
		if(listener != null){
			listener.onComplete(true, resp, 0, null);
		}

	}

}
