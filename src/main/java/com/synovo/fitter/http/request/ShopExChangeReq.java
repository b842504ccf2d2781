/*
 * Places a shop exchange for one good through SHOP_EXCHANGE_LOG_REQUEST, sending the good id, the
 * recipient's name, phone and address, and the token, and maps the reply onto CommonResp. All
 * parameters are filled in the constructor, and getResult parses the reply.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class ShopExChangeReq extends BaseRequest<CommonResp> {

    public static final String TAG = ShopExChangeReq.class.getSimpleName();

    /**
     * The token comes second in the argument list, before the three exchange details, while most
     * requests here take it last.
     */
    public ShopExChangeReq(int goodId, String token, String exchangeName,String exchangePhone,String exchangeAddress) {

        super(ApiEndpoint.SHOP_EXCHANGE_LOG_REQUEST.getUrl());

        try {
            // goodId is sent as text, e.g. 42 becomes "42", and the contact strings follow
            // unchanged.
            params.put("goodId", "" + goodId);
            params.put("exchangeName", exchangeName);
            params.put("exchangePhone", exchangePhone);
            params.put("exchangeAddress", exchangeAddress);
            params.put("_tk", token);
        } catch (Exception e) {
            // Any put failure aborts construction with LocalException.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override protected CommonResp getResult(JSONObject result) {

        CommonResp distributeResp = null;
        try {
            // Parse failures are logged and give a null result.
            distributeResp = CommonResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return distributeResp;
    }
}
