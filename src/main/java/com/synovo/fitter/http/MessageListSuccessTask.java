/*
 * Hands the message-list request's result to the listener with a true flag; the payload is a
 * single MessageQueueItem taken from the request.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.entity.MessageQueueItem;
import com.synovo.fitter.http.request.MessageListReq;

/**
 * 消息队列（请求）成功任务
 */
class MessageListSuccessTask implements Runnable{
	
	final HttpManager httpManager;
    final OnResponseListener listener;
    final MessageListReq req;
    
    MessageListSuccessTask(HttpManager httpManager, MessageListReq req, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.req = req;
        this.listener = listener;
    }

	@Override
	public void run() {
		// Read before the listener check, so the lookup happens even with no listener.
		MessageQueueItem resp = req.getResponse();
		if(listener != null){
			listener.onComplete(true, resp, 0, null);
		}

	}

}
