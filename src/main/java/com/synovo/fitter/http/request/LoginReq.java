/*
 * Sends a worker login with phone, password and token to WORKER_LOGIN and deserializes the reply
 * into a LoginResp. All three values are placed in params during construction.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.LoginResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class LoginReq extends BaseRequest<LoginResp> {

    public static final String TAG = LoginReq.class.getSimpleName();

    public LoginReq(String phone, String password, String token) {

        super(ApiEndpoint.WORKER_LOGIN.getUrl());

        try {
            params.put("phone", phone);
            // The password is added to params exactly as passed in, and this class does not hash
            // or encode it.
            params.put("password", password);
            params.put("_tk", token);
        } catch (Exception e) {
            // Any exception from params.put becomes a LocalException, so a LoginReq either holds
            // all three fields or is never created.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);

        }
    }

    @Override protected LoginResp getResult(JSONObject result) {

        LoginResp distributeResp = null;
        try {
            // Parse errors are logged and turned into a null result.
            distributeResp = LoginResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return distributeResp;
    }
}
