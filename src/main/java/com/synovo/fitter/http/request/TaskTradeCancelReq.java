/*
 * Sends a taskId and the caller's token to the TASK_TRADE_CANCEL endpoint and parses the reply
 * into CommonResp. It sends the same two keys as TaskCancelReq, but to a different endpoint.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

/**
 * 报名取消
 */
public class TaskTradeCancelReq extends BaseRequest {
    public static final String TAG = TaskTradeCancelReq.class.getSimpleName();

        public TaskTradeCancelReq(String taskId, String token) {
        super(ApiEndpoint.TASK_TRADE_CANCEL.getUrl());
        try {
            // taskId and token are stored exactly as given.
            params.put("taskId", taskId);
            params.put("_tk", token);
        } catch (Exception e) {
            // A failure while filling params makes construction throw SERIALIZE_ERROR/1001.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }
    @Override
    protected CommonResp getResult(JSONObject json) {
        CommonResp resp = null;
        try {
            resp = CommonResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        // This is null if deserialize threw; callers must check for null before reading the
        // result.
        return resp;
    }
}
