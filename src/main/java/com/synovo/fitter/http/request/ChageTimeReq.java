/*
 * Asks TASK_CHANGE_TIME_REQUEST to reschedule a task: taskId, the new date string under
 * orderdDate, a remark and the token under _tk are put into params, and the reply is parsed into
 * the generic CommonResp.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class ChageTimeReq extends BaseRequest<CommonResp> {

    public static final String TAG = ChageTimeReq.class.getSimpleName();

    public ChageTimeReq(String taskId, String orderdDate,String reservationRemark,String token) {
        super(ApiEndpoint.TASK_CHANGE_TIME_REQUEST.getUrl());
        try {
            params.put("taskId", taskId);
            params.put("reservationRemark", reservationRemark);
            params.put("orderdDate", orderdDate);
            params.put("_tk",token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected CommonResp getResult(JSONObject jsonObject) {
        CommonResp response = null;
        try {
            // A parse failure is logged and leaves response null, which getResult then returns.
            response = CommonResp.deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "ChageTimeReq deserialize failed.");
        }
        return response;
    }

}
