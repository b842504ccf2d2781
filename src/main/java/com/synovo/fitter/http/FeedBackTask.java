/*
 * Submits the explains text through HttpManager.putFeedBackReqest, with the listener passed along
 * for the result.
 */
package com.synovo.fitter.http;

class FeedBackTask implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final String explains;
	
	FeedBackTask(HttpManager httpManager,String explains,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.explains = explains;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		try {
			httpManager.putFeedBackReqest(explains, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
		
	}
}
