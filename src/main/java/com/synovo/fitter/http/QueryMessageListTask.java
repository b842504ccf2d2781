/*
 * Runs the message-list query for one page with the stored token, so the request executes on
 * whichever thread runs this task.
 */
package com.synovo.fitter.http;

/**
 * 消息队列任务
 */
class QueryMessageListTask implements Runnable {
	 
    final HttpManager    httpManager;
    final String token;
    final int pageNo;
    final OnResponseListener listener;
    
    QueryMessageListTask(HttpManager httpManager,int pageNo ,String token, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.pageNo = pageNo;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
    	try {
			httpManager.queryMessageListRequest(pageNo,token, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
    }
}
