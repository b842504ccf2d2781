/*
 * Asks the WORKER_REQUEST_CODE_FOR_MODIFY_PASSWORD endpoint for a code for the given phone number,
 * together with the caller's token. The reply is parsed into the shared CommonResp type.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class SmsCodeRequestForPasswordReq extends BaseRequest {
    public static final String TAG = SmsCodeRequestForPasswordReq.class.getSimpleName();

    public SmsCodeRequestForPasswordReq(String phone, String token) {
        super(ApiEndpoint.WORKER_REQUEST_CODE_FOR_MODIFY_PASSWORD.getUrl());
        try {
            // The phone and token are stored exactly as passed; nothing here checks their format
            // or tests for null.
            params.put("phone", phone);
            params.put("_tk", token);
        } catch (Exception e) {
            // A failure while filling params makes construction throw a LocalException coded
            // SERIALIZE_ERROR/1001.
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
