/*
 * Reads an app version JSON object into public fields: download link, detail text, upgrade and
 * forced flags, version name and numeric version code. The static deserialize builds the holder
 * key by key. serialize calls it and turns any parse exception into a logged null, so a caller
 * gets either a filled holder or null.
 */
package com.synovo.fitter.http.response;

import com.briretor.datalib.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdateCheckResp {
	public final static String TAG = AppUpdateCheckResp.class.getSimpleName();

	public String detail;
	public String downloadUrl;
	public boolean upgrade;
	public boolean forced;
	public String versionName;
	public int versionCode;
	public AppUpdateCheckResp() {
	}

	public static AppUpdateCheckResp deserialize(JSONObject json) throws JSONException {
		AppUpdateCheckResp checkResp = null;

		// Null, JSON null and an empty object all give null rather than an empty holder, so
		// callers must check for null.
		if(json == null || json == JSONObject.NULL || json.length() <=0){
			return checkResp;
		}

		checkResp = new AppUpdateCheckResp();
		// Absent keys keep Java defaults: null strings, false flags and versionCode 0. A present
		// key whose value the getter cannot read throws JSONException to the caller.
		if(json.has("detail")){
			checkResp.detail = json.getString("detail");
		}
		if(json.has("downloadUrl")){
			checkResp.downloadUrl = json.getString("downloadUrl");
		}
		if(json.has("upgrade")){
			checkResp.upgrade = json.getBoolean("upgrade");
		}
		if(json.has("forced")){
			checkResp.forced = json.getBoolean("forced");
		}
		if(json.has("versionName")){
			checkResp.versionName = json.getString("versionName");
		}
		if(json.has("versionCode")){
			checkResp.versionCode = json.getInt("versionCode");
		}
		return checkResp;
	}

	/**
	 * Uses none of this instance's fields. It calls the static deserialize and catches every
	 * Exception, runtime ones included, logging it and returning null.
	 */
	public AppUpdateCheckResp serialize(JSONObject json) throws JSONException {
		AppUpdateCheckResp checkResp = null;

		try {
			checkResp = deserialize(json);
		} catch (Exception e) {
			AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
		}
		return checkResp;
	}

}
