/*
 * Parses the token, phone and userId from the flat JSON reply to a registration, with the same
 * fields and rules as WorkerModifyPasswordResp. deserialize returns null for a null reference,
 * JSONObject.NULL or an object with no keys, and leaves absent fields null or 0. serialize wraps
 * it, logging and returning null on any exception.
 */
package com.synovo.fitter.http.response;

import com.briretor.datalib.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerRegisteResp {
    public final static String TAG = WorkerRegisteResp.class.getSimpleName();

    public String token;
    public String phone;
    public long userId;

    public static WorkerRegisteResp deserialize(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null || jsonObject == JSONObject.NULL || jsonObject.length() <= 0) {
            return null;
        }
        WorkerRegisteResp resp = new WorkerRegisteResp();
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

    public WorkerRegisteResp serialize(JSONObject jsonObject) throws JSONException {
        WorkerRegisteResp miniBlog = null;
        try {
            miniBlog = deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }
        return miniBlog;
    }
}
