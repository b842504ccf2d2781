/*
 * Builds a request to the INDUSTRY_SKILLIST endpoint for one industry and turns the JSON reply
 * into an IndustrySkillResp. The constructor fills the inherited params map, and getResult parses
 * the returned JSON.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.IndustrySkillResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class IndustrySkillReq extends BaseRequest<IndustrySkillResp> {

    public static final String TAG = IndustrySkillReq.class.getSimpleName();

    public IndustrySkillReq(int industryId) {

        super(ApiEndpoint.INDUSTRY_SKILLIST.getUrl());

        try {
            // The int is sent as text, so industry 7 goes out as "7".
            params.put("industryId", "" + industryId);
        } catch (Exception e) {
            // Any failure while filling params aborts construction with a LocalException carrying
            // "SERIALIZE_ERROR" and 1001.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);

        }
    }

    @Override protected IndustrySkillResp getResult(JSONObject result) {

        IndustrySkillResp distributeResp = null;
        try {
            // A deserialization error is logged and swallowed, so callers get null instead of an
            // exception.
            distributeResp = IndustrySkillResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "IndustrySkillResp deserialize failed.");
        }
        return distributeResp;
    }
}
