/*
 * Sends one id and the caller's token to the GETTASKSUPPORT_REQUEST endpoint and parses the reply
 * into a TaskSupportResp. The request sends no paging fields.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.TaskSupportResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class TaskSupportReq extends BaseRequest {
    public static final String TAG = TaskSupportReq.class.getSimpleName();
    private static final int pageSize = 10;

    public TaskSupportReq(String id, String token) {
        super(ApiEndpoint.GETTASKSUPPORT_REQUEST.getUrl());
        try {
            // The id is stored exactly as passed, under the key "id" rather than "taskId".
            params.put("id", id);
            params.put("_tk", token);
        } catch (Exception e) {
            // A failure while filling params makes construction throw SERIALIZE_ERROR/1001.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }
    @Override
    protected TaskSupportResp getResult(JSONObject json) {
        TaskSupportResp resp = null;
        try {
            resp = TaskSupportResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        // This is null if deserialize threw; the error is logged and not rethrown.
        return resp;
    }
}
