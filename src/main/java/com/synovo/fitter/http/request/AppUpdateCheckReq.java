/*
 * Builds the update-check request for the APP_UPDATE_CHECK URL, putting the platform and client
 * version numbers into params, and parses the server's JSON into AppUpdateCheckResp. A failure
 * while filling params becomes a LocalException with SERIALIZE_ERROR and 1001; a parse failure is
 * logged and getResult returns null.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.AppUpdateCheckResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class AppUpdateCheckReq extends BaseRequest<AppUpdateCheckResp> {

    public static final String TAG = AppUpdateCheckReq.class.getSimpleName();

    public AppUpdateCheckReq(int platformVersion, int clientVersion) {
        super(ApiEndpoint.APP_UPDATE_CHECK.getUrl());
        try {
            // Concatenating with "" sends the number as decimal text, e.g. 23 becomes "23".
            params.put("pv", "" + platformVersion);
            params.put("cv", "" + clientVersion);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected AppUpdateCheckResp getResult(JSONObject jsonObject) {
        // Stays null when deserialize throws, so callers must expect a null result.
        AppUpdateCheckResp response = null;
        try {
            response = AppUpdateCheckResp.deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return response;
    }

}
