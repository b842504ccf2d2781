/*
 * Requests one page of the GET_SHOP_LIST_REQUEST listing with the caller's token, and parses the
 * reply into a ShopMallResp. The page size is fixed, so callers move through the list by raising
 * pageNo.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.ShopMallResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class ShopMallReq extends BaseRequest<ShopMallResp> {
    public static final String TAG = ShopMallReq.class.getSimpleName();
    /**
     * Fixed at 10 and sent with every page request.
     */
    private static final int pageSize = 10;

    public ShopMallReq(int pageNo, String token) {
        super(ApiEndpoint.GET_SHOP_LIST_REQUEST.getUrl());
        try {
            // Each value is put as a string, so pageNo 1 goes out as "1".
            params.put("pageNo", pageNo+"");
            params.put("pageSize", pageSize+"");
            params.put("_tk", token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }
    @Override
    protected ShopMallResp getResult(JSONObject json) {
        ShopMallResp resp = null;
        try {
            resp = ShopMallResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        // This is null when parsing failed; the failure is logged, not thrown.
        return resp;
    }
}
