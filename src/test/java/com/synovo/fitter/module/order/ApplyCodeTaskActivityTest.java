/*
 * Covers the completion code acceptance screen for order 20001, whose id every test gets through
 * open. A typed code is posted with the order id to the code apply endpoint, and success shows a
 * toast and finishes the activity. An empty code is refused locally and no request is made. Asking
 * for a code is throttled, and a YunMi order goes through its own pass endpoint and then to the
 * reward screen.
 */
package com.synovo.fitter.module.order;

import static com.synovo.fitter.Ui.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;
import com.synovo.fitter.Ui;
import com.synovo.fitter.module.order.reward.ApplySuccessActivity;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyCodeTaskActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Every intent gets the order id 20001 here, so callers only add the extras that pick the
     * order kind.
     */
    private ApplyCodeTaskActivity open(Intent intent) {
        return Robolectric.buildActivity(ApplyCodeTaskActivity.class, intent.putExtra("id", "20001")).setup().get();
    }

    @Test
    public void acceptsTheOrderByItsCompletionCode() {
        ApplyCodeTaskActivity activity = open(new Intent());
        ((EditText) activity.findViewById(R.id.edit_code)).setText("482913");
        Tap.on(activity.findViewById(R.id.btn_confirm));

        RecordedRequest apply = backend.await("/v1/order/review/applyForCode");
        assertEquals("20001", field(apply, "orderDetailsId"));
        assertEquals("482913", field(apply, "code"));
        assertEquals("验收成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyCodeIsRefused() {
        ApplyCodeTaskActivity activity = open(new Intent());
        Tap.on(activity.findViewById(R.id.btn_confirm));
        assertEquals(activity.getString(R.string.is_null), ShadowToast.getTextOfLatestToast());
        assertNull(backend.find("applyForCode"));
    }

    @Test
    public void theCodeIsPushedToTheOwnerOnceAMinute() {
        ApplyCodeTaskActivity activity = open(new Intent());
        // The main looper is advanced 61 seconds before the first tap, so delayed tasks posted at
        // startup within that span have run. The immediate second tap is refused with the
        // frequency toast, and only one send request is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        activity.findViewById(R.id.tv_get_code).performClick();
        assertEquals("orderDetailsId=20001&messageType=1", backend.await("/v1/order/review/sendCode").getRequestUrl().query());

        activity.findViewById(R.id.tv_get_code).performClick();
        assertEquals("完工码发送过于频繁,请60秒后重试!", ShadowToast.getTextOfLatestToast());
        // Counts every recorded request whose path contains sendCode; the refused tap must not add
        // one.
        assertEquals(1, backend.requests().stream().filter(r -> r.getPath().contains("sendCode")).count());
    }

    @Test
    public void aYunMiOrderPassesByTheYunMiCodeAndGoesOnToTheReward() {
        // data 3 with data3 1 and data4 20f selects the YunMi path, and the 20f must come back as
        // the float "data" extra of the reward screen.
        ApplyCodeTaskActivity activity = open(new Intent().putExtra("data", 3).putExtra("data3", 1).putExtra("data4", 20f));
        ((EditText) activity.findViewById(R.id.edit_code)).setText("7731");
        Tap.on(activity.findViewById(R.id.btn_confirm));

        assertEquals("orderDetailsId=20001&code=7731", backend.await("/v1/order/acceptance/applyForYunMiPass").getRequestUrl().query());
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(20f, success.getFloatExtra("data", 0), 0);
    }
}
