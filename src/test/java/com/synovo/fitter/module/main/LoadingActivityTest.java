/*
 * Covers the splash screen's start-up decisions: the privacy consent dialog on first start, the
 * update check sent after a two-second wait, and which screen comes next. With no update offered,
 * the stored session decides the next screen. Without a login the app goes to LoginActivity. A
 * login 22 hours old goes straight to MainTabActivity. One 24 hours old logs in again with the
 * stored phone and password, then opens the main screen, or opens login if that fails. Each case
 * is set up by writing AppPreference values before the activity starts, and backend.answer
 * overrides the update answer where a test needs one.
 */
package com.synovo.fitter.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.dialog.PrivateDialog;
import com.synovo.fitter.module.login.LoginActivity;
import com.synovo.fitter.view.dialog.UpdateDialog;
import com.synovo.publicmodel.utils.AppPreference;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    private static final String UPDATE = "/v1/system/app/version/findLatestVersion";

    @Rule
    public Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /** The splash's 2 s wait, then the update check's answer. */
    private RecordedRequest afterSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return backend.await(UPDATE);
    }

    private String started(LoadingActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Stores what a finished login leaves behind. loginTime decides whether the stored token is
     * reused or a new login is sent.
     */
    private void signedIn(long loginTime) {
        AppPreference.setFirstApp(context, false);
        AppPreference.setToken(context, "old-token");
        AppPreference.setLoginTime(context, loginTime);
        AppPreference.setLoginPhone(context, "13800000001");
        AppPreference.setLoginPwd(context, "secret1");
    }

    @Test
    public void firstStartAsksPrivacyConsentThenOpensLogin() {
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivateDialog);
        privacy.findViewById(R.id.btn_commit).performClick();

        // The update query carries clientType=1. The default answer offers no update, so login
        // opens straight away and the consent is stored.
        assertTrue(afterSplash().getPath().contains("clientType=1"));
        assertEquals(LoginActivity.class.getName(), started(activity));
        assertTrue(AppPreference.hasAgreePrivacyAgreement(context));
        assertFalse(AppPreference.isFirstApp(context));
        // The splash picture of the banner list (position 3) is kept for the next start.
        assertTrue(AppPreference.getLoadingImgUrl(context).endsWith("/files/splash.png"));
    }

    @Test
    public void decliningPrivacyClosesTheApp() {
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();

        assertTrue(activity.isFinishing());
        assertTrue(AppPreference.isFirstApp(context));
        // Three seconds covers the two-second wait with room to spare. No update request means
        // declining stopped the start-up chain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(backend.find(UPDATE));
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        AppPreference.setFirstApp(context, false);
        // versionCode 2 counts as newer, so the update dialog shows and holds back navigation
        // until "later" is tapped.
        backend.answer(UPDATE, "{\"success\":true,\"code\":\"0x00000000\",\"context\":{\"versionCode\":2,"
                + "\"versionName\":\"1.1\",\"remark\":\"修复已知问题\",\"updateUrl\":\"\",\"forcedUpdate\":false}}");
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        afterSplash();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertEquals("1.1", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // "Later" on an update that is not forced goes on with the start.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));
    }

    @Test
    public void downloadedUpdateThatIsNotThisAppIsNotInstalled() {
        AppPreference.setFirstApp(context, false);
        // The update address points back at the mock server, which serves a body that is not a
        // package.
        backend.answer(UPDATE, "{\"success\":true,\"code\":\"0x00000000\",\"context\":{\"versionCode\":2,"
                + "\"versionName\":\"1.1\",\"remark\":\"\",\"updateUrl\":\"" + backend.api.url("/files/fitter.apk")
                + "\",\"forcedUpdate\":false}}");
        backend.answer("/files/fitter.apk", "not an apk");
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        afterSplash();

        // Confirming starts the download. Once the file request arrives, idleUntil runs the looper
        // until the package check failure toast appears, and nothing is launched.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        backend.await("/files/fitter.apk");
        assertTrue(Backend.idleUntil(() -> "下载失败: 安装包校验失败".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateRefusedClosesTheApp() {
        AppPreference.setFirstApp(context, false);
        // With forcedUpdate true, cancel closes the app instead of going on.
        backend.answer(UPDATE, "{\"success\":true,\"code\":\"0x00000000\",\"context\":{\"versionCode\":2,"
                + "\"versionName\":\"1.1\",\"remark\":\"\",\"updateUrl\":\"\",\"forcedUpdate\":true}}");
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        afterSplash();

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recentLoginOpensTheMainScreen() {
        // At 22 hours the stored token is reused, so no login request reaches the server.
        signedIn(System.currentTimeMillis() - 22 * 3600 * 1000L);
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        afterSplash();

        assertEquals(MainTabActivity.class.getName(), started(activity));
        assertNull(backend.find("/user/worker/login"));
    }

    @Test
    public void loginOlderThan23HoursLogsInAgain() {
        // At 24 hours a login is sent with the stored phone. The token from its answer replaces
        // "old-token", and the stored login time is reset to within the last minute.
        signedIn(System.currentTimeMillis() - 24 * 3600 * 1000L);
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        afterSplash();

        RecordedRequest login = backend.await("/user/worker/login");
        assertTrue(login.getPath().contains("phone=13800000001"));
        assertEquals(MainTabActivity.class.getName(), started(activity));
        assertEquals("sample-worker-token", AppPreference.getToken(context));
        assertTrue(System.currentTimeMillis() - AppPreference.getLoginTime(context) < 60000);
    }

    @Test
    public void failedReloginOpensLogin() {
        // A login time of 0 forces a relogin, and the failure answer sends the user to
        // LoginActivity.
        signedIn(0);
        backend.answer("/user/worker/login", "{\"success\":false,\"code\":\"0x00000201\",\"message\":\"密码错误\"}");
        LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
        afterSplash();
        backend.await("/user/worker/login");

        assertEquals(LoginActivity.class.getName(), started(activity));
    }
}
