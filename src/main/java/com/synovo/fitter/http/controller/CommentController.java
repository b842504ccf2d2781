/*
 * Sends comment-list, comment, complaint and feedback requests through HttpManager and maps each
 * outcome to a pair of Handler message codes. Every method follows one pattern: an anonymous
 * listener sends the success code with the response in obj. Otherwise it sends the failure code,
 * with the error code in arg1 and the description in obj. Internal errors and unsuccessful
 * completions share the failure code, so handlers need only check what.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;

import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;

/**
 * Codes sit in the 81xxx range, and each failure code is its success code plus one, for example
 * 81001 and 81002.
 */
public class CommentController extends BaseNetController{
	private static String TAG;
	public static final int MSG_COMMENT_QUERY_LIST_SUCCESS = 81001;
	public static final int MSG_COMMENT_QUERY_LIST_FAILED = 81002;
	public static final int MSG_COMMENT_PUBLISH_SUCCESS = 81011;
	public static final int MSG_COMMENT_PUBLISH_FAILED = 81012;
	public static final int MSG_FEEDBACK_PUBLISH_SUCCESS = 81013;
	public static final int MSG_FEEDBACK_PUBLISH_FAILED = 81014;
	public static final int MSG_COMPLAIN_SUCCESS = 81015;
	public static final int MSG_COMPLAIN_FAILED = 81016;
	
	public CommentController(Context context, Handler handler) {
		super(context, handler);
		// TAG is static, so the last controller constructed sets it for all instances.
		TAG = mContext.getClass().getSimpleName();
	}
	
	/**
	 * The second argument is an int despite its name and is forwarded unchanged with the user id.
	 */
	public void commentQueryListRequest(String userId, int token) {
		HttpManager.getInstance(mContext).commentQueryList(userId, token, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(MSG_COMMENT_QUERY_LIST_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code,
					String describe) {
				if (isReqSuccess) {
					sendMessage(MSG_COMMENT_QUERY_LIST_SUCCESS, request);
				} else {
					sendMessage(MSG_COMMENT_QUERY_LIST_FAILED, code, 0, describe);
				}
				
			}
		});
	}
	/**
	 * All eight values are forwarded in the same order, so adding a field means changing
	 * HttpManager.commentPublish as well.
	 */
	public void commentPublish(String attachment,String content,String userId,int fraktype,int score,String taskid,int type,long workDay){
		HttpManager.getInstance(mContext).commentPublish(attachment, content, userId, fraktype, score, taskid, type, workDay, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(MSG_COMMENT_PUBLISH_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code,
					String describe) {
				if (isReqSuccess) {
					sendMessage(MSG_COMMENT_PUBLISH_SUCCESS, request);
				} else {
					sendMessage(MSG_COMMENT_PUBLISH_FAILED, code,0, describe);
				}
			}
		});
	}
	
	public void complainPublish(String id, String taskid, String category, String complainStr) {
		HttpManager.getInstance(mContext).complainPublish(id, taskid, category, complainStr, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(MSG_COMPLAIN_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if(isReqSuccess) {
					sendMessage(MSG_COMPLAIN_SUCCESS, request);
				} else {
					sendMessage(MSG_COMPLAIN_FAILED, code, 0, describe);
				}
			}
		});
	}
	
	/**
	 * Feedback sends a single string. Its codes 81013 and 81014 fall between the comment-publish
	 * and complaint codes.
	 */
	public void putFeedBack(String info) {
		HttpManager.getInstance(mContext).putFeedBack(info, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(MSG_FEEDBACK_PUBLISH_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if(isReqSuccess) {
					sendMessage(MSG_FEEDBACK_PUBLISH_SUCCESS, request);
				} else {
					sendMessage(MSG_FEEDBACK_PUBLISH_FAILED, code, 0, describe);
				}
				
			}
		});
	}
}
