/*
 * Sends the user back to login when the server reports a token error. errorCode compares the code
 * with six fixed token codes. On a match it starts LoginActivity in a fresh task and finishes the
 * calling activity. Any other code falls through and nothing happens.
 */
package com.synovo.fitter.http;

import android.app.Activity;
import android.content.Intent;

import com.synovo.fitter.module.login.LoginActivity;

/**
 * 错误类型
 */
public class ErrorUtils {
    /**
     * These six codes all lead to the same re-login branch, so a new token code has to be added
     * both here and as a case label below.
     */
    public static final String TOKEN_ERROR = "0x00000108";
    public static final String TOKEN_ERROR1 = "0x00000109";
    public static final String TOKEN_ERROR2 = "0x00000110";
    public static final String TOKEN_ERROR3 = "0x00000111";
    public static final String TOKEN_ERROR4 = "0x00000112";
    public static final String TOKEN_ERROR5 = "0x00000113";

    /**
     * 错误信息
     * @param activity
     * @param code
     */
    public static void errorCode(Activity activity, String code) {
        // code must not be null, because a switch on a null String throws NullPointerException
        // before any case is tested.
        switch (code) {
            case TOKEN_ERROR:
            case TOKEN_ERROR1:
            case TOKEN_ERROR2:
            case TOKEN_ERROR3:
            case TOKEN_ERROR4:
            case TOKEN_ERROR5:
                //token过期，重新登录
                Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                //清空之前的activity栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // NEW_TASK together with CLEAR_TASK removes every activity of the task before
                // LoginActivity opens, so Back cannot return to a screen that needed the old
                // token.
                activity.startActivity(intent);
                // The caller is finished as well, so it cannot stay alive behind the login screen.
                activity.finish();
                break;
            default:
                break;
        }
    }
}
