/*
 * Builds a paged, location-based task search for the TASK_QUERY_BY_LBS endpoint from a skill id, a
 * distance, an ordering code and a latitude/longitude pair, and sends the caller's token as well.
 * The reply is parsed into a TaskQueryByLbsResp.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.TaskQueryByLbsResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class TaskQueryByLbsReq extends BaseRequest {
    public static final String TAG = TaskQueryByLbsReq.class.getSimpleName();
    /**
     * Fixed at 10, so every search page sends pageSize "10".
     */
    private static final int pageSize = 10;

    /**
     * The caller supplies every filter on each call; nothing here fills in defaults.
     */
    public TaskQueryByLbsReq(int pageNo,long skillId,int distance,int orderBy,double latitude,double longitude,String token) {
        super(ApiEndpoint.TASK_QUERY_BY_LBS.getUrl());
            try {
                params.put("pageNo", pageNo+"");
                params.put("pageSize", pageSize+"");
                // The long is turned into decimal text, so skillId 5 is sent as "5".
                params.put("skillId", skillId+"");
                // distance and orderBy are sent as their plain int values, with no range check
                // here.
                params.put("distance", distance+"");
                params.put("orderBy", orderBy+"");
                // Doubles go through Java's string conversion, so latitude 31.23 is sent as
                // "31.23", and longitude works the same way.
                params.put("latitude", latitude+"");
                params.put("longitude", longitude+"");
                params.put("_tk", token);
            } catch (Exception e) {
                // A failure while filling params makes construction throw SERIALIZE_ERROR/1001.
                throw new LocalException(e, "SERIALIZE_ERROR", 1001);
            }
    }


    @Override
    protected TaskQueryByLbsResp getResult(JSONObject json) {
        TaskQueryByLbsResp resp = null;
        try {
            resp = TaskQueryByLbsResp.deserialize(json);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        // This is null if deserialize threw; the exception is logged only.
        return resp;
    }
}
