/*
 * Builds the update-task-support request for a single record id plus the session token. The reply
 * is parsed into a CommonResp, and null is returned if that parsing throws.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class UpdateTaskSupportReq extends BaseRequest {
    public final static String TAG = WithdrawReq.class.getSimpleName();

    public UpdateTaskSupportReq(long id, String token) {
        super(ApiEndpoint.GET_UPDATE_TASKSUPPORT_REQUEST.getUrl());
        try {
            // The id is serialized as a plain decimal string, so 7L becomes "7", under the key
            // "id".
            params.put("id", id + "");
            params.put("_tk", token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected CommonResp getResult(JSONObject obj) {
        // Any exception from CommonResp.deserialize is logged and turned into a null result, so
        // callers cannot tell a parse failure from a missing body.
        CommonResp resp = null;
        try {
            resp = CommonResp.deserialize(obj);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return resp;
    }
}
