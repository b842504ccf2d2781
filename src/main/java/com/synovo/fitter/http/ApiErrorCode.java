/*
 * Integer codes that the server returns or the client raises itself, kept as compile-time
 * constants so they can serve as switch labels. 0 means success, and 1 to 6 cover system,
 * database, parameter and token failures. Codes in the 1000s, 4003 and the 5000s cover account,
 * invite-code and worker states. 4097 to 4108 are client-side codes whose values match the hex
 * constants in ErrorCode.
 */
package com.synovo.fitter.http;

public class ApiErrorCode {

    public static final int WX_OPENID_NOT_EXIST = 1020;
    public static final int WX_OPENID_EXIST = 1021;
    public static final int WX_USER_NOT_SUB = 1022;
    public static final int WX_USER_PHONE_BIND = 1023;

    /**
     * HTTP_CODE_SUCCESS and STATUS_OK are both 0, so one switch cannot list both as case labels.
     */
    public final static int HTTP_CODE_SUCCESS = 0;

    public final static int SYSTEM_ERROR = 1;
    public final static int DB_ERROR = 2;
    public final static int PARAM_ERROR = 3;

    public final static int LACK_TOKEN_ERROR = 4;
    public final static int TOKEN_ERROR = 5;
    public final static int TOKEN_EXPIRED = 6;
    public final static int NOT_CODE_ERROR = 5153;


    public final static int MESSAGE_SEND_ERROR = 1002;
    public final static int PHONE_OCCUPY_ERROR = 1003;
    public final static int VERIFY_CODE_ERROR = 1004;
    public final static int VERIFY_CODE_EXPIRED = 1005;
    public final static int LOGIN_AUTH_ERROR = 1006;
    public final static int PHONE_NOT_EXIST = 1007;
    public final static int LOCATION_ERROR = 1008;

    public final static int WEIXIN_USER_ERROR = 1009;
    public final static int SKILL_NOT_EXIST = 1010;
    public final static int WORKER_NOT_EXIST = 1011;
    public final static int INDUSTRY_NOT_EXIST = 1012;
    public final static int TASK_HAS_APPLY = 1019;
    public final static int NO_WORKER_TO_WORKER = 5022;
    public final static int NOT_BAND_WECHAT = 5145;
    public final static int USER_NO_FEDDBACK = 5019;
    public final static int NO_ABKCANCELAPPLY = 5110; // 没有取消申请
    public final static int NO_ACTIVATION = 4003; // 未激活
    public final static int REST_LOGIN = 5143; //成功修改用户名密码
    public final static int ISINVITECODE = 1032; //成功邀请码
    public final static int ERROR_INVITE_CODE = 1031; //邀请码失败
    public final static int ERROR_IS_USER_CODE = 1034; //邀请码已使用
    public final static int WORKER_FROZEN = 5014;  //工程已冻结

    public final static int WORKER_NO_INDUSTRY = 5021;  //工人无行业

    public final static int STATUS_OK = 0;
    /**
     * These equal ErrorCode's values: 4097 is 0x1001, 4099 is 0x1003 and 4106 is 0x100A, so
     * constants from the two classes compare equal.
     */
    public final static int STATUS_IO_EXCEPTION = 4097;
    public final static int STATUS_NETWORK_EXCEPTION = 4099;
    public final static int DEVICE_TOKEN_MISSING = 4100;
    public final static int NETWORK_UNAVAILABLE = 4101;
    public final static int NOT_LOGIN = 4102;
    /**
     * 4103 and 4104 have no counterpart in ErrorCode.
     */
    public final static int NO_RECOMMAND_DOCTORS = 4103;
    public final static int NO_GET_DOCTOR_INFO = 4104;
    public final static int UPLOAD_PICTURE_FAILED = 4105;
    public final static int CONNECTTION_TIME_OUT = 4106;
    public final static int SDCARD_UNAVAILABLE = 4107;
    public final static int DATA_FORMAT_ERROR = 4108;

}
