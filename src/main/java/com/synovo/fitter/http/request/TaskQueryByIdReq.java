/*
 * Looks up one task by its taskId through the TASK_QUERY_TASK_BY_ID endpoint, with the caller's
 * token, and parses the reply into a TaskQueryByIdResp.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.TaskQueryByIdResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

/**
 * 根据id查询任务
 */
public class TaskQueryByIdReq extends BaseRequest {
    public static final String TAG = TaskQueryByIdReq.class.getSimpleName();

    public TaskQueryByIdReq(String taskId,String token) {
        super(ApiEndpoint.TASK_QUERY_TASK_BY_ID.getUrl());
            try {
                // taskId and token are stored exactly as passed.
                params.put("taskId", taskId);
                params.put("_tk", token);
            } catch (Exception e) {
                // A failure while filling params makes construction throw SERIALIZE_ERROR/1001.
                throw new LocalException(e, "SERIALIZE_ERROR", 1001);
            }
    }

    @Override
    protected TaskQueryByIdResp getResult(JSONObject json) {
        TaskQueryByIdResp resp = null;
        try {
            resp = TaskQueryByIdResp.deserialize(json);
        } catch (Exception e) {
            // The exception message is joined onto the log text, so a parse error in the task
            // payload can be seen in the log; if the message is null, the text "null" is appended.
            AppLogger.e(TAG, "TaskQueryByIdResp deserialize failed. ==== " + e.getMessage());
        }
        // This is null when parsing failed, so callers must test for null before reading task
        // fields.
        return resp;
    }

}
