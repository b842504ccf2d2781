/*
 * Parses a goods-list response. The top-level integralCount is stored on the returned
 * ShopMallResp, and each element of "datas" becomes a ShopMallEntity appended to the static
 * shopMallEntityList. One static deserialize does both, so the count lives per object while the
 * list is shared state that every parse rebuilds. Callers need to read the list before triggering
 * another parse.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.ShopMallEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品信息
 */
public class ShopMallResp {
    /**
     * Static and shared across all calls. It is null until some parse adds an element, and after
     * that it is emptied in place at the start of each non-empty parse.
     */
    public static List shopMallEntityList;

    /**
     * Copied from the top level of the response, and left at 0 when the key is absent.
     */
    public int integralCount;

    public static ShopMallResp deserialize(JSONObject jsonObject) throws JSONException {
        ShopMallResp resp = null;
        // Null, JSONObject.NULL or an empty object returns null and leaves the list holding the
        // prior parse's goods.
        if (jsonObject != null && jsonObject != JSONObject.NULL && jsonObject.length() > 0) {
            resp = new ShopMallResp();

            if (jsonObject.has("integralCount")) {
                resp.integralCount = jsonObject.getInt("integralCount");
            }

            // This runs after integralCount is read but before "datas", so a response without
            // goods still ends with an empty list.
            if (shopMallEntityList != null && shopMallEntityList.size() > 0) {
                shopMallEntityList.clear();
            }

            if (jsonObject.has("datas")) {
                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                if (jsonArray != null && jsonArray.length() > 0) {
                    ShopMallEntity shopMallEntity;

                    // Elements are appended in array order. For example, a "datas" array of three
                    // objects yields list indices 0 to 2 in the same order.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject subJsonObject = jsonArray.getJSONObject(i);
                        shopMallEntity = new ShopMallEntity();

                        if (subJsonObject.has("id")) {
                            shopMallEntity.id = subJsonObject.getInt("id");
                        }

                        if (subJsonObject.has("gmtCreated")) {
                            // getLong throws JSONException for non-numeric values. The entities
                            // added before that element remain in the list.
                            shopMallEntity.gmtCreated = subJsonObject.getLong("gmtCreated");
                        }

                        if (subJsonObject.has("gmtModified")) {
                            shopMallEntity.gmtModified = subJsonObject.getLong("gmtModified");
                        }

                        if (subJsonObject.has("goodsName")) {
                            shopMallEntity.goodsName = subJsonObject.getString("goodsName");
                        }

                        if (subJsonObject.has("goodsLogo")) {
                            shopMallEntity.goodsLogo = subJsonObject.getString("goodsLogo");
                        }

                        if (subJsonObject.has("goodsRemark")) {
                            shopMallEntity.goodsRemark = subJsonObject.getString("goodsRemark");
                        }

                        // Missing keys leave an entity field at 0 or null. Present keys with
                        // non-numeric values abort the parse with JSONException.
                        if (subJsonObject.has("goodsIntegral")) {
                            shopMallEntity.goodsIntegral = subJsonObject.getInt("goodsIntegral");
                        }

                        if (subJsonObject.has("goodsOldIntegral")) {
                            shopMallEntity.goodsOldIntegral = subJsonObject.getInt("goodsOldIntegral");
                        }

                        if (subJsonObject.has("goodsMoney")) {
                            shopMallEntity.goodsMoney = subJsonObject.getInt("goodsMoney");
                        }

                        if (subJsonObject.has("goodsStock")) {
                            shopMallEntity.goodsStock = subJsonObject.getInt("goodsStock");
                        }

                        if (subJsonObject.has("goodsUpNum")) {
                            shopMallEntity.goodsUpNum = subJsonObject.getInt("goodsUpNum");
                        }

                        if (subJsonObject.has("goodsDays")) {
                            shopMallEntity.goodsDays = subJsonObject.getInt("goodsDays");
                        }

                        if (subJsonObject.has("status")) {
                            shopMallEntity.status = subJsonObject.getInt("status");
                        }

                        if (subJsonObject.has("feature")) {
                            shopMallEntity.feature = subJsonObject.getString("feature");
                        }

                        // Allocation is lazy, so a caller must allow for a null list when no parse
                        // has yet produced an element.
                        if (shopMallEntityList == null) {
                            shopMallEntityList = new ArrayList<ShopMallEntity>();
                        }
                        shopMallEntityList.add(shopMallEntity);
                    }
                }
            }
        }
        return resp;
    }
}
