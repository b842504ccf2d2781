/*
 * Forwards Alipay binding and user-info changes to HttpManager and reports each result to the
 * Handler given at construction. On success the message carries the response object in obj. On
 * failure or internal error, arg1 holds the code and obj the description.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;

import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;

public class ChangeUserInfoController extends BaseNetController{
	private static String TAG;
	public static final int BIND_ALIPAY_SUCCESS = 90001;
	public static final int BIND_ALIPAY_FAILED = 90002;
	public static final int CHANGE_USER_SUCCESS = 90011;
	public static final int CHANGE_USER_FAILED = 90012;
	
	public ChangeUserInfoController(Context context, Handler handler) {
		super(context, handler);
		// TAG is static, so each new controller overwrites it for every instance. A null context
		// throws NullPointerException here.
		TAG = mContext.getClass().getSimpleName();
	}
	
	public void bindAlipayRequest(String method, String userid, String aliUserNM, String aliAcct, String taxid, String idcard) {
		// All six strings go to HttpManager as received; this method does no checking of its own.
		HttpManager.getInstance(mContext).bindAlipay(method, userid, aliUserNM, aliAcct, taxid, idcard, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(BIND_ALIPAY_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if (isReqSuccess) {
					sendMessage(BIND_ALIPAY_SUCCESS, request);
				} else {
					sendMessage(BIND_ALIPAY_FAILED, code, 0, describe);
				}
			}
		});
	}
	
	public void changeUserInfoRequest(String token, String userId, String usrJpgIdUrl) {
		HttpManager.getInstance(mContext).changeUserInfo(token, userId, usrJpgIdUrl, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				// Internal errors use the same failure code as a rejected request, so the Handler
				// sees one failure path.
				sendMessage(CHANGE_USER_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if (isReqSuccess) {
					sendMessage(CHANGE_USER_SUCCESS, request);
				} else {
					sendMessage(CHANGE_USER_FAILED, code, 0, describe);
				}
			}
		});
	}
}
