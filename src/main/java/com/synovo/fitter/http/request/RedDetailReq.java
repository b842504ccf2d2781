/*
 * Fetches the detail of a single reward by its int id from RED_INFO_BY_ID and deserializes the
 * reply into a RedDetailResp. The id and token are set once, in the constructor.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.RedDetailResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class RedDetailReq extends BaseRequest<RedDetailResp> {

    public static final String TAG = RedDetailReq.class.getSimpleName();

    public RedDetailReq(int rewardId, String token) {

        super(ApiEndpoint.RED_INFO_BY_ID.getUrl());

        try {
            // rewardId is sent as text, e.g. 305 becomes "305".
            params.put("rewardId", ""+rewardId);
            params.put("_tk", token);
        } catch (Exception e) {
            // A put failure aborts construction with LocalException.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);

        }
    }

    @Override protected RedDetailResp getResult(JSONObject result) {

        RedDetailResp distributeResp = null;
        try {
            // Parse errors are logged and null is returned.
            distributeResp = RedDetailResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return distributeResp;
    }
}
