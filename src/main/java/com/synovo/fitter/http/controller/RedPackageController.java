/*
 * Sends red-packet requests for withdrawing, querying packet details, querying packet info and
 * listing extraction records, each keyed by page and user id. Every method calls HttpManager with
 * an anonymous OnResponseListener. That listener sends a SUCCESS code with the response object, or
 * a FAILED code with the error code and message, through the inherited sendMessage. Results reach
 * the caller only through the Handler given to the constructor, under the codes declared here.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;

import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;

public class RedPackageController extends BaseNetController {

    private final static String  TAG = RedPackageController.class.getSimpleName();


    /**  提现  */
    public final static int MSG_RED_WITHDRAW_SUCCESS                = 30000 + 1000 + 30 + 1;
    /**
     * Codes are built as 31000, plus a tens digit per operation, plus 1 for success or 2 for
     * failure. That gives withdraw 31031/31032, open 31021/31022, extract record 31011/31012 and
     * the packet query 31001/31002.
     */
    public final static int MSG_RED_WITHDRAW_FAILED                 = 30000 + 1000 + 30 + 2;

    /**  开红包  */
    public final static int MSG_RED_OPEN_SUCCESS                    = 30000 + 1000 + 20 + 1;
    public final static int MSG_RED_OPEN_FAILED                     = 30000 + 1000 + 20 + 2;

    /** 领取记录  */
    public final static int MSG_RED_PACKAGE_EXTRACT_RECORD_SUCCESS  = 30000 + 1000 + 10 + 1;
    public final static int MSG_RED_PACKAGE_EXTRACT_RECORD_FAILED   = 30000 + 1000 + 10 + 2;

    public final static int MSG_RED_PACKAGE_SUCCESS                 = 30000 + 1000 + 1;
    public final static int MSG_RED_PACKAGE_FAILED                  = 30000 + 1000 + 2;


    public RedPackageController(Context mContext, Handler mHandler) {
        super(mContext, mHandler);
    }


    /**
     * currentPage, amount and userId are forwarded unchanged, and the result comes back under the
     * MSG_RED_WITHDRAW codes.
     */
    public void withdrawRedPakcage(int currentPage, int amount, String userId) {

        HttpManager.getInstance(mContext).withdrawRedPakcage(currentPage, amount, userId, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    sendMessage(MSG_RED_WITHDRAW_SUCCESS, object);
                }
                else {
                    sendMessage(MSG_RED_WITHDRAW_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {

                // An internal error sends the same failure code as a server failure, with the
                // internal code as the first int.
                sendMessage(MSG_RED_WITHDRAW_FAILED, code, 0, msg);
            }
        });
    }


    /**
     * This detail query reports under the MSG_RED_OPEN codes, so a receiver handling those codes
     * gets its result.
     */
    public void queryRedPackageDetailById(int currentPage, String userId) {

        HttpManager.getInstance(mContext).queryRedPackageDetail(currentPage, userId, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    sendMessage(MSG_RED_OPEN_SUCCESS, object);
                }
                else {
                    sendMessage(MSG_RED_OPEN_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {

                sendMessage(MSG_RED_OPEN_FAILED, code, 0, msg);
            }
        });

    }


    /**
     * Reports under MSG_RED_PACKAGE_SUCCESS and MSG_RED_PACKAGE_FAILED, 31001 and 31002.
     */
    public void queryRedPackageInfo(int currentPage, String userId) {

        HttpManager.getInstance(mContext).queryRedPackage(currentPage, userId, new OnResponseListener() {


            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    sendMessage(MSG_RED_PACKAGE_SUCCESS, object);
                }
                else {
                    sendMessage(MSG_RED_PACKAGE_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {

                sendMessage(MSG_RED_PACKAGE_FAILED, code, 0, msg);
            }
        });

    }


    /**
     * Lists extraction records for a page and user. The result arrives as 31011 or 31012.
     */
    public void queryRedPackageExtractRecordRequest(int currentPage, String userId) {

            HttpManager.getInstance(mContext).queryRedPackageExtractRecord(currentPage, userId, new OnResponseListener() {

                @Override
                public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                    if (isSucc) {
                        sendMessage(MSG_RED_PACKAGE_EXTRACT_RECORD_SUCCESS, object);
                    } else {
                        sendMessage(MSG_RED_PACKAGE_EXTRACT_RECORD_FAILED, errCode, 0, errMsg);
                    }
                }

                @Override
                public void onInernError(int code, String msg) {
                    // Internal errors reuse 31012, so only the accompanying code and text mark
                    // them as local.
                    sendMessage(MSG_RED_PACKAGE_EXTRACT_RECORD_FAILED, code, 0, msg);
                }
            });

    }
}
