/*
 * Passes the parsed shop detail response from the request to the listener with a true flag, code 0
 * and a null message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.ShopMallDetailReq;
import com.synovo.fitter.http.response.ShopMallDetailResp;

/**
 * 商城详细（请求）成功任务
 */
class ShopMallDetailSuccessTask implements Runnable{
	
	final HttpManager httpManager;
    final OnResponseListener listener;
    final ShopMallDetailReq req;
    
    ShopMallDetailSuccessTask(HttpManager httpManager, ShopMallDetailReq req, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.req = req;
        this.listener = listener;
    }

	@Override
	public void run() {
		// Read before the listener check, so it runs even without a listener.
		ShopMallDetailResp resp = req.getResponse();
		if(listener != null){
			listener.onComplete(true, resp, 0, null);
		}

	}

}
