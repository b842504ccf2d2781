/*
 * Reports a failed message-list request: the listener gets a false flag, -1 in place of a
 * response, and the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MessageListReq;

/**
 * 消息队列（请求）失败任务
 */
class MessageListFailTask implements Runnable{
	
    final HttpManager    httpManager;
    final OnResponseListener listener;
    final MessageListReq req;
    
    MessageListFailTask(HttpManager httpManager, OnResponseListener listener, MessageListReq req) {
        this.httpManager = httpManager;
        this.listener = listener;
        this.req = req;
    }

	@Override
	public void run() {
		// A null listener makes this task a no-op.
		if(listener != null){
			listener.onComplete(false, -1, req.getReturnCode(), req.getReturnMessage());
		}
	}

}
