/*
 * Handles start-up and account requests: device registration, the city list, invite codes, login,
 * registration, password change, SMS codes and update checks. Each public method calls one
 * HttpManager method with an anonymous listener that posts a code pair to the Handler. Success
 * puts the response object in obj, with arg1 and arg2 set to zero. An internal error and an
 * unsuccessful completion both send the failure code, with the error code in arg1 and the
 * description in obj. The class itself enforces no order between requests.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;

import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;

public class LoadingController extends BaseNetController{
	
	/**
	 * TAG is static and every constructor call overwrites it, so it reflects the most recent
	 * controller's context class.
	 */
	private static String TAG;
	
	/**
	 * Every success code is followed by its failure code one higher, for example 1010 and 1011 for
	 * device registration.
	 */
	public static final int MSG_DEVICE_REGISTER_SUCCESS = 1010;
	public static final int MSG_DEVICE_REGISTER_FAILED = 1011;
	public static final int MSG_LOGIN_SUCCESS = 1020;
	public static final int MSG_LOGIN_FAILED = 1021;
	public static final int MSG_REGISTER_SUCCESS = 1030;
	public static final int MSG_REGISTER_FAILED = 1031;
	public static final int MSG_RETREIVE_PASSWORD_SUCCESS = 1040;
	public static final int MSG_RETREIVE_PASSWORD_FAILED = 1041;
	public static final int MSG_REQUEST_SMS_CODE_SUCCESS = 1050;
	public static final int MSG_REQUEST_SMS_CODE_FAILED = 1051;
	public static final int MSG_VERIFY_SMS_CODE_SUCCESS = 1053;
	public static final int MSG_VERIFY_SMS_CODE_FAILED = 1054;
	public static final int MSG_APP_UPDATE_CHECK_SUCCESS = 1055;
	public static final int MSG_APP_UPDATE_CHECK_FAILED = 1056;
	public static final int MSG_INVITE_CODE_GET_SUCCESS = 1060;
	public static final int MSG_INVITE_CODE_GET_FAILED = 1061;
	public static final int MSG_INVITE_CODE_VERIFY_SUCCESS = 1062;
	public static final int MSG_INVITE_CODE_VERIFY_FAILED = 1063;
	/**
	 * The city codes 1064 and 1065 have the same values as MessageListController's count codes, so
	 * a Handler serving both must tell them apart by something other than what.
	 */
	public static final int GET_CITY_SUCCESS = 1064;
	public static final int GET_CITY_FAILED = 1065;
	
	public LoadingController(Context context, Handler handler) {
		super(context, handler);
		// Reading mContext here means a null Context throws NullPointerException at construction.
		TAG = mContext.getClass().getSimpleName();
	}

	
	/**
	 * Inside the listener, the int code of each callback shadows this String parameter, so the
	 * callbacks cannot see the invite code itself.
	 */
	public void inviteCodeVerify(String code) {
		HttpManager.getInstance(mContext).inviteCodeVerify(code, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(MSG_INVITE_CODE_VERIFY_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if (isReqSuccess) {
					sendMessage(MSG_INVITE_CODE_VERIFY_SUCCESS, request);
				} else {
					sendMessage(MSG_INVITE_CODE_VERIFY_FAILED, code, 0, describe);
				}
			}
		});
	}
	
	/**
	 * Requests an invite code for the given phone; the reply object arrives in obj of
	 * MSG_INVITE_CODE_GET_SUCCESS.
	 */
	public void inviteCodeGet(String phone) {
		HttpManager.getInstance(mContext).inviteCodeReq(phone, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(MSG_INVITE_CODE_GET_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if (isReqSuccess) {
					sendMessage(MSG_INVITE_CODE_GET_SUCCESS, request);
				} else {
					sendMessage(MSG_INVITE_CODE_GET_FAILED, code, 0, describe);
				}
			}
		});
	}
	
	/**
	 * Takes no arguments; from this class, only the Context passed to HttpManager.getInstance goes
	 * with the call.
	 */
	public void deviceRegisteRequest() {
		HttpManager.getInstance(mContext).doDeviceRegist(new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(MSG_DEVICE_REGISTER_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if (isReqSuccess) {
					sendMessage(MSG_DEVICE_REGISTER_SUCCESS, request);
				} else {
					sendMessage(MSG_DEVICE_REGISTER_FAILED, code, 0, describe);
				}
			}
		});
	}
	
	/**
	 * Like device registration, the city request takes no parameters, and the Handler must cast
	 * the result from obj.
	 */
	public void getCityRequest() {
		HttpManager.getInstance(mContext).getCityReq(new OnResponseListener() {

			@Override
			public void onInernError(int code, String describe) {
				sendMessage(GET_CITY_FAILED, code, 0, describe);
			}

			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if (isReqSuccess) {
					sendMessage(GET_CITY_SUCCESS, request);
				} else {
					sendMessage(GET_CITY_FAILED, code, 0, describe);
				}
			}
		});
	}
	
	/************************************************
	 * USE: 登录功能实现
	 * l_account: 登录账号
	 * l_password: 登录密码
	 * l_device: 登录设备号
	 ***********************************************/
	public void loginRequest(final String l_account, String l_password, String l_device) {
		// On success obj is the login response. A handler that needs the account must keep its own
		// copy, because the message does not include it.
		HttpManager.getInstance(mContext).workerLogin(l_account, l_password, l_device, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(MSG_LOGIN_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if (isReqSuccess) {
					sendMessage(MSG_LOGIN_SUCCESS, request);
				} else {
					sendMessage(MSG_LOGIN_FAILED, code, 0, describe);
				}
			}
		});
	}
	
	/************************************************
	 * USE: 注册功能实现
	 * useid: 用户账号
	 * password: 登录密码
	 * vcode: 验证码
	 * inviteCode: 邀请码
	 ***********************************************/
	public void workerRegisteRequest(String useid, String password, String vcode, String inviteCode) {
		// The invite code is sent in one call together with the account, password and verification
		// code; verifying it through inviteCodeVerify is a separate request that is not made here.
		HttpManager.getInstance(mContext).workerRegister(useid, password, vcode, inviteCode, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(MSG_REGISTER_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if (isReqSuccess) {
					sendMessage(MSG_REGISTER_SUCCESS, request);
				} else {
					sendMessage(MSG_REGISTER_FAILED, code, 0, describe);
				}
			}
		});
	}
	
	/************************************************
	 * USE: 找回密码功能实现
	 * userid: 登录账号
	 * oldpassword: 原登录密码
	 * newpassword: 新登录密码
	 * vcode: 验证码
	 ***********************************************/
	public void workerModifyPasswordRequest(String userid, String oldpassword, String newpassword, String vcode) {
		// Both the old and the new password go with the verification code to workerModifyPassword,
		// and the outcome is reported under codes 1040 and 1041.
		HttpManager.getInstance(mContext).workerModifyPassword(userid, oldpassword, newpassword, vcode, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(MSG_RETREIVE_PASSWORD_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if (isReqSuccess) {
					sendMessage(MSG_RETREIVE_PASSWORD_SUCCESS, request);
				} else {
					sendMessage(MSG_RETREIVE_PASSWORD_FAILED, code, 0, describe);
				}
			}
		});
	}
	
	/************************************************
	 * USE: 请求验证码方法
	 * phone: 申请验证码的手机
	 ***********************************************/
	public void requestSmsCode(String phone) {
		// Only the phone number is sent. On failure, arg1 holds whatever code HttpManager
		// reported, from either the internal-error or the completion path.
		HttpManager.getInstance(mContext).requestSmsCodeReq(phone, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(MSG_REQUEST_SMS_CODE_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if (isReqSuccess) {
					sendMessage(MSG_REQUEST_SMS_CODE_SUCCESS, request);
				} else {
					sendMessage(MSG_REQUEST_SMS_CODE_FAILED, code, 0, describe);
				}
			}
		});
	}
	
	public void checkAppUpdate(int platform, int version) {
		// appUpdateCheck receives version before platform, the reverse of this method's parameter
		// order, so keep both signatures in step when changing either.
		HttpManager.getInstance(mContext).appUpdateCheck(version, platform, new OnResponseListener() {
			
			@Override
			public void onInernError(int code, String describe) {
				sendMessage(MSG_APP_UPDATE_CHECK_FAILED, code, 0, describe);
			}
			
			@Override
			public void onComplete(boolean isReqSuccess, Object request, int code, String describe) {
				if (isReqSuccess) {
					sendMessage(MSG_APP_UPDATE_CHECK_SUCCESS, request);
				} else {
					sendMessage(MSG_APP_UPDATE_CHECK_FAILED, code, 0, describe);
				}
			}
		});
	}
}
