/*
 * Binds an Alipay account typed on the screen, or refuses an empty one. A non-empty account goes
 * to bindAlipay with type=alipay and comes back to the caller with result code 4. An empty one
 * only produces a toast and no request.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindAliPayActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    /**
     * Both tests open the screen the same way, with type "withdraw" and an empty "num".
     */
    private BindAliPayActivity open() {
        return Robolectric.buildActivity(BindAliPayActivity.class,
                new Intent().putExtra("type", "withdraw").putExtra("num", "")).setup().get();
    }

    @Test
    public void bindsTheTypedAccountAndHandsItBack() {
        BindAliPayActivity activity = open();
        ((EditText) activity.findViewById(R.id.edit)).setText("wang@example.com");
        activity.findViewById(R.id.btn).performClick();

        RecordedRequest bind = backend.await("/worker/bindAlipay");
        // The @ is percent-encoded in the query, so the raw path holds %40.
        assertTrue(bind.getPath().contains("aliPayId=wang%40example.com"));
        assertTrue(bind.getPath().contains("type=alipay"));
        // Result code 4 is what the caller receives, with the account under "alipayNo".
        assertEquals(4, shadowOf(activity).getResultCode());
        assertEquals("wang@example.com", shadowOf(activity).getResultIntent().getStringExtra("alipayNo"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAccountIsRefused() {
        BindAliPayActivity activity = open();
        activity.findViewById(R.id.btn).performClick();
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        // The condition never becomes true, so this just idles for the full 300 ms. A request sent
        // despite the refusal would have that time to show up before find is checked.
        OldLayer.idleUntil(() -> false, 300);
        assertNull(backend.find("/worker/bindAlipay"));
    }
}
