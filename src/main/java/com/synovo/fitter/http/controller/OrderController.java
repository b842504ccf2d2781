/*
 * Wraps each order and task request in an asynchronous HttpManager call and reports the result as
 * a numbered message through the inherited sendMessage. The constructor supplies the Context and
 * Handler. Every request method follows one path: get the HttpManager instance for mContext, pass
 * the arguments with an anonymous OnResponseListener, then send either the matching SUCCESS code
 * with the response object or the FAILED code with an error code and text. Nothing is returned
 * directly and no state is kept between calls, so callers start a request and act later on the
 * codes declared here.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;

import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;

public class OrderController extends BaseNetController {

    public final static String TAG = OrderController.class.getSimpleName();

    /**
     * 申请任务或中止
     */
    public final static int MSG_TASK_CANCEL_SUCCESS                 = 20100 + 55;
    /**
     * Each FAILED code here is its SUCCESS code plus one, e.g. 20155 and 20156 for cancel. The
     * receiver tells the two outcomes apart only by this value.
     */
    public final static int MSG_TASK_CANCEL_FAILED                  = 20100 + 56;

    /**
     * 竞价
     */
    public final static int MSG_TASK_OFFER_PRICE_SUCCESS            = 20100 + 57;
    public final static int MSG_TASK_OFFER_PRICE_FAILED             = 20100 + 58;

    /**
     * 拒绝订单
     */
    public final static int MSG_TASK_REFUSE_SUCCESS                 = 20100 + 59;
    public final static int MSG_TASK_REFUSE_FAILED                  = 20100 + 60;

    /**
     * Results of queryApplyTaskLogRequest: 20161 carries the response object and 20162 carries a
     * failure.
     */
    public final static int MSG_APPLY_TASK_LOG_SUCCESS              = 20100 + 61;
    public final static int MSG_APPLY_TASK_LOG_FAILED               = 20100 + 62;

    /**
     * 任务相关支持-验证
     */
    public final static int MSG_TASK_SUPPORT_SUCCESS                = 20100 + 53;
    public final static int MSG_TASK_SUPPORT_FAILED                 = 20100 + 54;

    /**
     * Unlike the codes above, these two are plain literals, 201533 and 201534, rather than 20100
     * plus an offset. They must stay distinct from every other code the same Handler receives.
     */
    public final static int MSG_TASK_UPDATE_SUCCESS                 = 201533;
    public final static int MSG_TASK_UPDATE_FAILED                  = 201534;


    public OrderController(Context mContext, Handler mHandler) {
        super(mContext, mHandler);
    }


    /**
     * currPage and taskId go to HttpManager unchanged; this method checks neither of them.
     */
    public void queryApplyTaskLogRequest(int currPage, String taskId) {

        HttpManager.getInstance(mContext).queryApplyTaskLogList(currPage, taskId, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                // A response can complete without success. In that case the server's errCode goes
                // in the first int slot, 0 in the second, and errMsg is sent as the object.
                if (isSucc) {

                    sendMessage(MSG_APPLY_TASK_LOG_SUCCESS, object);
                }
                else {
                    sendMessage(MSG_APPLY_TASK_LOG_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {

                // Internal errors reuse the same FAILED code. A receiver can tell a server
                // rejection from a local failure only by the code and text that come with it, not
                // by the message code.
                sendMessage(MSG_APPLY_TASK_LOG_FAILED, code, 0, msg);
            }
        });

    }

    /**
     * Queries support data for a task. Both strings are forwarded as given, and the result arrives
     * as 20153 or 20154.
     */
    public void queryTaskSupportRequest(String taskType, String taskId) {

        HttpManager.getInstance(mContext).queryTaskSupportList( taskType, taskId, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {

                    sendMessage(MSG_TASK_SUPPORT_SUCCESS, object);
                }
                else {
                    sendMessage(MSG_TASK_SUPPORT_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {

                sendMessage(MSG_TASK_SUPPORT_FAILED, code, 0, msg);
            }
        });

    }

    /**
     * 订单状态刷新
     * @param supportStatus
     * @param taskId
     */
    public void taskUpdateTradeCheck(long supportStatus, String taskId) {

        // supportStatus is forwarded as a long without checks. The outcome is reported under the
        // literal codes 201533 and 201534.
        HttpManager.getInstance(mContext).taskTradeSupportCheck( supportStatus, taskId, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    sendMessage(MSG_TASK_UPDATE_SUCCESS, object);
                } else {
                    sendMessage(MSG_TASK_UPDATE_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {
                sendMessage(MSG_TASK_UPDATE_FAILED, code, 0, msg);
            }
        });

    }


    public void taskCancel(String taskId, String cancelReason) {

        // Cancel result: 20155 with the response object on success, otherwise 20156 with the error
        // code and text.
        HttpManager.getInstance(mContext).taskCancel( taskId, cancelReason, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    sendMessage(MSG_TASK_CANCEL_SUCCESS, object);
                } else {
                    sendMessage(MSG_TASK_CANCEL_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {
                sendMessage(MSG_TASK_CANCEL_FAILED, code, 0, msg);
            }
        });
    }

    /**
     * price is an int passed unchanged, with no range or sign check before the request is sent.
     */
    public void taskOfferPrice(String taskId, int price, String remark) {

        HttpManager.getInstance(mContext).taskOfferPrice( taskId, price, remark, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    sendMessage(MSG_TASK_OFFER_PRICE_SUCCESS, object);
                } else {
                    sendMessage(MSG_TASK_OFFER_PRICE_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {
                sendMessage(MSG_TASK_OFFER_PRICE_FAILED, code, 0, msg);
            }
        });
    }

    /**
     * A refusal reports 20159 on success or 20160 on failure. tagName and remark are sent as
     * given.
     */
    public void taskRefuse(String taskId, String tagName, String remark) {

        HttpManager.getInstance(mContext).taskRefuse( taskId, tagName, remark, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    sendMessage(MSG_TASK_REFUSE_SUCCESS, object);
                } else {
                    sendMessage(MSG_TASK_REFUSE_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {
                sendMessage(MSG_TASK_REFUSE_FAILED, code, 0, msg);
            }
        });
    }
}
