/*
 * Requests one page of wallet info from WORK_WALLET_RED_INFO and deserializes the reply into a
 * RedPackageResp. Paging values and the token go into params at construction.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.RedPackageResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class RedPackageReq extends BaseRequest<RedPackageResp> {

    public static final String TAG = RedPackageReq.class.getSimpleName();
    /**
     * Shared by all instances, so each request asks for 10 entries.
     */
    private static final int pageSize =10;

    public RedPackageReq(int pageNo, String token) {

        super(ApiEndpoint.WORK_WALLET_RED_INFO.getUrl());

        try {
            // pageNo is sent as text without a range check, e.g. 1 becomes "1".
            params.put("pageNo", ""+pageNo);
            params.put("pageSize", ""+pageSize);
            params.put("_tk", token);

        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);

        }
    }

    @Override protected RedPackageResp getResult(JSONObject result) {

        RedPackageResp distributeResp = null;
        try {
            // A parse error is logged and the method returns null.
            distributeResp = RedPackageResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return distributeResp;
    }
}
