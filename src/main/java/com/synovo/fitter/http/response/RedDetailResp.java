/*
 * Reads rewardPrice, userImage and userName as strings into a RedDetailResp. Missing keys leave
 * those fields null, and null, JSONObject.NULL or an empty object give null.
 */
package com.synovo.fitter.http.response;

import com.briretor.datalib.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class RedDetailResp {

    public static final String TAG = RedDetailResp.class.getSimpleName();

    public String rewardPrice;
    public String userImage;
    public String userName;


    public static RedDetailResp deserialize(JSONObject json) throws JSONException {
        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            return null;
        }

        RedDetailResp redDetailResp=new  RedDetailResp();
        if (json.has("rewardPrice")) {
            redDetailResp.rewardPrice = json.getString("rewardPrice");
        }
        if (json.has("userImage")) {
            redDetailResp.userImage = json.getString("userImage");
        }
        if (json.has("userName")) {
            redDetailResp.userName = json.getString("userName");
        }
        return redDetailResp;
    }
    /**
     * Delegates to deserialize, logs any exception under this class's TAG and returns null, so
     * callers only ever see a response or null.
     */
    public RedDetailResp serialize(JSONObject json) throws JSONException {
        try {
            return RedDetailResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
            return null;
        }
    }

}
