/*
 * Checks that editing the outside part of a bay record kept only on the phone rewrites the local
 * cache file and sends nothing to the server. SerializerUtils seeds the product list and a
 * two-entry list for order 20001, and the saved list is read back from the same file afterwards.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.ProductModel;
import com.synovo.publicmodel.utils.cache.SerializerUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeasureBayOutsideActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void anEditOfARecordKeptOnThePhoneIsKeptThereAgain() throws Exception {
        // Seeds the cached product list with category 601, the category that rod() uses.
        SerializerUtils.write("common/product_list.abk", new Gson().fromJson("{context:[{id:601,industryId:2,skillName:'罗马杆'}]}", ProductModel.class));
        MeasureModel.MeasureBean inside = MeasureSimpleCommitActivityTest.rod();
        inside.setWindowType(3);
        inside.setBayWindowType(3);
        inside.setEdit(true);
        // The cache flag marks this record as one kept on the phone.
        inside.setCache(true);
        inside.setGmtCreated(1765800000000L);
        MeasureModel.MeasureBean outside = MeasureSimpleCommitActivityTest.rod();
        outside.setWidth(2400);
        outside.setWidthTag("左墙到右墙");
        outside.setHeight(1600);
        outside.setHeightTag("顶到台面");
        outside.setGroundHeight(20);
        outside.setWindowToXHeight(150);
        MeasureModel kept = new MeasureModel();
        // The cached list holds a plain rod first and the bay record second. Their creation times
        // differ, so each can be told apart after the save.
        kept.setContext(new java.util.ArrayList<>(java.util.Arrays.asList(MeasureSimpleCommitActivityTest.rod(), inside)));
        kept.getContext().get(0).setGmtCreated(1765700000000L);
        SerializerUtils.write("common/measure_list_item_cache_20001.abk", kept);
        MeasureBayOutsideActivity activity = Robolectric.buildActivity(MeasureBayOutsideActivity.class,
                new Intent().putExtra("data", inside).putExtra("data2", outside)).setup().get();
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasureBayDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The list still has two entries, so the edit replaced the bay entry instead of adding
        // one. The edited bay now sits first with the outside width 2400 as its measureSon. The
        // rod, known by its creation time, has moved to second place.
        kept = SerializerUtils.read("common/measure_list_item_cache_20001.abk", MeasureModel.class);
        assertEquals(2, kept.getContext().size());
        assertEquals(2400, kept.getContext().get(0).getMeasureSon().getWidth());
        assertEquals(1765700000000L, (long) kept.getContext().get(1).getGmtCreated());
        // No request to the measure endpoints was recorded.
        assertNull(backend.find("/v1/order/measure/"));
    }
}
