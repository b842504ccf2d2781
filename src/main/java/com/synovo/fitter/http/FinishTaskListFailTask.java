/*
 * Reports a failed finished-task-list request: when run, it hands the listener a false flag, -1 in
 * place of a response, and the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.TaskFinishListReq;

/**
 * 已完成任务列表（请求）失败任务
 */
class FinishTaskListFailTask implements Runnable{
	
    final HttpManager    httpManager;
    final OnResponseListener listener;
    final TaskFinishListReq req;
    
    FinishTaskListFailTask(HttpManager httpManager, OnResponseListener listener, TaskFinishListReq req) {
        this.httpManager = httpManager;
        this.listener = listener;
        this.req = req;
    }

	@Override
	public void run() {
		// Without a listener the task does nothing.
		if(listener != null){
			listener.onComplete(false, -1, req.getReturnCode(), req.getReturnMessage());
		}
	}

}
