/*
 * Builds the worker registration request from phone, password, verification code and session
 * token. The reply is parsed into a WorkerRegisteResp. Its fields match the password-change
 * request but target the registration endpoint and response type.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.WorkerRegisteResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class WorkerRegisteReq extends BaseRequest {

    public final static String TAG = WorkerRegisteReq.class.getSimpleName();

    public WorkerRegisteReq(String phone, String password, String token, String code) {
        super(ApiEndpoint.WORKER_REGISTE.getUrl());
        try {
            // Values are stored as given, under the same keys the password-change request uses.
            params.put("phone", phone);
            params.put("password", password);
            params.put("_tk", token);
            params.put("verifyCode", code);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected WorkerRegisteResp getResult(JSONObject obj) {
        // Returned as null if WorkerRegisteResp.deserialize throws, so registration callers must
        // handle null as a failed reply.
        WorkerRegisteResp resp = null;
        try {
            resp = WorkerRegisteResp.deserialize(obj);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return resp;
    }
}
