/*
 * Copies the string fields of a payment response from JSON into a PayResp, leaving null any field
 * whose key is missing. Unlike the other responses here it has no serialize wrapper, so a
 * JSONException reaches the caller directly.
 */
package com.synovo.fitter.http.response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResp {

    public String paySumbit;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    public static PayResp deserialize(JSONObject json) throws JSONException {
        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            // Null, JSONObject.NULL or an object with no keys gives null, so callers must check
            // the result before using it.
            return null;
        }
        PayResp payResp=new PayResp();
        if (json.has("paySumbit")) {
            payResp.paySumbit = json.getString("paySumbit");
        }
        if (json.has("appid")) {
            payResp.appid = json.getString("appid");
        }
        if (json.has("partnerid")) {
            payResp.partnerid = json.getString("partnerid");
        }
        if (json.has("prepayid")) {
            payResp.prepayid = json.getString("prepayid");
        }
        // Three JSON keys differ from the field names: "packages" fills packageValue, "noncestr"
        // fills nonceStr and "timestamp" fills timeStamp. Renaming either side must keep this
        // mapping.
        if (json.has("packages")) {
            payResp.packageValue = json.getString("packages");
        }
        if (json.has("noncestr")) {
            payResp.nonceStr = json.getString("noncestr");
        }
        if (json.has("sign")) {
            payResp.sign = json.getString("sign");
        }
        if (json.has("timestamp")) {
            payResp.timeStamp = json.getString("timestamp");
        }
        return payResp;

    }

}
