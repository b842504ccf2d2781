package com.synovo.fitter.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovo.fitter.Backend;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public com.synovo.fitter.module.order.AmapOffline amap = new com.synovo.fitter.module.order.AmapOffline();

    @Test
    public void run() throws Exception {
        java.util.List<String> lines = java.nio.file.Files.readAllLines(java.nio.file.Paths.get("/tmp/scr.props"));
        String cls = lines.get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(cls));
        String extras = lines.size() > 1 ? lines.get(1) : "";
        for (String kv : extras.split(";")) {
            if (kv.isEmpty()) continue;
            String[] p = kv.split("=", 2);
            String v = p[1];
            if (v.startsWith("L")) intent.putExtra(p[0], Long.parseLong(v.substring(1)));
            else if (v.startsWith("I")) intent.putExtra(p[0], Integer.parseInt(v.substring(1)));
            else if (v.startsWith("D")) intent.putExtra(p[0], Double.parseDouble(v.substring(1)));
            else intent.putExtra(p[0], v.substring(1));
        }
        if (lines.size() > 2 && lines.get(2).contains("loc")) { com.amap.api.location.AMapLocationClient.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true); com.amap.api.location.AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true); }
        if (lines.size() > 2 && lines.get(2).contains("search")) { com.amap.api.services.core.ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true); com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true); }
        if (lines.size() > 2 && lines.get(2).contains("perm")) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(cls), intent).setup().get();
        Backend.idleUntil(() -> false, 1500);
        for (RecordedRequest r : backend.requests()) System.out.println("REQ " + r.getMethod() + " " + r.getPath() + " " + r.getBody().readUtf8());
        System.out.println("TOAST " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast());
        System.out.println("DIALOG " + ShadowDialog.getLatestDialog());
        dump(a.getWindow().getDecorView(), "");
        System.out.println("NEXT " + shadowOf(a).getNextStartedActivity());
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        if (!id.isEmpty() || !t.isEmpty()) System.out.println("VIEW " + ind + v.getClass().getSimpleName() + " " + id + t + (v.isEnabled() ? "" : " [disabled]"));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
