/*
 * Loads one measure record's detail by its numeric id and deserializes the reply into a
 * MeasureRecordDetailByIdResp. The id and token are placed in params at construction, and
 * getResult converts the JSON.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.MeasureRecordDetailByIdResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class MeasureRecordDetailByIdReq extends BaseRequest<MeasureRecordDetailByIdResp> {
    public static final String TAG = MeasureRecordDetailByIdReq.class.getSimpleName();

    public MeasureRecordDetailByIdReq(long id, String _tk) {
        super(ApiEndpoint.ORDER_MEASURE_RECORD_DETAIL.getUrl());

        try {
            // The long id is sent as decimal text, so id 123456789012 becomes "123456789012"
            // without losing digits.
            params.put("id", "" + id);
            params.put("_tk", _tk);
        } catch (Exception e) {
            // A failing put aborts construction with LocalException.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected MeasureRecordDetailByIdResp getResult(JSONObject result) {
        MeasureRecordDetailByIdResp measureRecordDetailByIdResp = null;
        try {
            // On failure the exception message is added to the log line, and then null is
            // returned.
            measureRecordDetailByIdResp = MeasureRecordDetailByIdResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "TaskQueryByIdResp deserialize failed. ==== " + e.getMessage());
        }

        return measureRecordDetailByIdResp;
    }
}
