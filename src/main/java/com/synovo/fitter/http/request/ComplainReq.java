/*
 * Files a worker's complaint about a task with WORKERCOMPLAINTUSERTASK: taskId, the token under
 * _tk, the complaint text under complaintCenter and the image string under complaintImages are put
 * into params unchanged. The reply is parsed into CommonResp; if that throws, the message is
 * logged and null is returned.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.CommonResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

/**
 *投诉
 */
public class ComplainReq extends BaseRequest<CommonResp> {

    public static final String TAG = ComplainReq.class.getSimpleName();

    public ComplainReq(
            String taskId,
            String token,
            String complaintCenter,
            String complaintImages) {
        super(ApiEndpoint.WORKERCOMPLAINTUSERTASK.getUrl());
        try {
            // Values go in unchecked, so null or empty strings reach params as passed; any
            // exception while putting them becomes a LocalException with SERIALIZE_ERROR and 1001.
            params.put("taskId", taskId);
            params.put("_tk", token);
            params.put("complaintCenter", complaintCenter);
            params.put("complaintImages", complaintImages);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected CommonResp getResult(JSONObject jsonObject) {
        CommonResp response = null;
        try {
            response = CommonResp.deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "ComplainReq deserialize failed. ==== " + e.getMessage());
        }
        return response;
    }

}
