package com.synovo.fitter;

import android.app.Activity;
import android.app.Application;

import com.synovo.fitter.config.Config;
import com.synovo.fitter.push.PushHelper;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: sets up Fresco and Logger, applies the server environment saved by the
 * login screen, and starts push once the privacy agreement has been accepted.
 */
public class FitterApplication extends Application {

    /**
     * Screens register themselves here in onCreate and leave in onDestroy.
     */
    private final List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        Logger.addLogAdapter(new AndroidLogAdapter());

        // The environment picked on the login screen is saved there before the app exits, and
        // takes effect from this start on. Nothing saved keeps Config's own URLs.
        String appUrl = AppPreference.getAppUrl(this);
        if (!StringUtils.isStringEmpty(appUrl)) {
            Config.setsBaseUrl(appUrl);
        }
        String appUrl2 = AppPreference.getAppUrl2(this);
        if (!StringUtils.isStringEmpty(appUrl2)) {
            Config.setsBaseUrlNew(appUrl2);
        }

        // On the first start LoadingActivity initialises push once the privacy dialog is agreed
        // to; on every later start it is done here.
        if (AppPreference.hasAgreePrivacyAgreement(this)) {
            PushHelper.preInit(this);
            PushHelper.init(this);
        }
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * Push is registered only in the main process, and only after the privacy agreement.
     */
    public boolean shouldInitPush() {
        return AppPreference.hasAgreePrivacyAgreement(this) && PushHelper.isMainProcess(this);
    }
}
