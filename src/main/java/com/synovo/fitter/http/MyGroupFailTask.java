/*
 * Reports a failed group-data request by passing a false flag, -1, and the request's return code
 * and message to the listener, if one is set.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MyGroupReq;

/**
 * 我的群数据获取（请求）失败任务
 */
class MyGroupFailTask implements Runnable{
	
    final HttpManager    httpManager;
    final OnResponseListener listener;
    final MyGroupReq req;
    
    MyGroupFailTask(HttpManager httpManager, OnResponseListener listener, MyGroupReq req) {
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
