/*
 * Builds a paged list query for the worker's in-progress tasks and parses the reply into a
 * TaskConfigmListResp. Only the page number and token vary between calls. The page size is fixed
 * by the class constant, so every page requests the same count.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.TaskConfigmListResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class TaskWorkingListReq extends BaseRequest {

    public final static String TAG = TaskWorkingListReq.class.getSimpleName();
    /**
     * Every request asks for 10 items, and a caller cannot change this.
     */
    private static final int pageSize = 10;

    public TaskWorkingListReq(int start, String token) {
        super(ApiEndpoint.TASK_QUERY_WORKING_FOR_WORKER.getUrl());
        try {
            // start is sent unchanged as pageNo. The base for the first page is whatever the
            // caller and server agree on, since no offset is applied here.
            params.put("pageNo", start + "");
            params.put("pageSize", pageSize + "");
            params.put("_tk", token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected TaskConfigmListResp getResult(JSONObject obj) {
        // A parse failure is logged and yields null rather than an exception, so list screens must
        // treat null as a failed load.
        TaskConfigmListResp resp = null;
        try {
            resp = TaskConfigmListResp.deserialize(obj);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return resp;
    }
}
