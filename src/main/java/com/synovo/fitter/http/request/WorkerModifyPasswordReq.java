/*
 * Builds the password-change request from phone number, new password, verification code and
 * session token. The reply is parsed into a WorkerModifyPasswordResp, and null is returned when
 * that parsing throws.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.WorkerModifyPasswordResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class WorkerModifyPasswordReq extends BaseRequest {
    public final static String TAG = WorkerModifyPasswordReq.class.getSimpleName();

    public WorkerModifyPasswordReq(String phone, String pass, String token, String code) {
        super(ApiEndpoint.WORKER_MODIFY_PASSWORD.getUrl());
        try {
            // Phone, password and verifyCode go out exactly as given. No trimming or format check
            // happens in this constructor, so input must be prepared by the caller.
            params.put("phone", phone);
            params.put("password", pass);
            params.put("_tk", token);
            params.put("verifyCode", code);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected WorkerModifyPasswordResp getResult(JSONObject obj) {
        // A null result means deserialization threw. The error is logged and not rethrown.
        WorkerModifyPasswordResp resp = null;
        try {
            resp = WorkerModifyPasswordResp.deserialize(obj);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return resp;
    }
}
