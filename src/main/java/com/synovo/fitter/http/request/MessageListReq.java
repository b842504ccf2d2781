/*
 * Requests one page of messages with messageType "0" and deserializes the reply straight into a
 * MessageQueueItem entity rather than a response class. Parameters are fixed in the constructor,
 * and getResult parses the JSON.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.entity.MessageQueueItem;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class MessageListReq extends BaseRequest<MessageQueueItem> {

    public static final String TAG = MessageListReq.class.getSimpleName();

    public MessageListReq(String token,   int pageNo) {

        super(ApiEndpoint.GET_MESSAGE_LIST_REQUEST.getUrl());

        try {
            // messageType is fixed, so this request cannot ask for any other message type.
            params.put("messageType", "0");
            params.put("_tk", ""+token);
            // This class declares no pageSize, so the field is inherited through BaseRequest and
            // its value is whatever that class sets.
            params.put("pageSize", "" + pageSize);
            params.put("pageNo", "" + pageNo);

        } catch (Exception e) {
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override protected MessageQueueItem getResult(JSONObject result) {

        MessageQueueItem distributeResp = null;
        try {
            // On failure the error is logged and null is returned.
            distributeResp = MessageQueueItem.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "LoginResp deserialize failed.");
        }
        return distributeResp;
    }
}
