/*
 * Checks only that the response is a non-null, non-empty JSON object, and returns an empty
 * SmsCodeRequestResp for it or null otherwise.
 */
package com.synovo.fitter.http.response;

import com.briretor.datalib.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请短信验证码
 */
public class SmsCodeRequestResp {
    public static final String TAG = SmsCodeRequestResp.class.getSimpleName();

    public static SmsCodeRequestResp deserialize(JSONObject jsonObject) throws JSONException {
        SmsCodeRequestResp resp = null;
        if (jsonObject != null && jsonObject != JSONObject.NULL && jsonObject.length() > 0) {
            resp = new SmsCodeRequestResp();
        }
        return resp;
    }

    /**
     * Delegates to deserialize, which reads no keys. Any exception is logged under TAG and turned
     * into a null result.
     */
    public SmsCodeRequestResp serialize(JSONObject jsonObject) throws JSONException {
        SmsCodeRequestResp result = null;
        try {
            result = SmsCodeRequestResp.deserialize(jsonObject);
        } catch (Exception ex) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }

        return result;
    }
}
