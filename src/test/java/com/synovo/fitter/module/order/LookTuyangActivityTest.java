/*
 * Checks the screen that lists the sample images and attachment of each good passed in "data". No
 * backend is involved: the goods come only from the intent. A good with images is listed with a
 * grid of its images and a link row for its enclosure. Tapping that link must start an ACTION_VIEW
 * intent on the enclosure URL.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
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
public class LookTuyangActivityTest {

    @Test
    public void showsTheSamplesOfTheGoodsAndOpensAnAttachment() {
        // The goods are parsed with Gson so they reach the activity as the same bean type the app
        // parses; the second good has empty imgs and enclosure.
        ArrayList<OrderGoodsModel.OrderGoodsBean> goods = new Gson().fromJson("[{\"goodsName\":\"布艺帘\","
                + "\"imgs\":\"http://img.local/a.png,,http://img.local/b.png\",\"enclosure\":\"http://img.local/size.pdf\"},"
                + "{\"goodsName\":\"挂钩\",\"imgs\":\"\",\"enclosure\":\"\"}]",
                new TypeToken<ArrayList<OrderGoodsModel.OrderGoodsBean>>() {
                }.getType());
        LookTuyangActivity activity = Robolectric.buildActivity(LookTuyangActivity.class, new Intent().putExtra("data", goods)).setup().get();
        ListView list = activity.findViewById(R.id.lv_goods_list);
        // Two goods go in but one row is expected, so the good with nothing to show is left out.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // imgs holds three comma-separated entries, one of them empty, and two cells are expected,
        // so the empty entry yields no cell.
        assertEquals(2, ((GridView) row.findViewById(R.id.grid_view)).getAdapter().getCount());

        ListView links = row.findViewById(R.id.lv_list);
        // Tapping the text of the first link row must open the enclosure through an ACTION_VIEW
        // intent, not an in-app screen.
        links.getAdapter().getView(0, null, links).findViewById(R.id.tv_content).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://img.local/size.pdf", view.getDataString());
    }
}
