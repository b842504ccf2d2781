/*
 * Checks the order place screen as reached from order 20005's detail. It covers the web-map
 * navigation used when no map app is installed, the map app's own URI scheme used when it is, and
 * the button that opens address confirmation. openFromTheOrder grants the location permission,
 * loads the detail, clicks its address icon and starts SignPlaceActivity with the resulting
 * intent. installed registers a package so the screen can find it.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;

import com.synovo.fitter.Backend;
import com.synovo.fitter.Device;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignPlaceActivityTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public AmapOffline amap = new AmapOffline();

    /** Opens the place of order 20005 as its detail's map button does. */
    public static SignPlaceActivity openFromTheOrder(Backend backend) {
        // The permission is granted before the detail opens, so the place screen can read the
        // device location without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", "20005");
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        // The address icon is clicked only after listHire for 20005 has been answered.
        backend.await("/reservation/listHire/20005");
        order.findViewById(R.id.img_address).performClick();
        Intent place = shadowOf(order).getNextStartedActivity();
        return Robolectric.buildActivity(SignPlaceActivity.class, place).setup().get();
    }

    /**
     * Public and static so other tests can pretend a package is present.
     */
    public static void installed(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        // installPackage makes the package manager report this package as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    @Test
    public void navigatesFromHereToTheOrderInTheWebMapWithoutMapApps() {
        // The position is set before the screen opens, so the route's start point comes from it.
        Device.at(30.2700, 120.1600, null);
        SignPlaceActivity activity = openFromTheOrder(backend);
        activity.findViewById(R.id.btn_commit).performClick();

        String uri = shadowOf(activity).getNextStartedActivity().getData().toString();
        // The URI lists longitude before latitude with six decimals, so position 30.2700, 120.1600
        // appears as 120.160000,30.270000.
        assertTrue(uri, uri.startsWith("http://uri.amap.com/navigation?from=120.160000,30.270000,起点&to=120.140200,30.281500,终点"));
    }

    @Test
    public void confirmsTheAddressOfTheOrder() {
        SignPlaceActivity activity = openFromTheOrder(backend);
        Button confirm = activity.findViewById(R.id.btn_left);
        // The left button is labelled for confirming the address.
        assertEquals("确认地址", confirm.getText().toString());
        confirm.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderAddressActivity.class.getName(), next.getComponent().getClassName());
        // The confirmation screen receives the order id under id.
        assertEquals("20005", next.getStringExtra("id"));
    }

    @Test
    public void navigatesWithTheMapAppInstalled() {
        // With the map app's package present, the screen builds that app's navigation URI instead
        // of the web one.
        installed("com.autonavi.minimap");
        SignPlaceActivity activity = openFromTheOrder(backend);
        activity.findViewById(R.id.btn_commit).performClick();

        String uri = shadowOf(activity).getNextStartedActivity().getData().toString();
        // The app URI starts with the keyword navigation action, the source application and the
        // keyword parameter.
        assertTrue(uri, uri.startsWith("androidamap://keywordNavi?sourceApplication=abk&keyword="));
    }
}
