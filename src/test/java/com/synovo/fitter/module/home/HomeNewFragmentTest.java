/*
 * Covers the newer home dashboard inside MainTabActivity. After the v5 queryIndex load it checks
 * the counters and the notice title. The chat entry posts to getEnterData and then either starts
 * the in-app chat SDK or wraps the returned link in a chooser. A grid tile opens an order list for
 * a complete profile and ID card upload for an incomplete one.
 */
package com.synovo.fitter.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.landaria.echatsdk.EChatTestSupport;
import com.landaria.echatsdk.core.EChatCore;
import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.dialog.AdviceDialogTest;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.fitter.module.main.MainTabActivity;
import com.synovo.fitter.module.login.IdcardUploadActivity;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.order.OrderListViewActivity;
import com.briretor.ui.views.GridInScrollView;
import com.synovo.publicmodel.enums.AbkEnums;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Every test starts here: the main tab screen is set up and the index request is awaited, so
     * the dashboard views are filled before any test reads them.
     */
    private MainTabActivity openHome() {
        MainTabActivity activity = Robolectric.setupActivity(MainTabActivity.class);
        backend.await("/v5/worker/app/queryIndex");
        return activity;
    }

    private static String text(MainTabActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardLoadsAndChatEntryOpensTheChat() throws Exception {
        // This is set before the screen opens, so the tap below ends in the no-server toast
        // checked at the end.
        EChatTestSupport.configure(null); // the app gives the chat SDK no server
        MainTabActivity activity = openHome();
        assertEquals("2", text(activity, R.id.tv_today_order_num));
        assertEquals("1", text(activity, R.id.tv_tomorrow_order_num));
        assertEquals("2", text(activity, R.id.tv_message_count));
        assertEquals("平台公告", text(activity, R.id.tv_advice_title));

        activity.findViewById(R.id.layout_service).performClick();
        RecordedRequest enter = backend.await("/getEnterData");
        // The body must carry userId=3001 and the SDK visitor id must equal it, so the server
        // request and the chat SDK use the same worker.
        assertTrue(enter.getBody().readUtf8().contains("sysCode=app|userId=3001|appId="));
        assertEquals("3001", EChatCore.getInstance().getVisitorId());
        assertEquals(activity.getString(R.string.echat_no_server), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatLinkOpensInABrowserWithoutWeChat() {
        // With linkType 1 and an https link in the answer, the tap must produce a chooser that
        // wraps a browser intent for that link.
        backend.answer("/getEnterData", "{\"success\":true,\"code\":\"0x00000000\",\"context\":"
                + "{\"linkType\":1,\"link\":\"https://work.weixin.qq.com/kfid/kf3001\"}}");
        MainTabActivity activity = openHome();
        activity.findViewById(R.id.layout_service).performClick();
        backend.await("/getEnterData");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent travels in the chooser's EXTRA_INTENT extra.
        Intent browser = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://work.weixin.qq.com/kfid/kf3001", browser.getDataString());
    }

    @Test
    public void tileOpensItsOrderListOnlyForACompleteProfile() {
        MainTabActivity activity = openHome();
        GridInScrollView grid = activity.findViewById(R.id.grid_view);
        grid.performItemClick(null, 1, 1);
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderListViewActivity.class.getName(), list.getComponent().getClassName());
        // On the newer dashboard the tile at position 1 maps to APPLY_CHECK, whereas the older
        // home maps it to APPLY_TIME.
        assertEquals(AbkEnums.OrderTypeStateEnum.APPLY_CHECK.getValue(), list.getIntExtra("type", 0));
    }

    @Test
    public void incompleteProfileIsSentToIdCardUpload() {
        // The user query answer sets perfectInformation to false, which must make a CustomDialog
        // show at start and send the tile tap to IdcardUploadActivity.
        backend.answer("/v1/user/worker/query", "{\"success\":true,\"code\":\"0x00000000\",\"context\":"
                + "{\"userId\":3001,\"realName\":\"王师傅\",\"perfectInformation\":false}}");
        MainTabActivity activity = openHome();
        assertTrue(AdviceDialogTest.shown(CustomDialog.class).isShowing());
        ((GridInScrollView) activity.findViewById(R.id.grid_view)).performItemClick(null, 1, 1);
        assertEquals(IdcardUploadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
