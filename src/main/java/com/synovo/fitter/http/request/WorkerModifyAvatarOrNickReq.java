/*
 * Builds the request that changes a worker's avatar and nickname, sending both values with the
 * session token. The reply is parsed into a WorkerModifyAvatarOrNickResp, or null when parsing
 * fails.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.WorkerModifyAvatarOrNickResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class WorkerModifyAvatarOrNickReq extends BaseRequest {
    public final static String TAG = WorkerModifyAvatarOrNickReq.class.getSimpleName();

    public WorkerModifyAvatarOrNickReq(String avatar, String nick, String token) {
        super(ApiEndpoint.WORKER_MODIFY_AVATAR_OR_NICK.getUrl());
        try {
            // Both avatar and nick are always put, whatever their values. No branch here chooses
            // one of them, so the caller controls which change is intended by what it passes.
            params.put("avatar", avatar);
            params.put("_tk", token);
            params.put("nick", nick);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected WorkerModifyAvatarOrNickResp getResult(JSONObject obj) {
        // Parse failures are logged and collapse to null.
        WorkerModifyAvatarOrNickResp resp = null;
        try {
            resp = WorkerModifyAvatarOrNickResp.deserialize(obj);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return resp;
    }
}
