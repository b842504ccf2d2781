package com.briretor.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * What the app keeps between runs: the signed-in worker (id, token), the device and push
 * registration, the cached region tree, the address parts picked last, and which guides were
 * shown. The app's default preferences hold all of it, so the worker's token and id are those the
 * app's login and worker query store (AppPreference "token", and "user_id" as a number); the
 * classes of the same name in com.briretor.ui.utils and com.briretor.ui.prefs and PreferenceUtils
 * read and write them through this class.
 */
public class GuideShownPrefs {

    protected static final String KEY_USER_ID = "user_id";
    protected static final String KEY_TOKEN = "token";
    protected static final String KEY_DEVICE_ID = "device_id";
    protected static final String KEY_REG_ID = "reg_id";
    protected static final String KEY_CITY_DATA = "city_data";
    protected static final String KEY_PROVINCE = "province";
    protected static final String KEY_CITY = "city";
    protected static final String KEY_DISTRICT = "district";
    protected static final String KEY_STREET = "street";
    protected static final String KEY_DETAIL_ADDRESS = "detail_address";
    protected static final String KEY_RECEIVER_NAME = "receiver_name";
    protected static final String KEY_RECEIVER_PHONE = "receiver_phone";

    protected static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    protected static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    protected static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    protected static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    protected static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The signed-in worker's id, "" when nobody is signed in. */
    public static String getUserId(Context context) {
        long id = prefs(context).getLong(KEY_USER_ID, 0L);
        return id > 0 ? String.valueOf(id) : "";
    }

    /** The signed-in worker's token, "" when nobody is signed in. */
    public static String getUserToken(Context context) {
        return getString(context, KEY_TOKEN);
    }

    public static void saveUserToken(Context context, String token) {
        putString(context, KEY_TOKEN, token);
    }

    public static String getToken(Context context) {
        return getUserToken(context);
    }

    /** The push registration id bound to this device, "" before registration. */
    public static String getRegId(Context context) {
        return getString(context, KEY_REG_ID);
    }

    public static void saveRegId(Context context, String regId) {
        putString(context, KEY_REG_ID, regId);
    }

    /** The region tree (provinces, cities, districts) as the server sent it, "" before the first fetch. */
    public static String getCityData(Context context) {
        return getString(context, KEY_CITY_DATA);
    }

    public static void setCityData(Context context, String json) {
        putString(context, KEY_CITY_DATA, json);
    }

    public static String getCityJson(Context context) {
        return getCityData(context);
    }

    public static void saveCityJson(Context context, String json) {
        setCityData(context, json);
    }

    public static String getProvince(Context context) {
        return getString(context, KEY_PROVINCE);
    }

    public static void setProvince(Context context, String province) {
        putString(context, KEY_PROVINCE, province);
    }

    public static String getCity(Context context) {
        return getString(context, KEY_CITY);
    }

    public static void setCity(Context context, String city) {
        putString(context, KEY_CITY, city);
    }

    public static String getDistrict(Context context) {
        return getString(context, KEY_DISTRICT);
    }

    public static void setDistrict(Context context, String district) {
        putString(context, KEY_DISTRICT, district);
    }

    public static String getStreet(Context context) {
        return getString(context, KEY_STREET);
    }

    public static void setStreet(Context context, String street) {
        putString(context, KEY_STREET, street);
    }

    public static String getDetailAddress(Context context) {
        return getString(context, KEY_DETAIL_ADDRESS);
    }

    public static String getReceiverName(Context context) {
        return getString(context, KEY_RECEIVER_NAME);
    }

    public static String getReceiverPhone(Context context) {
        return getString(context, KEY_RECEIVER_PHONE);
    }
}
