/*
 * Queries a paged message list and a message count, and updates a message's state, through
 * HttpManager, posting each result to the Handler. Success carries the response in obj, and
 * failure carries the code in arg1 and the description in obj.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;

import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;

public class MessageListController extends BaseNetController{
	/**
	 * Codes 80001 and 80002 equal IndustryController's parent codes, and 1064 and 1065 equal
	 * LoadingController's city codes, so one Handler receiving from these controllers cannot tell
	 * them apart by what alone.
	 */
	public static final int MSG_MESSAGE_SUCCESS = 80001;
	public static final int MSG_MESSAGE_FAILED = 80002;
	public static final int MSG_COUNT_SUCCESS = 1064;
	public static final int MSG_COUNT_FAILED = 1065;
	public static final int UPDATE_MSG_COUNT_SUCCESS = 1066;
	public static final int UPDATE_MSG_COUNT_FAILED = 1067;

	public MessageListController(Context context, Handler handler) {
		super(context, handler);
	}

	/**
	 * page and id are forwarded unchanged. The class keeps no paging state, so callers track the
	 * page.
	 */
	public void queryMessageListRequest(int page, String id) {
		HttpManager.getInstance(mContext).queryMessageList(page,id, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(MSG_MESSAGE_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if(isReqSuccess){
					sendMessage(MSG_MESSAGE_SUCCESS, request);
				}else{
					sendMessage(MSG_MESSAGE_FAILED, code, 0, describe);
	 			}
			}
		});
	}
	
	public void queryMessageCountRequest(String phone) {
		HttpManager.getInstance(mContext).queryMessageCount(phone,
				new OnResponseListener() {

					@Override
					public void onInernError(int code, String describe) {
						sendMessage(MSG_COUNT_FAILED, code, 0, describe);
					}

					@Override
					public void onComplete(boolean isReqSuccess, Object request,
							int code, String describe) {
						if (isReqSuccess) {
							sendMessage(MSG_COUNT_SUCCESS, request);
						} else {
							sendMessage(MSG_COUNT_FAILED, code, 0, describe);
						}
					}
				});
	}
	
	/**
	 * The update reports under the UPDATE_MSG_COUNT codes 1066 and 1067, although the call is
	 * updateMessageState with a long message id.
	 */
	public void updateMessageCountRequest(long messageId, String id) {
		HttpManager.getInstance(mContext).updateMessageState(messageId,id,
				new OnResponseListener() {

					@Override
					public void onInernError(int code, String describe) {
						sendMessage(UPDATE_MSG_COUNT_FAILED, code, 0, describe);
					}

					@Override
					public void onComplete(boolean isReqSuccess, Object request,
							int code, String describe) {
						if (isReqSuccess) {
							sendMessage(UPDATE_MSG_COUNT_SUCCESS, request);
						} else {
							sendMessage(UPDATE_MSG_COUNT_FAILED, code, 0, describe);
						}
					}
				});
	}

}
