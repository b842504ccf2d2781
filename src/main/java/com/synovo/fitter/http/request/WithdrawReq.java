/*
 * Builds the withdrawal request from an amount string, a type string and the session token. The
 * server's answer is parsed into a CommonResp, with null returned if that parsing throws.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class WithdrawReq extends BaseRequest {
    public final static String TAG = WithdrawReq.class.getSimpleName();

    public WithdrawReq(String user_name, String payPrice, String type, String token) {
        super(ApiEndpoint.GET_WITHDRAW_REQUEST.getUrl());
        try {
            // The amount and type are forwarded verbatim as strings, with no parsing or range
            // check in this class.
            params.put("payPrice", payPrice);
            params.put("type", type);
            params.put("_tk", token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected CommonResp getResult(JSONObject obj) {
        // A parse error is logged and turned into a null result instead of being propagated.
        CommonResp resp = null;
        try {
            resp = CommonResp.deserialize(obj);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return resp;
    }
}
