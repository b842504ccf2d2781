/*
 * Opens the special-remark dialog with an HTML remark, checks that the WebView was loaded with
 * that markup, and checks that the online-service button reports "online" to the callback and
 * closes the dialog.
 */
package com.synovo.fitter.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderSpecialRemarkDialogTest {
    @Test
    public void showsThePinnedRemarkAndAsksOnlineService() {
        String[] answer = {null};
        OrderSpecialRemarkDialog dialog = new OrderSpecialRemarkDialog(Host.screen(), "小雨", "小月", "<p>上门前一小时电话确认</p>", data -> answer[0] = data);
        dialog.show();
        WebView page = dialog.findViewById(R.id.webView);
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so the check
        // reads the HTML handed to the WebView rather than any rendered page.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>上门前一小时电话确认</p>"));
        dialog.findViewById(R.id.tv_online).performClick();

        assertEquals("online", answer[0]);
        assertFalse(dialog.isShowing());
    }
}
