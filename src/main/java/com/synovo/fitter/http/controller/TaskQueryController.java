/*
 * Runs the task-list queries through HttpManager and reports each outcome to the Handler given to
 * the constructor as a message code. Each public method starts one request and hands HttpManager
 * an anonymous OnResponseListener. That listener posts the returned object under a *_SUCCESS code.
 * An internal error or a non-success completion goes under the matching *_FAILED code, with the
 * result or status code and the result string. The LBS and by-id queries look up the user id
 * themselves, while the "my tasks" queries take it from the caller. Results come back through the
 * listener rather than as return values, so the Handler must tell replies apart by message code.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;
import com.briretor.ui.prefs.GuideShownPrefs;

/**
 * Sends its results through sendMessage from BaseNetController; it keeps no per-request state, so
 * several queries can be in flight and are told apart only by their message codes.
 */
public class TaskQueryController extends BaseNetController {
	/**
	 * Static but reassigned by every constructor, so it holds the simple class name of the Context
	 * passed to the most recently created instance.
	 */
	private static String TAG;
	/**
	 * Message codes use the 201xx range, with success ending in 1 and failure in 2 (LBS
	 * 20101/20102, by id 20151/20152); working is 2012x and applying is 2013x, whatever their
	 * order below.
	 */
	public static final int MSG_TASK_QUERY_LBS_SUCCESS = 20101;
	public static final int MSG_TASK_QUERY_LBS_FAILED = 20102;
	public static final int MSG_TASK_QUERY_CONFIRM_SUCCESS = 20111;
	public static final int MSG_TASK_QUERY_CONFIRM_FAILED = 20112;
	public static final int MSG_TASK_QUERY_APPLYING_SUCCESS = 20131;
	public static final int MSG_TASK_QUERY_APPLYING_FAILED = 20132;
	public static final int MSG_TASK_QUERY_WORKING_SUCCESS = 20121;
	public static final int MSG_TASK_QUERY_WORKING_FAILED = 20122;
	public static final int MSG_TASK_QUERY_FINISH_SUCCESS = 20141;
	public static final int MSG_TASK_QUERY_FINISH_FAILED = 20142;
	public static final int MSG_TASK_QUERY_BY_ID_SUCCESS = 20151;
	public static final int MSG_TASK_QUERY_BY_ID_FAILED = 20152;

	private static final int PAGE_SIZE = 10;

	public TaskQueryController(Context context, Handler handler) {
		super(context, handler);
		// mContext is set by the superclass constructor, so this line must stay after super(...).
		TAG = mContext.getClass().getSimpleName();
	}

	/**
	 * 拉取LBS任务列表
	 * 
	 * @param taskType
	 *            任务类型
	 * 
	 */
	public void taskQueryByLbsRequest(int taskType, long curPageId,
			int earlyOrNight, int queryCount, double lat, double lng) {
		// The user id comes from GuideShownPrefs; when it is null or empty, the fallback id is
		// used instead, so the request always carries one of the two.
		String mUserId = GuideShownPrefs.getUserId(mContext);
		if (TextUtils.isEmpty(mUserId)) {
			mUserId = GuideShownPrefs.getFallbackId(mContext);
		}
		// All six arguments plus the resolved user id go to HttpManager unchanged; no paging
		// arithmetic is done here.
		HttpManager.getInstance(mContext).taskQueryByLbs(taskType, curPageId,
				earlyOrNight, queryCount, lat, lng, mUserId,
				new OnResponseListener() {

					@Override
					public void onInernError(int resultCode, String result) {
						// On an internal error, resultCode becomes the first argument, 0 fills the
						// second and the result string rides along so the Handler can show or log
						// it.
						sendMessage(MSG_TASK_QUERY_LBS_FAILED, resultCode, 0,
								result);
					}

					@Override
					public void onComplete(boolean isSuccess, Object object,
							int statusCode, String result) {
						if (isSuccess) {
							// Only the parsed object is forwarded on success; statusCode and
							// result are dropped.
							sendMessage(MSG_TASK_QUERY_LBS_SUCCESS, object);
						} else {
							// A completed but unsuccessful call uses the same failure code as an
							// internal error, so the Handler cannot tell the two apart except by
							// the code value passed as the first argument.
							sendMessage(MSG_TASK_QUERY_LBS_FAILED, statusCode,
									0, result);
						}
					}
				});
	}

	/**
	 * 拉取任务列表,通过定制入口ID，获取
	 * 
	 * @param taskId
	 **/
	public void taskQueryByIdRequest(String taskId) {
		// Same user id lookup as the LBS query: first the stored user id, then the fallback id if
		// that is empty.
		String mUserId = GuideShownPrefs.getUserId(mContext);
		if (TextUtils.isEmpty(mUserId)) {
			mUserId = GuideShownPrefs.getFallbackId(mContext);
		}

		HttpManager.getInstance(mContext).taskQueryById(taskId, mUserId,
				new OnResponseListener() {

					@Override
					public void onInernError(int resultCode, String result) {
						sendMessage(MSG_TASK_QUERY_BY_ID_FAILED, resultCode, 0,
								result);
					}

					@Override
					public void onComplete(boolean isSuccess, Object object,
							int statusCode, String result) {
						if (isSuccess) {
							sendMessage(MSG_TASK_QUERY_BY_ID_SUCCESS, object);
						} else {
							sendMessage(MSG_TASK_QUERY_BY_ID_FAILED,
									statusCode, 0, result);
						}
					}
				});
	}

	/**
	 * 我的任务-确定中的任务列表
	 * 
	 * @param pageId
	 *            查询页码
	 * @param userId
	 *            用户ID
	 */
	public void queryConfirmTaskRequest(int pageId, String userId) {
		// Unlike the LBS and by-id queries, the user id is taken as given, so an empty userId from
		// the caller reaches HttpManager as is.
		HttpManager.getInstance(mContext).queryConfirmTaskList(pageId, userId,
				new OnResponseListener() {

					@Override
					public void onInernError(int resultCode, String result) {
						sendMessage(MSG_TASK_QUERY_CONFIRM_FAILED, resultCode,
								0, result);
					}

					@Override
					public void onComplete(boolean isSuccess, Object object,
							int statusCode, String result) {
						if (isSuccess) {
							sendMessage(MSG_TASK_QUERY_CONFIRM_SUCCESS, object);
						} else {
							sendMessage(MSG_TASK_QUERY_CONFIRM_FAILED,
									statusCode, 0, result);
						}
					}
				});
	}

	/**
	 * 我的任务-报名中任务列表
	 * 
	 * @param pageId
	 *            查询页码
	 * @param userId
	 *            用户ID
	 */
	public void queryApplyingTaskRequest(int pageId, String userId) {
		// Same pattern as the confirm query, reporting under the 2013x codes.
		HttpManager.getInstance(mContext).queryApplyingTaskList(pageId, userId,
				new OnResponseListener() {

					@Override
					public void onInernError(int resultCode, String result) {
						sendMessage(MSG_TASK_QUERY_APPLYING_FAILED,
								resultCode, 0, result);
					}

					@Override
					public void onComplete(boolean isSuccess, Object object,
							int statusCode, String result) {
						if (isSuccess) {
							sendMessage(MSG_TASK_QUERY_APPLYING_SUCCESS,
									object);
						} else {
							sendMessage(MSG_TASK_QUERY_APPLYING_FAILED,
									statusCode, 0, result);
						}
					}
				});
	}

	/**
	 * 我的任务-进行中任务列表
	 * 
	 * @param pageId
	 *            查询页码
	 * @param userId
	 *            用户ID
	 */
	public void queryWorkingTaskRequest(int pageId, String userId) {
		// Same pattern, reporting under the 2012x codes.
		HttpManager.getInstance(mContext).queryWorkingTaskList(pageId, userId,
				new OnResponseListener() {

					@Override
					public void onInernError(int resultCode, String result) {
						sendMessage(MSG_TASK_QUERY_WORKING_FAILED, resultCode,
								0, result);
					}

					@Override
					public void onComplete(boolean isSuccess, Object object,
							int statusCode, String result) {
						if (isSuccess) {
							sendMessage(MSG_TASK_QUERY_WORKING_SUCCESS, object);
						} else {
							sendMessage(MSG_TASK_QUERY_WORKING_FAILED,
									statusCode, 0, result);
						}
					}
				});
	}

	/**
	 * 我的任务-已完成的任务列表
	 * 
	 * @param pageId
	 *            查询页码
	 * @param userId
	 *            用户ID
	 */
	public void queryFinishTaskRequest(int pageId, String userId) {
		// Same pattern, reporting under the 2014x codes.
		HttpManager.getInstance(mContext).queryFinishTaskList(pageId, userId,
				new OnResponseListener() {

					@Override
					public void onInernError(int resultCode, String result) {
						sendMessage(MSG_TASK_QUERY_FINISH_FAILED, resultCode,
								0, result);
					}

					@Override
					public void onComplete(boolean isSuccess, Object object,
							int statusCode, String result) {
						if (isSuccess) {
							sendMessage(MSG_TASK_QUERY_FINISH_SUCCESS, object);
						} else {
							sendMessage(MSG_TASK_QUERY_FINISH_FAILED,
									statusCode, 0, result);
						}
					}
				});
	}

}
