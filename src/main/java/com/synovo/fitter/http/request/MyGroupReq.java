/*
 * Requests group information for one id through GETCORPSINFO_REQUEST and deserializes the reply
 * into a MyGroupResp. The id and token are set once, in the constructor.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.MyGroupResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class MyGroupReq extends BaseRequest<MyGroupResp> {

    public static final String TAG = MyGroupReq.class.getSimpleName();

    public MyGroupReq(int cropsId,String token) {

        super(ApiEndpoint.GETCORPSINFO_REQUEST.getUrl());

        try {
            // The int id is sent as text, e.g. 15 becomes "15".
            params.put("cropsId", ""+cropsId );
            params.put("_tk", token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);

        }
    }

    @Override protected MyGroupResp getResult(JSONObject result) {

        MyGroupResp distributeResp = null;
        try {
            // Parse failures are logged and yield null.
            distributeResp = MyGroupResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return distributeResp;
    }
}
