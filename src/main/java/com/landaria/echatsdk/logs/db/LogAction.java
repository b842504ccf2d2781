/*
 * Enumerates log actions, each tied to a fixed integer code grouped by range: 0 to 2 for general
 * events, 100 to 199 for the websocket connection, 200 for log upload, 400 to 405 for the UI
 * lifecycle group, 500s for messages, 700s for H5 resource checks and updates, 1000 for JS and
 * 2000 for native logs. getAction() returns a constant's code. fromInt and getAction(int) both
 * turn a code back into a constant and fall back to UNKNOWN.
 */
package com.landaria.echatsdk.logs.db;

/**
 * 日志动作细分
 *
 */
public enum LogAction {
    UNKNOWN(0),
    LIVE(1),
    SDK_INIT(2),

    /**
     * websocket连接部分
     */

    ACTIVE_CONNECT(100),

    HANDSHAKING(101),

    HANDSHAKEND(102),

    BACK_END_READY(103),

    NETWORK_204_RESULT(104),

    TRY_TO_LIMIT(105),

    NO_OR_END(106),

    WEBSOCKET_ERROR(199),

    /**
     * 日志相关部分
     */
    UPLOAD_FAIL(200),

    /**
     * 界面生命周期
     */
    CHAT_UI_LIFE(400),

    BOX_UI_LIFE(401),

    CAMERA(402),

    MEDIA_PICKER(403),

    VOICE(404),

    LOCATION(405),

    /**
     * 收到消息同步!
     *
     */
    MESSAGE_SYNC(500),

    MESSAGE_ROAM(501),

    /**
     * H5资源相关
     */
    H5_CHECK_START(700),

    H5_CHECK_RESULT_SUCCESS(701),

    H5_CHECK_RESULT_FAIL(702),

    H5_DIFF_UPDATE_SUCCESS(703),

    H5_DIFF_UPDATE_FAIL(704),

    H5_FULL_UPDATE_SUCCESS(705),

    H5_FULL_UPDATE_FAIL(706),

    H5_UPDATE_TIMEOUT(707),

    /**
     * JS日志
     */
    JS(1000),

    /**
     * android native 自定义日志
     */
    NATIVE(2000),

    ;

    /**
     * Codes are distinct across all constants, and both lookup methods rely on this to return a
     * single match.
     */
    private int action;

    LogAction(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    /**
     * Scans values() in declaration order and returns the constant whose code equals the argument.
     * An unmatched code, such as 3 or a negative number, yields UNKNOWN rather than null.
     */
    public static LogAction fromInt(int action) {
        for (LogAction type : values()) {
            if (type.action == action) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Gives the same mapping as fromInt for every constant through an explicit switch. A constant
     * added to the enum also needs a case here, otherwise this method returns UNKNOWN for its code
     * while fromInt finds it.
     */
    public static LogAction getAction(int code) {
        switch (code) {
            case 1:
                return LogAction.LIVE;
            case 2:
                return LogAction.SDK_INIT;
            case 100:
                return LogAction.ACTIVE_CONNECT;
            case 101:
                return LogAction.HANDSHAKING;
            case 102:
                return LogAction.HANDSHAKEND;
            case 103:
                return LogAction.BACK_END_READY;
            case 104:
                return LogAction.NETWORK_204_RESULT;
            case 105:
                return LogAction.TRY_TO_LIMIT;
            case 106:
                return LogAction.NO_OR_END;
            case 199:
                return LogAction.WEBSOCKET_ERROR;
            case 200:
                return LogAction.UPLOAD_FAIL;
            case 400:
                return LogAction.CHAT_UI_LIFE;
            case 401:
                return LogAction.BOX_UI_LIFE;
            case 402:
                return LogAction.CAMERA;
            case 403:
                return LogAction.MEDIA_PICKER;
            case 404:
                return LogAction.VOICE;
            case 405:
                return LogAction.LOCATION;
            case 500:
                return LogAction.MESSAGE_SYNC;
            case 501:
                return LogAction.MESSAGE_ROAM;
            case 700:
                return LogAction.H5_CHECK_START;
            case 701:
                return LogAction.H5_CHECK_RESULT_SUCCESS;
            case 702:
                return LogAction.H5_CHECK_RESULT_FAIL;
            case 703:
                return LogAction.H5_DIFF_UPDATE_SUCCESS;
            case 704:
                return LogAction.H5_DIFF_UPDATE_FAIL;
            case 705:
                return LogAction.H5_FULL_UPDATE_SUCCESS;
            case 706:
                return LogAction.H5_FULL_UPDATE_FAIL;
            case 707:
                return LogAction.H5_UPDATE_TIMEOUT;
            case 1000:
                return LogAction.JS;
            case 2000:
                return LogAction.NATIVE;
            // Code 0 and any unlisted code, for example 300, both land on UNKNOWN.
            case 0:
            default:
                return LogAction.UNKNOWN;

        }
    }

}
