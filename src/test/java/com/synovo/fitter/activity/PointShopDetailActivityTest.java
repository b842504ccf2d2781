/*
 * Opens the goods detail for id 51 with a chosen point balance and checks whether exchanging leads
 * to the address screen or is refused.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PointShopDetailActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    /**
     * The balance goes in under goods_name, the key this screen reads it from, and the detail
     * request for goodId 51 is awaited before any view is read.
     */
    private PointShopDetailActivity open(int points) {
        PointShopDetailActivity activity = Robolectric.buildActivity(PointShopDetailActivity.class,
                new Intent().putExtra("goods_id", 51).putExtra("goods_name", points)).setup().get();
        assertTrue(backend.await("/shop/detail").getPath().contains("goodId=51"));
        return activity;
    }

    @Test
    public void exchangeLeadsToTheShippingAddress() {
        // A balance of 860 against a price of 600 is enough, so the button shows the exchange text
        // and passes goods_id on.
        PointShopDetailActivity activity = open(860);
        TextView exchange = (TextView) activity.findViewById(R.id.exchange_confirm);
        assertEquals("立即兑换", exchange.getText().toString());
        assertEquals("600", ((TextView) activity.findViewById(R.id.shop_price)).getText().toString());
        exchange.performClick();
        Intent address = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectAddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals(51, address.getIntExtra("goods_id", 0));
    }

    @Test
    public void tooFewPointsAreRefused() {
        // A balance of 100 is below the price of 600, so the click toasts and starts no activity.
        PointShopDetailActivity activity = open(100);
        activity.findViewById(R.id.exchange_confirm).performClick();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
