/*
 * Runs SelectProductActivity over three products with 罗马杆 passed in as the current choice and a
 * phone number as a third extra. A tap on a row returns the whole list with the tapped row marked
 * and finishes the screen; for one phone number the 超薄弯轨 row is refused with a toast and the
 * screen stays open.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.ProductModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectProductActivityTest {

    private static SelectProductActivity open(String phone) {
        // Gson reads leniently here, accepting the bare keys and single quotes; the list order
        // fixes the positions the tests tap.
        ArrayList<ProductModel.ProductBean> products = new Gson().fromJson("[{id:601,industryId:2,skillName:'罗马杆'},"
                + "{id:607,industryId:2,skillName:'超薄弯轨'},{id:602,industryId:2,skillName:'直轨'}]",
                new TypeToken<ArrayList<ProductModel.ProductBean>>() {
                }.getType());
        // data2 names the product shown as already checked, and data3 decides, as the second test
        // shows, whether 超薄弯轨 may be chosen.
        return Robolectric.buildActivity(SelectProductActivity.class, new Intent().putExtra("data", products)
                .putExtra("data2", "罗马杆").putExtra("data3", phone)).setup().get();
    }

    private static void tap(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.list);
        // The adapter's bound view for that position is passed, as in the other screens' tests.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void theTappedProductComesBackMarked() {
        SelectProductActivity activity = open("13900000001");
        ListView list = activity.findViewById(R.id.list);
        // The first row starts checked because its name matches the data2 extra.
        assertTrue(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.cb_industry_select)).isChecked());
        tap(activity, 2);
        List<ProductModel.ProductBean> back = (List<ProductModel.ProductBean>) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned list clears the pre-checked first product and marks the tapped third one.
        assertFalse(back.get(0).isSelect());
        assertTrue(back.get(2).isSelect());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thatMerchantHasNoUltraThinCurvedTrack() {
        SelectProductActivity activity = open("13900000000");
        tap(activity, 1);
        // For this number the tap only toasts, naming the straight track as the alternative.
        assertEquals("该商家无超薄弯轨，请考虑超薄直轨代替（厚度：2cm）", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
