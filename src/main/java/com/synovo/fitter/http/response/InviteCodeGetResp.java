/*
 * Reads the single "inviteCode" string from a JSON object into a public field. deserialize returns
 * null for null, JSON null or an empty object, and leaves inviteCode null when the key is absent.
 * serialize calls it and turns any exception into a logged null.
 */
package com.synovo.fitter.http.response;

import com.briretor.datalib.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：邀请码获取返回
 */
public class InviteCodeGetResp {
  public final static String TAG = InviteCodeGetResp.class.getSimpleName();

  public String inviteCode;

  public InviteCodeGetResp() {
  }

  public static InviteCodeGetResp deserialize(JSONObject json) throws JSONException {
    InviteCodeGetResp resp = null;

    if (json == null || json == JSONObject.NULL || json.length() <= 0) {
      return resp;
    }

    resp = new InviteCodeGetResp();
    // A non-empty object without this key still yields an instance, so a null inviteCode does not
    // mean a null response.
    if (json.has("inviteCode")) {
      resp.inviteCode = json.getString("inviteCode");
    }

    return resp;
  }

  public InviteCodeGetResp serialize(JSONObject json) throws JSONException {
    InviteCodeGetResp resp = null;

    try {
      resp = deserialize(json);
    } catch (Exception e) {
      AppLogger.e(TAG, "DeviceRegisteResp deserialize failed.");
    }
    return resp;
  }
}
