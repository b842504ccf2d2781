/*
 * Requests the full bank list from GET_ALL_BANK_REQUEST with no parameters and deserializes the
 * reply into BankCardResp, logging and returning null if parsing throws.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.BankCardResp;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class BankCardReq extends BaseRequest<BankCardResp> {
    public static final String TAG = BankCardReq.class.getSimpleName();

    public BankCardReq() {
        super(ApiEndpoint.GET_ALL_BANK_REQUEST.getUrl());
    }

    @Override
    protected BankCardResp getResult(JSONObject jsonObject) {
        BankCardResp response = null;
        try {
            response = BankCardResp.deserialize(jsonObject);
        } catch (Exception e) {
            // Only a fixed text is logged; the exception itself is dropped.
            AppLogger.e(TAG, " deserialize failed.");
        }
        return response;
    }
}
