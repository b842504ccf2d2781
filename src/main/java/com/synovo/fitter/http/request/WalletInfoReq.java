/*
 * Builds a paged wallet query: the page number and session token are sent with a fixed page size.
 * The reply is parsed into a WalletInfoResp.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.WalletInfoResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class WalletInfoReq extends BaseRequest {

    public final static String TAG = WalletInfoReq.class.getSimpleName();
    /**
     * The page size is constant, so page 2 and page 3 each cover 10 entries under the server's
     * numbering.
     */
    private static final int pageSize = 10;

    public WalletInfoReq(int start, String token) {
        super(ApiEndpoint.GET_WALLET_REQUEST.getUrl());
        try {
            // The caller's start value is converted with string concatenation and passed through
            // without validation, so 0 becomes "0".
            params.put("pageNo", start + "");
            params.put("pageSize", pageSize + "");
            params.put("_tk", token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected WalletInfoResp getResult(JSONObject obj) {
        // Callers receive null when WalletInfoResp.deserialize throws; the exception is logged,
        // not rethrown.
        WalletInfoResp resp = null;
        try {
            resp = WalletInfoResp.deserialize(obj);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return resp;
    }
}
