/*
 * Reports a failed update check to the caller: when run, it calls the listener, if one is set,
 * with a false flag, no payload and the request's return code.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.AppUpdateCheckReq;

/**
 * 自动升级获取（请求）失败任务
 */
class AppUpdateCheckFailTask implements Runnable{
	
    final HttpManager    httpManager;
    final OnResponseListener listener;
    final AppUpdateCheckReq appUpdateCheckReq;
    
    AppUpdateCheckFailTask(HttpManager httpManager, OnResponseListener listener, AppUpdateCheckReq  appUpdateCheckReq) {
        this.httpManager = httpManager;
        this.listener = listener;
        this.appUpdateCheckReq = appUpdateCheckReq;
    }

	@Override
	public void run() {
		if(listener != null) {
			// Only the return code is forwarded; the message argument stays null.
			listener.onComplete(false,null,appUpdateCheckReq.getReturnCode(), null);
		}
	}

}
