/*
 * Reports a failed message-count request by calling the listener with a false flag, -1 in place of
 * a response, and the request's return code and message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MessageCountReq;

/**
 * 消息队列长度（请求）失败任务
 */
class MessageCountFailTask implements Runnable{
	
    final HttpManager    httpManager;
    final OnResponseListener listener;
    final MessageCountReq req;
    
    MessageCountFailTask(HttpManager httpManager, OnResponseListener listener, MessageCountReq req) {
        this.httpManager = httpManager;
        this.listener = listener;
        this.req = req;
    }

	@Override
	public void run() {
		// Does nothing when no listener was supplied.
		if(listener != null){
			listener.onComplete(false, -1, req.getReturnCode(), req.getReturnMessage());
		}
	}

}
