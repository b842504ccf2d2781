/*
 * Delivers the exchange-record response read from the request to the listener with a true flag,
 * code 0 and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.ShopExchangeLogReq;
import com.synovo.fitter.http.response.ShopExchangeLogResp;

/**
 * 兑换记录（请求）成功任务
 */
class ShopExchangeLogSuccessTask implements Runnable{
	
	final HttpManager httpManager;
    final OnResponseListener listener;
    final ShopExchangeLogReq req;
    
    /**
     * Request precedes listener in this constructor, unlike ShopExchangeLogFailTask.
     */
    ShopExchangeLogSuccessTask(HttpManager httpManager, ShopExchangeLogReq req, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.req = req;
        this.listener = listener;
    }

	@Override
	public void run() {
		ShopExchangeLogResp resp = req.getResponse();
		if(listener != null){
			listener.onComplete(true, resp, 0, null);
		}

	}

}
