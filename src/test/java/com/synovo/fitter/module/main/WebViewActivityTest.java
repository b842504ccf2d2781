/*
 * Drives the web page screen under Robolectric by acting as the page. Each test builds the screen
 * with open, which points it at a page URL on the test backend and returns once the
 * upload-credential request made at start has been recorded. It then feeds JSON goto commands into
 * the web chrome client's console hook with page. Results are read from the shadow and the backend
 * rule: next pops the next started intent, and lastScript gives the last script evaluated in the
 * WebView.
 */
package com.synovo.fitter.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.login.IdcardUploadActivity;
import com.synovo.fitter.module.login.LoginActivity;
import com.synovo.fitter.module.measure.MeasureSimpleEditActivity;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.module.order.OrderListViewActivity;
import com.synovo.fitter.module.order.memo.AddOrderMemoActivity;
import com.synovo.fitter.module.order.memo.LookOrderMemoActivity;
import com.synovo.fitter.module.personal.SettingActivity;
import com.synovo.fitter.module.personal.wallet.BailHomeActivity;
import com.synovo.fitter.module.product.ProductListActivity;
import com.synovo.publicmodel.dialog.showBigPictureDialog;

import cn.udesk.photoselect.PhotoSelectorActivity;
import cn.udesk.photoselect.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * JUnit builds a new test object for each test method, so every test gets its own Backend
     * instance.
     */
    @Rule
    public Backend backend = new Backend();

    /** Opens a page as the app does and waits for the upload credentials it asks for. */
    public static WebViewActivity open(Backend backend) {
        // The data extra carries the page URL. The first test confirms that this is the URL the
        // WebView loads, token query included.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("data", backend.api.url("/h5/#/orderInfo?token=sample-worker-token").toString());
        // setup() takes the activity through create, start, resume and visible, so the WebView and
        // its chrome client exist before any command is injected.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        backend.await("/v1/plugin/ossStsToken");
        return activity;
    }

    /** What the page writes to its console to ask the app for something. */
    public static void page(WebViewActivity activity, String url, String data) {
        WebView web = activity.findViewById(R.id.webView);
        // The data payload travels as a JSON string inside the message, so JSONObject.quote
        // escapes it: {"a":1} becomes "{\"a\":1}". The url is spliced in raw, so it must contain
        // no quote or backslash.
        String message = "{\"type\":\"goto\",\"url\":\"" + url + "\",\"data\":" + org.json.JSONObject.quote(data) + "}";
        // Robolectric runs no page JavaScript, so the command is delivered by calling
        // onConsoleMessage directly on the client the activity registered.
        shadowOf(web).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage(message, "", 0, ConsoleMessage.MessageLevel.LOG));
    }

    public static String lastScript(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastEvaluatedJavascript();
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue and yields null
     * when none is pending, so successive calls walk through the started activities in order.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pageCommandsOpenTheirScreens() {
        WebViewActivity activity = open(backend);
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/h5/#/orderInfo?token=sample-worker-token"));

        // The phone field becomes a tel: URI on an ACTION_DIAL intent.
        page(activity, "nav://tel", "{\"phone\":\"13900000001\"}");
        Intent dial = next(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        page(activity, "nav://orderDetail", "{\"orderDetailsId\":\"20001\"}");
        Intent detail = next(activity);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20001", detail.getStringExtra("id"));

        // A nonzero intentType is used here because getIntExtra's default of 0 would hide a
        // missing extra.
        page(activity, "nav://orderList", "{\"intentType\":7}");
        Intent list = next(activity);
        assertEquals(OrderListViewActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(7, list.getIntExtra("type", 0));

        page(activity, "nav://editOrderMemo", "{\"orderDetailsId\":\"20001\"}");
        assertEquals(LookOrderMemoActivity.class.getName(), next(activity).getComponent().getClassName());

        page(activity, "nav://addOrderMemo", "{\"orderDetailsId\":\"20002\",\"abnormalCause\":\"客户改期\"}");
        Intent memo = next(activity);
        assertEquals(AddOrderMemoActivity.class.getName(), memo.getComponent().getClassName());
        assertEquals("客户改期", memo.getStringExtra("data4"));

        page(activity, "nav://gotoNavigate", "{\"contactAddressLat\":30.28,\"contactAddressLng\":120.12,\"address\":\"古墩路 88 号\"}");
        // The map URI puts longitude before latitude, each with six decimals: lng 120.12 gives
        // 120.120000 and lat 30.28 gives 30.280000. startsWith leaves the address part unchecked.
        assertTrue(next(activity).getDataString().startsWith("http://uri.amap.com/navigation?to=120.120000,30.280000"));

        page(activity, "nav://0", "{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chatCommandAsksForTheOrdersChat() {
        WebViewActivity activity = open(backend);
        // This command starts no screen in the test, so the request it sends is checked instead.
        // orderNum appears as a form field, while orderDetailsId appears as quoted JSON in the
        // same body.
        page(activity, "nav://wechatCustomer", "{\"orderDetailsId\":\"20001\",\"orderNum\":\"SO202612150001\"}");
        RecordedRequest enter = backend.await("/getEnterData");
        String body = enter.getBody().readUtf8();
        assertTrue(body.contains("orderNum=SO202612150001") && body.contains("\"orderDetailsId\":\"20001\""));
    }

    @Test
    public void uploadImageNeedsStorageAccess() {
        WebViewActivity activity = open(backend);
        page(activity, "nav://uploadImage", "{\"photoCount\":1}");
        // Robolectric grants no runtime permissions unless told to, so the storage check fails and
        // this dialog is shown instead of the picker.
        assertEquals("读写文件权限未授权", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(null, next(activity));
    }

    @Test
    public void uploadedPictureUrlIsHandedBackToThePage() throws Exception {
        // Storage is granted before open, so uploadImage goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity activity = open(backend);
        page(activity, "nav://uploadImage", "{\"photoCount\":1}");
        Intent picker = next(activity);
        assertEquals(PhotoSelectorActivity.class.getName(), picker.getComponent().getClassName());

        File photo = File.createTempFile("site", ".png");
        // A real 40 by 30 PNG gives the upload an actual image file to read.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), "image/png", 0));
        Bundle bundle = new Bundle();
        // The picked list is nested in a Bundle inside the result intent, under the two keys that
        // the activity's result handling reads.
        bundle.putParcelableArrayList("udesk_send_photo", picked);
        // receiveResult routes the result to onActivityResult with the request code that started
        // the picker intent.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("udesk_send_bundle", bundle));

        RecordedRequest put = backend.await("/worker/");
        assertEquals("PUT", put.getMethod());
        // The upload and the script call complete asynchronously, so the script is checked only
        // after one has been evaluated.
        Backend.idleUntil(() -> lastScript(activity) != null);
        assertTrue(lastScript(activity).startsWith("javascript:appImgReturn('" + backend.api.url("/files/uploads/fitter/worker/")));
    }

    @Test
    public void otherPageCommandsOpenTheirScreens() {
        WebViewActivity activity = open(backend);
        String order = "{\"orderDetailsId\":\"20001\",\"friendUserId\":\"3002\"}";
        // Each row pairs a command URL with the screen it must open. The same order data is sent
        // for every row, and the URL serves as the assertion message.
        Object[][] routes = {
                {"nav://goBail", BailHomeActivity.class},
                {"nav://product", ProductListActivity.class},
                {"nav://goIdcardUpload", IdcardUploadActivity.class},
                {"nav://goSetWorkerState", SettingActivity.class},
                {"nav://addNewMeasure", MeasureSimpleEditActivity.class},
                {"nav://login", LoginActivity.class},
        };
        for (Object[] route : routes) {
            page(activity, (String) route[0], order);
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), next(activity).getComponent().getClassName());
        }
        // At least one of these routes also finishes the screen.
        assertTrue(activity.isFinishing());

        // With actionType 0, showPicture shows a dialog rather than starting an activity.
        page(activity, "nav://showPicture", "{\"actionType\":0,\"imgUrl\":\"" + backend.api.url("/files/measure1.png") + "\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof showBigPictureDialog);
    }

    @Test
    public void pointsShopCommandOpensTheShopSignedIn() {
        WebViewActivity activity = open(backend);
        page(activity, "nav://jfShop", "{}");
        backend.await("/chengquan/getLoginUrl");
        Intent shop = next(activity);
        // The shop screen starts only after the login URL request. Its data extra is the URL from
        // the separate shop server, carrying userId 3001.
        assertEquals(backend.shop.url("/h5/#/integralMall?userId=3001").toString(), shop.getStringExtra("data"));
        assertEquals(20, shop.getIntExtra("data2", 0));
    }

    @Test
    public void headPictureCommandTakesAFrontCameraPhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebViewActivity activity = open(backend);
        page(activity, "nav://uploadHeadPicture", "{}");
        // The started intent carries the camera capture intent in its EXTRA_INTENT extra.
        Intent camera = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertTrue(camera.getBooleanExtra("android.intent.extra.USE_FRONT_CAMERA", false));
    }

    @Test
    public void pageCanHideTheAppBar() {
        WebViewActivity activity = open(backend);
        // navHead is sent raw rather than through page, because its type is not goto. headSetting
        // is itself a JSON string, hence the doubled escaping, and show false hides the toolbar.
        shadowOf((WebView) activity.findViewById(R.id.webView)).getWebChromeClient().onConsoleMessage(new ConsoleMessage(
                "{\"type\":\"navHead\",\"headSetting\":\"{\\\"color\\\":\\\"#ffffff\\\",\\\"show\\\":false}\"}",
                "", 0, ConsoleMessage.MessageLevel.LOG));
        assertEquals(View.GONE, activity.findViewById(R.id.app_toolbar).getVisibility());
    }
}
