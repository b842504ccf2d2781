/*
 * Delivers a finished update check to the caller: when run, it reads the parsed response from the
 * request and passes it to the listener with a true flag and code 0.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.AppUpdateCheckReq;
import com.synovo.fitter.http.response.AppUpdateCheckResp;

/**
 * 自动升级获取（请求）成功任务
 */
class AppUpdateCheckSuccessTask implements Runnable{
	
	final HttpManager httpManager;
    final OnResponseListener listener;
    final AppUpdateCheckReq appUpdateCheckReq;
    
    AppUpdateCheckSuccessTask(HttpManager httpManager, OnResponseListener listener, AppUpdateCheckReq appUpdateCheckReq) {
        this.httpManager = httpManager;
        this.listener = listener;
        this.appUpdateCheckReq = appUpdateCheckReq;
    }

	@Override
	public void run() {
		if(listener != null) {
			// The response is read only when a listener exists, so a missing listener skips the
			// lookup.
			AppUpdateCheckResp resp = appUpdateCheckReq.getResponse();
			listener.onComplete(true, resp, 0, null);
		}

	}

}
