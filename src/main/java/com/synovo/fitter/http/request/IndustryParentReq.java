/*
 * Fetches the parent industry list from INDUSTRY_PARENT with no parameters and parses it into
 * IndustryParentResp; a parse failure is logged and yields null. The entries under a parent are
 * fetched separately with IndustryLeafListReq, which takes a parentId.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.IndustryParentResp;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class IndustryParentReq extends BaseRequest<IndustryParentResp> {
    public static final String TAG = IndustryParentReq.class.getSimpleName();

    public IndustryParentReq() {
        super(ApiEndpoint.INDUSTRY_PARENT.getUrl());
    }

    @Override
    protected IndustryParentResp getResult(JSONObject jsonObject) {
        IndustryParentResp response = null;
        try {
            response = IndustryParentResp.deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return response;
    }
}
