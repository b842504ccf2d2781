/*
 * Runs the finished-task-list query for the given page and token on the running thread, routing
 * any thrown Exception to the manager's handler with the listener.
 */
package com.synovo.fitter.http;

/**
 * 已完成任务列表任务
 */
class QueryFinishTaskListTask implements Runnable {
	 
    final HttpManager    httpManager;
    final String token;
    final int pageNo;
    final OnResponseListener listener;
    
    QueryFinishTaskListTask(HttpManager httpManager,int pageNo ,String token, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.pageNo = pageNo;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
    	try {
			httpManager.queryFinishTaskListRequest(pageNo,token, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
    }
}
