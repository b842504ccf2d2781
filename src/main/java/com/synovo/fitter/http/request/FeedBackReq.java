/*
 * Submits feedback text to FEEDBACK_PUBLISH with the token under _tk and parses the reply into
 * CommonResp, returning null after a logged parse failure.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class FeedBackReq extends BaseRequest<CommonResp> {

    public static final String TAG = FeedBackReq.class.getSimpleName();

    public FeedBackReq(String explains, String token) {
        super(ApiEndpoint.FEEDBACK_PUBLISH.getUrl());
        try {
            params.put("explains", explains);
            // type is always "1"; no constructor argument can change it, so every feedback sent
            // through this class carries type 1.
            params.put("type", "1");
            params.put("_tk", token);


        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected CommonResp getResult(JSONObject jsonObject) {
        CommonResp response = null;
        try {
            response = CommonResp.deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return response;
    }

}
