/*
 * Asks the GET_SHOP_INFO_REQUEST endpoint about one item, chosen by goodId, and parses the reply
 * into a ShopMallDetailResp. Unlike the paged shop requests, it sends no page fields and no token.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.ShopMallDetailResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class ShopMallDetailReq extends BaseRequest<ShopMallDetailResp> {
    public static final String TAG = ShopMallDetailReq.class.getSimpleName();

    public ShopMallDetailReq(int goodId) {
        super(ApiEndpoint.GET_SHOP_INFO_REQUEST.getUrl());
        try {
            // The int id is sent as text, so goodId 42 becomes "42".
            params.put("goodId", goodId+"");
        } catch (Exception e) {
            // A failure while filling params makes construction throw SERIALIZE_ERROR/1001.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }
    @Override
    protected ShopMallDetailResp getResult(JSONObject json) {
        ShopMallDetailResp resp = null;
        try {
            resp = ShopMallDetailResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        // This is null if deserialize threw; the exception is logged and not passed on.
        return resp;
    }
}
