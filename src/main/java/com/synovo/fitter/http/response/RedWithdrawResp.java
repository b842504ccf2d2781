/*
 * Checks only that the JSON response is a non-null, non-empty object, and returns an empty
 * RedWithdrawResp if it is or null if it is not.
 */
package com.synovo.fitter.http.response;

import com.briretor.datalib.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class RedWithdrawResp {
    public static final String TAG = RedWithdrawResp.class.getSimpleName();

    public static RedWithdrawResp deserialize(JSONObject jsonObject) throws JSONException {
        RedWithdrawResp resp = null;
        if (jsonObject != null && jsonObject != JSONObject.NULL && jsonObject.length() > 0) {
            resp = new RedWithdrawResp();
        }
        return resp;
    }

    /**
     * Delegates to deserialize, which reads no keys, and logs and returns null on any exception.
     */
    public RedWithdrawResp serialize(JSONObject jsonObject) throws JSONException {
        RedWithdrawResp result = null;
        try {
            result = RedWithdrawResp.deserialize(jsonObject);
        } catch (Exception ex) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }

        return result;
    }
}
