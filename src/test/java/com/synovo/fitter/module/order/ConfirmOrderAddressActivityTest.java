/*
 * Reaches the address check of order 20004 through its booking screen, with the AMap search kept
 * offline by the AmapOffline rule. found builds a one-place search answer that a test feeds
 * straight into the screen's search callback. Picking that place sends its coordinates and its
 * composed address to updateOrderSignAddress and opens the order detail. When no answer comes, the
 * screen is expected to close with a not-found toast.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderAddressActivityTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public AmapOffline amap = new AmapOffline();

    /** Opens the address check of order 20004 as its booking screen does. */
    private ConfirmOrderAddressActivity open() {
        // The booking screen gets a sample order 20004 as data, and the address check is launched
        // from its confirm-address row.
        Intent booking = new Intent(RuntimeEnvironment.getApplication(), OrderTimeActivity.class).putExtra("data", SampleOrder.of("20004"));
        OrderTimeActivity time = Robolectric.buildActivity(OrderTimeActivity.class, booking).setup().get();
        Tap.on(time.findViewById(R.id.layout_confirm_address));
        return Robolectric.buildActivity(ConfirmOrderAddressActivity.class, shadowOf(time).getNextStartedActivity()).setup().get();
    }

    /** The search SDK's answer: places found for the address. */
    static PoiResult found(String title, double lat, double lng) {
        // One place with fixed coordinates and a street snippet. Its title is shown in the list
        // but is not part of the address sent.
        PoiItem place = new PoiItem("B0FFG1", new LatLonPoint(lat, lng), title, "天目山路 160 号");
        place.setProvinceName("浙江省");
        place.setCityName("杭州市");
        place.setAdName("西湖区");
        ArrayList<PoiItem> places = new ArrayList<>();
        places.add(place);
        // A single page holding the one place, which is what the screen's list is filled from.
        return PoiResult.createPagedResult(null, null, null, null, 20, 1, places);
    }

    @Test
    public void confirmsTheOrderAddressAtThePlacePicked() {
        ConfirmOrderAddressActivity activity = open();
        // The shown address is province, city, district and the full street of the order.
        assertEquals("浙江省杭州市西湖区天目山路 160 号 6 栋 801", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        // The result is handed to the callback directly, so no real search takes place.
        activity.onPoiSearched(found("嘉华国际商务中心", 30.2771, 120.1385), 1000);
        ListView places = activity.findViewById(R.id.list);
        assertTrue(Screen.shows(places.getAdapter().getView(0, null, places), "嘉华国际商务中心"));
        places.performItemClick(null, 0, 0);

        HttpUrl update = backend.await("/updateOrderSignAddress").getRequestUrl();
        assertEquals("20004", update.queryParameter("orderDetailsId"));
        assertEquals("30.2771", update.queryParameter("addressLat"));
        // The address sent joins the place's province, city, district and snippet: 浙江省 + 杭州市 + 西湖区
        // + 天目山路 160 号. The title is left out.
        assertEquals("浙江省杭州市西湖区天目山路 160 号", update.queryParameter("address"));
        // After the update, the screen opens the order detail for the same order id.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20004", detail.getStringExtra("id"));
    }

    @Test
    public void closesWhenTheAddressIsNotFound() {
        ConfirmOrderAddressActivity activity = open();
        // No search answer is fed in. The loop idles until the screen gives up and finishes.
        Backend.idleUntil(activity::isFinishing);

        assertEquals("找不到此地址!导航失败!", ShadowToast.getTextOfLatestToast());
    }
}
