/*
 * Adds save-named wrappers over the parent's setters and one flag of its own, all in the same
 * default preferences, so a value saved here is read back by the parent's getters.
 */
package com.briretor.ui.utils;

import android.content.Context;

/**
 * The stored values of com.briretor.ui.util.GuideShownPrefs under the package the address and
 * withdraw screens import, with the setters named as they call them.
 */
public class GuideShownPrefs extends com.briretor.ui.util.GuideShownPrefs {

    /**
     * Kept in the same preferences file as the parent's keys, so it must not reuse one of their
     * names.
     */
    private static final String KEY_WITHDRAW_GUIDE_SHOWN = "withdraw_guide_shown";

    public static void saveProvince(Context context, String province) {
        setProvince(context, province);
    }

    public static void saveCity(Context context, String city) {
        setCity(context, city);
    }

    public static void saveDistrict(Context context, String district) {
        setDistrict(context, district);
    }

    /**
     * Writes the key directly because the parent offers a getter for the detail address but no
     * setter.
     */
    public static void saveDetailAddress(Context context, String address) {
        putString(context, KEY_DETAIL_ADDRESS, address);
    }

    public static void saveCityData(Context context, String json) {
        setCityData(context, json);
    }

    /**
     * false until setWithdrawGuideShown stores true.
     */
    public static boolean isWithdrawGuideShown(Context context) {
        return getBoolean(context, KEY_WITHDRAW_GUIDE_SHOWN, false);
    }

    public static void setWithdrawGuideShown(Context context, boolean shown) {
        putBoolean(context, KEY_WITHDRAW_GUIDE_SHOWN, shown);
    }
}
