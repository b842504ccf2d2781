/*
 * Names each server method of the older network layer as an enum constant holding its relative
 * path; getPath and getUrl both return that path, so a request needs only the constant. Constants
 * are grouped by the first segment of the path: app, device, file and sms; worker; common and
 * industry; task and trade; comment; message; measure; wallet; shop.
 */
package com.synovo.fitter.api;

/**
 * The server methods of the older network layer (HttpManager and its requests). Each is a path
 * under the server address (AppConfig.SERVER_URL); a request sends its parameters to
 * SERVER_URL + getUrl().
 */
public enum ApiEndpoint {
    /**
     * Paths carry no leading slash, so the server address they are appended to must end in one for
     * the joined address to be well formed.
     */
    APP_UPDATE_CHECK("app/updateCheck"),
    DEVICE_REGISTE("device/register"),
    FILE_UPLOAD("file/upload"),
    SMS_CODE_REQUEST("sms/code"),

    /**
     * The worker's account, profile, invitation, feedback, points and complaint calls all live
     * under worker/.
     */
    WORKER_LOGIN("worker/login"),
    WORKER_REGISTE("worker/register"),
    WORKER_REQUEST_CODE_FOR_REGISTE("worker/smsCodeForRegister"),
    WORKER_REQUEST_CODE_FOR_MODIFY_PASSWORD("worker/smsCodeForPassword"),
    WORKER_PUSH_REGID_BIND("worker/bindPushRegId"),
    WORKER_BASE_INFO_QUERY("worker/baseInfo"),
    WORKER_BASE_INFO_SUBMIT("worker/submitBaseInfo"),
    WORKER_MODIFY_AVATAR_OR_NICK("worker/modifyAvatarOrNick"),
    WORKER_MODIFY_PASSWORD("worker/modifyPassword"),
    CHANGE_USERINFO_REQUEST("worker/changeInfo"),
    BIND_ALIPAY_REQUEST("worker/bindAlipay"),
    INVITE_CODE_GET("worker/inviteCode"),
    INVITE_CODE_VERIFY("worker/verifyInviteCode"),
    FEEDBACK_PUBLISH("worker/feedback"),
    GETCORPSINFO_REQUEST("worker/corpsInfo"),
    GETPOINTINFO_REQUEST("worker/points"),
    WORKERCOMPLAINTUSERTASK("worker/complain"),

    GET_ALL_CITY_REQUEST("common/cities"),
    GET_ALL_BANK_REQUEST("common/banks"),
    INDUSTRY_PARENT("industry/parents"),
    INDUSTRY_LEAF("industry/leaves"),
    INDUSTRY_SKILLIST("industry/skills"),

    /**
     * Task queries and actions; the trade/ paths in this group cover the apply, check, cancel,
     * confirm and progress steps.
     */
    TASK_QUERY_BY_LBS("task/queryByLbs"),
    TASK_QUERY_TASK_BY_ID("task/queryById"),
    TASK_QUERY_APPLYING_FOR_WORKER("task/applyingForWorker"),
    TASK_QUERY_CONFIRM_FOR_WORKER("task/confirmForWorker"),
    TASK_QUERY_WORKING_FOR_WORKER("task/workingForWorker"),
    TASK_QUERY_FINISH_FOR_WORKER("task/finishForWorker"),
    TASK_APPLY_LOG_REQUEST("task/applyLogs"),
    TASK_CANCEL_ORDER_REQUEST("task/cancel"),
    TASK_REFUSE_ORDER_REQUEST("task/refuse"),
    TASK_OFFER_PRICE_REQUEST("task/offerPrice"),
    TASK_CHANGE_TIME_REQUEST("task/changeTime"),
    TASK_MESSAGE_REQUEST("task/messageCount"),
    TASK_TRADE_APPLY("trade/apply"),
    TASK_TRADE_APPLY_CHECK("trade/applyCheck"),
    TASK_TRADE_CODE_APPLY_CHECK("trade/codeApplyCheck"),
    TASK_TRADE_CANCEL("trade/cancel"),
    TASK_TRADE_CONFIRM("trade/confirm"),
    TASK_TRADE_PROGRESS("trade/progress"),
    GETTASKSUPPORT_REQUEST("task/supports"),
    GET_UPDATE_TASKSUPPORT_REQUEST("task/updateSupport"),

    COMMENT_PUBLISH("comment/publish"),
    COMMENT_QUERY_LIST("comment/list"),

    GET_MESSAGE_LIST_REQUEST("message/list"),
    UPDATE_MESSAGE_REQUEST("message/read"),

    /**
     * Measure records: products and surfaces, add, delete, detail and list.
     */
    ORDER_MEASURE_PRODUCT_AND_SURFACE_ALL("measure/productsAndSurfaces"),
    ORDER_MEASURE_RECORD_ADD("measure/addRecord"),
    ORDER_MEASURE_RECORD_DELETE("measure/deleteRecord"),
    ORDER_MEASURE_RECORD_DETAIL("measure/recordDetail"),
    ORDER_MEASURE_RECORD_LIST("measure/records"),

    /**
     * Wallet, withdrawal, deposit, payment and red-package calls.
     */
    WORKER_WALLET_INFO("wallet/info"),
    GET_WALLET_REQUEST("wallet/records"),
    GET_WITHDRAW_REQUEST("wallet/withdraw"),
    GET_WITHDRAW_COUNNT_REQUEST("wallet/withdrawCount"),
    GET_WITHDRAW_DEPOSIT_REQUEST("wallet/withdrawDeposit"),
    DEPOSIT_STATE("wallet/depositState"),
    APPLY_PAY("wallet/pay"),
    WORK_WALLET_RED_INFO("wallet/redPackages"),
    WORK_WALLET_RED_RECORD("wallet/redPackageRecords"),
    RED_INFO_BY_ID("wallet/redPackage"),
    RED_WITHDRAW("wallet/redPackageWithdraw"),

    GET_SHOP_LIST_REQUEST("shop/list"),
    GET_SHOP_INFO_REQUEST("shop/detail"),
    SHOP_EXCHANGE_LOG_REQUEST("shop/exchange"),
    /**
     * A new server method needs only a new constant; inserting one in the middle shifts the
     * ordinal() of every constant after it.
     */
    GET_SHOP_EXCHANGE_LOG_REQUEST("shop/exchangeLogs");

    /**
     * Set once for each constant by the constructor and never changed.
     */
    private final String path;

    ApiEndpoint(String path) {
        this.path = path;
    }

    /** The path under the server address. */
    public String getPath() {
        return path;
    }

    /** The method name a request is sent to: its path. */
    public String getUrl() {
        // Returns the same string as getPath; for example, WORKER_LOGIN yields "worker/login".
        return getPath();
    }
}
