/*
 * Sends a taskId, a reason and the caller's token to the TASK_REFUSE_ORDER_REQUEST endpoint, and
 * parses the reply into CommonResp.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class TaskRefuseReq extends BaseRequest {
    public static final String TAG = TaskRefuseReq.class.getSimpleName();

    public TaskRefuseReq(String taskId, String reason, String token) {
        super(ApiEndpoint.TASK_REFUSE_ORDER_REQUEST.getUrl());
            try {
                params.put("taskId", taskId);
                // The reason text is sent under the key "center", the same key
                // TaskTradeApplyCheckReq uses for its center argument.
                params.put("center", reason);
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
        // This is null when CommonResp.deserialize threw; the exception is only logged.
        return resp;
    }
}
