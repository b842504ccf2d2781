/*
 * Parses an app-update response. The inherited parser first fills the common envelope fields, then
 * the content string is parsed again as a JSON object whose keys fill the update fields. A key
 * that is absent leaves its field at the default. A JSONException is printed and stops parsing, so
 * fields after the failing key keep their earlier values.
 */
package com.synovo.fitter.http.result;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdateResult extends HttpResult implements Serializable {
    private static final String TAG = AppUpdateResult.class.getSimpleName();
    public boolean upgrade = false;
    public String versionName;
    public String detail;
    public String downloadUrl;
    public int versionCode;
    public boolean force = false;

    @Override
    public void analysisJsonData(String jsonData) {
        super.analysisJsonData(jsonData);
        // This runs only when the envelope had a content key. Without it, upgrade and force stay
        // false and versionCode stays 0.
        if (null != super.content) {
            try {
                JSONObject jobj = new JSONObject(super.content);
                if (jobj.has("upgrade")) {
                    upgrade = jobj.getBoolean("upgrade");
                }
                if (jobj.has("versionName")) {
                    versionName = jobj.getString("versionName");
                }
                if (jobj.has("detail")) {
                    detail = jobj.getString("detail");
                }
                if (jobj.has("downloadUrl")) {
                    downloadUrl = jobj.getString("downloadUrl");
                }
                if (jobj.has("versionCode")) {
                    versionCode = jobj.getInt("versionCode");
                }
                if (jobj.has("force")) {
                    force = jobj.getBoolean("force");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
