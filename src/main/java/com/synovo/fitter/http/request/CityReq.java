/*
 * Fetches the full city list from GET_ALL_CITY_REQUEST without parameters and turns the reply into
 * the choose-city view's CityListData model; if deserialize throws, the error is logged and null
 * is returned.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.views.choosecity.model.CityListData;

import org.json.JSONObject;

public class CityReq extends BaseRequest<CityListData> {
    public static final String TAG = CityReq.class.getSimpleName();

    public CityReq() {
        super(ApiEndpoint.GET_ALL_CITY_REQUEST.getUrl());
    }

    @Override
    protected CityListData getResult(JSONObject jsonObject) {
        CityListData response = null;
        try {
            response = CityListData.deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, " deserialize failed.");
        }
        return response;
    }
}
