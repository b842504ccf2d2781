/*
 * Maps one JSON object onto the flat fields of a ShopMallDetailResp in a single static deserialize
 * call. Unlike the list responses, it keeps no static state, so each call returns an independent
 * object.
 */
package com.synovo.fitter.http.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class ShopMallDetailResp {
    public int id;
    public long gmtCreated;
    public long gmtModified;
    public String goodsName;
    public String goodsLogo;
    public String goodsRemark;
    public int goodsIntegral;
    public int goodsOldIntegral;
    public int goodsMoney;
    public int goodsStock;
    public int goodsUpNum;
    public int goodsDays;
    public int status;
    public String feature;

    /**
     * Returns null for null, JSONObject.NULL or an object with no keys. Otherwise every field
     * whose key is present gets copied, and absent keys leave the Java defaults of 0 or null.
     */
    public static ShopMallDetailResp deserialize(JSONObject jsonObject) throws JSONException {
        ShopMallDetailResp resp = null;
        if (jsonObject != null && jsonObject != JSONObject.NULL && jsonObject.length() > 0) {
            resp = new ShopMallDetailResp();

            if (jsonObject.has("id")) {
                resp.id = jsonObject.getInt("id");
            }

            // The timestamps are read with getLong, so a non-numeric value throws JSONException
            // out of this method instead of defaulting.
            if (jsonObject.has("gmtCreated")) {
                resp.gmtCreated = jsonObject.getLong("gmtCreated");
            }

            if (jsonObject.has("gmtModified")) {
                resp.gmtModified = jsonObject.getLong("gmtModified");
            }

            if (jsonObject.has("goodsName")) {
                resp.goodsName = jsonObject.getString("goodsName");
            }

            if (jsonObject.has("goodsLogo")) {
                resp.goodsLogo = jsonObject.getString("goodsLogo");
            }

            if (jsonObject.has("goodsRemark")) {
                resp.goodsRemark = jsonObject.getString("goodsRemark");
            }

            if (jsonObject.has("goodsIntegral")) {
                // The int getters throw JSONException when the value cannot be read as an int,
                // which aborts the whole parse and discards the partly filled object.
                resp.goodsIntegral = jsonObject.getInt("goodsIntegral");
            }

            if (jsonObject.has("goodsOldIntegral")) {
                resp.goodsOldIntegral = jsonObject.getInt("goodsOldIntegral");
            }

            if (jsonObject.has("goodsMoney")) {
                resp.goodsMoney = jsonObject.getInt("goodsMoney");
            }

            if (jsonObject.has("goodsStock")) {
                resp.goodsStock = jsonObject.getInt("goodsStock");
            }

            if (jsonObject.has("goodsUpNum")) {
                resp.goodsUpNum = jsonObject.getInt("goodsUpNum");
            }

            if (jsonObject.has("goodsDays")) {
                resp.goodsDays = jsonObject.getInt("goodsDays");
            }

            if (jsonObject.has("status")) {
                resp.status = jsonObject.getInt("status");
            }

            if (jsonObject.has("feature")) {
                resp.feature = jsonObject.getString("feature");
            }
        }
        return resp;
    }
}
