/*
 * Requests one page of point records filtered by type and deserializes the reply into a
 * MyPointResp. Page number, fixed page size, token and type all go into params in the constructor.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.MyPointResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class MyPointReq extends BaseRequest<MyPointResp> {

    public static final String TAG = MyPointReq.class.getSimpleName();
    /**
     * Fixed at 10 rows per page, so with pages counted from 1, page 3 covers items 21 to 30.
     */
    private static final int pageSize = 10;

    public MyPointReq(int pageNo, int type, String token) {

        super(ApiEndpoint.GETPOINTINFO_REQUEST.getUrl());

        try {
            params.put("pageNo", ""+pageNo);
            params.put("pageSize", ""+pageSize);
            params.put("_tk", token);
            // type is sent as text, and its allowed values are not checked here.
            params.put("type", ""+type);

        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override protected MyPointResp getResult(JSONObject result) {

        MyPointResp distributeResp = null;
        try {
            // A parse error is logged and null is returned.
            distributeResp = MyPointResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return distributeResp;
    }
}
