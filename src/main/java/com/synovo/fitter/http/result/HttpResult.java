/*
 * Parses a JSON response envelope into public fields, copying each known key only when it is
 * present. Subclasses such as AppUpdateResult call this first and then parse content themselves.
 * errorData is read as a nested JSON string for its limit key. A JSONException is printed and ends
 * parsing, so the keys after it are not read.
 */
package com.synovo.fitter.http.result;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResult implements IHttpResult {

    public int code;
    public String msg;
    public String content;
    public String errorData;
    public long systime;
    public int limit;

    @Override
    public void analysisJsonData(String httpResponseString) {
        try {
            JSONObject jobj = new JSONObject(httpResponseString);

            if (jobj.has("code")) {
                this.code = jobj.getInt("code");
            }

            if (jobj.has("msg")) {
                this.msg = jobj.getString("msg");
            }

            if (jobj.has("content")) {
                this.content = jobj.getString("content");
            }

            if (jobj.has("systime")) {
                this.systime = jobj.getLong("systime");
            }

            if (jobj.has("errorData")) {
                this.errorData = jobj.getString("errorData");
                // The literal text null is skipped, because passing it to the JSONObject
                // constructor would not give an object.
                if (errorData != null && !"null".equals(errorData)) {
                    JSONObject js = new JSONObject(this.errorData);
                    if (js.has("limit")) {
                        this.limit = js.getInt("limit");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
