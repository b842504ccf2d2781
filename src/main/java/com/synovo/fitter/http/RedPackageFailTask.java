/*
 * Reports a failed red-packet list request: a set listener receives a false flag, -1, and the
 * request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.RedPackageReq;

/**
 * 红包列表（请求）失败任务
 */
class RedPackageFailTask implements Runnable{
	
    final HttpManager    httpManager;
    final OnResponseListener listener;
    final RedPackageReq req;
    
    RedPackageFailTask(HttpManager httpManager, OnResponseListener listener, RedPackageReq req) {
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
