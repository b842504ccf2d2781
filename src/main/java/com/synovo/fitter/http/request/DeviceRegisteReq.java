/*
 * Registers the device with DEVICE_REGISTE: the integer appId and platform are sent as decimal
 * strings, and version, imei and deviceInfo as given. No token is attached. The reply becomes a
 * DeviceRegisteResp, or null if parsing throws.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.DeviceRegisteResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class DeviceRegisteReq extends BaseRequest<DeviceRegisteResp> {

    public static final String TAG = DeviceRegisteReq.class.getSimpleName();

    public DeviceRegisteReq(int appId, int platform, String version, String imei, String deviceInfo) {
        super(ApiEndpoint.DEVICE_REGISTE.getUrl());
        try {
            // e.g. appId 2 and platform 1 go out as "2" and "1".
            params.put("appId", "" + appId);
            params.put("platform", "" + platform);
            params.put("version", version);
            params.put("imei", imei);
            params.put("deviceInfo", deviceInfo);
        } catch (Exception e) {
            // Any failure while filling params is rethrown as LocalException tagged
            // SERIALIZE_ERROR with code 1001.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected DeviceRegisteResp getResult(JSONObject jsonObject) {
        DeviceRegisteResp response = null;
        try {
            response = DeviceRegisteResp.deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return response;
    }

}
