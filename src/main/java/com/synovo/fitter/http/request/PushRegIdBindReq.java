/*
 * Sends a push registration id and the token to WORKER_PUSH_REGID_BIND and maps the reply onto
 * CommonResp. Both parameters are set in the constructor.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class PushRegIdBindReq extends BaseRequest<CommonResp> {

    public static final String TAG = PushRegIdBindReq.class.getSimpleName();

    public PushRegIdBindReq(String regId,String _tk) {

        super(ApiEndpoint.WORKER_PUSH_REGID_BIND.getUrl());

        try {
            // regId goes out unchanged, and an empty id is not rejected here.
            params.put("regId", regId);
            params.put("_tk", _tk);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);

        }
    }

    @Override protected CommonResp getResult(JSONObject result) {

        CommonResp distributeResp = null;
        try {
            distributeResp = CommonResp.deserialize(result);
        } catch (Exception e) {
            // The log line names this request so a failed bind can be told apart from other
            // CommonResp parse errors, and the method then returns null.
            AppLogger.e(TAG, "CommonResp－PushRegIdBindReq deserialize failed.");
        }
        return distributeResp;
    }
}
