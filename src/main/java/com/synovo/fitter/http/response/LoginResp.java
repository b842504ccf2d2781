/*
 * Reads a login result from a JSON object: token, phone, an improve flag and a numeric user id.
 * deserialize returns null for null, JSON null or an empty object. serialize calls it and turns
 * any exception into a logged null.
 */
package com.synovo.fitter.http.response;

import com.briretor.datalib.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：登录返回
 */
public class LoginResp {
    public final static String TAG = LoginResp.class.getSimpleName();

    public String token;
    public String phone;
    public boolean improve;
    public long userId;
    public LoginResp() {
    }

    public static LoginResp deserialize(JSONObject json) throws JSONException {
        LoginResp resp = null;

        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            return resp;
        }

        resp = new LoginResp();
        // Absent keys leave token and phone null, improve false and userId 0.
        if (json.has("token")) {
            resp.token = json.getString("token");
        }
        if (json.has("phone")) {
            resp.phone = json.getString("phone");
        }
        if (json.has("improve")) {
            resp.improve =  json.getBoolean("improve");
        }
        if (json.has("userId")) {
            // The user id is read as a long. A value that getLong cannot read as a number throws
            // JSONException.
            resp.userId =  json.getLong("userId");
        }
        return resp;
    }

    public LoginResp serialize(JSONObject json) throws JSONException {
        LoginResp resp = null;

        try {
            resp = deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }
        return resp;
    }
}
