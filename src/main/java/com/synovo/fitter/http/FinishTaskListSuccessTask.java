/*
 * Delivers the finished-task-list response: when run, it takes the parsed response from the
 * request and passes it to the listener with a true flag and code 0.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskFinishListReq;
import com.synovo.fitter.http.response.TaskConfigmListResp;

/**
 * 已完成任务列表（请求）成功任务
 */
class FinishTaskListSuccessTask implements Runnable{
	
	final HttpManager httpManager;
    final OnResponseListener listener;
    final TaskFinishListReq req;
    
    /**
     * Takes the request before the listener, the reverse of FinishTaskListFailTask's constructor.
     */
    FinishTaskListSuccessTask(HttpManager httpManager, TaskFinishListReq req, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.req = req;
        this.listener = listener;
    }

	@Override
	public void run() {
		TaskConfigmListResp resp = req.getResponse();
		if(listener != null){
			listener.onComplete(true, resp, 0, null);
		}

	}

}
