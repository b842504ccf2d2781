/*
 * Reports a failed red-packet detail request: the listener, if set, gets a false flag, -1 in place
 * of a response, and the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.RedDetailReq;

/**
 * 红包详细（请求）失败任务
 */
class RedDetailFailTask implements Runnable{
	
    final HttpManager    httpManager;
    final OnResponseListener listener;
    final RedDetailReq req;
    
    RedDetailFailTask(HttpManager httpManager, OnResponseListener listener, RedDetailReq req) {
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
