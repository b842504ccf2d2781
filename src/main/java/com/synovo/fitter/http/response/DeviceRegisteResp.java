/*
 * Reads a token string and a numeric device id from a JSON object into public fields. deserialize
 * returns null for null, JSON null or an empty object, and leaves absent keys at null or 0.
 * serialize calls it and turns any exception into a logged null.
 */
package com.synovo.fitter.http.response;

import com.briretor.datalib.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：设备注册返回
 */
public class DeviceRegisteResp {
    public final static String TAG = DeviceRegisteResp.class.getSimpleName();
    public String token;
    public long deviceId;
    public DeviceRegisteResp() {
    }

    public static DeviceRegisteResp deserialize(JSONObject json) throws JSONException {
        DeviceRegisteResp resp = null;

        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            return resp;
        }

        resp = new DeviceRegisteResp();
        if (json.has("token")) {
            resp.token = json.getString("token");
        }
        if (json.has("deviceId")) {
            // The id is read as a long. A value that getLong cannot read as a number throws
            // JSONException.
            resp.deviceId = json.getLong("deviceId");
        }
        return resp;
    }

    public DeviceRegisteResp serialize(JSONObject json) throws JSONException {
        DeviceRegisteResp resp = null;

        try {
            resp = deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "DeviceRegisteResp deserialize failed.");
        }
        return resp;
    }
}
