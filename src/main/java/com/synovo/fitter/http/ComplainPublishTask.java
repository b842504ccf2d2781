/*
 * Publishes a complaint for one order, passing the order id, token, description and comment URLs
 * with the listener to HttpManager.complainPublishRequest.
 */
package com.synovo.fitter.http;

class ComplainPublishTask implements Runnable{

	final HttpManager httpManager;
	final OnResponseListener listener;
	final String orderId;
	final String token;
	final String description;
	final String commentUrls;
	
	/**
	 * The constructor takes its values in the same order that complainPublishRequest receives
	 * them, with the listener moved to the end.
	 */
	ComplainPublishTask(HttpManager httpManager, String orderId,String token,String  description, String commentUrls,OnResponseListener listener) {
		this.httpManager = httpManager;
		this.orderId = orderId;
		this.token = token;
		this.description = description;
		this.commentUrls = commentUrls;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		try {
			httpManager.complainPublishRequest(orderId, token, description, commentUrls, listener);
		} catch (Exception e) {
			httpManager.handlerRequestException(e, listener);
			e.printStackTrace();
		}
	}

}
