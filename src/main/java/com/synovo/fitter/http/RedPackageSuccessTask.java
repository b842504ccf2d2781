/*
 * Passes the parsed red-packet list response from the request to the listener with a true flag and
 * code 0.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.RedPackageReq;
import com.synovo.fitter.http.response.RedPackageResp;

/**
 * 红包列表（请求）成功任务
 */
class RedPackageSuccessTask implements Runnable{
	
	final HttpManager httpManager;
    final OnResponseListener listener;
    final RedPackageReq req;
    
    RedPackageSuccessTask(HttpManager httpManager, RedPackageReq req, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.req = req;
        this.listener = listener;
    }

	@Override
	public void run() {
		// Fetched before the null check, so the request is read even when no listener is set.
		RedPackageResp resp = req.getResponse();
		if(listener != null){
			listener.onComplete(true, resp, 0, null);
		}

	}

}
