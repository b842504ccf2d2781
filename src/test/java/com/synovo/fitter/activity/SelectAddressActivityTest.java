/*
 * Walks the address picker used for a points exchange. Regions are fetched on the first opening;
 * then province, city and district are picked and the street, name and phone are typed before
 * submitting. open() starts the screen with goods_id 51. After each region click, pick chooses an
 * entry by index.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
public class SelectAddressActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    private SelectAddressActivity open() {
        return Robolectric.buildActivity(SelectAddressActivity.class,
                new Intent().putExtra("goods_id", 51)).setup().get();
    }

    @Test
    public void exchangesTheGoodsToTheChosenAddress() throws Exception {
        // The first opening fetches the regions and keeps them for the next.
        open();
        // Waiting for the region request before the second opening means its pickers have entries
        // to choose from.
        backend.await("/common/cities");
        SelectAddressActivity activity = open();
        activity.findViewById(R.id.province).performClick();
        // Index 0 at each level gives the province, city and district names that come before the
        // typed street in exchangeAddress below.
        OldLayer.pick(0);
        activity.findViewById(R.id.city).performClick();
        OldLayer.pick(0);
        activity.findViewById(R.id.distance).performClick();
        OldLayer.pick(0);
        ((EditText) activity.findViewById(R.id.edit)).setText("古墩路 99 号");
        ((EditText) activity.findViewById(R.id.edit_name)).setText("王建国");
        ((EditText) activity.findViewById(R.id.edit_tel)).setText("13800000001");
        activity.findViewById(R.id.btn_two).performClick();

        RecordedRequest exchange = backend.await("/shop/exchange?");
        // Decoded so the typed Chinese can be compared; the address is the three picked names
        // followed by the street.
        String query = URLDecoder.decode(exchange.getPath(), "UTF-8");
        assertTrue(query.contains("goodId=51"));
        assertTrue(query.contains("exchangeName=王建国&exchangePhone=13800000001&exchangeAddress=浙江省杭州市西湖区古墩路 99 号"));
        assertEquals("兑换成功！客服将会尽快为您发货！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aCityWithDistrictsNeedsOnePicked() {
        open();
        backend.await("/common/cities");
        SelectAddressActivity activity = open();
        activity.findViewById(R.id.province).performClick();
        // Province 1's first city has districts, so submitting without a district pick shows the
        // choose-district toast.
        OldLayer.pick(1);
        activity.findViewById(R.id.city).performClick();
        OldLayer.pick(0);
        ((EditText) activity.findViewById(R.id.edit)).setText("漕溪路 1 号");
        ((EditText) activity.findViewById(R.id.edit_name)).setText("王建国");
        ((EditText) activity.findViewById(R.id.edit_tel)).setText("13800000001");
        activity.findViewById(R.id.btn_two).performClick();
        assertEquals("请选择区县", ShadowToast.getTextOfLatestToast());
    }
}
