/*
 * Sends the account binding form to BIND_ALIPAY_REQUEST: the Alipay id, bank name, address, card
 * number and type go in as given, with the token under _tk. The request is typed with itself as
 * its result, and getResult ignores the JSON and returns null, so no response data is parsed here.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;

import org.json.JSONObject;

public class BindAlipayReq extends BaseRequest<BindAlipayReq> {

   public static final String TAG = LoginReq.class.getSimpleName();

    public BindAlipayReq(String aliPayId, String bankName, String bankAddr, String bankCard,String type, String token) {
        super(ApiEndpoint.BIND_ALIPAY_REQUEST.getUrl());
        try {
            params.put("aliPayId", aliPayId);
            params.put("_tk",token);
            params.put("bankName",bankName);
            params.put("bankAddr",bankAddr);
            params.put("bankCard",bankCard);
            params.put("type",type);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected BindAlipayReq getResult(JSONObject jsonObject) {
        return null;
    }
}
