/*
 * Sends shop requests: a paged item list per user, one item's detail, a paged exchange log, and an
 * exchange order carrying recipient details. Each method passes its arguments unchanged to
 * HttpManager with an anonymous OnResponseListener. That listener turns the outcome into a
 * numbered message through the inherited sendMessage: SUCCESS with the response object, FAILED
 * with the error code, 0 and the message. The Context and Handler come from the constructor.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;

import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;

public class ShopMallController extends BaseNetController {


    public ShopMallController(Context mContext, Handler mHandler) {
        super(mContext, mHandler);
    }

    /**
     * Codes pair success and failure in the 30200 range, but not always by adding one. List is
     * 30232/30233 and detail 30234/30235, while the log and exchange failures are 302357 and
     * 302359 against successes 30236 and 30238. Receivers must compare against the constants, not
     * assume failure is success plus one.
     */
    public static final int MSG_SHOP_MALL_SUCCESS                   = 30200 + 32;
    public static final int MSG_SHOP_MALL_FAILED                    = 30200 + 33;

    public static final int MSG_SHOP_DETAIL_SUCCESS                 = 30200 + 34;
    public static final int MSG_SHOP_DETAIL_FAILED                  = 30200 + 35;

    public static final int MSG_SHOP_LOG_SUCCESS                    = 30200 + 36;
    public static final int MSG_SHOP_LOG_FAILED                     = 302357;

    public static final int EXCHANGE_SHOP_SUCCESS                   = 30200 + 38;
    public static final int EXCHANGE_SHOP_FAILED                    = 302359;


    /**
     * currentPage and userId are forwarded unchanged, and the result arrives as 30232 or 30233.
     */
    public void queryShopMallListRequest(int currentPage, String userId) {

        HttpManager.getInstance(mContext).queryShopList(currentPage, userId, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    sendMessage(MSG_SHOP_MALL_SUCCESS, object);
                }
                else {
                    sendMessage(MSG_SHOP_MALL_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {
                sendMessage(MSG_SHOP_MALL_FAILED, code, 0, msg);
            }
        });
    }


    /**
     * shopId is an int sent without checks, and the result arrives as 30234 or 30235.
     */
    public void queryShopMallDetailRequest(int shopId) {

        HttpManager.getInstance(mContext).queryShopDetail(shopId, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    sendMessage(MSG_SHOP_DETAIL_SUCCESS, object);
                }
                else {
                    sendMessage(MSG_SHOP_DETAIL_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {
                sendMessage(MSG_SHOP_DETAIL_FAILED, code, 0, msg);
            }
        });
    }


    /**
     * Reports 30236 on success and 302357 on failure or internal error.
     */
    public void queryExchangeLogList(int currentPage, String user) {

        HttpManager.getInstance(mContext).queryExchangeLogList(currentPage, user, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    sendMessage(MSG_SHOP_LOG_SUCCESS, object);
                }
                else {
                    sendMessage(MSG_SHOP_LOG_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {
                sendMessage(MSG_SHOP_LOG_FAILED, code, 0, msg);
            }
        });
    }


    /**
     * annexId and the recipient fields are passed in this order to shopExchange, unchecked.
     * Several are Strings, so a swapped argument would still compile.
     */
    public void exchangeShop(int annexId, String receiver, String receiverPhone,  String address, String user) {

        HttpManager.getInstance(mContext).shopExchange(annexId, receiver, receiverPhone,  address, user, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    sendMessage(EXCHANGE_SHOP_SUCCESS, object);
                }
                else {
                    sendMessage(EXCHANGE_SHOP_FAILED, errCode, 0, errMsg);
                }
            }
            @Override
            public void onInernError(int code, String msg) {
                // Internal errors also report 302359, the same code as a server refusal.
                sendMessage(EXCHANGE_SHOP_FAILED, code, 0, msg);
            }
        });
    }
}
