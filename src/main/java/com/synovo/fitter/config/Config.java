/*
 * Holds process-wide settings in static fields: server base URLs, page addresses, result codes,
 * keys, and the login, device and worker state. The mutable values use plain getters and setters
 * with no synchronization, so a read returns whatever the last setter wrote. The page addresses
 * are built once, when the class is first initialized.
 */
package com.synovo.fitter.config;

import android.os.Build;

/**
 * 全局配置：接口地址、登录token、设备信息、返回码、H5页面地址和第三方平台的key。
 * The base URLs start at the production environment; LoginActivity's environment switch changes
 * them (and keeps them in AppPreference). The NetWork* clients read them when first built.
 */
public class Config {

    //-------------------------------返回码-------------------------------

    /**
     * Business code of a successful reply (the body's "code").
     */
    public static final String SuccessCode = "0x00000000";
    /**
     * Error type passed to resultFailure when no usable reply arrived.
     */
    public static final String FailCode = "-1";
    /**
     * Request code passed to resultFailure when the HTTP status is not 200 or the body can't be
     * read; distinct from every presenter's request codes.
     */
    public static final int FailServiceCode = -1;
    /**
     * Text paired with FailCode or FailServiceCode when a request fails.
     */
    public static final String FailMessage = "网络连接失败，请稍后重试";
    /**
     * Followed by the HTTP status.
     */
    public static final String FailMessage2 = "服务器异常：";

    /**
     * A final constant of 10 that cannot change at run time.
     */
    public static final int pageSize = 10;

    /**
     * 成品帘行业id
     */
    public static final Long industryId = 1000000000000000001L;

    public static final String CUSTOM_TEL = "4000000000";

    //-------------------------------第三方平台-------------------------------

    public static final String AppId = "YOUR_APP_ID";
    /**
     * Key for CommonUtils.getSign, and the AES key of AbkUtils.DataSign, so it is 16 characters.
     */
    public static final String AppKey = "YOUR_APP_KEY_AES";
    public static final String weChatId = "YOUR_WECHAT_APP_ID";
    /**
     * 企业微信的企业ID（微信客服）
     */
    private static final String sCorpId = "YOUR_WECHAT_CORP_ID";
    public static final String UDESK_DOMAIN = "YOUR_UDESK_DOMAIN";
    public static final String UDESK_SECRETKEY = "YOUR_UDESK_SECRET_KEY";
    public static final String UDESK_APPID = "YOUR_UDESK_APP_ID";

    //-------------------------------接口地址-------------------------------

    private static String sBaseUrl = "https://api.app.example/";
    /**
     * Only sBaseUrl, this field and sBaseShopUrl have setters. The other base URLs keep their
     * initial values for the life of the process.
     */
    private static String sBaseUrlNew = "https://gw.app.example/";
    private static String sBaseShopUrl = "https://shop.app.example/";
    private static String sBaseH5Url = "https://h5.app.example/";
    /**
     * H5 reads this field during class initialization. It must stay declared above H5, because a
     * forward reference in a static initializer does not compile. It has no setter, so every page
     * below keeps this host.
     */
    private static String sBaseWorkerH5UrlNew = "https://worker-h5.app.example/";
    private static String sBaseTmallUrl = "https://tmall.app.example/";
    private static String sBaseJdUrl = "https://jd.app.example/";

    //-------------------------------H5页面-------------------------------

    private static final String H5 = sBaseWorkerH5UrlNew;

    // 静态页面
    public static final String abkRuleH5 = H5 + "rules/privacy.html";
    /**
     * Each static page is the H5 host plus a path, fixed at class initialization; for example,
     * chargeRuleH5 ends in "rules/chargeRule.html".
     */
    public static final String abkRules = H5 + "rules/bail.html";
    public static final String abkSecurity = H5 + "rules/security.html";
    public static final String agreementAuthorH5 = H5 + "rules/agreementAuthor.html";
    public static final String insuranceTerm = H5 + "rules/insuranceTerm.html";
    public static final String chargeRuleH5 = H5 + "rules/chargeRule.html";
    public static final String withdrawalRuleH5 = H5 + "rules/withdrawalRule.html";
    public static final String reliableH5 = H5 + "rules/reliable.html";
    public static final String copperPlateH5 = H5 + "rules/copperPlate.html";
    public static final String gradeH5 = H5 + "rules/grade.html";
    public static final String orderFlowH5 = H5 + "rules/orderFlow.html";

    // 带token的页面，后面接 token 和其它参数
    public static final String takeAnExam = H5 + "#/takeAnExam?token=";
    /**
     * Every token page ends in "?token=", so the caller appends the token and any "&name=value"
     * parameters. Because all of this follows "#", it belongs to the URL fragment: the page's own
     * script reads it, and the request to the server does not carry it.
     */
    public static final String workerExam = H5 + "#/workerExam?token=";
    public static final String signFreelancer = H5 + "#/signFreelancer?token=";
    public static final String signatureBoard = H5 + "#/signatureBoard?token=";
    public static final String signProtocol = H5 + "#/signProtocol?token=";
    public static final String grabOrder = H5 + "#/grabOrder?token=";
    public static final String serviceMessage = H5 + "#/serviceMessage?token=";
    public static final String cardDetail = H5 + "#/cardDetail?token=";
    public static final String cardFundOrder = H5 + "#/cardFundOrder?token=";
    public static final String tutorial = H5 + "#/tutorial?token=";
    public static final String tutorialVideo = H5 + "#/tutorialVideo?token=";
    public static final String todayAndtomorrow = H5 + "#/todayAndTomorrow?token=";
    public static final String protectionPage = H5 + "#/protection?token=";
    public static final String contractWorker = H5 + "#/contractWorker?token=";
    public static final String contacts = H5 + "#/contacts?token=";
    public static final String claim = H5 + "#/claim?token=";
    public static final String complaintsAndclaims = H5 + "#/complaintsAndClaims?token=";
    public static final String withdrawal = H5 + "#/withdrawal?token=";
    public static final String withdrawalRecord = H5 + "#/withdrawalRecord?token=";
    public static final String urgentPendingIssues = H5 + "#/urgentPendingIssues?token=";
    public static final String urgentPendingIssuesDetail = H5 + "#/urgentPendingIssuesDetail?token=";
    public static final String taoBaoSign = H5 + "#/taoBaoSign?token=";
    public static final String schedule = H5 + "#/schedule?token=";
    public static final String requestPending = H5 + "#/requestPending?token=";
    public static final String projectDetails = H5 + "#/projectDetails?token=";
    public static final String autoProjectPage = H5 + "#/autoProject?token=";
    public static final String orderAcceptance = H5 + "#/orderAcceptance?token=";
    public static final String myPraise = H5 + "#/myPraise?token=";
    public static final String myGrade = H5 + "#/myGrade?token=";
    public static final String myData = H5 + "#/myData?token=";
    public static final String myCredit = H5 + "#/myCredit?token=";
    public static final String myBill = H5 + "#/myBill?token=";
    public static final String income = H5 + "#/income?token=";
    public static final String helpHistory = H5 + "#/helpHistory?token=";
    public static final String helpHistoryDetails = H5 + "#/helpHistoryDetails?token=";
    public static final String clockIn = H5 + "#/clockIn?token=";
    public static final String PostOfficeBox = H5 + "#/PostOfficeBox?token=";

    //-------------------------------登录、设备、师傅信息-------------------------------

    private static String sToken;
    /**
     * sToken, sDeviceId and sClientId are null until their setters run, and every getter returns
     * that null until then.
     */
    private static String sDeviceId;
    /**
     * 推送的设备token
     */
    private static String sClientId;
    /**
     * Same as android:versionCode in the manifest.
     */
    private static final int sVersionCode = 1;
    private static final String sChannel = "official";
    /**
     * Latitude and longitude start as empty strings rather than null, so concatenating them before
     * a fix never produces "null".
     */
    private static String sLatitude = "";
    private static String sLongitude = "";

    /**
     * The worker fields start as null or 0 and hold whatever the last setter wrote.
     */
    private static String cardPortrait;
    private static int workerType;
    private static int workerGrade;
    private static String workerIndustryId;
    private static String cityCode;
    /**
     * 1: a sign-in or acceptance asked for the next order reminder, 2: the reminder was built.
     */
    private static int showOrderNext;
    /**
     * Shows the power questions on the measure screen for every drive type.
     */
    private static boolean isShowPower = false;

    public static String getsBaseUrl() {
        return sBaseUrl;
    }

    /**
     * The new value reaches only code that calls getsBaseUrl afterwards. common.AppConfig copies
     * it into SERVER_URL, baseUrl and webHost when that class is first used, so those fields keep
     * the value read at that moment.
     */
    public static void setsBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getsBaseUrlNew() {
        return sBaseUrlNew;
    }

    public static void setsBaseUrlNew(String baseUrlNew) {
        sBaseUrlNew = baseUrlNew;
    }

    public static String getsBaseShopUrl() {
        return sBaseShopUrl;
    }

    public static void setsBaseShopUrl(String baseShopUrl) {
        sBaseShopUrl = baseShopUrl;
    }

    public static String getsBaseH5Url() {
        return sBaseH5Url;
    }

    public static String getsBaseWorkerH5UrlNew() {
        return sBaseWorkerH5UrlNew;
    }

    public static String getsBaseTmallUrl() {
        return sBaseTmallUrl;
    }

    public static String getsBaseJdUrl() {
        return sBaseJdUrl;
    }

    /**
     * Null before setsToken has been called.
     */
    public static String getsToken() {
        return sToken;
    }

    public static void setsToken(String token) {
        sToken = token;
    }

    public static String getsDeviceId() {
        return sDeviceId;
    }

    public static void setsDeviceId(String deviceId) {
        sDeviceId = deviceId;
    }

    public static String getsClientId() {
        return sClientId;
    }

    public static void setsClientId(String clientId) {
        sClientId = clientId;
    }

    public static String getsCorpId() {
        return sCorpId;
    }

    public static int getsVersionCode() {
        return sVersionCode;
    }

    public static String getsChannel() {
        return sChannel;
    }

    /**
     * Reads Build on each call rather than caching the value.
     */
    public static String getsOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getsOsModel() {
        return Build.MODEL;
    }

    public static String getsLatitude() {
        return sLatitude;
    }

    public static void setsLatitude(String latitude) {
        sLatitude = latitude;
    }

    public static String getsLongitude() {
        return sLongitude;
    }

    public static void setsLongitude(String longitude) {
        sLongitude = longitude;
    }

    public static String getCardPortrait() {
        return cardPortrait;
    }

    public static void setCardPortrait(String portrait) {
        cardPortrait = portrait;
    }

    public static int getWorkerType() {
        return workerType;
    }

    public static void setWorkerType(int type) {
        workerType = type;
    }

    public static int getWorkerGrade() {
        return workerGrade;
    }

    public static void setWorkerGrade(int grade) {
        workerGrade = grade;
    }

    public static String getWorkerIndustryId() {
        return workerIndustryId;
    }

    public static void setWorkerIndustryId(String industryId) {
        workerIndustryId = industryId;
    }

    public static String getCityCode() {
        return cityCode;
    }

    public static void setCityCode(String code) {
        cityCode = code;
    }

    /**
     * Stores 1 or 2 as the field's comment describes; the value is passed through unchecked.
     */
    public static void setShowOrderNext(int showOrderNext) {
        Config.showOrderNext = showOrderNext;
    }

    /**
     * The field is only set by its initializer, so this returns false.
     */
    public static boolean isIsShowPower() {
        return isShowPower;
    }
}
