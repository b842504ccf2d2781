/*
 * Opens the day's-orders screen with a date type in the data extra and checks the requests it
 * makes and the rows it shows. Type 0 loads the month calendar, the day's orders and the to-book
 * list. Type 2 loads the next day's orders to serve under the tomorrow title. Rows.address and
 * Rows.row read the list rows: row 0 leads to the to-book list and row 1 to order 20001.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TodayOrderActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * open() waits for no request, so each test awaits the paths it expects itself.
     */
    private static TodayOrderActivity open(int dateType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayOrderActivity.class).putExtra("data", dateType);
        return Robolectric.buildActivity(TodayOrderActivity.class, intent).setup().get();
    }

    @Test
    public void todaysOrdersAreListedUnderTheOneToBook() {
        Calendar now = Calendar.getInstance();
        TodayOrderActivity activity = open(0);
        // The month is Calendar.MONTH plus one with no zero padding, so March is written as "3"
        // and not "03".
        backend.await("/v1/order/service/orderCalendar?month=" + now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1));
        backend.await("/v1/order/service/queryDayOrder?pageNo=1&pageSize=10");
        backend.await("/v1/order/service/list?type=1&reservationStatus=-1&pageNo=1");
        View list = activity.findViewById(R.id.plv_task_lbs);
        assertEquals("西湖区古墩路 88 号 3 栋 1201", Rows.address(list, 0));
        assertEquals("西湖区古墩路 88 号 3 栋 1201", Rows.address(list, 1));

        // Row 0 opens the full order list screen, not an order detail.
        Rows.row(list, 0).performClick();
        assertEquals(OrderListViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Rows.row(list, 1).performClick();
        assertEquals("20001", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void listsAnOrderWhoseDeadlineHasNoCountdown() {
        // The only day order is stubbed with a deadline one hour ahead (3600000 ms) and
        // orderOverType 9.
        backend.answer("/v1/order/service/queryDayOrder", "{\"success\":true,\"code\":\"0x00000000\",\"context\":{\"count\":1,\"list\":[{"
                + "\"orderDetailsId\":\"20008\",\"addressCounty\":\"西湖区\",\"contactAddress\":\"文三路 90 号 2 幢 801\",\"serviceIndustryName\":\"窗帘\","
                + "\"serviceChildType\":0,\"orderFlowStatus\":70,\"orderBusinessType\":1,\"subOrderBusinessType\":0,\"orderOverType\":9,"
                + "\"orderOvertime\":" + (System.currentTimeMillis() + 3600000) + "}]}}");
        TodayOrderActivity activity = open(0);
        backend.await("/v1/order/service/list?type=1&reservationStatus=-1&pageNo=1");
        // Row 1 shows addressCounty joined directly to contactAddress.
        assertEquals("西湖区文三路 90 号 2 幢 801", Rows.address(activity.findViewById(R.id.plv_task_lbs), 1));
    }

    @Test
    public void tomorrowOpensOnTheNextDaysOrdersToServe() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Adding to DAY_OF_MONTH rolls over month and year ends, and Locale.US keeps the
        // zero-padded digits ASCII to match the request URL.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime());
        TodayOrderActivity activity = open(2);
        // The tomorrow list is requested with type=2, page 1 of 10, and that date.
        backend.await("/v1/order/service/list?type=2&pageNo=1&pageSize=10&date=" + day);
        assertEquals("明日订单", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
