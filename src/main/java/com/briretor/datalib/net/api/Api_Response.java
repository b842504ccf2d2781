/*
 * Carries a server reply of time, code, content, message and cid, and maps it to and from JSON
 * with the same null handling as Api_CallState.
 */
package com.briretor.datalib.net.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_Response {

    /** 系统时间(服务器时间) */
    public long systime;
    /** 状态码 */
    public int code;
    /** 返回的数据内容 */
    public String content;
    /** 描述信息，例如返回失败的信息 */
    public String message;

    public String cid;

    public List stateList;

    public Api_Response() {
    }

    public static Api_Response deserialize(String json)
            throws JSONException {
        if (json == null || json.isEmpty()) {
            return null;
        } else {
            return Api_Response.deserialize(new JSONObject(json));
        }
    }

    /**
     * Null, JSON null or an empty object yields null; an absent systime or code reads as 0.
     */
    public static Api_Response deserialize(JSONObject o)
            throws JSONException {
        if (o == null || o == JSONObject.NULL || o.length() <= 0) {
            return null;
        }
        Api_Response response = new Api_Response();
        response.systime = o.optLong("systime");
        response.code = o.optInt("code");
        // String fields are set only when the key exists and isn't JSON null; otherwise they stay
        // null.
        if (!o.isNull("content")) {
            response.content = o.optString("content", null);
        }
        if (!o.isNull("message")) {
            response.message = o.optString("message", null);
        }
        if (!o.isNull("cid")) {
            response.cid = o.optString("cid", null);
        }
        return response;
    }

    public JSONObject serialize() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("systime", systime);
        o.put("code", code);
        // Unlike cid and content, message is put without a check; org.json removes the key when
        // the value is null, so the output lacks it then too.
        o.put("message", message);
        if(cid!=null){
             o.put("cid",cid);
        }
        if (content != null) {
            o.put("content", content);
        }
        return o;
    }

}
