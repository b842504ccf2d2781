/*
 * Builds the request that reports progress on a task trade, sending a rate, the task id and the
 * session token. It parses the reply into a CommonResp, with null standing for a reply that could
 * not be parsed.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class TaskTradeProgressSetReq extends BaseRequest {

    public final static String TAG = TaskTradeProgressSetReq.class.getSimpleName();

    public TaskTradeProgressSetReq(int rate, String taskId, String token) {
        super(ApiEndpoint.TASK_TRADE_PROGRESS.getUrl());
        try {
            // The int rate goes out as its decimal string, so 75 becomes "75". No range check is
            // made here, so negative values or values above 100 pass through unchanged.
            params.put("rate", rate + "");
            params.put("taskId", taskId);
            params.put("_tk", token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected CommonResp getResult(JSONObject obj) {
        // Null is returned when deserialization throws, after logging under this class's TAG.
        CommonResp resp = null;
        try {
            resp = CommonResp.deserialize(obj);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return resp;
    }


}
