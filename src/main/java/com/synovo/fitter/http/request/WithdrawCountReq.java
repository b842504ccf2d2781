/*
 * Builds the withdraw-count request, which sends a price and a type with the session token. The
 * result is parsed into a WithdrawCountResp, or null if the reply cannot be deserialized.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.WithdrawCountResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class WithdrawCountReq extends BaseRequest {
    public final static String TAG = WithdrawCountReq.class.getSimpleName();

    public WithdrawCountReq(String token, String payPrice, String type) {
        super(ApiEndpoint.GET_WITHDRAW_COUNNT_REQUEST.getUrl());
        try {
            params.put("_tk", token);
            // payPrice and type are already strings and go out exactly as given. Number
            // formatting, such as "10" or "10.00", is the caller's choice.
            params.put("payPrice", payPrice);
            params.put("type", type);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected WithdrawCountResp getResult(JSONObject obj) {
        // A failed parse leaves this null. The exception is only logged, so the caller decides how
        // to treat it.
        WithdrawCountResp resp = null;
        try {
            resp = WithdrawCountResp.deserialize(obj);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return resp;
    }

}
