/*
 * Checks the order tab of the main screen against the stubbed order list. openOrderTab() starts
 * the main screen, waits for the index load, switches to the order tab and runs pending
 * main-looper work so that the fragment exists. view() finds ids inside the OrderFragment only.
 * Together the tests cover the first page and its filters, paging on pull-up, reloading on resume,
 * the date filter of the finished tab and falling back after a failed load.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.main.MainTabActivity;
import com.synovo.fitter.module.personal.wallet.DateSelectActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private MainTabActivity openOrderTab() {
        MainTabActivity activity = Robolectric.setupActivity(MainTabActivity.class);
        backend.await("/v5/worker/app/queryIndex");
        activity.findViewById(R.id.type2).performClick();
        // Idling the main looper lets the tab switch and the fragment's views come up before
        // anything is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A view of the order tab (the home tab holds views of the same ids). */
    private static <T extends View> T view(MainTabActivity activity, int id) {
        // Searches only OrderFragment's view, because the home tab reuses the same ids; it fails
        // if the order tab was never attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no order tab");
    }

    /**
     * Checking the radio button, rather than clicking it, is enough to fire the fragment's filter
     * change.
     */
    private static void check(MainTabActivity activity, int id) {
        ((RadioButton) view(activity, id)).setChecked(true);
    }

    @Test
    public void orderTabListsToBookOrdersAndOpensDetail() {
        MainTabActivity activity = openOrderTab();
        // The first load asks for type 1, reservationStatus -1, page 1 and pageSize 10.
        assertTrue(backend.await("/v1/order/service/list?type=1&reservationStatus=-1&pageNo=1").getPath().contains("pageSize=10"));
        backend.await("/countWaitReservation");
        // The waiting-count badge is filled from a separate countWaitReservation request.
        assertEquals("2", ((TextView) view(activity, R.id.btn_num)).getText().toString());
        View list = view(activity, R.id.plv_order_list);
        assertEquals("西湖区古墩路 88 号 3 栋 1201", Rows.address(list, 0));
        // Tapping the second row must open the details of order 20002 under "id".
        Rows.row(list, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20002", detail.getStringExtra("id"));

        // Each filter button triggers a new page-1 query: reservation type 3 maps to
        // reservationStatus 2, and rb3 switches to type 2.
        check(activity, R.id.rb_reservation_type3);
        backend.await("/v1/order/service/list?type=1&reservationStatus=2&pageNo=1");
        check(activity, R.id.rb3);
        backend.await("/v1/order/service/list?type=2&pageNo=1");
    }

    @Test
    public void listsAnOrderWithoutAContactName() throws Exception {
        String list = new String(Files.readAllBytes(Paths.get("stubs/backend/data/api/v1/order/service/list.json")), StandardCharsets.UTF_8);
        // Dropping contactName from the stub checks that a row without it is still listed with its
        // address.
        backend.answer("/v1/order/service/list", list.replace("\"contactName\": \"李女士\",", ""));
        MainTabActivity activity = openOrderTab();
        backend.await("/v1/order/service/list?type=1");
        assertEquals("西湖区古墩路 88 号 3 栋 1201", Rows.address(view(activity, R.id.plv_order_list), 0));
    }

    @Test
    public void pullingUpAppendsTheNextPage() throws Exception {
        MainTabActivity activity = openOrderTab();
        backend.await("/v1/order/service/list?type=1");
        View list = view(activity, R.id.plv_order_list);
        Rows.loadMore(list);
        backend.await("/v1/order/service/list?type=1&reservationStatus=-1&pageNo=2");
        // Two items from page 1 plus two from page 2 give 4.
        assertEquals(4, Rows.of(list).getAdapter().getItemCount());
    }

    @Test
    public void comingBackAfterPullingUpReloadsTheFirstPage() throws Exception {
        // The controller is kept so the screen can later be paused and resumed.
        ActivityController<MainTabActivity> screen = Robolectric.buildActivity(MainTabActivity.class).setup();
        backend.await("/v5/worker/app/queryIndex");
        screen.get().findViewById(R.id.type2).performClick();
        backend.await("/v1/order/service/list?type=1");
        View list = view(screen.get(), R.id.plv_order_list);
        Rows.loadMore(list);
        backend.await("/v1/order/service/list?type=1&reservationStatus=-1&pageNo=2");
        screen.pause().resume();
        // Resuming reloads page 1 and replaces the list, so the count drops from 4 back to page
        // 1's 2 items.
        Backend.idleUntil(() -> Rows.of(list).getAdapter().getItemCount() != 4);
        assertEquals(2, Rows.of(list).getAdapter().getItemCount());
    }

    @Test
    public void finishedTabFiltersByTheChosenDates() {
        MainTabActivity activity = openOrderTab();
        check(activity, R.id.rb5);
        backend.await("/v1/order/service/completed?type=4&pageNo=1");
        // The finished tab queries completed orders with type 4 and shows their count above the
        // list.
        assertEquals("已完成: 1", ((TextView) view(activity, R.id.tv_count)).getText().toString());
        View filter = view(activity, R.id.layout_top);
        assertEquals(View.VISIBLE, filter.getVisibility());
        filter.performClick();

        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(DateSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The date picker's result carries the start in "data", the end in "data2" and type 1.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("data", "2025-12-01").putExtra("data2", "2025-12-10").putExtra("type", 1));
        // The end date is sent with " 23:59" appended, URL-encoded as %20 and %3A, so the whole
        // last day is included.
        backend.await("start=2025-12-01&end=2025-12-10%2023%3A59");
        assertEquals("2025-12-01至2025-12-10", ((TextView) view(activity, R.id.tv_time)).getText().toString());
    }

    @Test
    public void failedLoadFallsBackToTheCachedList() {
        openOrderTab();
        backend.await("/v1/order/service/list?type=1");
        // The second open receives a non-JSON 502 page instead of the list.
        backend.answer("/v1/order/service/list", "<html>502 Bad Gateway</html>");
        MainTabActivity again = openOrderTab();
        Backend.idleUntil(() -> Rows.of(view(again, R.id.plv_order_list)).getAdapter().getItemCount() > 0);
        // The list must still show the rows of the earlier successful load, down to the second
        // row's address.
        assertEquals("西湖区学院路 20 号 2 单元 502", Rows.address(view(again, R.id.plv_order_list), 1));
    }
}
