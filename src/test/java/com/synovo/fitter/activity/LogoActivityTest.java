/*
 * Covers where the launch screen routes. start() sets it up and waits for the update check; after
 * that, the first-launch flag, the worker-info reply and the update reply decide the next screen.
 * A fresh test counts as a first launch, so the signed-in tests clear that flag before starting.
 * next() reads the class of the next started activity, and each call takes that intent off the
 * shadow's queue.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.briretor.ui.util.PreferenceUtils;
import com.synovo.fitter.OldLayer;
import com.synovo.fitter.module.login.LoginActivity;
import com.synovo.fitter.module.main.MainTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    /**
     * All four tests go through here, so each one waits for the update check the screen makes
     * during setup.
     */
    private Activity start() {
        Activity activity = Robolectric.setupActivity(LogoActivity.class);
        backend.await("/app/updateCheck");
        return activity;
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsTheGuide() {
        Activity activity = start();
        assertEquals(GuideActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedInWorkerIsCheckedThenEntersTheMainTabs() {
        // Clearing the first-launch flag skips the guide, so the worker-info check is made.
        PreferenceUtils.setFirstLaunch(RuntimeEnvironment.getApplication(), false);
        Activity activity = start();
        // The info request carries the rule's TOKEN as _tk.
        assertTrue(backend.await("/worker/baseInfo").getPath().contains("_tk=" + OldLayer.TOKEN));
        // The main tabs are started after a delay; 1600 ms of main-looper time is enough for it
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(MainTabActivity.class.getName(), next(activity));
    }

    @Test
    public void expiredTokenLeadsToLogin() {
        PreferenceUtils.setFirstLaunch(RuntimeEnvironment.getApplication(), false);
        // Code 6 with a message makes the screen toast that message and start the login screen.
        backend.answer("/worker/baseInfo", "{\"code\":6,\"msg\":\"登录已过期\"}");
        Activity activity = start();
        backend.await("/worker/baseInfo");
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(activity));
    }

    @Test
    public void forcedUpdateIsDownloadedAndTheAppCloses() {
        // Upgrade and forced both true bring up a dialog; its positive button starts a view intent
        // for downloadUrl and finishes the screen.
        backend.answer("/app/updateCheck", "{\"code\":0,\"content\":{\"upgrade\":true,\"forced\":true,"
                + "\"versionName\":\"3.3.0\",\"detail\":\"修复已知问题\",\"downloadUrl\":\"https://downloads.example/fitter.apk\"}}");
        Activity activity = start();
        OldLayer.press(DialogInterface.BUTTON_POSITIVE);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://downloads.example/fitter.apk", download.getDataString());
        assertTrue(activity.isFinishing());
    }
}
