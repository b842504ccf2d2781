/*
 * Sends a price offer for one task to the TASK_OFFER_PRICE_REQUEST endpoint and parses the reply
 * into CommonResp. The price comes in as an int and is turned into text here. TaskTradeApplyReq,
 * by contrast, takes its price already as a String.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class TaskOfferPriceReq extends BaseRequest {
    public static final String TAG = TaskOfferPriceReq.class.getSimpleName();

    public TaskOfferPriceReq(String taskId, int price, String token) {
        super(ApiEndpoint.TASK_OFFER_PRICE_REQUEST.getUrl());
            try {
                params.put("taskId", taskId);
                // The int is turned into decimal text, so a price of 150 is sent as "150".
                params.put("price", price+"");
                params.put("_tk", token);
            } catch (Exception e) {
                // A failure while filling params makes construction throw SERIALIZE_ERROR/1001.
                throw new LocalException(e, "SERIALIZE_ERROR", 1001);
            }
    }
    @Override
    protected CommonResp getResult(JSONObject json) {
        CommonResp resp = null;
        try {
            resp = CommonResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        // This is null when CommonResp.deserialize threw; the exception is only logged.
        return resp;
    }
}
