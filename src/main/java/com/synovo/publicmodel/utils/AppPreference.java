/*
 * Stores small pieces of app and user state as key/value pairs in the application's default
 * SharedPreferences, through static getter/setter pairs that each map to one key constant declared
 * at the top. Each getter reads its key with a fixed fallback that is returned when the key is
 * absent. Each setter opens an editor, writes one entry and commits it synchronously, so the next
 * getter sees the value as soon as the setter returns. All methods share one preferences file, so
 * clear wipes every entry at once, and dump2SdCard writes the current contents to a text file in
 * the app's internal files directory.
 */
package com.synovo.publicmodel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.Map;

/**
 * A static-only holder with no instance state; the only shared state is the default preferences
 * file, which any other code calling PreferenceManager.getDefaultSharedPreferences for this
 * package also reads and writes.
 */
public class AppPreference {
    private static final String TAG = "AppPreference";

    /**
     * Only the string value of each key constant is written to disk; the constant name is not.
     * Changing a value makes entries saved under the old string unreachable, and the getter then
     * returns its fallback instead.
     */
    private static final String mCjUser = "mCjUser";
    private static final String DOMAIN_ID = "domain_id";
    private static final String mWorkProcessName = "mWorkProcessName";
    private static final String mWorkProcessId = "mWorkProcessId";
    private static final String ORGANIZATIONID = "organizationId";
    private static final String SIID = "siid";

    /**
     * Read as an int with a fallback of 1, so a fresh install or a cleared store reports one copy
     * rather than zero.
     */
    private static final String PRINT_NUM = "print_num";
    /**
     * Read and written as an int; the getter falls back to 1 when nothing is stored.
     */
    private static final String STORE_TYPE = "store_type";//工人账户类型
    /**
     * The service and goods settlement types use separate keys, so setting one never changes the
     * other; both getters fall back to 2.
     */
    private static final String serviceSettleType = "serviceSettleType";//结算方式.服务化
    private static final String goodsSettleType = "goodsSettleType";//标准化

    /**
     * Read with a fallback of -1, which lets callers tell "never stored" apart from a stored 0.
     */
    private static final String RULE_NUM = "rule_num";

    /**
     * The stored string differs from the constant's name, and so do the strings of DAY_TIME,
     * IS_FIRST_APP and IS_SHOW_TASK_DIALOG. Any code that reads these entries directly must use
     * the string values written here.
     */
    private static final String ADDRESS_ID = "address_id2";
    /**
     * Held as a String, not a boolean, so callers must compare the text they get back; the getter
     * returns null when nothing is stored.
     */
    private static final String SPECIAL_PRICE_TYPE = "specialPriceType";//工人是否有特殊定价
    /**
     * A single String entry; this class does no parsing or splitting, so any structure inside it
     * belongs to the callers.
     */
    private static final String PERMISSION = "PERMISSION";//工人权限
    private static final String CATEGORY_NAME = "category_name";
    private static final String LOGIN_PHONE = "login_phone";
    /**
     * CUSTOMER_TEL is stored as a String and CUSTOMER_TAG as an int, so the two are read with
     * different getter types even though their names pair them.
     */
    private static final String CUSTOMER_TEL = "customer_tel";
    private static final String CUSTOMER_TAG = "customer_tag";
    /**
     * One of the few string keys whose getter falls back to an empty string rather than null;
     * PUSH_ID and PREF_KEY_SELECT_USER_ID are the others.
     */
    private static final String ADDRESS_USER = "address_user";
    private static final String LOADING_IMG_URL = "loading_img_url";
    private static final String IS_MEASURE_WIN = "is_measure_win";

    /**
     * APP_URL and APP_URL2 are independent entries; writing one leaves the other untouched, and
     * both read back as null until set.
     */
    private static final String APP_URL = "app_url";
    private static final String APP_URL2 = "app_url2";
    private static final String APP_ID = "app_id";
    private static final String APP_KEY = "app_key";
    private static final String DEVICE_KEY = "device_key";
    private static final String LOGIN_PWD = "login_pwd";
    private static final String MAP_DEFAULT = "map_default";
    /**
     * Time-like keys (CODE_TIME, DIALOG_TIME, LOGIN_TIME, DAY_TIME) are all stored as longs with a
     * fallback of 0L, so an absent entry reads as the epoch value 0.
     */
    private static final String CODE_TIME = "code_time";
    /**
     * Stored as an int; reading it with getLong, or any other long key with getInt, throws
     * ClassCastException, because SharedPreferences keeps the type each entry was written with.
     */
    private static final String VERSION_CODE = "version_code";
    private static final String IS_PRINT = "is_print";
    private static final String ADDRESS_INFO = "address_info";
    /**
     * Held as a String; its getter returns null when no value has been saved.
     */
    private static final String BLUETOOTH_PRINT = "bluetooth_print";

    /**
     * Read with a null fallback, so callers can test for null to see whether a token has been
     * saved; after clear it reads null again.
     */
    private static final String PREF_KEY_TOKEN = "token";
    private static final String WORK_STATE = "worker_state";
    private static final String CITY_CODE = "city_code";
    private static final String CITY_TAKE_CODE = "city_take_code";
    /**
     * User ids are stored as longs; PREF_KEY_USER_ID and PREF_KEY_MASTER_USER_ID are separate
     * entries that both read 0L when absent.
     */
    private static final String PREF_KEY_USER_ID = "user_id";
    private static final String PREF_KEY_MASTER_USER_ID = "master_userId";
    private static final String PREF_KEY_USER_NAME = "user_name";
    private static final String PREF_KEY_ALIAS = "alias";
    private static final String PREF_KEY_QINIU_TOKEN = "qiniu_token";
    private static final String PREF_KEY_PAY_NAME = "pay_name";
    private static final String PREF_KEY_USER_INDUSTRY = "user_industry";//用户所属行业
    private static final String PREF_KEY_USER_IMG = "user_img";
    private static final String PREF_KEY_USER_INTRODUCE = "user_introduce";
    /**
     * The selected user id falls back to an empty string, while the selected user name under the
     * next key falls back to null, so an "unset" check must differ between the two.
     */
    private static final String PREF_KEY_SELECT_USER_ID = "select_user_id";
    private static final String PREF_KEY_SELECT_USER_NAME = "select_user_name";

    /**
     * Read with a fallback of false, so agreement is only reported after
     * setAgreePrivacyAgreement(true) has been committed; clear resets it.
     */
    private static final String KEY_PRIVACY_AGREEMENT = "privacy_agreement";

    /**
     * The stored string carries a suffix that the constant name lacks; the getter and setter both
     * go through this constant, so they stay consistent with each other.
     */
    private static final String DAY_TIME = "day_time5";
    private static final String LOGIN_TIME = "login_time";
    private static final String DIALOG_TIME = "dialog_time";
    private static final String PUSH_VOICE = "push_voice";
    private static final String PUSH_ID = "push_id";
    private static final String IS_SHOW_INSTALL_DIALOG = "is_show_install_dialog";
    private static final String OPEN_CLIENT_ID = "open_client_id";
    /**
     * 在线咨询回复数量
     */
    private static final String REPLY_COUNT = "reply_count";
    /**
     * 下单方式
     */
    private static final String CREATE_ORDER_STYLE = "create_order_style";
    /**
     * 催单次数
     */
    private static final String HURRY_COUNT = "hurry_count";
    /**
     * Read by getIsComplete with a fallback of false.
     */
    private static final String IS_COMPLETE = "is_complete";
    /**
     * 是否检测了用户信息
     */
    private static final String IS_CHECK_VIP = "is_check_vip";
    /**
     * 是否显示展示回传
     */
    private static final String IS_SHOW_TAKE = "is_show_take";
    private static final String IS_SHOW_EXAM = "is_show_exam";
    private static final String IS_LOCATION = "is_location";
    /**
     * Preference keys are case-sensitive, so this mixed-case string names a different entry from
     * an all-lowercase spelling of the same word.
     */
    private static final String IS_Continuous = "IS_Continuous";
    /**
     * Falls back to true, so a first launch, or a launch after clear, reports true until
     * setFirstApp(false) is committed.
     */
    private static final String IS_FIRST_APP = "is_first_app2";//是否第一次执行界面引导
    private static final String IS_SHOW_TASK_DIALOG = "is_show_task_dia2";//是否显示过任务引导弹窗
    private static final String IS_TASK_SUCCESS_DIALOG = "is_task_success_dialog";//是否显示过任务完成弹窗
    private static final String IS_WEIGHT = "is_weight";//是否显示打印重量
    private static final String WORKER_GRADE = "worker_Grade";
    /**
     * Stored as a long, read through getAdviceId and written through setAdviceId.
     */
    private static final String ADVICE_ID = "advice_banner_id";  // 广告id

    /**
     * Read with a fallback of false, so the flag is off until it is explicitly stored as true.
     */
    private static final String HIDESUBBUTTON = "hideSubButton";//是否隐藏二次派单按钮
    /**
     * The private constructor prevents instances; every member is static and takes the Context on
     * each call.
     */
    private AppPreference() {
    }

    /**
     * Returns the stored long, or 0L when the key is absent, so 0 cannot be told apart from "never
     * set".
     */
    public static long getAdviceId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getLong(ADVICE_ID, 0L);
    }
    public static void setAdviceId(Context context, long id) {
        // Uses the application context, so the lookup does not keep a reference to the Activity
        // passed in. The context must not be null, or getApplicationContext throws
        // NullPointerException.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putLong(ADVICE_ID, id);
        // commit writes the change to disk on the calling thread before returning, unlike apply.
        // The boolean it returns is not used here; every setter below follows this same three-step
        // pattern.
        editor.commit();
    }

    /**
     * Returns 0L when nothing is stored. For example, a caller measuring elapsed time as now minus
     * this value gets the full current timestamp on first use.
     */
    public static long getCodeTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getLong(CODE_TIME, 0L);
    }
    /**
     * Stores the long exactly as given; no clock is read here, so the caller supplies the time
     * value.
     */
    public static void setCodeTime(Context context, long time) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putLong(CODE_TIME, time);
        editor.commit();
    }
    /**
     * Same shape as getCodeTime, with its own key and the same 0L fallback.
     */
    public static long getDialogTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getLong(DIALOG_TIME, 0L);
    }
    public static void setDialogTime(Context context, long time) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putLong(DIALOG_TIME, time);
        editor.commit();
    }

    /**
     * Falls back to 0. For example, with no stored entry a comparison against a current version
     * code of 5 sees 0, which differs; after setVersionCode(ctx, 5) the read returns 5.
     */
    public static int getVersionCode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt(VERSION_CODE, 0);
    }
    /**
     * Stores the grade as an int with no range check; getWorkerGrade returns 0 when nothing is
     * stored.
     */
    public static void setWorkerGrade(Context context, int grade) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putInt(WORKER_GRADE, grade);
        editor.commit();
    }
    public static int getWorkerGrade(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt(WORKER_GRADE, 0);
    }
    /**
     * No range check: 0 or negative counts are committed as given and returned as given by
     * getPrintNum.
     */
    public static void setPrintNum(Context context, int num) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putInt(PRINT_NUM, num);
        editor.commit();
    }
    /**
     * Returns the stored int, or 1 when absent. For example, setPrintNum(ctx, 3) makes this return
     * 3, and after clear it returns 1 again.
     */
    public static int getPrintNum(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt(PRINT_NUM, 1);
    }

    /**
     * Any int is accepted, including -1, which then reads back the same as "never stored".
     */
    public static void setRuleNum(Context context, int num) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putInt(RULE_NUM, num);
        editor.commit();
    }
    /**
     * Returns -1 when absent. For example, a stored 0 returns 0, while a cleared store returns -1,
     * so callers can tell the two states apart.
     */
    public static int getRuleNum(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt(RULE_NUM, -1);
    }
    public static void setVersionCode(Context context, int code) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putInt(VERSION_CODE, code);
        editor.commit();
    }
  /**
   * Returns 1 when nothing is stored, so an unset account type reads as type 1, not 0.
   */
  public static int getStoreType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt(STORE_TYPE, 1);
    }

    /**
     * Overwrites the previous type in one commit; there is no validation of which ints are
     * meaningful.
     */
    public static void setStoreType(Context context, int storeType) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putInt(STORE_TYPE,storeType);
        editor.commit();
    }
  /**
   * Returns 2 when absent; this is independent of getGoodsSettleType, although both share the same
   * fallback.
   */
  public static int getServiceSettleType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt(serviceSettleType, 2);
    }
    public static void setServiceSettleType(Context context, int type) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putInt(serviceSettleType,type);
        editor.commit();
    }
    /**
     * Returns 2 when absent; reads a key separate from the service settlement type.
     */
    public static int getGoodsSettleType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt(goodsSettleType, 2);
    }
    public static void setGoodsSettleType(Context context, int type) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putInt(goodsSettleType,type);
        editor.commit();
    }
    /**
     * Returns null when nothing is stored, so callers must handle null before using the id.
     */
    public static String getAddressId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(ADDRESS_ID, null);
    }
    /**
     * The parameter name aside, the value goes under ADDRESS_ID. Passing null removes the entry,
     * because Editor.putString with a null value acts as remove, and the getter then returns null.
     */
    public static void setAddressId(Context context, String urlInterface) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(ADDRESS_ID, urlInterface);
        editor.commit();
    }
  /**
   * Returns null when absent; it uses the same putString/getString pairing as the other string
   * keys.
   */
  public static String getCjUser(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(mCjUser, null);
    }
    public static void setCjUser(Context context, String urlInterface) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(mCjUser, urlInterface);
        editor.commit();
    }
    /**
     * Returns null when absent; the string is returned exactly as it was stored.
     */
    public static String getDomainId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(DOMAIN_ID, null);
    }

    /**
     * Passing null removes DOMAIN_ID from the store rather than saving an empty value.
     */
    public static void setDomainId(Context context, String urlInterface) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(DOMAIN_ID, urlInterface);
        editor.commit();
    }
    /**
     * The process name and process id keys are independent, so writing one does not clear or
     * update the other.
     */
    public static String getWorkProcessName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(mWorkProcessName, null);
    }

    public static void setWorkProcessName(Context context, String urlInterface) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(mWorkProcessName, urlInterface);
        editor.commit();
    }
    /**
     * Returns null when absent; the id is kept as a String, not a number.
     */
    public static String getWorkProcessId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(mWorkProcessId, null);
    }

    public static void setWorkProcessId(Context context, String urlInterface) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(mWorkProcessId, urlInterface);
        editor.commit();
    }
    /**
     * Returns null when the organization id has never been saved or has been cleared.
     */
    public static String getOrganizationId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(ORGANIZATIONID, null);
    }

    public static void setOrganizationId(Context context, String urlInterface) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(ORGANIZATIONID, urlInterface);
        editor.commit();
    }
  /**
   * Falls back to "" rather than null, so string methods can be called on the result directly.
   * After setAddressUser(ctx, null) removes the entry, this reads "" again.
   */
  public static String getAddressUser(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(ADDRESS_USER, "");
    }
    public static void setAddressUser(Context context, String str) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(ADDRESS_USER, str);
        editor.commit();
    }
    /**
     * Returns the stored URL string, or null when absent; nothing here checks its format.
     */
    public static String getLoadingImgUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(LOADING_IMG_URL, null);
    }
    public static void setLoadingImgUrl(Context context, String urlInterface) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(LOADING_IMG_URL, urlInterface);
        editor.commit();
    }
    /**
     * Returns null when absent; the telephone value is stored as free text.
     */
    public static String getCustomerTel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(CUSTOMER_TEL, null);
    }
    public static void setCustomerTel(Context context, String tel) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(CUSTOMER_TEL, tel);
        editor.commit();
    }
    /**
     * Returns 0 when absent; stored as an int, unlike the String-typed customer telephone.
     */
    public static int getCustomerTag(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt(CUSTOMER_TAG, 0);
    }
    public static void setCustomerTag(Context context, int tag) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putInt(CUSTOMER_TAG, tag);
        editor.commit();
    }
  /**
   * Returns null when absent; any structure in the string is left to the callers to parse.
   */
  public static String getAddressInfo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(ADDRESS_INFO, null);
    }
    public static void setAddressInfo(Context context, String str) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(ADDRESS_INFO, str);
        editor.commit();
    }
    /**
     * Returns the stored string, or null when absent.
     */
    public static String getBluetoothPrint(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(BLUETOOTH_PRINT, null);
    }
    public static void setBluetoothPrint(Context context, String str) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(BLUETOOTH_PRINT, str);
        editor.commit();
    }

    /**
     * The setter comes before its getter here, but the key and the String type match, so the order
     * in the class does not matter.
     */
    public static void setSpecialPriceType(Context context, String specialPriceType) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(SPECIAL_PRICE_TYPE, specialPriceType);
        editor.commit();
    }
    /**
     * Returns null when absent, not a "no special price" string, so callers must treat null as a
     * separate case.
     */
    public static String getSpecialPriceType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(SPECIAL_PRICE_TYPE, null);
    }

    public static void setCategoryName(Context context, String name) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(CATEGORY_NAME, name);
        editor.commit();
    }
    /**
     * Returns null until setCategoryName has committed a value.
     */
    public static String getCategoryName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(CATEGORY_NAME, null);
    }
    /**
     * Returns null when absent; the phone is kept as the text that was passed in.
     */
    public static String getLoginPhone(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(LOGIN_PHONE, null);
    }

    public static void setLoginPhone(Context context, String loginPhone) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(LOGIN_PHONE, loginPhone);
        editor.commit();
    }
    /**
     * Returns the single stored permission string, or null when absent.
     */
    public static String getPermission(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(PERMISSION, null);
    }

    public static void setPermission(Context context, String permission) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(PERMISSION, permission);
        editor.commit();
    }
    /**
     * CITY_CODE and CITY_TAKE_CODE are separate keys, so each needs its own setter call.
     */
    public static String getCityCode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(CITY_CODE, null);
    }
  public static void setCityCode(Context context, String cityCode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(CITY_CODE, cityCode);
        editor.commit();
    }
    /**
     * Returns null when absent, even when CITY_CODE holds a value.
     */
    public static String getCityTakeCode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(CITY_TAKE_CODE, null);
    }
    public static void setCityTakeCode(Context context, String cityCode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(CITY_TAKE_CODE, cityCode);
        editor.commit();
    }

    /**
     * The getter and setter names differ (getWorkerState and setWorkState), but both use
     * WORK_STATE, so a value written by one is read by the other; the fallback is 0.
     */
    public static int getWorkerState(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt(WORK_STATE, 0);
    }
    public static void setWorkState(Context context, int workState) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putInt(WORK_STATE, workState);
        editor.commit();
    }
    /**
     * Returns 0 when absent; the misspelled method name is part of the public API and is paired
     * with setMapDefualt.
     */
    public static int getMapDefualt(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt(MAP_DEFAULT, 0);
    }
    public static void setMapDefualt(Context context, int mapDefualt) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putInt(MAP_DEFAULT, mapDefualt);
        editor.commit();
    }
    /**
     * Returns null when absent; callers that build requests from this value need a null check
     * first.
     */
    public static String getAppUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(APP_URL, null);
    }
    public static void setAppUrl(Context context, String urlInterface) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(APP_URL, urlInterface);
        editor.commit();
    }
    /**
     * Read independently of APP_URL, with its own null fallback.
     */
    public static String getAppUrl2(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(APP_URL2, null);
    }
    public static void setAppUrl2(Context context, String urlInterface) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(APP_URL2, urlInterface);
        editor.commit();
    }
    /**
     * Returns null until setAppId commits a value.
     */
    public static String getAppId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(APP_ID, null);
    }
    public static void setAppId(Context context, String appId) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(APP_ID, appId);
        editor.commit();
    }
  /**
   * Returns null when absent; the key string is returned as it was stored.
   */
  public static String getAppKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(APP_KEY, null);
    }
    public static void setAppKey(Context context, String appKey) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(APP_KEY, appKey);
        editor.commit();
    }
    /**
     * Returns null when absent; it is kept separate from APP_KEY.
     */
    public static String getDeviceKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(DEVICE_KEY, null);
    }
    public static void setDeviceKey(Context context, String deviceKey) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(DEVICE_KEY, deviceKey);
        editor.commit();
    }
    /**
     * Returns null when absent; the industry is stored as free text.
     */
    public static String getUserIndustry(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(PREF_KEY_USER_INDUSTRY, null);
    }
    public static void setUserIndustry(Context context, String userIndustry) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(PREF_KEY_USER_INDUSTRY, userIndustry);
        editor.commit();
    }
    /**
     * Returns the stored image string, or null when absent.
     */
    public static String getUserImg(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(PREF_KEY_USER_IMG, null);
    }
    public static void setUserImg(Context context, String userImg) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(PREF_KEY_USER_IMG, userImg);
        editor.commit();
    }
    /**
     * Returns null when absent; the setter's parameter name does not affect which key is written.
     */
    public static String getUserIntroduce(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(PREF_KEY_USER_INTRODUCE, null);
    }
    public static void setUserIntroduce(Context context, String userNIntroduce) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(PREF_KEY_USER_INTRODUCE, userNIntroduce);
        editor.commit();
    }
    /**
     * Returns false when absent, so the "already shown" state only holds after
     * setShowTaskDialog(ctx, true).
     */
    public static boolean isShowTaskDialog(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(IS_SHOW_TASK_DIALOG, false);
    }
  public static void setShowTaskDialog(Context context, boolean isShowTake) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(IS_SHOW_TASK_DIALOG, isShowTake);
        editor.commit();
    }
    /**
     * Returns false when absent; a committed true stays until it is overwritten or clear runs.
     */
    public static boolean isTaskSuccessDialog(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(IS_TASK_SUCCESS_DIALOG, false);
    }
    public static void setTaskSuccessDialog(Context context, boolean isShowTake) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(IS_TASK_SUCCESS_DIALOG, isShowTake);
        editor.commit();
    }

    /**
     * Returns false when absent; it is a separate flag from the task dialog keys.
     */
    public static boolean isShowInstallDialog(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(IS_SHOW_INSTALL_DIALOG, false);
    }
    public static void setShowInstallDialog(Context context, boolean isShowTake) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(IS_SHOW_INSTALL_DIALOG, isShowTake);
        editor.commit();
    }
    /**
     * Returns false when absent, so an unset or cleared store reports that no check has been
     * recorded.
     */
    public static boolean isCheckVip(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(IS_CHECK_VIP, false);
    }
    public static void setCheckVip(Context context, boolean vip) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(IS_CHECK_VIP, vip);
        editor.commit();
    }
    /**
     * Returns true when absent, so the feature reads as on by default. Only an explicit
     * setContinuous(ctx, false) turns it off, and clear turns it back on.
     */
    public static boolean isContinuous(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(IS_Continuous, true);
    }

    public static void setContinuous(Context context, boolean isShowTake) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(IS_Continuous, isShowTake);
        editor.commit();
    }

    /**
     * Falls back to true; after setShowTake(ctx, false) it returns false until clear restores the
     * fallback.
     */
    public static boolean isShowTake(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(IS_SHOW_TAKE, true);
    }
    public static void setShowTake(Context context, boolean isShowTake) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(IS_SHOW_TAKE, isShowTake);
        editor.commit();
    }
    /**
     * Falls back to true, like isShowTake, but uses its own key.
     */
    public static boolean isShowExam(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(IS_SHOW_EXAM, true);
    }
    public static void setShowExam(Context context, boolean isShowTake) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(IS_SHOW_EXAM, isShowTake);
        editor.commit();
    }
    /**
     * Falls back to true, so location reads as enabled until false has been stored.
     */
    public static boolean isLocation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(IS_LOCATION, true);
    }
    public static void setLocation(Context context, boolean isLocation) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(IS_LOCATION, isLocation);
        editor.commit();
    }
  /**
   * Falls back to true; the setter for this key is named setIsPrint.
   */
  public static boolean isPrint(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(IS_PRINT, true);
    }
    public static void setIsPrint(Context context, boolean isPrint) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(IS_PRINT, isPrint);
        editor.commit();
    }
    /**
     * Returns true on a fresh or cleared store. For example, after setFirstApp(ctx, false) it
     * returns false, and after clear it returns true again.
     */
    public static boolean isFirstApp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(IS_FIRST_APP, true);
    }
    public static void setFirstApp(Context context, boolean first) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(IS_FIRST_APP, first);
        editor.commit();
    }
    /**
     * Returns false when absent; clear also wipes a stored agreement, so it then reads false.
     */
    public static boolean hasAgreePrivacyAgreement(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(KEY_PRIVACY_AGREEMENT, false);
    }
    public static void setAgreePrivacyAgreement(Context context, boolean agree) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(KEY_PRIVACY_AGREEMENT, agree);
        editor.commit();
    }
    /**
     * Falls back to true, so weight printing reads as on until it is stored as false.
     */
    public static boolean isWeight(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(IS_WEIGHT, true);
    }
    public static void setIsWeight(Context context, boolean weight) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(IS_WEIGHT, weight);
        editor.commit();
    }
  /**
   * Falls back to false, so the button reads as not hidden until true is stored.
   */
  public static boolean isHideSubButton(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(HIDESUBBUTTON, false);
    }
    public static void setHideSubButton(Context context, boolean hideSubButton) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(HIDESUBBUTTON, hideSubButton);
        editor.commit();
    }

    /**
     * The setter is declared before its getter; both use PUSH_VOICE as a boolean.
     */
    public static void setPushVoice(Context context, boolean pushVoice) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(PUSH_VOICE, pushVoice);
        editor.commit();
    }
    /**
     * Falls back to true, so voice reads as on until setPushVoice(ctx, false) is committed.
     */
    public static boolean isPushVoice(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(PUSH_VOICE, true);
    }
    /**
     * Returns null when absent; it shares no key with the selected user name.
     */
    public static String getUserName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(PREF_KEY_USER_NAME, null);
    }
    public static void setUserName(Context context, String name) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(PREF_KEY_USER_NAME, name);
        editor.commit();
    }
  /**
   * Reads the "alias" entry; the method name includes "PrefKey" but returns the stored value, not
   * the key.
   */
  public static String getPrefKeyAlias(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(PREF_KEY_ALIAS, null);
    }
    public static void setPrefKeyAlias(Context context, String alias) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(PREF_KEY_ALIAS, alias);
        editor.commit();
    }
  /**
   * Returns null when absent; stored under its own key, separate from the alias.
   */
  public static String getPayName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(PREF_KEY_PAY_NAME, null);
    }
  public static void setPayName(Context context, String alias) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(PREF_KEY_PAY_NAME, alias);
        editor.commit();
    }
  /**
   * Returns a boxed Long that is autoboxed from the primitive getLong with a 0L fallback, so the
   * result is never null.
   */
  public static Long getOpenClientId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getLong(OPEN_CLIENT_ID, 0L);
    }
  public static void setOpenClientId(Context context, long id) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putLong(OPEN_CLIENT_ID, id);
        editor.commit();
    }
    /**
     * Returns 0 when absent. The setter stores an absolute count, so incrementing is
     * read-then-write in the caller: for example, read 2, then setReplyCount(ctx, 3).
     */
    public static int getReplyCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt(REPLY_COUNT, 0);
    }
    public static void setReplyCount(Context context, int count) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putInt(REPLY_COUNT, count);
        editor.commit();
    }
   /**
    * Returns 1 when absent; the setter's parameter is named count but stores the style value under
    * the same key.
    */
   public static int getCreatOrderStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt(CREATE_ORDER_STYLE, 1);
    }
  public static void setCreatOrderStyle(Context context, int count) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putInt(CREATE_ORDER_STYLE, count);
        editor.commit();
    }
    /**
     * Returns 0 when absent; like the reply count, any increment is done by the caller.
     */
    public static int getHurryCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt(HURRY_COUNT, 0);
    }
  public static void setHurryCount(Context context, int count) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putInt(HURRY_COUNT, count);
        editor.commit();
    }
/**
 * Falls back to "" rather than null, so a missing push id reads as an empty string.
 */
public static String getPushId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(PUSH_ID, "");
    }
  public static void setPushId(Context context, String alias) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(PUSH_ID, alias);
        editor.commit();
    }
    /**
     * Returns false when absent; unlike most boolean getters here, it is named with a "get"
     * prefix.
     */
    public static boolean getIsComplete(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(IS_COMPLETE, false);
    }
  public static void setIsComplete(Context context, boolean complete) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(IS_COMPLETE, complete);
        editor.commit();
    }
    /**
     * Returns null when absent; the setter stores whatever string it is given under LOGIN_PWD.
     */
    public static String getLoginPwd(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(LOGIN_PWD, null);
    }
  public static void setLoginPwd(Context context, String attach) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(LOGIN_PWD, attach);
        editor.commit();
    }
    /**
     * Falls back to true, so the flag reads as on until false is stored.
     */
    public static boolean isMeasureWin(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(IS_MEASURE_WIN, true);
    }
    public static void setIsMeasureWin(Context context, boolean wins) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putBoolean(IS_MEASURE_WIN, wins);
        editor.commit();
    }
    /**
     * Returns null until setToken commits a value, and null again after clear or after
     * setToken(ctx, null).
     */
    public static String getToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(PREF_KEY_TOKEN, null);
    }
    public static void setToken(Context context, String token) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(PREF_KEY_TOKEN, token);
        editor.commit();
    }

    /**
     * Returns null when absent; stored under its own key, separate from PREF_KEY_TOKEN.
     */
    public static String getQiniuToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(PREF_KEY_QINIU_TOKEN, null);
    }
    public static void setQiniuToken(Context context, String qiniuToken) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(PREF_KEY_QINIU_TOKEN, qiniuToken);
        editor.commit();
    }
    //工人选择默认发单人
    public static String getSelectUserId(Context context) {
        // Falls back to "" while getSelectUserName falls back to null, so "nothing selected" must
        // be checked as empty here and as null there.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(PREF_KEY_SELECT_USER_ID, "");
    }
    //工人选择默认发单人
    public static void setSelectUserId(Context context, String userId) {
        // Passing null removes the entry, after which getSelectUserId returns "" again.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(PREF_KEY_SELECT_USER_ID, userId);
        editor.commit();
    }
    //工人选择默认发单人
    public static String getSelectUserName(Context context) {
        // Returns null when absent, unlike getSelectUserId.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString(PREF_KEY_SELECT_USER_NAME, null);
    }
    //工人选择默认发单人
    public static void setSelectUserName(Context context, String userName) {
        // Writes only the name; the id is saved by a separate setSelectUserId call.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putString(PREF_KEY_SELECT_USER_NAME, userName);
        editor.commit();
    }

    /**
     * Returns 0L when absent, so a stored user id of 0 cannot be told apart from "not logged in".
     */
    public static long getUserId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getLong(PREF_KEY_USER_ID, 0L);
    }

    /**
     * Stores the id as a long; reading this key with getInt or getString would throw
     * ClassCastException.
     */
    public static void setUserId(Context context, long userId) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putLong(PREF_KEY_USER_ID, userId);
        editor.commit();
    }
  /**
   * Returns 0L when absent; independent of PREF_KEY_USER_ID.
   */
  public static long getMasterUserId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getLong(PREF_KEY_MASTER_USER_ID, 0L);
    }

    public static void setMasterUserId(Context context, long userId) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putLong(PREF_KEY_MASTER_USER_ID, userId);
        editor.commit();
    }
    /**
     * Returns 0L when absent; a time stored as a long.
     */
    public static long getLoginTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getLong(LOGIN_TIME, 0L);
    }

    /**
     * The parameter is named userId, but the long is stored under LOGIN_TIME.
     */
    public static void setLoginTime(Context context, long userId) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putLong(LOGIN_TIME, userId);
        editor.commit();
    }
  /**
   * Returns 0L when absent; its key string has a suffix, so entries saved under other strings are
   * not read here.
   */
  public static long getDayTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getLong(DAY_TIME, 0L);
    }

    public static void setDayTime(Context context, long time) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        editor.putLong(DAY_TIME, time);
        editor.commit();
    }

    /**
     * Removes every entry in the default preferences file, including keys written outside this
     * class through the same file. Afterwards each getter returns its fallback: for example, the
     * token is null, isFirstApp is true, getPrintNum is 1 and getRuleNum is -1.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        // The editor applies clear before any puts made on the same editor; since none are queued
        // here, the store simply becomes empty on commit.
        editor.clear();
        editor.commit();
    }

    /**
     * 把app的Default Preference dump到应用私有目录
     */
    public static void dump2SdCard(Context context) {
        // getAll returns a snapshot of all entries at this moment, so writes made after this line
        // are not included in the file.
        Map<String, ?> combo = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getAll();
        PrintWriter pw = null;
        try {
            // Despite the method name, the file goes to the app's internal files directory. The
            // PrintWriter(File) constructor creates the file, or truncates an existing one, so
            // each dump replaces the last.
            pw = new PrintWriter(new File(context.getApplicationContext().getFilesDir(), "app_preference.txt"));
            // Keys are written in the map's iteration order, which SharedPreferences does not
            // define, so line order can vary between dumps.
            for (String key : combo.keySet()) {
                // Concatenation converts each value with String.valueOf: for example, an int 3
                // under print_num prints "print_num=3", and a string set prints in bracketed list
                // form.
                pw.println(key + "=" + combo.get(key));
            }
            // PrintWriter does not throw on write errors; it only records them for checkError, so
            // a failed write here returns normally.
            pw.flush();
        } catch (FileNotFoundException e1) {
        } finally {
            // pw is still null if the constructor threw FileNotFoundException, so this check keeps
            // the finally block from throwing NullPointerException; close also releases the file
            // handle.
            if (pw != null) {
                pw.close();
            }
        }
    }
}
