/*
 * Sends a paged query to the GET_SHOP_EXCHANGE_LOG_REQUEST endpoint along with the caller's token,
 * and turns the JSON reply into a ShopExchangeLogResp. The constructor fills the inherited params
 * map, and getResult parses whatever JSON object it is given.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.ShopExchangeLogResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class ShopExchangeLogReq extends BaseRequest<ShopExchangeLogResp> {
    public static final String TAG = ShopMallReq.class.getSimpleName();
    /**
     * Sent as pageSize on every call, so only pageNo changes from one page to the next.
     */
    private static final int pageSize = 10;

    public ShopExchangeLogReq(int pageNo, String token) {
        super(ApiEndpoint.GET_SHOP_EXCHANGE_LOG_REQUEST.getUrl());
        try {
            // Numbers go into params as text, so pageNo 2 is sent as "2" next to pageSize "10".
            params.put("pageNo", pageNo+"");
            params.put("pageSize", pageSize+"");
            params.put("_tk", token);
        } catch (Exception e) {
            // If filling params fails, the constructor throws a LocalException coded
            // SERIALIZE_ERROR/1001, so no half-built request object comes back.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }
    @Override
    protected ShopExchangeLogResp getResult(JSONObject json) {
        ShopExchangeLogResp resp = null;
        try {
            resp = ShopExchangeLogResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        // This is null when deserialize threw; the exception is only logged, so callers must check
        // for null.
        return resp;
    }
}
