/*
 * Passes the parsed shop list response from the request to the listener with a true flag and code
 * 0.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.ShopMallReq;
import com.synovo.fitter.http.response.ShopMallResp;

/**
 * 商城（请求）成功任务
 */
class ShopMallSuccessTask implements Runnable{
	
	final HttpManager httpManager;
    final OnResponseListener listener;
    final ShopMallReq req;
    
    /**
     * Takes the request before the listener, opposite to ShopMallFailTask.
     */
    ShopMallSuccessTask(HttpManager httpManager, ShopMallReq req, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.req = req;
        this.listener = listener;
    }

	@Override
	public void run() {
		ShopMallResp resp = req.getResponse();
		if(listener != null){
			listener.onComplete(true, resp, 0, null);
		}

	}

}
