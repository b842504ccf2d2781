/*
 * Asks ORDER_MEASURE_RECORD_DELETE to remove the records named by the ids string, sending the
 * token with it, and maps the reply onto CommonResp. Parameters are set in the constructor, and
 * getResult runs on the returned JSON.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class MeasureRecordDeleteReq extends BaseRequest<CommonResp> {
    public static final String TAG = MeasureRecordDeleteReq.class.getSimpleName();

    public MeasureRecordDeleteReq(String ids, String _tk) {
        super(ApiEndpoint.ORDER_MEASURE_RECORD_DELETE.getUrl());

        try {
            // ids is one string, so any list of ids must be joined by the caller before
            // construction.
            params.put("ids", ids);
            params.put("_tk", _tk);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override protected CommonResp getResult(JSONObject result) {
        CommonResp measureRecordDeleteResp = null;
        try {
            // A parse failure is logged and yields null.
            measureRecordDeleteResp = CommonResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "CommonResp deserialize failed.");
        }

        return measureRecordDeleteResp;
    }
}
