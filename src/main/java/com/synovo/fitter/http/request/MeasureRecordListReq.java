/*
 * Requests one page of measure records for a task with a fixed page size, and deserializes the
 * reply into a MeasureRecordListResp. All paging and identity values go into params in the
 * constructor, and getResult parses the page.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.MeasureRecordListResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class MeasureRecordListReq extends BaseRequest<MeasureRecordListResp> {
    public static final String TAG = MeasureRecordListReq.class.getSimpleName();
    /**
     * Instance initializers run after super() and before the rest of the constructor body, so this
     * is already 20 when it is read and each request asks for 20 rows.
     */
    private int pageSize = 20;  //测量记录列表每页条数

    public MeasureRecordListReq(String taskId, int pageNo, String _tk) {
        super(ApiEndpoint.ORDER_MEASURE_RECORD_LIST.getUrl());

        try {
            params.put("_tk", _tk);
            params.put("taskId", taskId);
            params.put("pageSize", "" + pageSize);
            // pageNo is passed through unchecked, so the caller decides how pages are numbered.
            params.put("pageNo", "" + pageNo);

        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected MeasureRecordListResp getResult(JSONObject result) {
        MeasureRecordListResp measureRecordListResp = null;
        try {
            measureRecordListResp = MeasureRecordListResp.deserialize(result);
        } catch (Exception e) {
            // The exception message is logged and null returned when parsing fails.
            AppLogger.e(TAG, "MeasureRecordListResp deserialize failed. ==== " + e.getMessage());
        }
        return measureRecordListResp;
    }
}
