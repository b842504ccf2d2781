/*
 * Requests one page of the TASK_APPLY_LOG_REQUEST records for a single task. It sends taskId where
 * the other paged requests send a token, and parses the reply into a TaskApplyLogResp.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.TaskApplyLogResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class TaskApplyLogReq extends BaseRequest {
    public static final String TAG = TaskApplyLogReq.class.getSimpleName();
    /**
     * Fixed at 10, so only pageNo and taskId vary between calls.
     */
    private static final int pageSize = 10;

    public TaskApplyLogReq(int pageNo, String taskId) {
        super(ApiEndpoint.TASK_APPLY_LOG_REQUEST.getUrl());
        try {
            // pageNo 3 is sent as "3"; taskId is already a string and is stored as is.
            params.put("pageNo", pageNo+"");
            params.put("pageSize", pageSize+"");
            params.put("taskId", taskId);
        } catch (Exception e) {
            // A failure while filling params makes construction throw SERIALIZE_ERROR/1001.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }
    @Override
    protected TaskApplyLogResp getResult(JSONObject json) {
        TaskApplyLogResp resp = null;
        try {
            resp = TaskApplyLogResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        // This is null if deserialize threw; the exception is logged only.
        return resp;
    }
}
