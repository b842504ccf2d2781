/*
 * Parses an exchange-record response, converting each element of "datas" into a
 * ShopMallExchangeLog and appending it to the static shopMallEntityList. The single static
 * deserialize both builds the returned object and refills the list, and the returned
 * ShopExchangeLogResp carries no data of its own. Callers therefore read the list right after the
 * call, because the next parse clears it.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.ShopMallExchangeLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换记录
 */
public class ShopExchangeLogResp {
    /**
     * Shared by all instances and calls. It is created lazily on the first element added and
     * afterwards cleared in place, so a reference kept by a caller changes with each parse.
     */
    public static List shopMallEntityList;

    public static ShopExchangeLogResp deserialize(JSONObject jsonObject) throws JSONException {
        ShopExchangeLogResp resp = null;
        // Empty or null input returns null without touching the list, so entries from the previous
        // parse remain.
        if (jsonObject != null && jsonObject != JSONObject.NULL && jsonObject.length() > 0) {
            resp = new ShopExchangeLogResp();

            // Clearing happens before "datas" is examined, so a response lacking "datas" or
            // holding an empty array leaves an empty list (or null if none was ever created).
            if (shopMallEntityList != null && shopMallEntityList.size() > 0) {
                shopMallEntityList.clear();
            }

            if (jsonObject.has("datas")) {
                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                if (jsonArray != null && jsonArray.length() > 0) {
                    ShopMallExchangeLog shopMallEntity;

                    // getJSONObject throws JSONException for an element that is not an object. The
                    // entries added before that element stay in the list when the exception leaves
                    // the method.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject subJsonObject = jsonArray.getJSONObject(i);
                        shopMallEntity = new ShopMallExchangeLog();

                        // Each field is set only when its key exists, so absent keys keep 0 or
                        // null.
                        if (subJsonObject.has("id")) {
                            shopMallEntity.id = subJsonObject.getInt("id");
                        }

                        if (subJsonObject.has("gmtCreated")) {
                            // Unlike the text-based timestamps in other responses, these go
                            // through getLong directly. A value that cannot be read as a number
                            // throws JSONException instead of mapping to 0.
                            shopMallEntity.gmtCreated = subJsonObject.getLong("gmtCreated");
                        }

                        if (subJsonObject.has("gmtModified")) {
                            shopMallEntity.gmtModified = subJsonObject.getLong("gmtModified");
                        }

                        if (subJsonObject.has("goodsName")) {
                            shopMallEntity.goodsName = subJsonObject.getString("goodsName");
                        }

                        if (subJsonObject.has("exchangeAddress")) {
                            shopMallEntity.exchangeAddress = subJsonObject.getString("exchangeAddress");
                        }

                        if (subJsonObject.has("exchangeName")) {
                            shopMallEntity.exchangeName = subJsonObject.getString("exchangeName");
                        }

                        if (subJsonObject.has("exchangePhone")) {
                            shopMallEntity.exchangePhone = subJsonObject.getString("exchangePhone");
                        }

                        if (subJsonObject.has("workerId")) {
                            shopMallEntity.workerId = subJsonObject.getInt("workerId");
                        }

                        if (subJsonObject.has("goodsId")) {
                            shopMallEntity.goodsId = subJsonObject.getInt("goodsId");
                        }

                        if (subJsonObject.has("goodsIntegral")) {
                            shopMallEntity.goodsIntegral = subJsonObject.getInt("goodsIntegral");
                        }

                        if (subJsonObject.has("goodsName")) {
                            shopMallEntity.goodsName = subJsonObject.getString("goodsName");
                        }

                        if (subJsonObject.has("logisticsName")) {
                            shopMallEntity.logisticsName = subJsonObject.getString("logisticsName");
                        }

                        if (subJsonObject.has("logisticsNum")) {
                            shopMallEntity.logisticsNum = subJsonObject.getString("logisticsNum");
                        }

                        if (subJsonObject.has("remark")) {
                            shopMallEntity.remark = subJsonObject.getString("remark");
                        }

                        if (subJsonObject.has("remark")) {
                            shopMallEntity.remark = subJsonObject.getString("remark");
                        }

                        // The list is only allocated here, which means it is null until a parse
                        // meets at least one array element.
                        if (shopMallEntityList == null) {
                            shopMallEntityList = new ArrayList<ShopMallExchangeLog>();
                        }
                        shopMallEntityList.add(shopMallEntity);
                    }
                }
            }
        }
        return resp;
    }
}
