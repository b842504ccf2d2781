/*
 * Fetches the child industry entries under one parent from INDUSTRY_LEAF, sending pid as the
 * parentId string, and parses the reply into IndustryLeafListResp, or returns null after a logged
 * failure.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.IndustryLeafListResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class IndustryLeafListReq extends BaseRequest<IndustryLeafListResp> {
    public static final String TAG = IndustryLeafListReq.class.getSimpleName();

    public IndustryLeafListReq(int pid) {
        super(ApiEndpoint.INDUSTRY_LEAF.getUrl());
        try {
            // pid + "" gives decimal text, e.g. parent 7 is sent as "7".
            params.put("parentId", pid+"");
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected IndustryLeafListResp getResult(JSONObject jsonObject) {
        IndustryLeafListResp response = null;
        try {
            response = IndustryLeafListResp.deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "IndustryLeafListResp deserialize failed.");
        }
        return response;
    }
}
