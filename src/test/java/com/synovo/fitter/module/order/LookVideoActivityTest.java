/*
 * Checks the screen that lists install tutorials for the goods passed in "data". A good's course
 * string holds a label, then "@", then a page URL. Only goods with a course are listed, titled by
 * category with the type in brackets. Tapping a tutorial link must open WebViewActivity on the URL
 * part.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovo.fitter.R;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.publicmodel.bean.OrderGoodsModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LookVideoActivityTest {

    @Test
    public void listsTheTutorialsOfTheGoodsAndOpensOne() {
        // The first good carries a course of the form label@url; the second has none.
        ArrayList<OrderGoodsModel.OrderGoodsBean> goods = new Gson().fromJson("[{\"categoryName\":\"罗马杆\",\"typeName\":\"双杆\","
                + "\"course\":\"安装视频@http://h5.local/course/11\"},{\"categoryName\":\"布艺帘\",\"typeName\":\"定制\"}]",
                new TypeToken<ArrayList<OrderGoodsModel.OrderGoodsBean>>() {
                }.getType());
        LookVideoActivity activity = Robolectric.buildActivity(LookVideoActivity.class, new Intent().putExtra("data", goods)).setup().get();
        ListView list = activity.findViewById(R.id.lv_goods_list);
        // Only the good with a course string gets a row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The title is built as categoryName followed by typeName in round brackets.
        assertEquals("罗马杆(双杆)", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        ListView links = row.findViewById(R.id.lv_list);
        links.getAdapter().getView(0, null, links).findViewById(R.id.tv_content).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the part after "@" reaches the web view, under the "data" extra.
        assertEquals("http://h5.local/course/11", page.getStringExtra("data"));
    }
}
