/*
 * Sends a taskId and token to the TASK_CANCEL_ORDER_REQUEST endpoint and parses the reply into the
 * generic CommonResp. There are no paging or extra fields.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class TaskCancelReq extends BaseRequest {
    public static final String TAG = TaskCancelReq.class.getSimpleName();

    public TaskCancelReq(String taskId, String token) {
        super(ApiEndpoint.TASK_CANCEL_ORDER_REQUEST.getUrl());
            try {
                // taskId and token are stored exactly as given; nothing here checks them for null
                // or empty.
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
        // This is null when CommonResp.deserialize threw; the exception is only logged.
        return resp;
    }
}
