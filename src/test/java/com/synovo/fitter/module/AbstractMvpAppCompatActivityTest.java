/*
 * Uses MainActivity to exercise how the base screen handles com.broadcast.coupon broadcasts, and
 * its code login. Type 1 raises a CouponAnimDialog that closes on its own. Type 2 parses JSON into
 * a RedPackageDialog that opens WalletDetailActivity, and raises nothing when there is no cost.
 * Type 3 takes the data as an order id and opens OrderDetailActivity from a CustomDialog. The
 * login test inspects the request that the Backend rule's server records.
 */
package com.synovo.fitter.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.dialog.CouponAnimDialog;
import com.synovo.fitter.module.dialog.RedPackageDialog;
import com.synovo.fitter.module.main.MainActivity;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.module.personal.wallet.WalletDetailActivity;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.bean.TokenModel;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The base of every new screen: the push popups it raises, and the code login it offers. */
@RunWith(RobolectricTestRunner.class)
public class AbstractMvpAppCompatActivityTest {
    @Rule
    public Backend backend = new Backend();

    private MainActivity screen() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Broadcasts a coupon intent with the given type and data, then drains the main looper so the
     * receiver has run and any dialog is up before the caller looks.
     */
    private static void popup(MainActivity activity, int type, String data) {
        activity.sendBroadcast(new Intent("com.broadcast.coupon").putExtra("type", type).putExtra("data", data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void finishedOrderPlaysTheCouponAnimation() throws Exception {
        MainActivity activity = screen();
        // Registers a 1000 ms length for the couponaward raw resource, because Robolectric's media
        // player needs media info for a data source before it can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity,
                Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.raw.couponaward)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        popup(activity, 1, null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CouponAnimDialog);
        // It closes itself when the animation ends.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            // The loop runs at most 100 passes of 100 ms, giving the dialog about 10 seconds of
            // looper time to close; each pass also sleeps 20 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void redPacketShowsItsAmountAndOpensTheIncome() {
        MainActivity activity = screen();
        popup(activity, 2, "{\"templateId\":82,\"cost\":12.5,\"remark\":\"完工奖励\"}");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RedPackageDialog);
        // A cost of 12.5 is shown with a yuan sign and two decimals, giving ￥12.50.
        assertEquals("￥12.50", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(WalletDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Confirming both starts the wallet screen and dismisses the popup.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void redPacketWithoutAmountShowsNothing() {
        MainActivity activity = screen();
        // Without a cost no red packet dialog is raised, so the latest dialog, if there is one, is
        // of another kind.
        popup(activity, 2, "{\"templateId\":82}");

        assertFalse(ShadowDialog.getLatestDialog() instanceof RedPackageDialog);
    }

    @Test
    public void rewardReminderOpensTheOrder() {
        MainActivity activity = screen();
        // For type 3 the data string is the order id itself, not JSON.
        popup(activity, 3, "20001");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog);
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The order id is passed on in the extra named id.
        assertEquals("20001", order.getStringExtra("id"));
    }

    @Test
    public void codeLoginSendsTheSignedCode() {
        MainActivity activity = screen();
        // A one-slot array lets the anonymous callback store either the response body or the
        // failure.
        Object[] answer = new Object[1];
        activity.loginRequest("ABC123", new Callback<TokenModel>() {
            @Override
            public void onResponse(Call<TokenModel> call, Response<TokenModel> response) {
                answer[0] = response.body();
            }

            @Override
            public void onFailure(Call<TokenModel> call, Throwable t) {
                answer[0] = t;
            }
        });

        RecordedRequest request = backend.await("/v1/user/universal/login/useCode");
        // The code is sent as a query parameter on a PUT and carries a non-empty sign header.
        assertEquals("PUT", request.getMethod());
        assertTrue(request.getPath().contains("code=ABC123"));
        assertTrue(request.getHeader("sign").length() > 0);
        // The callback must have stored a TokenModel body, not a Throwable, by this point.
        assertTrue(answer[0] instanceof TokenModel);
    }
}
