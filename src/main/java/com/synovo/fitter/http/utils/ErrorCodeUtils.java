/*
 * Turns API error codes into user-facing behaviour. The two-argument overload maps a code to a
 * message read from string resources. The three-argument overload reacts to token and login
 * failures by showing obj as dialog text and then opening LoginActivity. Other codes are ignored.
 * Both overloads return early on a null context.
 */
package com.synovo.fitter.http.utils;

import android.content.Context;
import android.content.Intent;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ApiErrorCode;
import com.synovo.fitter.module.login.LoginActivity;
import com.briretor.ui.dialog.AlertDialogUtils;

public class ErrorCodeUtils {

    public static String handlerErrorCode(final Context context, int errorCode) {
        String errorMsg = "";
        // Returns null here, not the empty default, so callers must handle a null message.
        if(context == null) {
            return null;
        }
        switch (errorCode) {
            case ApiErrorCode.DEVICE_TOKEN_MISSING:
                errorMsg = context.getString(R.string.server_error_no_active_device);
                break;
            case ApiErrorCode.NOT_LOGIN:
                errorMsg = context.getString(R.string.server_error_no_active_device);
                break;
            default:
                errorMsg = context.getString(R.string.server_error_no_active_device);
                break;
        }

        return errorMsg;
    }

    /**
     * obj carries the dialog text for the login-related codes and is not read for any other code.
     */
    public static void handlerErrorCode(Context context, int errorCode, Object obj) {
        if (context == null) {
            return;
        }
        switch (errorCode) {
            case ApiErrorCode.LACK_TOKEN_ERROR:
            case ApiErrorCode.TOKEN_ERROR:
            case ApiErrorCode.TOKEN_EXPIRED:
            case ApiErrorCode.WORKER_NOT_EXIST:
            case ApiErrorCode.REST_LOGIN:
                // obj must be a String or null, or the cast throws ClassCastException. The dialog
                // is shown before LoginActivity starts.
                AlertDialogUtils.show(context, (String)obj);
                context.startActivity(new Intent(context, LoginActivity.class));
                break;

            default:
                break;
        }
    }
}
