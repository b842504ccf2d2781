/*
 * Passes the parsed message-count response from the request to the listener with a true flag, code
 * 0 and no message.
 */
package com.synovo.fitter.http;

import com.synovo.fitter.http.request.MessageCountReq;
import com.synovo.fitter.http.response.MessageCountResp;

/**
 * 消息队列长度（请求）成功任务
 */
class MessageCountSuccessTask implements Runnable{
	
	final HttpManager httpManager;
    final OnResponseListener listener;
    final MessageCountReq req;
    
    /**
     * Argument order is request then listener, the reverse of MessageCountFailTask.
     */
    MessageCountSuccessTask(HttpManager httpManager, MessageCountReq req, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.req = req;
        this.listener = listener;
    }

	@Override
	public void run() {
		MessageCountResp resp = req.getResponse();
		if(listener != null){
			listener.onComplete(true, resp, 0, null);
		}

	}

}
