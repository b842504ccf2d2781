/*
 * Integer constants written in hex from 0x1001 (4097), matching the 4097 to 4108 block of
 * ApiErrorCode.
 */
package com.synovo.fitter.http;

public class ErrorCode {

    // request api error codes
    public final static int STATUS_OK = 0;
    public final static int STATUS_IO_EXCEPTION = 0x1001;
    public final static int STATUS_NETWORK_EXCEPTION = 0x1003;
    public final static int DEVICE_TOKEN_MISSING = 0x1004;
    public final static int NETWORK_UNAVAILABLE = 0x1005;
    public final static int NOT_LOGIN= 0x1006;
    public final static int CONNECTTION_TIME_OUT = 0x100A;
    /**
     * These three are derived from NOT_LOGIN (0x1006): plus 3 gives 0x1009 (4105), plus 5 gives
     * 0x100B (4107) and plus 6 gives 0x100C (4108). Changing NOT_LOGIN moves all three.
     */
    public final static int UPLOAD_PICTURE_FAILED = NOT_LOGIN + 3;
    public final static int SDCARD_UNAVAILABLE = NOT_LOGIN + 5;
    public final static int DATA_FORMAT_ERROR = NOT_LOGIN + 6;
}
