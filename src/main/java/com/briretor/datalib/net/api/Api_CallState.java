/*
 * Holds a status record of code, length and message and converts it to and from JSON objects.
 */
package com.briretor.datalib.net.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_CallState {
    public int code;//状态码
    public int length;//返回的内容长度
    public String msg;//描述信息

    public Api_CallState() {
    }

    /**
     * Null or empty text gives null; malformed text makes the JSONObject constructor throw
     * JSONException.
     */
    public static Api_CallState deserialize(String json)
            throws JSONException {
        if (json == null || json.isEmpty()) {
            return null;
        } else {
            return Api_CallState.deserialize(new JSONObject(json));
        }
    }

    public static Api_CallState deserialize(JSONObject o)
            throws JSONException {
        // An object with no keys also yields null, so an empty status never produces an instance.
        if (o == null || o == JSONObject.NULL || o.length() <= 0) {
            return null;
        }
        Api_CallState callState = new Api_CallState();
        // Missing or non-numeric values read as 0.
        callState.code = o.optInt("code");
        callState.length = o.optInt("length");
        /** 描述信息（例如失败信息） */
        if (!o.isNull("msg")) {
            callState.msg = o.optString("msg", null);
        }
        return callState;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("length", length);
        // msg is left out when null, so deserialize leaves it null again.
        if (msg != null) {
            o.put("msg", msg);
        }
        return o;
    }
}
