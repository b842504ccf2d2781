/*
 * Parses a wallet JSON object into a WalletInfoResp that carries integer balance figures and
 * payout strings. The records under "datas" go into the static walletInfoList, which every
 * instance shares. deserialize fills the scalar fields, clears the shared list, then appends one
 * WalletInfo per array element. serialize wraps it and turns any exception into a logged null.
 * Callers read the records from WalletInfoResp.walletInfoList after the call, and each call
 * empties the records left by the previous one.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.WalletInfo;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletInfoResp {
    public final static String TAG = WalletInfoResp.class.getSimpleName();

    public int myCount;
    public int balance;
    public int extract;
    public int frozen;
    public String payId;
    public String bankAddr;
    public String bankCard;
    public String bankName;
    /**
     * A static, shared list that stays null until the first record is parsed. After that it is
     * cleared and refilled by each deserialize.
     */
    public static List walletInfoList;

    public static WalletInfoResp deserialize(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null || jsonObject == JSONObject.NULL || jsonObject.length() <= 0) {
            return null;
        }
        WalletInfoResp resp = new WalletInfoResp();

        if (jsonObject.has("myCount")) {
            resp.myCount = jsonObject.getInt("myCount");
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

        // The list is cleared before parsing, so a response without "datas" leaves it empty. A
        // failure partway through leaves only the records parsed so far.
        if (walletInfoList != null && walletInfoList.size() > 0) {
            walletInfoList.clear();
        }
        if (jsonObject.has("datas")) {
            JSONArray jsonArray = jsonObject.getJSONArray("datas");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject tempObj = jsonArray.getJSONObject(i);

                    WalletInfo walletInfo = new WalletInfo();
                    if (tempObj.has("content")) {
                        walletInfo.content = tempObj.getString("content");
                    }
                    // A gmtCreated that StringUtils.isEmpty reports as empty becomes 0. Other text
                    // goes through Long.valueOf and throws NumberFormatException if it is not
                    // numeric; that exception escapes deserialize but is caught by serialize.
                    if (tempObj.has("gmtCreated")) {
                        String dateStr = tempObj.getString("gmtCreated");
                        if (StringUtils.isEmpty(dateStr)) {
                            walletInfo.gmtCreated = 0l;
                        } else {
                            walletInfo.gmtCreated = Long.valueOf(dateStr);
                        }
                    }
                    if (tempObj.has("workerPrice")) {
                        walletInfo.workerPrice = tempObj.getInt("workerPrice");
                    }
                    if (tempObj.has("status")) {
                        walletInfo.status = tempObj.getInt("status");
                    }
                    if(walletInfoList == null){
                        walletInfoList = new ArrayList();
                    }
                    walletInfoList.add(walletInfo);
                }
            }
        }

        return resp;
    }

    /**
     * Calls deserialize and returns null after logging when it throws anything. A malformed record
     * therefore yields null while the shared list keeps the records appended before the failure.
     */
    public WalletInfoResp serialize(JSONObject jsonObject) throws JSONException {
        WalletInfoResp miniBlog = null;
        try {
            miniBlog = deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }
        return miniBlog;
    }
}
