/*
 * Parses a review-log response, turning each element of "datas" into an ApplyLogEntity appended to
 * the static logEntityList. The returned TaskApplyLogResp holds nothing itself, so the list is the
 * result. The instance method serialize wraps the static parser and converts failures into a
 * logged null.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.ApplyLogEntity;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审核日志
 */
public class TaskApplyLogResp {
    public static final String TAG = TaskApplyLogResp.class.getSimpleName();
    /**
     * Shared across all calls. It is created on the first added element and cleared in place by
     * each later non-empty parse, so its contents always reflect the latest successful parse.
     */
    public static List logEntityList;

    public static TaskApplyLogResp deserialize(JSONObject jsonObject) throws JSONException {
        TaskApplyLogResp resp = null;
        // An empty or null response returns null and skips clearing, leaving the previous entries
        // in the list.
        if (jsonObject != null && jsonObject != JSONObject.NULL && jsonObject.length() > 0) {
            resp = new TaskApplyLogResp();
            // Emptied before "datas" is checked, so a response without log entries yields an empty
            // list.
            if (logEntityList != null && logEntityList.size() > 0) {
                logEntityList.clear();
            }
            if (jsonObject.has("datas")) {
                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                if (jsonArray != null && jsonArray.length() > 0) {
                    ApplyLogEntity logEntity;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject subJsonObject = jsonArray.getJSONObject(i);
                        logEntity = new ApplyLogEntity();

                        if (subJsonObject.has("userCenter")) {
                            logEntity.userCenter = subJsonObject.getString("userCenter");
                        }

                        // The timestamp is read as text so that an empty string becomes 0L.
                        // Otherwise "42" parses to 42L, and a non-numeric string throws
                        // NumberFormatException, which escapes deserialize but is caught by
                        // serialize.
                        if (subJsonObject.has("gmtCreated")) {
                            String gmtCreated = subJsonObject.getString("gmtCreated");
                            if (StringUtils.isEmpty(gmtCreated)) {
                                logEntity.gmtCreated = 0L;
                            } else {
                                logEntity.gmtCreated = Long.valueOf(gmtCreated);
                            }
                        }

                        if (subJsonObject.has("userImgs")) {
                            logEntity.userImgs = subJsonObject.getString("userImgs");
                        }

                        if (subJsonObject.has("workerCenter")) {
                            logEntity.workerCenter = subJsonObject.getString("workerCenter");
                        }

                        // getInt throws JSONException for a non-numeric value. The entries added
                        // so far stay in the list.
                        if (subJsonObject.has("status")) {
                            logEntity.status = subJsonObject.getInt("status");
                        }

                        if (subJsonObject.has("workerImgs")) {
                            logEntity.workerImgs = subJsonObject.getString("workerImgs");
                        }

                        if (logEntityList == null) {
                            logEntityList = new ArrayList<ApplyLogEntity>();
                        }
                        logEntityList.add(logEntity);
                    }
                }
            }
        }
        return resp;
    }

    /**
     * Returns a new parsed object instead of filling this one. Null means empty input or any
     * caught exception.
     */
    public TaskApplyLogResp serialize(JSONObject jsonObject) throws JSONException {
        TaskApplyLogResp result = null;
        try {
            result = TaskApplyLogResp.deserialize(jsonObject);
        } catch (Exception ex) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }

        return result;
    }
}
