/*
 * Builds the submission of a worker's basic profile: nickname, address, coordinates, skill ids,
 * full name, card number, invite code and the session token all go into one request. The reply is
 * parsed into a WorkerBaseInfoSubmitResp. Any exception while filling the parameters aborts the
 * constructor with LocalException.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.WorkerBaseInfoSubmitResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class WorkerBaseInfoSubmitReq extends BaseRequest {

    public final static String TAG = WorkerBaseInfoSubmitReq.class.getSimpleName();

    /**
     * skillIds arrives as one ready-made string, so any joining of several ids must be done by the
     * caller.
     */
    public WorkerBaseInfoSubmitReq(String nick, String address, double longitude, double latitude, String skillIds, String fullName, String cardNo, String inviteCode, String token) {
        super(ApiEndpoint.WORKER_BASE_INFO_SUBMIT.getUrl());
        try {
            params.put("nick", nick);
            params.put("address", address);
            params.put("_tk", token);
            // Doubles are converted with Double.toString, so 116.4 becomes "116.4", but magnitudes
            // below 0.001 print in scientific form, for example 0.0005 becomes "5.0E-4".
            params.put("longitude", longitude + "");
            params.put("latitude", latitude + "");
            params.put("skillIds", skillIds);
            params.put("fullName", fullName);
            params.put("inveteCode", inviteCode);
            params.put("cardNo", cardNo);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected WorkerBaseInfoSubmitResp getResult(JSONObject obj) {
        // Yields null when deserialization throws, after logging.
        WorkerBaseInfoSubmitResp resp = null;
        try {
            resp = WorkerBaseInfoSubmitResp.deserialize(obj);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return resp;
    }
}
