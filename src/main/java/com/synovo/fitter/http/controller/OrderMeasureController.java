/*
 * Sends measurement requests: the products and surfaces that can be measured, a paged and
 * keyword-filtered record list, one record's detail, deletion, and adding a record. Each request
 * carries an address read from GuideShownPrefs. Every method first reads the temporary address
 * and, when that is null or empty, falls back to the located address. It then calls HttpManager
 * with an anonymous OnResponseListener, which sends a SUCCESS code with the response object or a
 * FAILED code with error code and message through sendMessage. The constructor's Context serves
 * both the preference reads and the HttpManager lookup.
 */
package com.synovo.fitter.http.controller;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;
import com.briretor.ui.prefs.GuideShownPrefs;

public class OrderMeasureController extends BaseNetController {


    /**
     * Codes sit in the 22000 range in pairs, with success at offset n1 and failure at n2. They run
     * from 22001/22002 for the product query up to 22041/22042 for adding a record.
     */
    public final static int MSG_PRODUCT_AND_SURFACE_ALL_SUCCESS = 22000 + 1;
    public final static int MSG_PRODUCT_AND_SURFACE_ALL_FAILED  = 22000 + 2;

    public final static int MSG_RECORD_LIST_SUCCESS             = 22000 + 11;
    public final static int MSG_RECORD_LIST_FAILED              = 22000 + 12;

    public final static int MSG_RECORD_DETAIL_SUCCESS           = 22000 + 21;
    public final static int MSG_RECORD_DETAIL_FAILED            = 22000 + 22;

    public final static int MSG_RECORD_DELETE_SUCCESS           = 22000 + 31;
    public final static int MSG_RECORD_DELETE_FAILED            = 22000 + 32;

    public final static int MSG_RECORD_UPLOAD_SUCCESS           = 22000 + 41;
    public final static int MSG_RECORD_UPLOAD_FAILED            = 22000 + 42;

    private static String TAG = OrderMeasureController.class.getSimpleName();


    public OrderMeasureController(Context mContext, Handler mHandler) {
        super(mContext, mHandler);
    }

    /**
     * 获取测量支持的产品
     */
    public void orderProductAndSurfaceAllQuery() {

        //临时地址，用户未选中
        String address = GuideShownPrefs.getTempAddress(mContext);
        //用户当前定位地址
        if (TextUtils.isEmpty(address)) {
            // Reached when the temporary address is null or zero-length, as tested by
            // TextUtils.isEmpty. The located address is then used even if it is also empty; no
            // further check follows.
            address = GuideShownPrefs.getLocationAddress(mContext);
        }

        // The address is resolved before the request starts, so both preference reads run
        // synchronously on the calling thread.
        HttpManager.getInstance(mContext).measureQueryAll(address, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    sendMessage(MSG_PRODUCT_AND_SURFACE_ALL_SUCCESS, object);
                } else {
                    // On a failed response the server's errCode goes in the first int, 0 in the
                    // second, and errMsg as the object.
                    sendMessage(MSG_PRODUCT_AND_SURFACE_ALL_FAILED, errCode, 0, errMsg);
                }
            }

            @Override
            public void onInernError(int code, String msg) {
                // Internal errors reuse the same FAILED code, so only the accompanying code and
                // text distinguish them from server failures.
                sendMessage(MSG_PRODUCT_AND_SURFACE_ALL_FAILED, code, 0, msg);
            }
        });

    }

    /**
     * Uses the same address fallback as the product query. keyword and currentPage go to
     * HttpManager unchanged, and the result arrives as 22011 or 22012.
     */
    public void measureRecordListQuery(String keyword, int currentPage) {

        String address = GuideShownPrefs.getTempAddress(mContext);

        if (TextUtils.isEmpty(address)) {
            address = GuideShownPrefs.getLocationAddress(mContext);
        }

        HttpManager.getInstance(mContext).measureRecordListQuery(keyword, currentPage, address, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    sendMessage(MSG_RECORD_LIST_SUCCESS, object);
                } else {
                    sendMessage(MSG_RECORD_LIST_FAILED, errCode, 0, errMsg);
                }
            }

            @Override
            public void onInernError(int code, String msg) {
                sendMessage(MSG_RECORD_LIST_FAILED, code, 0, msg);
            }
        });

    }

    /**
     * recordId is a long sent unchanged with the resolved address. The detail arrives as 22021 on
     * success or 22022 on failure.
     */
    public void measureRecordDetailByIdQuery(long recordId) {

        //临时地址，用户未选中
        String address = GuideShownPrefs.getTempAddress(mContext);
        //用户当前定位地址
        if (TextUtils.isEmpty(address)) {
            address = GuideShownPrefs.getLocationAddress(mContext);
        }

        HttpManager.getInstance(mContext).measureRecordDetailByIdQuery(recordId, address, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    sendMessage(MSG_RECORD_DETAIL_SUCCESS, object);
                } else {
                    sendMessage(MSG_RECORD_DETAIL_FAILED, errCode, 0, errMsg);
                }
            }

            @Override
            public void onInernError(int code, String msg) {
                sendMessage(MSG_RECORD_DETAIL_FAILED, code, 0, msg);
            }
        });

    }

    /**
     * listStr is sent as a single string; this method neither splits nor validates it.
     */
    public void measureRecordDelete(String listStr) {

        String address = GuideShownPrefs.getTempAddress(mContext);

        if (TextUtils.isEmpty(address)) {
            address = GuideShownPrefs.getLocationAddress(mContext);
        }

        HttpManager.getInstance(mContext).measureRecordDelete(listStr, address, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    sendMessage(MSG_RECORD_DELETE_SUCCESS, object);
                } else {
                    sendMessage(MSG_RECORD_DELETE_FAILED, errCode, 0, errMsg);
                }
            }

            @Override
            public void onInernError(int code, String msg) {
                sendMessage(MSG_RECORD_DELETE_FAILED, code, 0, msg);
            }
        });

    }

    /**
     * Two addresses travel with a new record. The caller's address argument goes among the record
     * fields, while addressStr, resolved from preferences below, is passed separately just before
     * the listener.
     */
    public void measureRecordAdd(String surfaceName,
                                 int surfaceHeight, int surfaceWidth, int surfaceLength, int number, String remark, long measureNo,
                                 String photos, int top, int resident, String address,
                                 long userId, String userName, String userPhone, String tag) {

        String addressStr = GuideShownPrefs.getTempAddress(mContext);

        if (TextUtils.isEmpty(addressStr)) {
            addressStr = GuideShownPrefs.getLocationAddress(mContext);
        }

        // The argument order must match HttpManager.measureRecordAdd exactly. Many neighbouring
        // parameters share a type, such as the four ints for sizes and count and several Strings,
        // so a swap would still compile and send wrong values.
        HttpManager.getInstance(mContext).measureRecordAdd(surfaceName, surfaceHeight, surfaceWidth, surfaceLength, number, remark, measureNo, photos, top, resident, address, userId, userName, userPhone, tag, addressStr, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSucc, Object object, int errCode, String errMsg) {

                if (isSucc) {
                    // A successful add is reported under the UPLOAD codes as 22041, and a failure
                    // as 22042.
                    sendMessage(MSG_RECORD_UPLOAD_SUCCESS, object);
                }
                else {
                    sendMessage(MSG_RECORD_UPLOAD_FAILED, errCode, 0, errMsg);
                }
            }

            @Override
            public void onInernError(int code, String msg) {
                // Internal errors also report 22042, with the internal code in the first int slot.
                sendMessage(MSG_RECORD_UPLOAD_FAILED, code, 0, msg);
            }
        });
    }


}
