/*
 * Checks MeasureWindowsSelectActivity in two modes: for a normal measure, a tap on the window-type
 * grid ends the screen with the choice as its result, while for the ALL measure type the chosen
 * tile also needs a sub type, and with box and line answered Next opens MeasureTypeCenterActivity.
 * pick taps a grid item with the real item view from its adapter.
 */
package com.synovo.fitter.module.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.synovo.fitter.R;
import com.synovo.fitter.module.measure.difficult.MeasureTypeCenterActivity;
import com.synovo.publicmodel.enums.AbkEnums;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeasureWindowsSelectActivityTest {

    private static MeasureWindowsSelectActivity open(int measureType) {
        return Robolectric.buildActivity(MeasureWindowsSelectActivity.class,
                MeasureWindowsSelectActivity.getIntent(RuntimeEnvironment.getApplication(), "20001", measureType)).setup().get();
    }

    /**
     * The adapter's own view for that position is passed, so click handlers that use the clicked
     * view get a bound view rather than null.
     */
    private static void pick(Activity activity, int grid, int position) {
        GridView view = activity.findViewById(grid);
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    @Test
    public void aNormalMeasureGetsTheTypeBack() {
        MeasureWindowsSelectActivity activity = open(AbkEnums.MeasureTypeEnum.NORMEL.getValue());
        pick(activity, R.id.gv_window_type, 4);
        // The screen sets a result instead of starting another screen.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The fifth tile returns WINDOW_DIFFICULT with sub type 1 and the label 左L型飘窗, in the
        // data, data2 and data3 extras.
        assertEquals(AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue(), result.getIntExtra("data", 0));
        assertEquals(1, result.getIntExtra("data2", -1));
        assertEquals("左L型飘窗", result.getStringExtra("data3"));
    }

    @Test
    public void aBayWindowGoesOnWithItsSubType() {
        MeasureWindowsSelectActivity activity = open(AbkEnums.MeasureTypeEnum.ALL.getValue());
        pick(activity, R.id.gv_window_type, 2);
        ((RadioGroup) activity.findViewById(R.id.rg_window_box)).check(R.id.rb_box_have);
        ((RadioGroup) activity.findViewById(R.id.rg_window_lime_line)).check(R.id.rb_lime_line_have);
        activity.findViewById(R.id.btn_next).performClick();
        // With box and line answered but no sub type picked, Next only toasts and starts nothing.
        assertEquals(activity.getString(R.string.toast_window_sub_type_need_select), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The sub-type grid's sixth tile comes out as WINDOW_SON6.
        pick(activity, R.id.gv_bay_sub_type, 5);
        activity.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasureTypeCenterActivity.class.getName(), next.getComponent().getClassName());
        // The window type travels as the type extra and the sub type as data, unlike the result
        // extras of the normal mode.
        assertEquals(AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue(), next.getIntExtra("type", 0));
        assertEquals(AbkEnums.WindowSonTypeEnum.WINDOW_SON6.getValue(), next.getIntExtra("data", 0));
        // data3 comes back true with both have answers checked.
        assertEquals(true, next.getBooleanExtra("data3", false));
    }
}
