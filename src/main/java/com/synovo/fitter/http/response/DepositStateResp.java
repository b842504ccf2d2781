/*
 * Reads two integers from a JSON object, the "status" key into states and the "bailPrice" key into
 * bailPrice. Null, JSON null or an empty object give null. Absent keys leave 0.
 */
package com.synovo.fitter.http.response;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositStateResp {
    public final static String TAG = DepositStateResp.class.getSimpleName();
    public int states;
    public int bailPrice;
    public DepositStateResp() {
    }

    public static DepositStateResp deserialize(JSONObject json) throws JSONException {
        DepositStateResp resp = null;

        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            return resp;
        }

        resp = new DepositStateResp();
        // The JSON key is "status", while the field it fills is states.
        if (json.has("status")) {
            resp.states = json.getInt("status");
        }
        if (json.has("bailPrice")) {
            resp.bailPrice = json.getInt("bailPrice");
        }
        return resp;
    }
}
