/*
 * Builds the worker wallet-info query, which needs nothing but the session token, and parses the
 * reply into a WalletInfoNewResp. A parse failure is logged and reported as null.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.WalletInfoNewResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class WalletInfoNewReq extends BaseRequest {

    public final static String TAG = WalletInfoNewReq.class.getSimpleName();

    public WalletInfoNewReq(String token) {
        super(ApiEndpoint.WORKER_WALLET_INFO.getUrl());
        try {
            // The token is the only parameter. If putting it throws, the constructor fails with
            // LocalException instead of leaving a half-built request.
            params.put("_tk", token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected WalletInfoNewResp getResult(JSONObject obj) {
        // Null marks a failed parse, and the log line names this request class.
        WalletInfoNewResp resp = null;
        try {
            resp = WalletInfoNewResp.deserialize(obj);
        } catch (Exception e) {
            AppLogger.e(TAG, "WalletInfoNewReq deserialize failed.");
        }
        return resp;
    }
}
