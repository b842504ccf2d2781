/*
 * Delivers the withdrawal-record response: when run, it reads the parsed response from the request
 * and passes it to the listener with a true flag and code 0.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.RedPackageExtractRecordReq;
import com.synovo.fitter.http.response.RedPackageExtractRecordResp;

/**
 *  提现记录（请求）成功任务
 */
class RedPackageExtractRecordSuccessTask implements Runnable{
	
	final HttpManager httpManager;
    final OnResponseListener listener;
    final RedPackageExtractRecordReq req;
    
    /**
     * Takes the request before the listener, the reverse of the fail task's constructor.
     */
    RedPackageExtractRecordSuccessTask(HttpManager httpManager, RedPackageExtractRecordReq req, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.req = req;
        this.listener = listener;
    }

	@Override
	public void run() {
		RedPackageExtractRecordResp resp = req.getResponse();
		if(listener != null){
			listener.onComplete(true, resp, 0, null);
		}

	}

}
