/*
 * Runs the message-count query with only the user token; an Exception from the manager is passed
 * to its handler together with the listener, then its trace is printed.
 */
package com.synovo.fitter.http;

/**
 * 消息队列长度任务
 */
class QueryMessageCountTask implements Runnable {
	 
    final HttpManager    httpManager;
    final String token;
    final OnResponseListener listener;
    
    QueryMessageCountTask(HttpManager httpManager, String token, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
    	try {
			httpManager.queryMessageCountRequest(token, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
    }
}
