/*
 * Converts the "datas" array of a JSON object into IndustryEntity records in the instance list
 * parentEntityList. Each record holds an id, level, parent id, creation and modification times, a
 * leaf flag and text fields. deserialize returns null when there is no "datas" key, and otherwise
 * returns an instance whose list may be null. serialize calls it and turns any exception,
 * including the NullPointerException a null argument causes at json.has, into a logged null.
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

public class IndustryParentResp {
    public final static String TAG = IndustryParentResp.class.getSimpleName();

    /**
     * Stays null rather than empty when "datas" is empty or every element is skipped.
     */
    public List parentEntityList = null;

    public IndustryParentResp() {

    }

    public static IndustryParentResp deserialize(JSONObject json) throws JSONException {
        IndustryParentResp resp = null;

        // The instance is created only inside this branch, so a JSON object without "datas" yields
        // null. By contrast, an empty "datas" array yields an instance with a null list. For
        // example, [{"id":1,"level":1,"title":"Decor"}] gives one entity with id 1 and parentId 0.
        if (json.has("datas")) {
            JSONArray array = json.getJSONArray("datas");
            resp = new IndustryParentResp();

            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // A non-object element makes this cast throw ClassCastException, caught only
                    // by serialize. JSON null entries and empty objects are skipped and never added.
                    if (array.isNull(i)) {
                        continue;
                    }
                    JSONObject parentJson = (JSONObject) array.get(i);
                    if (parentJson == null || parentJson == JSONObject.NULL || parentJson.length() <= 0) {
                        continue;
                    }
                    IndustryEntity entity = new IndustryEntity();
                    if (parentJson.has("id")) {
                        // Absent numeric keys stay 0 and absent text keys stay null. The leaf flag
                        // defaults to false.
                        entity.id = parentJson.getInt("id");
                    }

                    if (parentJson.has("level")) {
                        entity.level = parentJson.getInt("level");
                    }
                    if (parentJson.has("parentId")) {
                        entity.parentId = parentJson.getInt("parentId");
                    }
                    if (parentJson.has("gmtCreated")) {
                        // The time arrives as a string. An empty string, as judged by
                        // StringUtils.isEmpty, gives 0. Otherwise Long.valueOf parses it, and a
                        // non-numeric string throws NumberFormatException, which only serialize
                        // catches.
                        String gmtCreated = parentJson.getString("gmtCreated");
                        if (StringUtils.isEmpty(gmtCreated)) {
                            entity.gmtCreated = 0l;
                        } else {
                            entity.gmtCreated = Long.valueOf(gmtCreated);
                        }
                    }
                    if (parentJson.has("gmtModified")) {
                        // Follows the same conversion as gmtCreated.
                        String gmtModified = parentJson.getString("gmtModified");
                        if (StringUtils.isEmpty(gmtModified)) {
                            entity.gmtModified = 0l;
                        } else {
                            entity.gmtModified = Long.valueOf(gmtModified);
                        }
                    }
                    if (parentJson.has("leaf")) {
                        entity.leaf=parentJson.getBoolean("leaf");
                    }
                    if (parentJson.has("description")) {
                        entity.description=parentJson.getString("description");
                    }
                    if (parentJson.has("feature")) {
                        entity.feature=parentJson.getString("feature");
                    }
                    if (parentJson.has("title")) {
                        entity.title=parentJson.getString("title");
                    }

                    // The list is created on the first kept element, so a list that is not null
                    // always has at least one entry.
                    if (resp.parentEntityList == null) {
                        resp.parentEntityList = new ArrayList();
                    }
                    resp.parentEntityList.add(entity);
                }
            }
        }
        return resp;
    }

    /**
     * Calls the static deserialize and catches every Exception, logging it and returning null.
     */
    public IndustryParentResp serialize(JSONObject json) throws JSONException {
        IndustryParentResp resp = null;

        try {
            resp = deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }
        return resp;
    }
}
