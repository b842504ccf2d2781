/*
 * Builds the withdraw-deposit request, whose only parameter is the session token. The reply is
 * parsed into a CommonResp, and null is returned on a parse failure.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class WithdrawDepositReq extends BaseRequest {
    public final static String TAG = WithdrawReq.class.getSimpleName();

    public WithdrawDepositReq(String token) {
        super(ApiEndpoint.GET_WITHDRAW_DEPOSIT_REQUEST.getUrl());
        try {
            // Any failure while storing the token becomes a LocalException tagged SERIALIZE_ERROR
            // and 1001.
            params.put("_tk", token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected CommonResp getResult(JSONObject obj) {
        // Null signals that CommonResp.deserialize threw.
        CommonResp resp = null;
        try {
            resp = CommonResp.deserialize(obj);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return resp;
    }
}
