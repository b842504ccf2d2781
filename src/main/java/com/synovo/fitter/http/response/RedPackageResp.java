/*
 * Parses a JSON response into a RedPackageResp that carries counters and a worker image string,
 * and collects one RedInfoEntity per element of the "datas" array into the static redInfoList. The
 * static deserialize does all the parsing. The instance method serialize wraps it and turns any
 * exception into a logged null. Because the list is static, each parse overwrites what the
 * previous one left there, so callers read it after a parse and before the next.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.RedInfoEntity;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPackageResp {
    public static final String TAG = RedPackageResp.class.getSimpleName();

    public int myCount;
    public int count;
    public int totalCount;
    public int totalPage;
    public String workerImage;
    public int pageNo;
    public int pageSize;

    /**
     * Shared by every instance and call. It stays null until a parse meets at least one "datas"
     * element, and later parses empty this same list rather than replacing it.
     */
    public static List redInfoList;

    public static RedPackageResp deserialize(JSONObject jsonObject) throws JSONException {
        RedPackageResp resp = null;
        // Null, JSONObject.NULL or a key-less object returns null and skips the clearing below, so
        // redInfoList keeps the previous parse's entries.
        if (jsonObject != null && jsonObject != JSONObject.NULL && jsonObject.length() > 0) {
            resp = new RedPackageResp();

            // A missing key leaves the field at its default of 0 or null. A present but
            // non-numeric value makes getInt throw JSONException out of deserialize.
            if (jsonObject.has("myCount")) {
                resp.myCount = jsonObject.getInt("myCount");
            }

            if (jsonObject.has("count")) {
                resp.count = jsonObject.getInt("count");
            }

            if (jsonObject.has("totalCount")) {
                resp.totalCount = jsonObject.getInt("totalCount");
            }

            if (jsonObject.has("totalPage")) {
                resp.totalPage = jsonObject.getInt("totalPage");
            }

            if (jsonObject.has("workerImage")) {
                resp.workerImage = jsonObject.getString("workerImage");
            }
            // Clearing runs before the "datas" check, so a response without "datas", or with an
            // empty array, leaves the list empty.
            if (redInfoList != null && redInfoList.size() > 0) {
                redInfoList.clear();
            }
            if (jsonObject.has("datas")) {
                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                if (jsonArray != null && jsonArray.length() > 0) {
                    RedInfoEntity redInfoEntity;

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject subJsonObject = jsonArray.getJSONObject(i);
                        redInfoEntity = new RedInfoEntity();

                        if (subJsonObject.has("feature")) {
                            redInfoEntity.feature =  subJsonObject.getString("feature");
                        }

                        if (subJsonObject.has("status")) {
                            redInfoEntity.status = subJsonObject.getInt("status");
                        }

                        // The value is read as text so that an empty string can map to 0L.
                        // Otherwise Long.valueOf parses it: "42" gives 42L, and "abc" throws
                        // NumberFormatException, leaving only the entries added before it.
                        if (subJsonObject.has("gmtCreated")) {
                            String gmtCreated = subJsonObject.getString("gmtCreated");
                            if (StringUtils.isEmpty(gmtCreated)) {
                                redInfoEntity.gmtCreated = 0L;
                            } else {
                                redInfoEntity.gmtCreated = Long.valueOf(gmtCreated);
                            }
                        }

                        if (subJsonObject.has("price")) {
                            redInfoEntity.price = subJsonObject.getInt("price");
                        }

                        if (subJsonObject.has("id")) {
                            redInfoEntity.id = subJsonObject.getInt("id");
                        }

                        if (redInfoList == null) {
                            redInfoList = new ArrayList<RedInfoEntity>();
                        }
                        redInfoList.add(redInfoEntity);
                    }
                }
            }
        }
        return resp;
    }

    /**
     * Returns a newly parsed object and does not fill this instance. A null result means either
     * empty input or a caught exception, which is logged under TAG.
     */
    public RedPackageResp serialize(JSONObject jsonObject) throws JSONException {
        RedPackageResp result = null;
        try {
            result = RedPackageResp.deserialize(jsonObject);
        } catch (Exception ex) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }

        return result;
    }
}
