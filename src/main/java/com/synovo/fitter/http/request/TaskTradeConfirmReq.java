/*
 * Builds the request that confirms a task trade, sending the task id and session token, and turns
 * the server's JSON reply into a CommonResp. The constructor fills the inherited params. getResult
 * is the hook that parses the reply and gives null when parsing fails.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class TaskTradeConfirmReq extends BaseRequest {

    public final static String TAG = TaskTradeConfirmReq.class.getSimpleName();

    public TaskTradeConfirmReq(String taskId, String token) {
        super(ApiEndpoint.TASK_TRADE_CONFIRM.getUrl());
        // Any exception while filling params is rethrown as an unchecked LocalException tagged
        // SERIALIZE_ERROR and 1001, so a bad build fails the constructor itself.
        try {
            params.put("taskId", taskId);
            params.put("_tk", token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected CommonResp getResult(JSONObject obj) {
        // Stays null if deserialization throws; the failure is only logged, so callers must check
        // for null.
        CommonResp resp = null;
        try {
            resp = CommonResp.deserialize(obj);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return resp;
    }

}
