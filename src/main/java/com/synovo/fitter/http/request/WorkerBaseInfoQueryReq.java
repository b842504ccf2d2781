/*
 * Builds the query for a worker's basic profile, keyed by numeric user id plus the session token.
 * The reply is parsed into a WorkerBaseInfoQueryResp, and null is returned if deserialization
 * fails.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.WorkerBaseInfoQueryResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class WorkerBaseInfoQueryReq extends BaseRequest {
    public final static String TAG = WorkerBaseInfoQueryReq.class.getSimpleName();

    public WorkerBaseInfoQueryReq(long userId, String token) {
        super(ApiEndpoint.WORKER_BASE_INFO_QUERY.getUrl());
        try {
            // The long userId becomes its decimal string, so 1001L becomes "1001". Zero or
            // negative ids are not rejected here.
            params.put("userId", userId + "");
            params.put("_tk", token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected WorkerBaseInfoQueryResp getResult(JSONObject obj) {
        // Null is returned after logging when the profile reply cannot be deserialized, so profile
        // screens must null-check.
        WorkerBaseInfoQueryResp resp = null;
        try {
            resp = WorkerBaseInfoQueryResp.deserialize(obj);
        } catch (Exception e) {
            AppLogger.e(TAG, "WorkerBaseInfoQueryResp deserialize failed.");
        }
        return resp;
    }
}
