/*
 * Opens the transfer screen for order 20001 after a token is set, and checks the first contact
 * page and the add-contact web link. Tapping a contact must send the transfer with that contact's
 * id and close the screen.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.WebViewActivity;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeWorkerActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void transfersTheOrderToAContact() {
        // The token is set before the screen starts, because the add-contact link built later
        // embeds it.
        Config.setsToken("tk-3001");
        ChangeWorkerActivity activity = Robolectric.buildActivity(ChangeWorkerActivity.class,
                new Intent().putExtra("id", "20001")).setup().get();
        HttpUrl contacts = backend.await("/v1/user/worker/contact/pagingByCity").getRequestUrl();
        // Contacts are paged, and the first request asks for page 1.
        assertEquals("1", contacts.queryParameter("pageNo"));
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());

        activity.findViewById(R.id.btn_add).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), add.getComponent().getClassName());
        // The add button opens the contacts web page, with the token and masterType=1 in its
        // fragment.
        assertTrue(add.getStringExtra("data").contains("#/contacts?token=tk-3001&masterType=1"));

        // Position 1 is the second contact in the list, whose id 3003 is sent as taskOrderUserId.
        list.performItemClick(null, 1, 1);
        HttpUrl transfer = backend.await("/v1/order/transfer/add").getRequestUrl();
        assertEquals("20001", transfer.queryParameter("orderDetailsId"));
        assertEquals("3003", transfer.queryParameter("taskOrderUserId"));
        assertEquals("已申请转派，待师傅接单！", ShadowToast.getTextOfLatestToast());
        // A successful transfer shows a toast and closes the screen.
        assertTrue(activity.isFinishing());
    }
}
