/*
 * Runs the team-info query through the manager with the stored id and token, and turns any thrown
 * Exception into a call to the manager's error handler.
 */
package com.synovo.fitter.http;

/**
 * 团队信息查询任务
 */
class QueryCorpsInfoTask implements Runnable {
	 
    final HttpManager    httpManager;
    final String token;
    final int cropsId;
    final OnResponseListener listener;
    
    QueryCorpsInfoTask(HttpManager httpManager,int cropsId, String token, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.cropsId = cropsId;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
    	try {
			httpManager.queryGetCorpsInfoRequest(cropsId, token, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
    }
}
