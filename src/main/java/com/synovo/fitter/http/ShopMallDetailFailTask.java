/*
 * Reports a failed shop detail request: a present listener gets a false flag, -1 in place of a
 * response, and the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.ShopMallDetailReq;

/**
 * 商城详细（请求）失败任务
 */
class ShopMallDetailFailTask implements Runnable{
	
    final HttpManager    httpManager;
    final OnResponseListener listener;
    final ShopMallDetailReq req;
    
    ShopMallDetailFailTask(HttpManager httpManager, OnResponseListener listener, ShopMallDetailReq req) {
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
