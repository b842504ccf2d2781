/*
 * Parses the token, phone and userId from the flat JSON reply to a password change, reading userId
 * as a long. deserialize returns null for a null reference, JSONObject.NULL or an object with no
 * keys, and leaves absent fields null or 0. serialize wraps it and returns null after logging
 * instead of throwing.
 */
package com.synovo.fitter.http.response;

import com.briretor.datalib.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerModifyPasswordResp {
    public final static String TAG = WorkerModifyPasswordResp.class.getSimpleName();

    public String token;
    public String phone;
    public long userId;

    public static WorkerModifyPasswordResp deserialize(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null || jsonObject == JSONObject.NULL || jsonObject.length() <= 0) {
            return null;
        }
        WorkerModifyPasswordResp resp = new WorkerModifyPasswordResp();
        if (jsonObject.has("token")) {
            resp.token = jsonObject.getString("token");
        }
        if (jsonObject.has("phone")) {
            resp.phone = jsonObject.getString("phone");
        }
        if (jsonObject.has("userId")) {
            resp.userId = jsonObject.getLong("userId");
        }
        return resp;
    }

    /**
     * Any exception, including a wrong-typed userId, is logged and yields null rather than
     * propagating.
     */
    public WorkerModifyPasswordResp serialize(JSONObject jsonObject) throws JSONException {
        WorkerModifyPasswordResp miniBlog = null;
        try {
            miniBlog = deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }
        return miniBlog;
    }
}
