/*
 * Wraps the reply to an avatar or nick change in the same way as WorkerBaseInfoSubmitResp. The
 * entire JSON object is parsed by WorkerInfoEntity.deserialize and stored in workerInfoEntity,
 * with null returned for null, JSONObject.NULL or key-less input. serialize catches any exception,
 * logs it and returns null.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.WorkerInfoEntity;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerModifyAvatarOrNickResp {
    public final static String TAG = WorkerModifyAvatarOrNickResp.class.getSimpleName();

    public WorkerInfoEntity workerInfoEntity;

    public static WorkerModifyAvatarOrNickResp deserialize(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null || jsonObject == JSONObject.NULL || jsonObject.length() <= 0) {
            return null;
        }
        WorkerModifyAvatarOrNickResp resp = new WorkerModifyAvatarOrNickResp();
        resp.workerInfoEntity = WorkerInfoEntity.deserialize(jsonObject);
        return resp;
    }

    public WorkerModifyAvatarOrNickResp serialize(JSONObject jsonObject) throws JSONException {
        WorkerModifyAvatarOrNickResp miniBlog = null;
        try {
            miniBlog = deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }
        return miniBlog;
    }
}
