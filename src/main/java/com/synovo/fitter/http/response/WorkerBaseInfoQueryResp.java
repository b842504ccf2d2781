/*
 * Builds a worker profile from one flat JSON object: identity, contact, location, payout and skill
 * fields plus three boolean flags. deserialize copies each present key into its field. For several
 * text fields it replaces an empty value with "", and for nick with "Worker". serialize wraps
 * deserialize and returns null after logging on any exception. The class implements Serializable,
 * so instances can be written out with Java serialization.
 */
package com.synovo.fitter.http.response;

import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerBaseInfoQueryResp implements Serializable {
    public final static String TAG = WorkerBaseInfoQueryResp.class.getSimpleName();

    public int userId;
    public String nick;
    public String fullName;
    public String phone;
    public int gender;
    public String account;
    public String cardNo;
    public String address;
    public double longitude;
    public double latitude;
    public String area;
    public String city;
    public String province;
    public int average;
    public String avatar;
    public int version;
    public int status;
    public String payId;
    public String bankAddr;
    public String bankCard;
    public String bankName;

    public String skillIds;
    public String skillTitles;
    public String industryIds;
    public int cropsId;
    public String introduce;
    public String feature;

    public boolean abkAuthentication;
    public boolean paSafe;
    public boolean improve;
    /**
     * Kept as text produced by StringUtils.format, not as a number.
     */
    public String bail;
    public String gmtCreated;
    public String gmtModified;

    public int distance;


    /**
     * Returns null for a null reference, JSONObject.NULL or an object with no keys; otherwise it
     * returns a new object even if none of the expected keys appears. Absent keys leave numbers at
     * 0, booleans false and strings null. A wrong-typed value throws JSONException and ends the
     * parse.
     */
    public static WorkerBaseInfoQueryResp deserialize(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null || jsonObject == JSONObject.NULL || jsonObject.length() <= 0) {
            return null;
        }
        WorkerBaseInfoQueryResp resp = new WorkerBaseInfoQueryResp();

        if (jsonObject.has("account")) {
            resp.account = jsonObject.getString("account");
        }
        if (jsonObject.has("address")) {
            resp.address = jsonObject.getString("address");
            // A value that StringUtils.isEmpty reports as empty is replaced by "". area, cardNo,
            // city, fullName and province get the same treatment when their key is present.
            if(StringUtils.isEmpty(resp.address)) {
                resp.address = "";
            }
        }
        if (jsonObject.has("payId")) {
            resp.payId = jsonObject.getString("payId");
        }
        if (jsonObject.has("area")) {
            resp.area = jsonObject.getString("area");
            if(StringUtils.isEmpty(resp.area)) {
                resp.area = "";
            }
        }
        if (jsonObject.has("avatar")) {
            resp.avatar = jsonObject.getString("avatar");
        }
        if (jsonObject.has("cardNo")) {
            resp.cardNo = jsonObject.getString("cardNo");
            if(StringUtils.isEmpty(resp.cardNo)) {
                resp.cardNo = "";
            }
        }
        if (jsonObject.has("city")) {
            resp.city = jsonObject.getString("city");
            if(StringUtils.isEmpty(resp.city)) {
                resp.city = "";
            }
        }
        if (jsonObject.has("cropsId")) {
            resp.cropsId = jsonObject.getInt("cropsId");
        }
        if (jsonObject.has("feature")) {
            resp.feature = jsonObject.getString("feature");
        }
        if (jsonObject.has("fullName")) {
            resp.fullName = jsonObject.getString("fullName");
            if(StringUtils.isEmpty(resp.fullName)) {
                resp.fullName = "";
            }
        }
        if (jsonObject.has("gender")) {
            resp.gender = jsonObject.getInt("gender");
        }
        if (jsonObject.has("latitude")) {
            resp.latitude = jsonObject.getDouble("latitude");
        }
        if (jsonObject.has("longitude")) {
            resp.longitude = jsonObject.getDouble("longitude");
        }
        if (jsonObject.has("improve")) {
            resp.improve = jsonObject.getBoolean("improve");
        }
        if (jsonObject.has("industryIds")) {
            resp.industryIds = jsonObject.getString("industryIds");
        }
        if (jsonObject.has("introduce")) {
            resp.introduce = jsonObject.getString("introduce");
        }
        // When nick is empty it falls back to the literal "Worker" rather than "", so a present
        // but blank nick still yields a non-empty name.
        if (jsonObject.has("nick")) {
            resp.nick = jsonObject.getString("nick");
            if(StringUtils.isEmpty(resp.nick)) {
                resp.nick = "Worker";
            }
        }
        if (jsonObject.has("phone")) {
            resp.phone = jsonObject.getString("phone");
        }
        if (jsonObject.has("skillIds")) {
            resp.skillIds = jsonObject.getString("skillIds");
        }
        if (jsonObject.has("bankAddr")) {
            resp.bankAddr = jsonObject.getString("bankAddr");
        }
        if (jsonObject.has("bankCard")) {
            resp.bankCard = jsonObject.getString("bankCard");
        }
        if (jsonObject.has("bankName")) {
            resp.bankName = jsonObject.getString("bankName");
        }
        if (jsonObject.has("skillTitles")) {
            resp.skillTitles = jsonObject.getString("skillTitles");
        }
        // userId is read as an int here, while WorkerRegisteResp and WorkerModifyPasswordResp read
        // it as a long.
        if (jsonObject.has("userId")) {
            resp.userId = jsonObject.getInt("userId");
        }
        if (jsonObject.has("average")) {
            resp.average = jsonObject.getInt("average");
        }
        if (jsonObject.has("version")) {
            resp.version = jsonObject.getInt("version");
        }
        if (jsonObject.has("status")) {
            resp.status = jsonObject.getInt("status");
        }
        if (jsonObject.has("abkAuthentication")) {
            resp.abkAuthentication = jsonObject.getBoolean("abkAuthentication");
        }
        if (jsonObject.has("paSafe")) {
            resp.paSafe = jsonObject.getBoolean("paSafe");
        }
        // The raw bail string passes through StringUtils.format before it is stored.
        if (jsonObject.has("bail")) {
            resp.bail = StringUtils.format(jsonObject.getString("bail"));
        }
        if (jsonObject.has("province")) {
            resp.province = jsonObject.getString("province");
            if(StringUtils.isEmpty(resp.province)) {
                resp.province = "";
            }
        }

        return resp;
    }

    /**
     * Calls deserialize and returns null after logging a fixed message on any exception, so one
     * wrong-typed field discards the whole profile.
     */
    public WorkerBaseInfoQueryResp serialize(JSONObject jsonObject) throws JSONException {
        WorkerBaseInfoQueryResp miniBlog = null;
        try {
            miniBlog = deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e(TAG, "RecordAddNewResp deserialize failed.");
        }
        return miniBlog;
    }

}
