package com.synovo.fitter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.common.AppConfig;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.NetHelper;
import com.synovo.publicmodel.utils.AppPreference;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/**
 * The Backend rule for the older layer (HttpManager): its server is Config's base URL, which
 * AppConfig reads once a process, so it is pointed at the api server of each test again; the
 * HttpManager built in an earlier test (its context and token) is dropped; and the sample worker
 * 王师傅 is signed in as the login and the worker query leave him (AppPreference token and user id).
 */
public class OldLayer extends Backend {

    public static final String TOKEN = "sample-worker-token";
    public static final long USER_ID = 3001L;

    @Override
    protected void before() throws Throwable {
        super.before();
        AppConfig.SERVER_URL = AppConfig.baseUrl = AppConfig.webHost = Config.getsBaseUrl();
        NetHelper.setEnvUrl(null);
        Field instance = HttpManager.class.getDeclaredField("mHttpManagerInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        AppPreference.setToken(app, TOKEN);
        AppPreference.setUserId(app, USER_ID);
    }

    /** Whether a text view of the activity's window shows text (list rows included). */
    public static boolean shows(Activity activity, String text) {
        idleUntil(() -> false, 100);
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE ...) of the latest alert dialog. */
    public static void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idleUntil(() -> false, 100);
    }

    /** Picks a row of the latest list dialog (the region, bank and product pickers). */
    public static void pick(int position) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, position, position);
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
