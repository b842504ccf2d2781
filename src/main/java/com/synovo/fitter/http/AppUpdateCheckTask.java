/*
 * Wraps the update-check request as a Runnable, so the request runs on whichever thread runs this
 * task, with both version numbers and the listener passed to the manager.
 */
package com.synovo.fitter.http;

/**
 * 升级检查（请求）任务
 */
class AppUpdateCheckTask implements Runnable {
	 
    final HttpManager    httpManager;
    final int currentVersion;
    final int previousVersion;
    final OnResponseListener listener;
    
    AppUpdateCheckTask(HttpManager httpManager,int currentVersion,int previousVersion, OnResponseListener listener) {
        this.httpManager = httpManager;
        this.currentVersion = currentVersion;
        this.previousVersion = previousVersion;
        this.listener = listener;
    }

    @Override
    public void run() {
    	try {
			httpManager.appUpdateCheckRequest(currentVersion, previousVersion, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			 e.printStackTrace();
		}
    }
}
