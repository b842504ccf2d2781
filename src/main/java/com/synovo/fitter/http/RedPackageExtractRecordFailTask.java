/*
 * Reports a failed withdrawal-record request by giving the listener a false flag, -1 in place of a
 * response, and the return code and message read from the request.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.RedPackageExtractRecordReq;

/**
 *  提现记录（请求）失败任务
 */
class RedPackageExtractRecordFailTask implements Runnable{
	
    final HttpManager    httpManager;
    final OnResponseListener listener;
    final RedPackageExtractRecordReq req;
    
    RedPackageExtractRecordFailTask(HttpManager httpManager, OnResponseListener listener, RedPackageExtractRecordReq req) {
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
