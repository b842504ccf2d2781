/*
 * Queries the deposit state from DEPOSIT_STATE using only the token, sent under _tk, and parses
 * the reply into DepositStateResp.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.DepositStateResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

/**
 * 查询保证金状态
 */
public class DepositStateReq extends BaseRequest<DepositStateResp> {
    public static final String TAG = DepositStateReq.class.getSimpleName();

    public DepositStateReq(String token) {
        super(ApiEndpoint.DEPOSIT_STATE.getUrl());
        try {
            params.put("_tk", token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected DepositStateResp getResult(JSONObject jsonObject) {
        DepositStateResp response = null;
        try {
            response = DepositStateResp.deserialize(jsonObject);
        } catch (Exception e) {
            // The log includes the exception message; response stays null and is returned as the
            // result, so callers must handle a null state.
            AppLogger.e(TAG, "DepositStateResp deserialize failed. ==== " + e.getMessage());
        }
        return response;
    }

}
