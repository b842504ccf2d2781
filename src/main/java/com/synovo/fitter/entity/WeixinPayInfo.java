/*
 * Carries payment request parameters and converts them to and from org.json objects. The two
 * directions use different keys for two fields: deserialize reads prepay_id and nonce_str, while
 * serialize writes prepayid and noncestr.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinPayInfo implements Serializable {

    public String appid;

    public String partnerid;

    public String prepayid;

    public String noncestr;

    public long timestamp;

    public String sign;

    public String packageValue;


    public static WeixinPayInfo deserialize(JSONObject json) throws JSONException {

        // Returns null for a Java null, JSONObject.NULL or an object with no keys, so callers must
        // handle null.
        if (json == null || json == JSONObject.NULL || json.length() <= 0)
            return null;

        WeixinPayInfo info = new WeixinPayInfo();
        // isNull is true both for an absent key and for JSON null, so either case leaves the field
        // null or 0.
        if (!json.isNull("appid"))
            info.appid = json.optString("appid", null);
        if (!json.isNull("partnerid"))
            info.partnerid = json.optString("partnerid", null);
        if (!json.isNull("prepay_id"))
            info.prepayid = json.optString("prepay_id", null);
        if (!json.isNull("nonce_str"))
            info.noncestr = json.optString("nonce_str", null);
        if (!json.isNull("timestamp"))
            info.timestamp = json.optLong("timestamp", 0);
        if (!json.isNull("sign"))
            info.sign = json.optString("sign", null);
        if (!json.isNull("package"))
            info.packageValue = json.optString("package", null);

        return info;
    }

    /**
     * Null or empty text returns null. Text that is not a JSON object makes the JSONObject
     * constructor throw JSONException.
     */
    public static WeixinPayInfo deserialize(String json) throws JSONException {

        if (json == null || json.isEmpty())
            return null;

        JSONObject tmp = new JSONObject(json);
        return deserialize(tmp);
    }

    public JSONObject serialize() throws JSONException {
        JSONObject json = new JSONObject();
        if (appid != null)
            json.put("appid", appid);
        if (partnerid != null)
            json.put("partnerid", partnerid);
        if (prepayid != null)
            json.put("prepayid", prepayid);
        if (noncestr != null)
            json.put("noncestr", noncestr);
        // A timestamp of 0 or below counts as unset and is left out.
        if (timestamp > 0)
            json.put("timestamp", timestamp);
        if (sign != null)
            json.put("sign", sign);
        if (packageValue != null)
            json.put("package", packageValue);

        return json;
    }
}
