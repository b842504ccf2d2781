/*
 * Checks that tapping a wall spec in SelectWallTypeActivity hands that spec back as the activity
 * result. The spec list and the current name go in as extras, one list row is clicked, and the
 * result intent is read back from the shadow activity.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.OrderGoodsModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectWallTypeActivityTest {

    @Test
    public void theTappedSpecComesBackWithItsHeight() {
        // Gson reads these unquoted keys and single-quoted values, giving two specs at list
        // positions 0 and 1.
        ArrayList<OrderGoodsModel.OrderGoodsBean> specs = new Gson().fromJson("[{wallSpecs:'801',wallSpecsName:'0.53米×10米',heightOrPm:'2.8'},"
                + "{wallSpecs:'802',wallSpecsName:'0.7米×10米',heightOrPm:'2.8'}]", new TypeToken<ArrayList<OrderGoodsModel.OrderGoodsBean>>() {
        }.getType());
        SelectWallTypeActivity activity = Robolectric.buildActivity(SelectWallTypeActivity.class, new Intent()
                .putExtra("data", specs).putExtra("data2", "0.53米×10米")).setup().get();
        ((ListView) activity.findViewById(R.id.list)).performItemClick(null, 1, 1);
        Intent back = shadowOf(activity).getResultIntent();
        // The result splits the spec into three extras: its code in data, its name in data2 and
        // its height in data3.
        assertEquals("802", back.getStringExtra("data"));
        assertEquals("0.7米×10米", back.getStringExtra("data2"));
        assertEquals("2.8", back.getStringExtra("data3"));
    }
}
