/*
 * Requests an invite code tied to a phone number, passing the session token as "_tk", and
 * deserializes the reply into an InviteCodeGetResp. Parameters are set once in the constructor,
 * and getResult handles the returned JSON.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.InviteCodeGetResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class InviteCodeGetReq extends BaseRequest<InviteCodeGetResp> {

    public static final String TAG = InviteCodeGetReq.class.getSimpleName();

    public InviteCodeGetReq(String inviteCodePhone, String token) {

        super(ApiEndpoint.INVITE_CODE_GET.getUrl());

        try {
            // Both strings go into params as given, and this class does no validation of null or
            // empty values.
            params.put("inviteCodePhone", inviteCodePhone);
            params.put("_tk", token);
        } catch (Exception e) {
            // Wrapping the failure in LocalException makes construction fail rather than leave a
            // partly filled request.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);

        }
    }

    @Override protected InviteCodeGetResp getResult(JSONObject result) {

        InviteCodeGetResp distributeResp = null;
        try {
            // On a deserialization error the method logs and returns null.
            distributeResp = InviteCodeGetResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return distributeResp;
    }
}
