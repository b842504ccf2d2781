package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.PayResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

/**
 * Asks the server to start paying an amount (the deposit) for a worker, with Alipay (payType 2)
 * or WeChat (payType 1); the reply holds what the payment app needs.
 */
public class PayReq extends BaseRequest<PayResp> {

    public static final String TAG = PayReq.class.getSimpleName();

    public PayReq(String amount, String userId, int payType) {
        super(ApiEndpoint.APPLY_PAY.getUrl());
        try {
            params.put("amount", amount);
            params.put("userId", userId);
            params.put("payType", "" + payType);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected PayResp getResult(JSONObject json) {
        PayResp resp = null;
        try {
            resp = PayResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "PayResp deserialize failed.");
        }
        return resp;
    }
}
