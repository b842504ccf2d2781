package com.synovo.fitter.common;

import com.synovo.fitter.entity.DataFromPush;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the JSON payload of a pushed message into a DataFromPush; keys missing from the payload
 * leave their fields at the default.
 */
public class PushMessageParser {

    /** The message, or null when the payload is no JSON object. */
    public static DataFromPush parse(String payload) {
        JSONObject json;
        try {
            json = new JSONObject(payload);
        } catch (JSONException e) {
            return null;
        }
        DataFromPush data = new DataFromPush();
        data.title = json.optString("title", null);
        data.content = json.optString("content", null);
        data.id = json.optLong("id");
        data.messageType = json.optInt("messageType");
        data.actionType = json.optInt("actionType");
        data.actionData = json.optString("actionData", null);
        data.orderType = json.optInt("orderType");
        data.taskId = json.optString("taskId", null);
        data.gmtCreated = json.optString("gmtCreated", null);
        data.gmtModified = json.optString("gmtModified", null);
        data.read = json.optBoolean("read");
        data.messageCount = json.optInt("messageCount");
        data.orderCount = json.optInt("orderCount");
        data.userId = json.optLong("userId");
        return data;
    }
}
