/*
 * Sends only a phone number, with no token, to the SMS_CODE_REQUEST endpoint, and parses the reply
 * into an SmsCodeRequestResp, so it can be built before any token exists.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.SmsCodeRequestResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

/**
 * 请求验证码
 */
public class SmsCodeRequestReq extends BaseRequest {
    public static final String TAG = SmsCodeRequestReq.class.getSimpleName();

    public SmsCodeRequestReq(String phone) {
        super(ApiEndpoint.SMS_CODE_REQUEST.getUrl());
        try {
            // The phone string is the one parameter, and it is stored exactly as given.
            params.put("phone", phone);
        } catch (Exception e) {
            // A failure while filling params makes construction throw SERIALIZE_ERROR/1001.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }
    @Override
    protected SmsCodeRequestResp getResult(JSONObject json) {
        SmsCodeRequestResp resp = null;
        try {
            resp = SmsCodeRequestResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        // This is null when parsing threw; callers must handle the null.
        return resp;
    }
}
