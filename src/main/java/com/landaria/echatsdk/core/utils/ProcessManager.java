package com.landaria.echatsdk.core.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Process;

import com.blankj.utilcode.util.Utils;
import com.landaria.echatsdk.ui.browser.normal.BrowserActivity;

import java.util.List;

/**
 * Tells which process of the host app this is. The main process carries the package name; a
 * sub-process declared as ":name" carries "package:name".
 */
public final class ProcessManager {

    private static final ProcessManager INSTANCE = new ProcessManager();

    private String processName;

    private ProcessManager() {
    }

    public static ProcessManager getInstance() {
        return INSTANCE;
    }

    /**
     * The process name without the package part: "main" for the main process, "name" for
     * "package:name".
     */
    public String getSimpleProcessName() {
        String name = getProcessName();
        int colon = name.indexOf(':');
        return colon < 0 ? "main" : name.substring(colon + 1);
    }

    public boolean isMainProcess() {
        return getProcessName().equals(Utils.getApp().getPackageName());
    }

    /**
     * Whether the SDK's chat screen runs in this process (the process the manifest gives it).
     */
    public boolean isChatProcess() {
        Context context = Utils.getApp();
        try {
            ActivityInfo info = context.getPackageManager()
                    .getActivityInfo(new ComponentName(context, BrowserActivity.class), 0);
            return getProcessName().equals(info.processName);
        } catch (Exception e) {
            return isMainProcess();
        }
    }

    private String getProcessName() {
        if (processName == null) {
            String name = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                name = Application.getProcessName();
            } else {
                ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
                if (infos != null) {
                    for (ActivityManager.RunningAppProcessInfo info : infos) {
                        if (info.pid == Process.myPid()) {
                            name = info.processName;
                        }
                    }
                }
            }
            processName = name == null || name.isEmpty() ? Utils.getApp().getPackageName() : name;
        }
        return processName;
    }
}
