/*
 * Builds one of two task check requests, and the constructor used decides the endpoint. The
 * five-argument form targets TASK_TRADE_APPLY_CHECK and adds center and images. The three-argument
 * form targets TASK_TRADE_CODE_APPLY_CHECK with only taskId, token and code. Both forms share
 * getResult, which parses the reply into CommonResp.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

/**
 * 确认任务
 */
public class TaskTradeApplyCheckReq extends BaseRequest {
    public static final String TAG = TaskTradeApplyCheckReq.class.getSimpleName();

        /**
         * This is the fuller variant: center and images are strings stored exactly as given, so
         * any encoding of several images must already be done by the caller.
         */
        public TaskTradeApplyCheckReq(String workerId,String taskId, String token,String center,String images) {
        super(ApiEndpoint.TASK_TRADE_APPLY_CHECK.getUrl());
        try {
            params.put("taskId", taskId);
            params.put("_tk", token);
            params.put("center",center);
            // The workerId argument travels under the key "code", not "workerId".
            params.put("code",workerId);
            params.put("images", images);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    /**
     * This variant goes to a different endpoint and leaves out the center and images keys
     * entirely.
     */
    public TaskTradeApplyCheckReq(String workerId,String taskId, String token) {
        super(ApiEndpoint.TASK_TRADE_CODE_APPLY_CHECK.getUrl());
        try {
            params.put("taskId", taskId);
            params.put("_tk", token);
            // Here too, workerId is sent under the key "code".
            params.put("code",workerId);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }
    @Override
    protected CommonResp getResult(JSONObject json) {
        CommonResp resp = null;
        try {
            resp = CommonResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        // This is null when deserialize threw, whichever constructor built the request.
        return resp;
    }
}
