/*
 * Builds the request that updates one message by its numeric id, sending that id with the session
 * token. The reply is parsed into a CommonResp, or null when parsing throws.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class UpdateMessageReq extends BaseRequest {
    public final static String TAG = UpdateMessageReq.class.getSimpleName();

    public UpdateMessageReq(long id, String token) {
        super(ApiEndpoint.UPDATE_MESSAGE_REQUEST.getUrl());
        try {
            params.put("_tk", token);
            // The long id is sent as its decimal string, for example 42L becomes "42". No check is
            // made for zero or negative ids.
            params.put("messageId", id + "");
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected CommonResp getResult(JSONObject obj) {
        // Deserialization errors are swallowed after logging, so a null return is the only sign of
        // a reply that could not be parsed.
        CommonResp resp = null;
        try {
            resp = CommonResp.deserialize(obj);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return resp;
    }

}
