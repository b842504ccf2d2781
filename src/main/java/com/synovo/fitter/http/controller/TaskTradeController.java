/*
 * Sends task-trade actions (progress setting, confirming, applying, checking an application and
 * recording a time) through HttpManager and turns each reply into a message code for the Handler
 * given to the constructor. Every method builds an anonymous OnResponseListener. Success posts the
 * returned object under a *_SUCCESS code. An internal error or an unsuccessful completion posts
 * the code, 0 and the result string under the matching *_FAILED code. The two overloads of
 * taskTradeApplyCheck call different HttpManager methods and report under different code pairs, so
 * the Handler learns which one answered from the code alone.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;

import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;
import com.briretor.ui.prefs.GuideShownPrefs;

public class TaskTradeController extends BaseNetController {
	/**
	 * Static, so each new instance overwrites it with the simple class name of its own Context.
	 */
	private static String TAG;
	/**
	 * Codes here sit in the 202xx range, success usually ending in 1 and failure in 2, e.g. apply
	 * 20201/20202 and confirm 20221/20222.
	 */
	public static final int MSG_TASK_TRADE_PROGRESS_SET_SUCCESS = 20231;
	public static final int MSG_TASK_TRADE_PROGRESS_SET_FAILED = 20232;
	public static final int MSG_TASK_TRADE_APPLY_SUCCESS = 20201;
	public static final int MSG_TASK_TRADE_APPLY_FAILED = 20202;
	public static final int MSG_TASK_TRADE_CONFIRM_SUCCESS = 20221;
	public static final int MSG_TASK_TRADE_CONFIRM_FAILED = 20222;
	public static final int MSG_TASK_TRADE_APPLY_CHECK_SUCCESS = 20211;
	public static final int MSG_TASK_TRADE_APPLY_CHECK_FAILED = 20212;
    /**
     * These two codes have six digits, so they stay outside the five-digit 202xx codes used by the
     * other trade replies.
     */
    public static final int MSG_TASK_CODE_APPLY_CHECK_SUCCESS = 202112;
    public static final int MSG_TASK_CODE_APPLY_CHECK_FAILED = 202123;
	public static final int MSG_TASK_TRADE_CANCEL_SUCCESS = 20241;
	public static final int MSG_TASK_TRADE_CANCEL_FAILED = 20242;
	public static final int MSG_TASK_TRADE_TIME_FAILED = 20242;
	public static final int MSG_TASK_TRADE_TIME_SUCCESS = 20243;

	public TaskTradeController(Context context, Handler handler) {
		super(context, handler);
		// Relies on mContext having been set by super(...), which is why it follows that call.
		TAG = mContext.getClass().getSimpleName();
	}

	/**
	 * 任务报名-任务中心 任务流程进度设置
	 * 
	 * @param schedule
	 *            进行中任务的状态
	 */
	public void taskTradeProgressSet(int schedule,String taskId,String rQueryCode) {
		// schedule, taskId and rQueryCode pass through unchanged; no user id is added on this
		// path.
		HttpManager.getInstance(mContext).taskTradeProgressSet(schedule, taskId,rQueryCode,
				new OnResponseListener() {
					@Override
					public void onInernError(int resultCode, String result) {
						sendMessage(MSG_TASK_TRADE_PROGRESS_SET_FAILED,
								resultCode, 0, result);
					}
					@Override
					public void onComplete(boolean isSuccess,
							Object object, int statusCode, String result) {
						if (isSuccess) {
							sendMessage(MSG_TASK_TRADE_PROGRESS_SET_SUCCESS,
									object);
						} else {
							sendMessage(MSG_TASK_TRADE_PROGRESS_SET_FAILED,
									statusCode, 0, result);
						}
					}
				});
	}

	/**
	 * 任务报名-任务中心 任务确认
	 */
	public void taskTradeConfirm(String taskId,String rQueryCode) {
		// Only the task id and query code are sent; the user id is not attached here.
		HttpManager.getInstance(mContext).taskTradeConfirm(taskId,rQueryCode,
				new OnResponseListener() {
					@Override
					public void onInernError(int resultCode, String result) {
						sendMessage(MSG_TASK_TRADE_CONFIRM_FAILED, resultCode,
								0, result);
					}
					@Override
					public void onComplete(boolean isSuccess,
							Object object, int statusCode, String result) {
						if (isSuccess) {
							sendMessage(MSG_TASK_TRADE_CONFIRM_SUCCESS, object);
						} else {
							sendMessage(MSG_TASK_TRADE_CONFIRM_FAILED,
									statusCode, 0, result);
						}

					}
				});
	}

	/**
	 * 任务报名-任务中心 任务申请
	 * 
	 * @param taskId
	 *            任务id
	 */
	public void taskTradeApply(String taskId, String rQueryCode) {
		// The user id is read straight from GuideShownPrefs.getUserId with no fallback step, so
		// whatever that returns, empty or not, is sent.
		HttpManager.getInstance(mContext).taskTradeApply(taskId,
				rQueryCode, GuideShownPrefs.getUserId(mContext), new OnResponseListener() {
					@Override
					public void onInernError(int resultCode, String result) {
						sendMessage(MSG_TASK_TRADE_APPLY_FAILED, resultCode, 0,
								result);
					}
					@Override
					public void onComplete(boolean isSuccess,
							Object object, int statusCode, String result) {
						if (isSuccess) {
							sendMessage(MSG_TASK_TRADE_APPLY_SUCCESS, object);
						} else {
							sendMessage(MSG_TASK_TRADE_APPLY_FAILED,
									statusCode, 0, result);
						}

					}
				});
	}

	/**
	 * 任务报名-任务中心 任务进度查询
	 * 
	 * @param taskApplyId
	 *            任务申请id
	 * @param userType
	 *            用户类型
	 * @param queryCode
	 *            查询码
	 * @param codeType
	 *            码类型
	 */
	public void taskTradeApplyCheck(String taskApplyId, String userType,
			String queryCode, String codeType, String receiveType) {
		// All five string arguments are forwarded in order to taskTradeApplyCheck; none is checked
		// for null or empty first.
		HttpManager.getInstance(mContext).taskTradeApplyCheck(taskApplyId,
				userType, queryCode, codeType, receiveType,
				new OnResponseListener() {
					@Override
					public void onInernError(int resultCode, String result) {
						sendMessage(MSG_TASK_TRADE_APPLY_CHECK_FAILED,
								resultCode, 0, result);
					}
					@Override
					public void onComplete(boolean isSuccess,
							Object object, int statusCode, String result) {
						if (isSuccess) {
							sendMessage(MSG_TASK_TRADE_APPLY_CHECK_SUCCESS,
									object);
						} else {
							sendMessage(MSG_TASK_TRADE_APPLY_CHECK_FAILED,
									statusCode, 0, result);
						}
					}
				});
	}

    /**
     * 任务报名-任务中心 任务进度查询
     *
     * @param taskApplyId
     *            任务申请id
     * @param queryCode
     *            查询码
     * @param userId
     */
    public void taskTradeApplyCheck(String taskApplyId,
                                    String queryCode, String userId) {
        // This overload calls taskCodeApplyCheck instead, and replies come back under the
        // six-digit MSG_TASK_CODE_* codes rather than the apply-check codes.
        HttpManager.getInstance(mContext).taskCodeApplyCheck(taskApplyId,
                queryCode, userId,
                new OnResponseListener() {
                    @Override
                    public void onInernError(int resultCode, String result) {
                        sendMessage(MSG_TASK_CODE_APPLY_CHECK_FAILED,
                                resultCode, 0, result);
                    }
                    @Override
                    public void onComplete(boolean isSuccess,
                                           Object object, int statusCode, String result) {
                        if (isSuccess) {
                            sendMessage(MSG_TASK_CODE_APPLY_CHECK_SUCCESS,
                                    object);
                        } else {
                            sendMessage(MSG_TASK_CODE_APPLY_CHECK_FAILED,
                                    statusCode, 0, result);
                        }
                    }
                });
    }

	/**
	 * 任务报名-任务中心 任务时间
	 */
	public void taskTradeTime(String timeCount, String modelId, String queryCode, String startOrEnd) {
		// The four strings go through as given; the reply is reported under
		// MSG_TASK_TRADE_TIME_SUCCESS or MSG_TASK_TRADE_TIME_FAILED.
		HttpManager.getInstance(mContext).taskTradeTime(timeCount, modelId, queryCode, startOrEnd, new OnResponseListener() {
            @Override
            public void onInernError(int resultCode, String result) {
                sendMessage(MSG_TASK_TRADE_TIME_FAILED,
                        resultCode, 0, result);
            }
            @Override
            public void onComplete(boolean isSuccess,
                                   Object object, int statusCode, String result) {
                if (isSuccess) {
                    sendMessage(MSG_TASK_TRADE_TIME_SUCCESS,
                            object);
                } else {
                    sendMessage(MSG_TASK_TRADE_TIME_FAILED, statusCode, 0, result);
                }
            }
        });
	}
}
