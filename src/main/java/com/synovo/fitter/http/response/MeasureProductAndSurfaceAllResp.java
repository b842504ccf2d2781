/*
 * Parses the "datas" array of a JSON object into MeasureProductEntity records holding times, id,
 * product type, status, type and name. Each non-empty parse replaces the class-wide list with a
 * new one. deserialize returns a bare instance as a signal that parsing took place. serialize
 * calls it and turns any exception into a logged null, in which case the list keeps its old
 * contents.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.MeasureProductEntity;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeasureProductAndSurfaceAllResp {
    public final static String TAG = MeasureProductAndSurfaceAllResp.class.getSimpleName();
    /**
     * Parsed entries go into this static list, shared by all instances, and not onto the returned
     * object. Each parse of a non-empty object replaces it with a newly built list.
     */
    public static List measureProductEntityList;

    public MeasureProductAndSurfaceAllResp() {
    }

    /**
     * Returns null for null, JSON null or an empty object, and the list is then left untouched.
     * Without a non-empty "datas" array the list becomes empty.
     */
    public static MeasureProductAndSurfaceAllResp deserialize(JSONObject json) throws JSONException {
        MeasureProductAndSurfaceAllResp resp = null;

        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            return resp;
        }

        resp = new MeasureProductAndSurfaceAllResp();

        JSONArray array =null;
        if (json.has("datas")) {
            array = json.getJSONArray("datas");
        }
        // Built locally and assigned only after the loop, so a parse that throws midway leaves the
        // previous list in place rather than a partial one.
        List entityList = new ArrayList();
        if(null!=array&&array.length()>0){
            for (int i=0;i<array.length();i++){
                // A non-object element makes getJSONObject throw JSONException. The throw ends the
                // parse before the assignment below.
                JSONObject dataJson = array.getJSONObject(i);
                MeasureProductEntity data = new MeasureProductEntity();
                if (dataJson.has("gmtCreated")) {
                    // The time arrives as a string. An empty string, as judged by
                    // StringUtils.isEmpty, gives 0. Otherwise Long.valueOf parses it, and a
                    // non-numeric string throws NumberFormatException.
                    String gmtCreated = dataJson.getString("gmtCreated");
                    if (StringUtils.isEmpty(gmtCreated)) {
                        data.gmtCreated = 0l;
                    } else {
                        data.gmtCreated = Long.valueOf(gmtCreated);
                    }
                }
                if (dataJson.has("gmtModified")) {
                    // Follows the same conversion as gmtCreated.
                    String gmtModified = dataJson.getString("gmtModified");
                    if (StringUtils.isEmpty(gmtModified)) {
                        data.gmtModified = 0l;
                    } else {
                        data.gmtModified = Long.valueOf(gmtModified);
                    }
                }
                if (dataJson.has("id")) {
                    // Absent numeric keys stay 0 and an absent name stays null.
                    data.id=dataJson.getInt("id");
                }
                if (dataJson.has("productType")) {
                    data.productType=dataJson.getInt("productType");
                }
                if (dataJson.has("status")) {
                    data.status=dataJson.getInt("status");
                }
                if (dataJson.has("type")) {
                    data.type=dataJson.getInt("type");
                }
                if (dataJson.has("name")) {
                    data.name=dataJson.getString("name");
                }
                entityList.add(data);
            }
        }
        // A new list replaces the old one here, so code still holding the old list keeps seeing
        // the previous entries.
        measureProductEntityList = entityList;

        return resp;
    }

    /**
     * Calls the static deserialize and catches every Exception, logging it and returning null.
     */
    public MeasureProductAndSurfaceAllResp serialize(JSONObject json) throws JSONException {
        MeasureProductAndSurfaceAllResp resp = null;

        try {
            resp = deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "MeasureProductAndSurfaceAllResp deserialize failed.");
        }
        return resp;
    }
}
