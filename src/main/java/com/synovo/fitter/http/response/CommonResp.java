/*
 * Stands for a response with no payload. deserialize only checks that the JSON object is present
 * and non-empty: it returns a bare instance if so and null otherwise. serialize calls it and logs
 * and returns null on any exception, so callers can only test for null.
 */
package com.synovo.fitter.http.response;

import com.briretor.datalib.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonResp {
    public final static String TAG = CommonResp.class.getSimpleName();

    public CommonResp() {
    }

    public static CommonResp deserialize(JSONObject json) throws JSONException {
        CommonResp resp = null;

        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            return resp;
        }
        resp = new CommonResp();

        return resp;
    }

    public CommonResp serialize(JSONObject json) throws JSONException {
        CommonResp resp = null;

        try {
            resp = deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }
        return resp;
    }
}
