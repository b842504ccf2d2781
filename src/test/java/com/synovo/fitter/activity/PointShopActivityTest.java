/*
 * Loads the point shop, checks the balance of 860 and a listed item, then opens the first item's
 * detail.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointShopActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    @Test
    public void listsTheGoodsAndOpensOneWithThePointBalance() {
        PointShopActivity activity = Robolectric.setupActivity(PointShopActivity.class);
        backend.await("/shop/list");
        assertEquals("860", ((TextView) activity.findViewById(R.id.point_num)).getText().toString());
        assertTrue(OldLayer.shows(activity, "激光测距仪"));

        // find looks up the RecyclerView under the list id, so that the holder at adapter position
        // 0 can be clicked.
        RecyclerView list = OldLayer.find(activity.findViewById(R.id.list), RecyclerView.class);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PointShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets goods id 51 under goods_id and the balance 860 under the
        // goods_name key.
        assertEquals(51, detail.getIntExtra("goods_id", 0));
        assertEquals(860, detail.getIntExtra("goods_name", 0));
    }
}
