/*
 * Reads the two withdrawal values, extractMoneyCalculateCenter and extractPrice, as strings from a
 * JSON object. It returns null for a null reference, JSONObject.NULL or an object with no keys,
 * and leaves an absent field null.
 */
package com.synovo.fitter.http.response;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawCountResp {
    public String extractMoneyCalculateCenter;
    public String extractPrice;


    /**
     * There is no exception-catching wrapper, so a JSONException reaches the caller directly.
     */
    public static WithdrawCountResp deserialize(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null || jsonObject == JSONObject.NULL || jsonObject.length() <= 0) {
            return null;
        }
        WithdrawCountResp resp = new WithdrawCountResp();

        if (jsonObject.has("extractMoneyCalculateCenter")) {
            resp.extractMoneyCalculateCenter = jsonObject.getString("extractMoneyCalculateCenter");
        }
        if (jsonObject.has("extractPrice")) {
            resp.extractPrice = jsonObject.getString("extractPrice");
        }
        return resp;
    }

}
