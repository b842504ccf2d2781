/*
 * Requests one page of the TASK_QUERY_APPLYING_FOR_WORKER list with the caller's token. The reply
 * is parsed into TaskConfigmListResp, the same type used by TaskConfirmListReq and
 * TaskFinishListReq, so all three lists can share one display path.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.TaskConfigmListResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

/**
 * 查询技工接单列表
 */
public class TaskApplyingListReq extends BaseRequest {
    public static final String TAG = TaskApplyingListReq.class.getSimpleName();
    /**
     * Fixed at 10 per page.
     */
    private static final int pageSize = 10;

    public TaskApplyingListReq(int pageNo, String token) {
        super(ApiEndpoint.TASK_QUERY_APPLYING_FOR_WORKER.getUrl());
            try {
                // With pageNo 1, the params sent are pageNo "1", pageSize "10" and _tk set to the
                // token.
                params.put("pageNo", pageNo+"");
                params.put("pageSize", pageSize+"");
                params.put("_tk", token);
            } catch (Exception e) {
                // A failure while filling params makes construction throw SERIALIZE_ERROR/1001.
                throw new LocalException(e, "SERIALIZE_ERROR", 1001);
            }
    }

    @Override
    protected TaskConfigmListResp getResult(JSONObject json) {
        TaskConfigmListResp resp = null;
        try {
            resp = TaskConfigmListResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        // This is null when deserialize threw; the failure is logged, not raised.
        return resp;
    }
}
