/*
 * Passes the parsed group-data response from the request to the listener with a true flag and code
 * 0.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MyGroupReq;
import com.synovo.fitter.http.response.MyGroupResp;

/**
 * 我的群数据获取（请求）成功任务
 */
class MyGroupSuccessTask implements Runnable{
	
	final HttpManager httpManager;
    final OnResponseListener listener;
    final MyGroupReq req;
    
    /**
     * Request comes before listener here, unlike MyGroupFailTask.
     */
    MyGroupSuccessTask(HttpManager httpManager, MyGroupReq req, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.req = req;
        this.listener = listener;
    }

	@Override
	public void run() {
		MyGroupResp resp = req.getResponse();
		if(listener != null){
			listener.onComplete(true, resp, 0, null);
		}

	}

}
