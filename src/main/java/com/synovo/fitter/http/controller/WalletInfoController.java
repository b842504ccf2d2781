/*
 * Covers wallet requests through HttpManager: two wallet-info queries, a withdrawal, a
 * withdrawal-count query and a bank-card list. Each method passes an anonymous OnResponseListener
 * that posts the returned object under a success code. An internal error or an unsuccessful
 * completion goes out with the code, 0 and the result string under the matching failure code. The
 * Handler from the constructor receives every reply and tells them apart by the 900xx codes
 * declared here.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;

import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;

public class WalletInfoController extends BaseNetController {
	private static String TAG;
	/**
	 * Success codes are odd and failures even within each pair, e.g. 90031/90032 for the paged
	 * wallet info and 90051/90052 for the newer query.
	 */
	public static final int WALLETINFO_SUCCESS = 90031;
	public static final int WALLETINFO_FAILED = 90032;
	public static final int WITHDRAW_SUCCESS = 90041;
	public static final int WITHDRAW_FAILED = 90042;
	public static final int GET_BANK_SUCCESS = 90043;
	public static final int GET_BANK_FAILED = 90044;
	public static final int WITHDRAW_COUNT_SUCCESS = 90045;
	public static final int WITHDRAW_CUNNT_FAILED = 90046;

	public static final int WALLET_INFO_NEW_SUCCESS = 90051;
	public static final int WALLET_INFO_NEW_FAILED = 90052;

	public WalletInfoController(Context context, Handler handler) {
		super(context, handler);
		// Needs mContext from the superclass, so it follows super(...).
		TAG = mContext.getClass().getSimpleName();
	}

	/**
	 * 查询钱包信息
	 */

	public void queryWalletInfoNew(String userId) {
		// Takes only a user id with no page number, and reports under the WALLET_INFO_NEW_* codes
		// so its replies don't mix with the paged query's.
		HttpManager.getInstance(mContext).queryWalletInfoNew(userId,
				new OnResponseListener() {

					@Override
					public void onInernError(int resultCode, String result) {
						sendMessage(WALLET_INFO_NEW_FAILED, resultCode, 0,
								result);
					}

					@Override
					public void onComplete(boolean isSuccess, Object object,
							int statusCode, String result) {
						if (isSuccess) {
							sendMessage(WALLET_INFO_NEW_SUCCESS, object);
						} else {
							sendMessage(WALLET_INFO_NEW_FAILED, statusCode, 0,
									result);
						}
					}
				});
	}
	
	/**
	 * 查询钱包信息
	 */

	public void queryWalletInfoRequest(int pageId, String userId) {
		// The paged variant sends pageId with the user id and reports under WALLETINFO_SUCCESS and
		// WALLETINFO_FAILED.
		HttpManager.getInstance(mContext).queryWalletInfo(pageId, userId,
				new OnResponseListener() {

					@Override
					public void onInernError(int resultCode, String result) {
						sendMessage(WALLETINFO_FAILED, resultCode, 0, result);
					}

					@Override
					public void onComplete(boolean isSuccess, Object object,
							int statusCode, String result) {
						if (isSuccess) {
							sendMessage(WALLETINFO_SUCCESS, object);
						} else {
							sendMessage(WALLETINFO_FAILED, statusCode, 0,
									result);
						}
					}
				});
	}

	/**
	 * 提现
	 * 
	 * @param modelId
	 *            银行卡ID
	 * @param money
	 *            提现金额
	 * @param password
	 *            密码
	 */
	public void getWithdrawoRequest(String modelId, String money, String password) {
		// The card id, amount and password are passed as strings exactly as given; no amount
		// parsing or checking happens here.
		HttpManager.getInstance(mContext).getWithdraw(modelId, money, password,
				new OnResponseListener() {

					@Override
					public void onInernError(int resultCode, String result) {
						sendMessage(WITHDRAW_FAILED, resultCode, 0, result);
					}

					@Override
					public void onComplete(boolean isSuccess, Object object,
							int statusCode, String result) {
						if (isSuccess) {
							sendMessage(WITHDRAW_SUCCESS, object);
						} else {
							sendMessage(WITHDRAW_FAILED, statusCode, 0, result);
						}
					}
				});
	}

	/**
	 * 查询提现次数
	 */
	public void getWithdrawCountRequest(String userId,String modelId) {
		// Sends userId and modelId in that order; a failure is posted under WITHDRAW_CUNNT_FAILED,
		// spelled as declared.
		HttpManager.getInstance(mContext).getWithdrawCuont(userId,modelId,
				new OnResponseListener() {

					@Override
					public void onInernError(int resultCode, String result) {
						sendMessage(WITHDRAW_CUNNT_FAILED, resultCode, 0,
								result);
					}

					@Override
					public void onComplete(boolean isSuccess, Object object,
										   int statusCode, String result) {
						if (isSuccess) {
							sendMessage(WITHDRAW_COUNT_SUCCESS, object);
						} else {
							sendMessage(WITHDRAW_CUNNT_FAILED, statusCode, 0,
									result);
						}
					}
				});
	}

	/**
	 * 查询银行卡列表
	 */
	public void getBankRequest() {
		// Takes no arguments, so no user id or page is sent from this class.
		HttpManager.getInstance(mContext).getBankReq(
				new OnResponseListener() {

					@Override
					public void onInernError(int resultCode, String result) {
						sendMessage(GET_BANK_FAILED, resultCode, 0, result);
					}

					@Override
					public void onComplete(boolean isSuccess, Object object,
							int statusCode, String result) {
						if (isSuccess) {
							sendMessage(GET_BANK_SUCCESS, object);
						} else {
							sendMessage(GET_BANK_FAILED, statusCode, 0, result);
						}
					}
				});
	}
}
