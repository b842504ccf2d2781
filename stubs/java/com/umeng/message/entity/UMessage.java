package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Stands in for Umeng push's message: the fields the app reads, parsed from the message JSON. */
public class UMessage {
    private final JSONObject raw;
    public String msg_id;
    public String title;
    public String text;
    public int builder_id;
    public Map<String, String> extra = new HashMap<>();

    public UMessage(JSONObject json) {
        raw = json;
        msg_id = json.optString("msg_id", null);
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title", null);
            text = body.optString("text", null);
            builder_id = body.optInt("builder_id");
        }
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
