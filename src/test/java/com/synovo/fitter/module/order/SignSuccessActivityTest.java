/*
 * Drives the sign-in screen under Robolectric against a stubbed backend and a set device location,
 * and checks where a tap on commit leads. The five paths are a server-flagged sign-in that moves
 * on to the photo appeal, a refusal with no location, a direct sign-in, a far-off sign-in with
 * taobaoType 4 that goes to online service, and an Alipay face-verification prompt. Each test
 * starts either from the order detail screen or from open(). Every test waits for
 * /getAlipayRegisterInfo, which the screen requests during setup, before it taps anything.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.Device;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;
import com.synovo.fitter.module.dialog.RenZhenDIalog;
import com.synovo.fitter.module.dialog.SignCheckDialog;
import com.synovo.fitter.module.dialog.SignFailDialog;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Device.Geocoding shadow is what lets the address given to Device.at reach the screen, as the
 * first test checks on tv_address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Geocoding.class)
public class SignSuccessActivityTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public AmapOffline amap = new AmapOffline();

    /** Opens sign-in as the order detail does for order 20005 (taobaoType as given). */
    private SignSuccessActivity open(int taobaoType) {
        // The permission is granted even in the no-location test, so a failure there comes from
        // having no position fix and not from a missing permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The order's own coordinates (30.2815, 120.1402) are fixed here, and each test places the
        // device relative to them with Device.at.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignSuccessActivity.class).putExtra("id", "20005")
                .putExtra("data", 30.2815).putExtra("data2", 120.1402).putExtra("data3", "窗帘").putExtra("data4", taobaoType)
                .putExtra("data5", "浙江省杭州市西湖区教工路 18 号 4 单元 602").putExtra("data6", 0);
        // setup() runs the activity through create, start and resume, so the screen has already
        // sent its first requests when this returns.
        SignSuccessActivity activity = Robolectric.buildActivity(SignSuccessActivity.class, intent).setup().get();
        // Waiting here means the register-info request, answered by the default or by a test's own
        // stub, has been made before any tap.
        backend.await("/getAlipayRegisterInfo");
        return activity;
    }

    /**
     * Order 20008, booked for 10:00 today, signed in at its door from its detail; the server flags
     * the time, and declining goes on to the explanation with photos.
     */
    @Test
    public void signsInFromTheOrderDetailWhereTheDeviceIs() {
        // The device stands at the order's door, but the server still flags the sign-in.
        Device.at(30.2792, 120.1357, "浙江省杭州市西湖区文三路 90 号");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", "20008");
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        backend.await("/reservation/listHire/20008");
        // The sign button is only checked once the order detail has been loaded from the backend.
        assertEquals(View.VISIBLE, order.findViewById(R.id.btn_sign).getVisibility());
        Tap.on(order.findViewById(R.id.btn_sign));
        // The screen is built from the intent the detail screen started, so it gets exactly the
        // extras the detail passes and not the ones open() sets.
        SignSuccessActivity activity = Robolectric.buildActivity(SignSuccessActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        backend.await("/getAlipayRegisterInfo");
        assertEquals("浙江省杭州市西湖区文三路 90 号", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        Tap.on(activity.findViewById(R.id.btn_commit));

        // The check request carries the device's coordinates and geocoded address, not the
        // order's.
        RecordedRequest check = backend.await("/sign/in/checkOrderSignStatus");
        assertEquals("30.2792", check.getRequestUrl().queryParameter("signInLat"));
        assertEquals("120.1357", check.getRequestUrl().queryParameter("signInLng"));
        assertEquals("浙江省杭州市西湖区文三路 90 号", check.getRequestUrl().queryParameter("signAddress"));
        Dialog flagged = ShadowDialog.getLatestDialog();
        assertTrue(flagged instanceof SignCheckDialog);
        assertEquals("签到时间异常", ((TextView) flagged.findViewById(R.id.title)).getText().toString());
        // Declining the flagged-time dialog still signs in, and it then opens the appeal screen
        // instead of stopping.
        flagged.findViewById(R.id.tv_cancel).performClick();

        assertEquals("20008", backend.await("/sign/in/serviceOrderAddSignIn").getRequestUrl().queryParameter("orderDetailsId"));
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignSuggestActivity.class.getName(), photos.getComponent().getClassName());
        // The appeal receives the device address as data3, matching what SignSuggestActivityTest
        // passes in its own open().
        assertEquals("浙江省杭州市西湖区文三路 90 号", photos.getStringExtra("data3"));
    }

    @Test
    public void cannotSignInWithoutALocation() {
        // No Device.at call is made, so the screen has no position.
        SignSuccessActivity activity = open(0);
        Tap.on(activity.findViewById(R.id.btn_commit));

        assertEquals("定位失败，请重新进入页面定位", ShadowToast.getTextOfLatestToast());
        // find with the "/sign/in/" prefix returning null shows that neither the check nor the add
        // request went out.
        assertNull(backend.find("/sign/in/"));
    }

    @Test
    public void signsInStraightAwayWhenTheServerFlagsNothing() {
        // The device is 0.0001 degrees from the order on each axis, roughly 11 m north and 10 m
        // east, and the server flags nothing.
        Device.at(30.2816, 120.1403, "浙江省杭州市西湖区教工路 18 号");
        SignSuccessActivity activity = open(0);
        Tap.on(activity.findViewById(R.id.btn_commit));

        assertEquals("20005", backend.await("/sign/in/serviceOrderAddSignIn").getRequestUrl().queryParameter("orderDetailsId"));
        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A direct sign-in ends the screen with a toast and opens no other activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lvmiSignInFarFromTheOrderGoesToOnlineService() {
        // The latitude is 0.0385 degrees north of the order, about 0.0385 × 111 km ≈ 4.3 km, with
        // the longitude unchanged.
        Device.at(30.3200, 120.1402, "浙江省杭州市西湖区学院路 300 号");
        SignSuccessActivity activity = open(4);
        Tap.on(activity.findViewById(R.id.btn_commit));
        Dialog far = ShadowDialog.getLatestDialog();
        assertTrue(far instanceof SignFailDialog);
        far.findViewById(R.id.tv_confirm).performClick();

        // The online-service request sends a JSON body, and no sign-in add request follows it.
        assertTrue(backend.await("/getEnterData").getBody().readUtf8().contains("\"orderDetailsId\":\"20005\""));
        assertNull(backend.find("/addSignIn"));
    }

    @Test
    public void asksForFaceVerificationThroughAlipay() {
        // This replaces the default register-info answer, and the face-verification dialog appears
        // as soon as the screen opens.
        backend.answer("/getAlipayRegisterInfo", "{\"success\":true,\"code\":\"0x00000000\",\"context\":{\"status\":0,"
                + "\"registerUrl\":\"alipays://platformapi/startapp?appId=20000067\",\"outRegisterNo\":\"R3001\"}}");
        SignSuccessActivity activity = open(0);
        Dialog face = ShadowDialog.getLatestDialog();
        assertTrue(face instanceof RenZhenDIalog);
        face.findViewById(R.id.btn_commit).performClick();

        // With no Alipay app installed under Robolectric, the commit in the verification dialog
        // ends in the install-first toast.
        assertEquals("请先安装支付宝再进行认证", ShadowToast.getTextOfLatestToast());
    }
}
