/*
 * Tests the paged project group list. The first paging request and the status radio buttons set
 * groupStatus, and a friend's id extra replaces that filter with friendUserId and hides the
 * radios. Row taps open either the native detail screen or a WebView, depending on the row. A
 * failed page is retried at the same page number.
 */
package com.synovo.fitter.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Ui;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.order.Rows;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsTheProjectsAndOpensEachAsItsIndustryWants() {
        Config.setsToken("sample-token");
        ProductListActivity activity = Robolectric.setupActivity(ProductListActivity.class);
        HttpUrl page = backend.await("/v1/order/project/group/paging").getRequestUrl();
        // -1 is the unfiltered first load; checking rb3 later asks for groupStatus 1.
        assertEquals("-1", page.queryParameter("groupStatus"));
        assertEquals(null, page.queryParameter("friendUserId"));
        View list = activity.findViewById(R.id.list);
        assertEquals("陈先生墙纸项目", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_title)).getText().toString());

        Ui.row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 opens the native detail screen, keyed by its order id.
        assertEquals("20002", detail.getStringExtra("id"));
        Ui.row(list, 1).performClick();
        Intent curtains = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), curtains.getComponent().getClassName());
        // Row 1 opens a web page built by appending the token and the row's id to
        // Config.projectDetails, so the token has to be set before launch.
        assertTrue(curtains.getStringExtra("data").startsWith(Config.projectDetails + "sample-token&id=20001"));

        ((RadioButton) activity.findViewById(R.id.rb3)).setChecked(true);
        // Checking the radio sends a fresh paging request, which idleUntil waits for.
        assertTrue(Backend.idleUntil(() -> backend.requests().size() == 2));
        assertEquals("1", backend.requests().get(1).getRequestUrl().queryParameter("groupStatus"));
    }

    @Test
    public void aFriendsProjectsComeWithoutTheStateFilter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("id", "3002");
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        assertEquals("3002", backend.await("/v1/order/project/group/paging").getRequestUrl().queryParameter("friendUserId"));
        // For a friend's list the status radio group is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rg_record_type).getVisibility());
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        ProductListActivity activity = Robolectric.setupActivity(ProductListActivity.class);
        backend.await("/v1/order/project/group/paging");
        // From here on paging replies fail, so the page 2 request gets an error.
        backend.answer("/paging", "{\"success\":false,\"code\":\"0x00000500\",\"message\":\"服务繁忙\"}");
        Rows.loadMore(activity.findViewById(R.id.list));
        backend.await("pageNo=2");
        Rows.loadMore(activity.findViewById(R.id.list));
        assertTrue(Backend.idleUntil(() -> backend.requests().size() == 3));
        // The retry asks for page 2 again, not page 3.
        assertEquals("2", backend.requests().get(2).getRequestUrl().queryParameter("pageNo"));
    }
}
