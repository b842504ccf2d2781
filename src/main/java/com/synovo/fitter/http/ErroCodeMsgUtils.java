/*
 * Maps an error code to user-facing text and copies a string array into a list.
 */
package com.synovo.fitter.http;

import android.content.Context;

import com.synovo.fitter.R;

import java.util.ArrayList;
import java.util.List;

public class ErroCodeMsgUtils {

    /**
     * Returns null when context is null. The 17 codes 1 to 6 and 1002 to 1012 give an empty
     * string. Every other code, including 0 and the client codes from 4097, gives the
     * server_error_default string. For example, 1004 gives "" and 5153 gives the default message.
     */
    public static String handlerErrorCode(Context context, int erroCode) {
        if (context == null){
            return null;
        }

        String result = "";
        switch (erroCode) {
            case ApiErrorCode.SYSTEM_ERROR:
            case ApiErrorCode.DB_ERROR:
            case ApiErrorCode.PARAM_ERROR:
            case ApiErrorCode.LACK_TOKEN_ERROR:
            case ApiErrorCode.TOKEN_ERROR:
            case ApiErrorCode.TOKEN_EXPIRED:
            case ApiErrorCode.MESSAGE_SEND_ERROR:
            case ApiErrorCode.PHONE_OCCUPY_ERROR:
            case ApiErrorCode.VERIFY_CODE_ERROR:
            case ApiErrorCode.VERIFY_CODE_EXPIRED:
            case ApiErrorCode.LOGIN_AUTH_ERROR:
            case ApiErrorCode.PHONE_NOT_EXIST:
            case ApiErrorCode.LOCATION_ERROR:
            case ApiErrorCode.WEIXIN_USER_ERROR:
            case ApiErrorCode.SKILL_NOT_EXIST:
            case ApiErrorCode.WORKER_NOT_EXIST:
            case ApiErrorCode.INDUSTRY_NOT_EXIST:
                result = "";
                break;

            default:
                result = context.getString(R.string.server_error_default);
                break;
        }

        return result;
    }

    /**
     * Returns null for a null array. Otherwise it returns a new raw ArrayList in array order,
     * keeping null elements, or an empty list for an empty array.
     */
    public static List stringsToList(String[] strings) {
        if (strings == null){
            return null;
        }
        List list = new ArrayList();
        for (String s : strings) {
            list.add(s);
        }
        return list;
    }
}
