/*
 * Converts the "datas" array of a JSON object into IndustryEntity records. Each record holds an
 * id, level, parent id, creation and modification times, a leaf flag and text fields, and all go
 * into the instance list leafEntityList. Each call fills its own instance's list, so separate
 * calls do not overwrite each other's results. deserialize builds an instance even when nothing is
 * found. serialize calls it and turns any exception, including the NullPointerException a null
 * argument causes at json.has, into a logged null.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.IndustryEntity;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndustryLeafListResp {
    public final static String TAG = IndustryLeafListResp.class.getSimpleName();

    /**
     * Stays null, not empty, when no usable element was parsed, so readers must check for null
     * before iterating.
     */
    public List leafEntityList = null;

    public IndustryLeafListResp() {

    }

    /**
     * Returns a new instance whenever no exception is thrown. For example, "datas" of [null, {},
     * {"id":3,"level":2,"title":"Tiling"}] gives a one-entry list with id 3 and level 2. With no
     * "datas" key, the instance comes back with a null list.
     */
    public static IndustryLeafListResp deserialize(JSONObject json) throws JSONException {
        IndustryLeafListResp resp = new IndustryLeafListResp();

        if (json.has("datas")) {
            JSONArray array = json.getJSONArray("datas");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // A non-object element makes this cast throw ClassCastException, which only
                    // serialize catches. JSON null entries and empty objects are skipped and not added.
                    if (array.isNull(i)) {
                        continue;
                    }
                    JSONObject leafJson = (JSONObject) array.get(i);
                    if (leafJson == null || leafJson == JSONObject.NULL || leafJson.length() <= 0) {
                        continue;
                    }
                    IndustryEntity entity = new IndustryEntity();
                    if (leafJson.has("id")) {
                        // Absent numeric keys stay 0 and absent text keys stay null, so an id of 0
                        // looks the same as a missing id.
                        entity.id = leafJson.getInt("id");
                    }

                    if (leafJson.has("level")) {
                        entity.level = leafJson.getInt("level");
                    }
                    if (leafJson.has("parentId")) {
                        entity.parentId = leafJson.getInt("parentId");
                    }
                    if (leafJson.has("gmtCreated")) {
                        // The time arrives as a string. If StringUtils.isEmpty reports it empty,
                        // the time is 0; otherwise Long.valueOf parses it, e.g. "1600" becomes
                        // 1600L. A non-numeric string throws NumberFormatException, which only
                        // serialize catches.
                        String gmtCreated = leafJson.getString("gmtCreated");
                        if (StringUtils.isEmpty(gmtCreated)) {
                            entity.gmtCreated = 0l;
                        } else {
                            entity.gmtCreated = Long.valueOf(gmtCreated);
                        }
                    }
                    if (leafJson.has("gmtModified")) {
                        // Follows the same conversion as gmtCreated.
                        String gmtModified = leafJson.getString("gmtModified");
                        if (StringUtils.isEmpty(gmtModified)) {
                            entity.gmtModified = 0l;
                        } else {
                            entity.gmtModified = Long.valueOf(gmtModified);
                        }
                    }
                    if (leafJson.has("leaf")) {
                        entity.leaf=leafJson.getBoolean("leaf");
                    }
                    if (leafJson.has("description")) {
                        entity.description=leafJson.getString("description");
                    }
                    if (leafJson.has("feature")) {
                        entity.feature=leafJson.getString("feature");
                    }
                    if (leafJson.has("title")) {
                        entity.title=leafJson.getString("title");
                    }

                    // The list is created when the first entity is added, which keeps it null for
                    // an empty or all-skipped array.
                    if (resp.leafEntityList == null) {
                        resp.leafEntityList = new ArrayList();
                    }
                    resp.leafEntityList.add(entity);
                }
            }
        }
        return resp;
    }

    /**
     * Calls the static deserialize and catches every Exception, logging it and returning null.
     */
    public IndustryLeafListResp serialize(JSONObject json) throws JSONException {
        IndustryLeafListResp resp = null;

        try {
            resp = deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }
        return resp;
    }
}
