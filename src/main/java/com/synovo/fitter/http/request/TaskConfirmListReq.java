/*
 * Requests one page of the TASK_QUERY_CONFIRM_FOR_WORKER list with the caller's token. The reply
 * is parsed into TaskConfigmListResp, the type shared with the applying and finished lists, and
 * the parameters are built exactly as those two requests build theirs.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.TaskConfigmListResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

/**
 * 查询技工待确认列表
 */
public class TaskConfirmListReq extends BaseRequest {
    public static final String TAG = TaskConfirmListReq.class.getSimpleName();
    /**
     * Fixed at 10 per page.
     */
    private static final int pageSize = 10;

    public TaskConfirmListReq(int pageNo, String token) {
        super(ApiEndpoint.TASK_QUERY_CONFIRM_FOR_WORKER.getUrl());
            try {
                // pageNo 2 is sent as "2", and pageSize always as "10".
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
            AppLogger.e(TAG, "TaskConfigmListResp deserialize failed.");
        }
        // This is null when parsing threw; the log line names the response type, and no exception
        // reaches the caller.
        return resp;
    }
}
