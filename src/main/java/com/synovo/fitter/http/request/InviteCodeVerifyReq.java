/*
 * Submits an invite code for verification together with the session token, and maps the reply onto
 * the generic CommonResp rather than a dedicated response type. Construction fills params, and
 * getResult converts the JSON afterwards.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class InviteCodeVerifyReq extends BaseRequest<CommonResp> {

    public static final String TAG = InviteCodeVerifyReq.class.getSimpleName();

    public InviteCodeVerifyReq(String inviteCode, String token) {

        super(ApiEndpoint.INVITE_CODE_VERIFY.getUrl());

        try {
            // The code is sent as given, so any trimming or formatting must happen before the
            // constructor is called.
            params.put("inviteCode", inviteCode);
            params.put("_tk", token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);

        }
    }

    @Override protected CommonResp getResult(JSONObject result) {

        CommonResp distributeResp = null;
        try {
            // Failures are logged and null is returned, so a null result is the only sign that
            // parsing failed.
            distributeResp = CommonResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return distributeResp;
    }
}
