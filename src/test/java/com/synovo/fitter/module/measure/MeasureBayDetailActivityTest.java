/*
 * Checks the bay window detail screen, which loads a record and its child record from
 * measure/details. The inside sizes come from the parent record and the outside sizes from the
 * child. Its menu can copy the pair into the edit screen, and the edit icon does nothing until a
 * record has loaded.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.enums.AbkEnums;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MeasureBayDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Shared JSON prefix ending in a comma. Each record appends its own id, parentId, width,
     * height and closing brace.
     */
    private static final String BAY = "{\"orderDetailsId\":\"20001\",\"gmtCreated\":1765807200000,\"measureName\":\"次卧飘窗\",\"measureType\":1,"
            + "\"windowType\":3,\"bayWindowType\":3,\"categoryName\":\"直轨\",\"industryId\":1000000000000000002,\"driveType\":1,\"layers\":1,"
            + "\"kaiHe\":2,\"installationType\":1,\"installationSurfaceName\":\"混凝土墙\",\"widthTag\":\"左墙到右墙\",\"heightTag\":\"顶到台面\",\"groundHeight\":10,";

    @Test
    public void insideAndOutsideShowAndTheRecordIsCopied() {
        // Record 30005 names 30004 as its parent. Sizes are in millimetres and shown in
        // centimetres: inside height 1500 shows as 150, and outside width 2400 shows as 240.
        backend.answer("measure/details", "{\"code\":\"0x00000000\",\"context\":[" + BAY + "\"id\":\"30004\",\"parentId\":0,\"width\":1800,\"height\":1500},"
                + BAY + "\"id\":\"30005\",\"parentId\":30004,\"width\":2400,\"height\":1600}]}");
        MeasureBayDetailActivity activity = Robolectric.buildActivity(MeasureBayDetailActivity.class,
                MeasureBayDetailActivity.getIntent(RuntimeEnvironment.getApplication(), "30004",
                        AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue(), 0)).setup().get();
        // The request asks for the id passed to getIntent.
        assertTrue(backend.await("measure/details").getPath().contains("id=30004"));
        assertEquals("150厘米", ((TextView) activity.findViewById(R.id.tv_height_inside)).getText().toString());
        assertEquals("240厘米", ((TextView) activity.findViewById(R.id.tv_with_outside)).getText().toString());
        assertEquals("直轨", ((TextView) activity.findViewById(R.id.tv_product_outside)).getText().toString());

        // The copy path is the menu icon, then the third popup item, then the confirm button of
        // the dialog.
        activity.findViewById(R.id.img_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_popup_item3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent copy = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasureSimpleEditActivity.class.getName(), copy.getComponent().getClassName());
        MeasureModel.MeasureBean bean = (MeasureModel.MeasureBean) copy.getSerializableExtra("data");
        // The copied bean is flagged as a copy and carries the child record 30005 as its
        // measureSon.
        assertTrue(bean.isCopy());
        assertEquals("30005", bean.getMeasureSon().getId());
    }

    @Test
    public void editWaitsForTheRecord() {
        // An empty context leaves the screen with no record.
        backend.answer("measure/details", "{\"code\":\"0x00000000\",\"context\":[]}");
        MeasureBayDetailActivity activity = Robolectric.buildActivity(MeasureBayDetailActivity.class,
                MeasureBayDetailActivity.getIntent(RuntimeEnvironment.getApplication(), "30004",
                        AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue(), 0)).setup().get();
        backend.await("measure/details");
        activity.findViewById(R.id.img_right2).performClick();
        // Without a loaded record, the edit icon starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
