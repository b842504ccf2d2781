/*
 * Holds a wallet summary parsed from one flat JSON object: six integer amounts or counts and four
 * payout strings. deserialize returns null for a null reference, JSONObject.NULL or an object with
 * no keys. Otherwise it fills each field whose key is present and leaves the rest at 0 or null; a
 * wrong-typed value makes it throw JSONException. It keeps no state between calls.
 */
package com.synovo.fitter.http.response;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletInfoNewResp {
    public final static String TAG = WalletInfoNewResp.class.getSimpleName();

    public int reward;
    public int myCount;
    public int bail;
    public int balance;
    public int extract;

    public int frozen;
    public String payId;
    public String bankAddr;
    public String bankCard;
    public String bankName;

    /**
     * Unlike WalletInfoResp, this reads reward and bail and ignores any "datas" array. It has no
     * catching wrapper, so a JSONException reaches the caller.
     */
    public static WalletInfoNewResp deserialize(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null || jsonObject == JSONObject.NULL || jsonObject.length() <= 0) {
            return null;
        }
        WalletInfoNewResp resp = new WalletInfoNewResp();

        if (jsonObject.has("reward")) {
            resp.reward = jsonObject.getInt("reward");
        }
        if (jsonObject.has("myCount")) {
            resp.myCount = jsonObject.getInt("myCount");
        }
        if (jsonObject.has("bail")) {
            resp.bail = jsonObject.getInt("bail");
        }
        if (jsonObject.has("balance")) {
            resp.balance = jsonObject.getInt("balance");
        }
        if (jsonObject.has("extract")) {
            resp.extract = jsonObject.getInt("extract");
        }
        if (jsonObject.has("frozen")) {
            resp.frozen = jsonObject.getInt("frozen");
        }
        if (jsonObject.has("payId")) {
            resp.payId = jsonObject.getString("payId");
        }
        if (jsonObject.has("bankAddr")) {
            resp.bankAddr = jsonObject.getString("bankAddr");
        }
        if (jsonObject.has("bankCard")) {
            resp.bankCard = jsonObject.getString("bankCard");
        }
        if (jsonObject.has("bankName")) {
            resp.bankName = jsonObject.getString("bankName");
        }
        return resp;
    }
}
