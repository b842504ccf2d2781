/*
 * Builds a worker profile from a JSON object by copying each recognised key into a public field of
 * a new instance. String keys are guarded with isNull, which skips both absent keys and JSON null,
 * while numeric and boolean keys are guarded only by has. A key that is not present keeps the Java
 * default: null for strings, 0 or 0.0 for numbers, and false for improve. The result is a plain
 * serializable object with no further logic.
 */
package com.synovo.fitter.entity;

import com.briretor.datalib.util.AppLogger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerInfoEntity implements Serializable {

    private static final String TAG = WorkerInfoEntity.class.getSimpleName();

    public int version ;

    public String nick;

    public String skillTitles ;

    public long userId ;

    public long gmtModified ;

    public long gmtCreated ;

    public boolean improve ;

    public String industryIds ;

    /**
     * Latitude and longitude stay 0.0 when their keys are missing. Since 0.0 is also a valid
     * coordinate, it alone does not show that the position was absent.
     */
    public double latitude ;

    public double longitude ;

    public int status ;

    public String province ;

    public String skillIds ;

    public String phone;

    public String introduce;

    public String account;

    public String address;

    public String alipay;

    public String area;

    public String avatar;

    public String cardNo;

    public String city;

    public String feature;

    public String fullName;

    public String gender;



    /**
     * Logs the incoming object before any check, so a null argument is logged as "json = null". It
     * then returns null for null, JSONObject.NULL or an object with no keys.
     */
    public static WorkerInfoEntity deserialize(JSONObject json) throws JSONException {

        AppLogger.d(TAG, "json = " + json);

        if (json == null || json == JSONObject.NULL || json.length() <= 0)
            return null;

        WorkerInfoEntity info = new WorkerInfoEntity();
        // has() alone guards each numeric and boolean read. A present key holding JSON null or a value of the wrong
        // type makes the int, long, double and boolean getters throw JSONException, which aborts
        // the whole parse.
        if (json.has("status"))
            info.status = json.getInt("status");

        if (json.has("version"))
            info.version = json.getInt("version");

        if (!json.isNull("nick"))
            info.nick = json.getString("nick");


        if (!json.isNull("phone"))
            info.phone = json.getString("phone");

        if (!json.isNull("province"))
            info.province = json.getString("province");

        if (!json.isNull("skillTitles"))
            info.skillTitles = json.getString("skillTitles");

        if (!json.isNull("skillIds"))
            info.skillIds = json.getString("skillIds");

        // userId, gmtCreated and gmtModified are read with getLong, so values beyond int range are
        // kept whole.
        if (json.has("userId"))
            info.userId = json.getLong("userId");

        // getBoolean accepts a boolean or the text "true" or "false" in any letter case; any other
        // value throws.
        if (json.has("improve"))
            info.improve = json.getBoolean("improve");

        if (json.has("gmtCreated"))
            info.gmtCreated = json.getLong("gmtCreated");

        if (json.has("gmtModified"))
            info.gmtModified = json.getLong("gmtModified");

        if (!json.isNull("industryIds"))
            info.industryIds = json.getString("industryIds");

        // getDouble accepts any JSON number as well as numeric text, so an integer coordinate such
        // as 30 becomes 30.0.
        if (json.has("latitude"))
            info.latitude = json.getDouble("latitude");

        if (json.has("longitude"))
            info.longitude = json.getDouble("longitude");

        if (!json.isNull("introduce"))
            info.introduce = json.getString("introduce");

        if (!json.isNull("account"))
            info.account = json.getString("account");

        if (!json.isNull("avatar"))
            info.avatar = json.getString("avatar");

        if (!json.isNull("address"))
            info.address = json.getString("address");

        if (!json.isNull("alipay"))
            info.alipay = json.getString("alipay");

        if (!json.isNull("area"))
            info.area = json.getString("area");

        if (!json.isNull("cardNo"))
            info.cardNo = json.getString("cardNo");

        if (!json.isNull("city"))
            info.city = json.getString("city");

        if (!json.isNull("feature"))
            info.feature = json.getString("feature");

        if (!json.isNull("fullName"))
            info.fullName = json.getString("fullName");

        if (!json.isNull("gender"))
            info.gender = json.getString("gender");





        return  info;
    }


}
