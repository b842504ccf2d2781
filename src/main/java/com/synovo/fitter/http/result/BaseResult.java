/*
 * Parses a JSON response envelope into public fields, copying each known key only when it is
 * present, so absent keys keep their defaults. errorData holds a nested JSON string whose limit
 * key, if there is one, fills limit. Any JSONException is printed and ends parsing, leaving the
 * remaining fields unset.
 */
package com.synovo.fitter.http.result;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResult implements IResult {
    public int code;
    public String msg;
    public String content;
    public String errorData;
    public long systime;
    public int limit;

    @Override
    public void parseJson(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            if (obj.has("code")) {
                code = obj.getInt("code");
            }

            if (obj.has("msg")) {
                msg = obj.getString("msg");
            }

            if (obj.has("content")) {
                content = obj.getString("content");
            }

            if (obj.has("systime")) {
                systime = obj.getLong("systime");
            }

            if (obj.has("errorData")) {
                errorData = obj.getString("errorData");
                // Skips the literal text null so it is not parsed as a JSON object.
                if (errorData != null && !"null".equals(errorData)) {
                    JSONObject json = new JSONObject(errorData);
                    if (json.has("limit")) {
                        limit = json.getInt("limit");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
