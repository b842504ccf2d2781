package com.synovo.fitter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.dialog.PrivateDialog;
import com.synovo.fitter.module.main.LoadingActivity;
import com.synovo.publicmodel.utils.AppPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: the host's part of starting the app. It points the app at the
 * stand-in backend (java stubs/backend/StandInServer.java, started by that command) the way the
 * login screen's custom-IP choice does for 127.0.0.1, starts the launcher LoadingActivity (or
 * -Dactivity=&lt;class&gt;, as am start would, for a signed-in sample worker) on a device that has a
 * position near the sample orders (see {@link Device}), starts each screen the app asks for, lets
 * time pass, prints the screen reached with its visible texts and draws it into target/screen.png.
 * Out of the default test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Device.Geocoding.class)
public class StartApp {
    private static final String HOST = "127.0.0.1";

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> shown;

    @Test
    public void start() throws Exception {
        waitForStandIn();
        // What the custom-IP choice (LoginActivity, rb5) does for 127.0.0.1.
        AppPreference.setAppUrl(app, "http://" + HOST + ":17005/");
        AppPreference.setAppUrl2(app, "http://" + HOST + ":18400/");
        Config.setsBaseUrl("http://" + HOST + ":17005/");
        Config.setsBaseUrlNew("http://" + HOST + ":18400/");
        Config.setsBaseShopUrl("http://" + HOST + ":17010/");
        // The Qiniu stand-in's upload host, pointed at the api server as the app's own hosts are.
        System.setProperty("qiniu.upload.host", "http://" + HOST + ":17005/");
        Device.at(30.2792, 120.1357, "浙江省杭州市西湖区文三路 90 号");
        System.out.println("device: location allowed, last known GPS position 30.2792,120.1357 (at sample order 20008),"
                + " its geocoder names 浙江省杭州市西湖区文三路 90 号");

        String name = System.getProperty("activity", "");
        if (name.startsWith(".")) {
            name = app.getPackageName() + name;
        }
        Intent intent;
        if (name.isEmpty() || name.equals(LoadingActivity.class.getName())) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, LoadingActivity.class.getName());
        } else {
            // As am start: only a screen the manifest registers (else NameNotFoundException).
            app.getPackageManager().getActivityInfo(new ComponentName(app, name), 0);
            signIn();
            intent = new Intent().setClassName(app, name);
        }
        launch(intent);
        for (int step = 0; step < 10 && settle(); step++) {
        }
        report();
    }

    /** The sample worker signed in, stored as LoginActivity stores a login answer. */
    private void signIn() throws Exception {
        JSONObject worker = new JSONObject(new String(Files.readAllBytes(Paths.get(
                "stubs/backend/data/gateway/abk-api/v1/user/worker/login.json")), StandardCharsets.UTF_8))
                .getJSONObject("context");
        AppPreference.setToken(app, worker.getString("token"));
        AppPreference.setLoginTime(app, System.currentTimeMillis());
        Config.setsToken(worker.getString("token"));
        AppPreference.setIsComplete(app, worker.getJSONObject("userWorker").getBoolean("perfectInformation"));
        AppPreference.setWorkState(app, worker.getJSONObject("userWorker").getInt("startWorkStatus"));
        AppPreference.setFirstApp(app, false);
        System.out.println("signed in as the sample worker (token stored as LoginActivity does after a login)");
    }

    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (shown != null) {
            shown.pause().stop();
            if (shown.get().isFinishing()) {
                shown.destroy();
            }
        }
        System.out.println("start " + type.getName());
        shown = Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Lets about five seconds pass on the main looper (timers, answers of the stand-in); presses
     * agree on the privacy dialog; starts the screen the app asked for. False when none was asked.
     */
    private boolean settle() throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            for (Dialog dialog : showing()) {
                if (dialog instanceof PrivateDialog) {
                    System.out.println("privacy dialog:");
                    printTexts(dialog.getWindow().getDecorView());
                    System.out.println("-> pressing its agree button (同意), as the user would");
                    dialog.findViewById(R.id.btn_commit).performClick();
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                launch(next);
                return true;
            }
        }
        return false;
    }

    private List<Dialog> showing() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                dialogs.add(d);
            }
        }
        return dialogs;
    }

    private void report() throws Exception {
        View decor = shown.get().getWindow().getDecorView();
        System.out.println("screen reached: " + shown.get().getClass().getName());
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : showing()) {
            View view = dialog.getWindow().getDecorView();
            System.out.println("dialog on top: " + dialog.getClass().getName());
            printTexts(view);
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.save();
            canvas.translate((decor.getWidth() - view.getWidth()) / 2f, (decor.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        }
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screen.png");
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void waitForStandIn() throws Exception {
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket(HOST, 17005)) {
                return;
            } catch (Exception e) {
                Thread.sleep(200);
            }
        }
        throw new IllegalStateException("the stand-in backend does not answer on " + HOST + ":17005");
    }
}
