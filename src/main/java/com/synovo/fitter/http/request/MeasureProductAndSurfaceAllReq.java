/*
 * Calls ORDER_MEASURE_PRODUCT_AND_SURFACE_ALL with only the session token and deserializes the
 * reply into a MeasureProductAndSurfaceAllResp. The constructor sets the single parameter, and
 * getResult parses the response.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.MeasureProductAndSurfaceAllResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class MeasureProductAndSurfaceAllReq extends BaseRequest<MeasureProductAndSurfaceAllResp> {
    public static final String TAG = MeasureProductAndSurfaceAllReq.class.getSimpleName();

    public MeasureProductAndSurfaceAllReq(String _tk) {
        super(ApiEndpoint.ORDER_MEASURE_PRODUCT_AND_SURFACE_ALL.getUrl());

        try {
            // Concatenating with "" turns a null token into the text "null" rather than passing
            // null on.
            params.put("_tk", "" + _tk);
        } catch (Exception e) {
            // Construction fails with LocalException if params cannot take the value.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }


    @Override
    protected MeasureProductAndSurfaceAllResp getResult(JSONObject result) {
        MeasureProductAndSurfaceAllResp measureProAndSurfAllResp = null;
        try {
            // Deserialization errors are logged without the exception message, and the method
            // returns null.
            measureProAndSurfAllResp = MeasureProductAndSurfaceAllResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "MeasureProductAndSurfaceAllResp deserialize failed.");
        }

        return measureProAndSurfAllResp;
    }
}
