/*
 * Submits a withdrawal of a reward amount with a withdrawal type through RED_WITHDRAW and
 * deserializes the reply into a RedWithdrawResp. All three values are set in the constructor.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.RedWithdrawResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class RedWithdrawReq extends BaseRequest<RedWithdrawResp> {

    public static final String TAG = RedWithdrawReq.class.getSimpleName();

    public RedWithdrawReq(int rewardPrice, int type, String token) {

        super(ApiEndpoint.RED_WITHDRAW.getUrl());

        try {
            // The amount is an int and goes out as its decimal text, e.g. 500 becomes "500".
            params.put("rewardPrice", ""+rewardPrice);
            params.put("type", ""+type);//提现类型
            params.put("_tk", token);
        } catch (Exception e) {
            // Construction fails with LocalException if any put throws, so no withdrawal request
            // with only some fields is built.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);

        }
    }

    @Override protected RedWithdrawResp getResult(JSONObject result) {

        RedWithdrawResp distributeResp = null;
        try {
            // On a parse error the method logs and returns null, which means only that the reply
            // could not be read.
            distributeResp = RedWithdrawResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return distributeResp;
    }
}
