/*
 * Requests one page of the TASK_QUERY_FINISH_FOR_WORKER list with the caller's token. The class
 * names TaskConfigmListResp as its type parameter, and the reply is parsed into that type, as for
 * the applying and confirm lists.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.TaskConfigmListResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

/**
 * 查询技工已完成列表
 */
public class TaskFinishListReq extends BaseRequest<TaskConfigmListResp> {
    public static final String TAG = TaskFinishListReq.class.getSimpleName();
    /**
     * Fixed at 10 per page.
     */
    private static final int pageSize = 10;

    public TaskFinishListReq(int pageNo, String token) {
        super(ApiEndpoint.TASK_QUERY_FINISH_FOR_WORKER.getUrl());
            try {
                // pageNo 4 is sent as "4", next to pageSize "10" and the token.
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
        // This is null if deserialize threw; the exception is logged, and the caller gets null.
        return resp;
    }
}
