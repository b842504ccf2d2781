/*
 * Asks TASK_MESSAGE_REQUEST for the message count of the session token and deserializes the reply
 * into a MessageCountResp. Only the token is set, in the constructor.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.MessageCountResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class MessageCountReq extends BaseRequest<MessageCountResp> {

    public static final String TAG = MessageCountReq.class.getSimpleName();

    public MessageCountReq(String token) {

        super(ApiEndpoint.TASK_MESSAGE_REQUEST.getUrl());

        try {
            // Unlike a "" + token form, the token is passed directly, so a null value reaches
            // params as null.
            params.put("_tk", token);
        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);

        }
    }

    @Override protected MessageCountResp getResult(JSONObject result) {

        MessageCountResp distributeResp = null;
        try {
            // A parse error is logged with a message that names no type, and null is returned.
            distributeResp = MessageCountResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, " deserialize failed.");
        }
        return distributeResp;
    }
}
