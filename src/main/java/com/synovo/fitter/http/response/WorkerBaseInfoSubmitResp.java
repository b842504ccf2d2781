/*
 * Wraps the reply to a base-info submission. The whole JSON object is handed to
 * WorkerInfoEntity.deserialize and the result is kept in workerInfoEntity. Null, JSONObject.NULL
 * or key-less input gives a null response. serialize calls deserialize and turns any exception
 * from the entity parsing into a logged null.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.WorkerInfoEntity;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerBaseInfoSubmitResp {
    public final static String TAG = WorkerBaseInfoSubmitResp.class.getSimpleName();

    public WorkerInfoEntity workerInfoEntity;

    public static WorkerBaseInfoSubmitResp deserialize(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null || jsonObject == JSONObject.NULL || jsonObject.length() <= 0) {
            return null;
        }
        WorkerBaseInfoSubmitResp resp = new WorkerBaseInfoSubmitResp();
        resp.workerInfoEntity = WorkerInfoEntity.deserialize(jsonObject);
        return resp;
    }

    public WorkerBaseInfoSubmitResp serialize(JSONObject jsonObject) throws JSONException {
        WorkerBaseInfoSubmitResp miniBlog = null;
        try {
            miniBlog = deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }
        return miniBlog;
    }
}
