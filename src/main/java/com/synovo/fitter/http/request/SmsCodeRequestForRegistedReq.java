/*
 * Sends a phone number and token to the WORKER_REQUEST_CODE_FOR_REGISTE endpoint and parses the
 * reply into CommonResp. It builds the same params as SmsCodeRequestForPasswordReq; only the
 * endpoint differs.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class SmsCodeRequestForRegistedReq extends BaseRequest {
    public static final String TAG = SmsCodeRequestForRegistedReq.class.getSimpleName();

    public SmsCodeRequestForRegistedReq(String phone, String token) {
        super(ApiEndpoint.WORKER_REQUEST_CODE_FOR_REGISTE.getUrl());
        try {
            // The phone and token are stored exactly as passed, with no format check.
            params.put("phone", phone);
            params.put("_tk", token);
        } catch (Exception e) {
            // A failure while filling params makes the constructor throw SERIALIZE_ERROR/1001.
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
        // This is null when deserialize threw; the error is logged, not rethrown.
        return resp;
    }
}
