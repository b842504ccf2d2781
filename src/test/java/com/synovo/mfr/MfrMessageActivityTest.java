/*
 * Tests MfrMessageActivity, the screen a vendor-channel notification tap opens with the message
 * JSON in its body extra. After setup, each test calls onMessage by hand with the same intent. In
 * the order case it copies the stored token into Config, opens the order detail for an extra with
 * messageType 2 and an orderDetailsId, and finishes. JSON that cannot be parsed, or that has no
 * extra, opens the main screen instead.
 */
package com.synovo.mfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainTabActivity;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.publicmodel.utils.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MfrMessageActivityTest {

    /** A tap on a vendor-channel notification, as the push SDK hands it over. */
    private static Intent tapped(Class<?> screen, String body) {
        // The body extra holds the whole message JSON as one string.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("body", body);
    }

    /**
     * Same message shape as PushHelperTest builds, with order id 20001 in the extra object.
     */
    public static final String ORDER_MESSAGE = "{\"msg_id\":\"m1\",\"display_type\":\"notification\","
            + "\"body\":{\"title\":\"新订单\",\"text\":\"您有新的派单，请及时接单\"},"
            + "\"extra\":{\"messageType\":\"2\",\"orderDetailsId\":\"20001\",\"title\":\"新订单\"}}";

    @Test
    public void orderMessageOpensTheOrderSignedIn() {
        // The token is stored in preferences before start; onMessage is then expected to have put
        // it into Config.
        AppPreference.setToken(RuntimeEnvironment.getApplication(), "sample-worker-token");
        Intent intent = tapped(MfrMessageActivity.class, ORDER_MESSAGE);
        MfrMessageActivity activity = Robolectric.buildActivity(MfrMessageActivity.class, intent).setup().get();
        // onMessage is invoked directly with the launch intent rather than relying on setup to
        // deliver it.
        activity.onMessage(intent);

        assertEquals("sample-worker-token", Config.getsToken());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order id is passed on as a string extra, the same form the push click handler uses.
        assertEquals("20001", detail.getStringExtra("id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreadableMessageOpensTheMainScreen() {
        // Malformed JSON must not crash the screen; it falls back to the main screen.
        Intent intent = tapped(MfrMessageActivity.class, "{broken");
        MfrMessageActivity activity = Robolectric.buildActivity(MfrMessageActivity.class, intent).setup().get();
        activity.onMessage(intent);
        assertEquals(MainTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageWithoutExtrasOpensTheMainScreen() {
        // Valid JSON with no extra object also goes to the main screen.
        Intent intent = tapped(MfrMessageActivity.class, "{\"msg_id\":\"m4\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"通知\",\"text\":\"系统维护\"}}");
        MfrMessageActivity activity = Robolectric.buildActivity(MfrMessageActivity.class, intent).setup().get();
        activity.onMessage(intent);
        assertEquals(MainTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
