/*
 * Requests top-level industries, the leaves under a parent id and the skills for an org id through
 * HttpManager, posting each outcome to the Handler. Success sends the response in obj, and failure
 * sends the code in arg1.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;

import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;

public class IndustryController extends BaseNetController{
	private static String TAG;
	/**
	 * Codes sit in the 80xxx range, and each failure code is its success code plus one.
	 */
	public static final int MSG_PARENT_SUCCESS = 80001;
	public static final int MSG_PARENT_FAILED = 80002;
	public static final int MSG_LEAF_SUCCESS = 80011;
	public static final int MSG_LEAF_FAILED = 80012;
	public static final int MSG_SKILL_SUCCESS = 80021;
	public static final int MSG_SKILL_FAILED = 80022;

	public IndustryController(Context context, Handler handler) {
		super(context, handler);
		TAG = mContext.getClass().getSimpleName();
	}

	public void queryIndustryParentRequest() {
		HttpManager.getInstance(mContext).queryIndustryParent(new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				// Internal errors carry the description in obj, unlike the failed-completion
				// branch below.
				sendMessage(MSG_PARENT_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if(isReqSuccess){
					sendMessage(MSG_PARENT_SUCCESS, request);
				}else{
					// A failed completion sends null as obj, so a handler cannot read a
					// description from this message.
					sendMessage(MSG_PARENT_FAILED, code, 0, null);
				}
			}
		});
	}
	
	public void queryIndustryLeafRequest(int parentId) {
		HttpManager.getInstance(mContext).queryIndustryLeaf(parentId, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(MSG_LEAF_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if(isReqSuccess){
					sendMessage(MSG_LEAF_SUCCESS, request);
				}else{
					// As with the parent query, a failure here carries only the code in arg1, and
					// obj is null.
					sendMessage(MSG_LEAF_FAILED, code, 0, null);
	 			}
			}
		});
	}
	
	public void querySkillRequest(int orgID) {
		HttpManager.getInstance(mContext).querySkillList(orgID, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(MSG_SKILL_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if(isReqSuccess){
					sendMessage(MSG_SKILL_SUCCESS, request);
				}else{
					// Skill failures also send null in obj, leaving arg1 as the only detail.
					sendMessage(MSG_SKILL_FAILED, code, 0, null);
	 			}
			}
		});
	}
}
