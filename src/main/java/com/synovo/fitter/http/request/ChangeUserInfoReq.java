/*
 * Updates one user field per request: key names the field and value carries its new text, both
 * sent with the token under _tk to CHANGE_USERINFO_REQUEST. getResult returns null without reading
 * the JSON, so callers get no parsed result.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;

import org.json.JSONObject;

public class ChangeUserInfoReq extends BaseRequest<ChangeUserInfoReq> {

    public static final String TAG = LoginReq.class.getSimpleName();

    public ChangeUserInfoReq(String key, String value, String token) {
        super(ApiEndpoint.CHANGE_USERINFO_REQUEST.getUrl());
        try {
            params.put("key", key);
            params.put("value", value);
            params.put("_tk",token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected ChangeUserInfoReq getResult(JSONObject jsonObject) {
        return null;
    }
}
