/*
 * Exercises window type selection for task 20001 with no OldLayer rule, so no request is awaited.
 * Picking a cell in the window type grid, answering the curtain box and plaster line questions,
 * and pressing next starts the measuring screen. That screen gets the task id, the type and the
 * answers as extras, and this screen then closes. Skipping the box question gives a toast and
 * starts nothing. A photo returned from the picker is previewed in img_other, and choosing a bay
 * window after it still sends the bay type.
 */
package com.synovo.fitter.activity.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.bean.ImageItem;
import com.synovo.fitter.R;
import com.synovo.fitter.Ui;
import com.synovo.fitter.module.measure.difficult.MeasureTypeCenterActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WindowTypeSelectActivityTest {

    private WindowTypeSelectActivity open() {
        return Robolectric.buildActivity(WindowTypeSelectActivity.class,
                WindowTypeSelectActivity.newIntent(RuntimeEnvironment.getApplication(), "20001", 1)).setup().get();
    }

    @Test
    public void aNormalWindowIsMeasuredOnTheCentreScreen() {
        WindowTypeSelectActivity activity = open();
        ((ViewGroup) activity.findViewById(R.id.gv_window_type)).getChildAt(0).performClick();
        ((RadioButton) activity.findViewById(R.id.rb_box_have)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.rb_lime_line_no)).setChecked(true);
        activity.findViewById(R.id.btn_next).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasureTypeCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20001", next.getStringExtra("id"));
        // Cell 0 gives type 1, while the bay window at cell 2 gives type 3 in the last test.
        assertEquals(1, next.getIntExtra("type", 0));
        // The getter defaults are the opposite of the expected values (false for data3, true for
        // data4), so each assertion fails if its extra is missing.
        assertTrue(next.getBooleanExtra("data3", false));
        assertEquals(false, next.getBooleanExtra("data4", true));
        // The selection screen finishes once it has handed over.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCurtainBoxMustBeAnswered() {
        WindowTypeSelectActivity activity = open();
        ((ViewGroup) activity.findViewById(R.id.gv_window_type)).getChildAt(0).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(activity.getString(R.string.toast_curtain_box_select), ShadowToast.getTextOfLatestToast());
        // A null here means no activity was started, so the toast stopped the flow.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPickedPhotoIsPreviewedFromItsFile() {
        WindowTypeSelectActivity activity = open();
        activity.findViewById(R.id.img_other).performClick();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(new ImageItem(Ui.PHOTO));
        // The picker result comes back with request code 1004 and the picked items under
        // extra_result_items.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 1004, new Intent().putExtra("extra_result_items", picked));
        // A non-null controller shows that the drawee view was given the picked image to load.
        assertNotNull(((SimpleDraweeView) activity.findViewById(R.id.img_other)).getController());
    }

    @Test
    public void aBayWindowChosenAfterAPhotoIsMeasuredNotThePhoto() {
        WindowTypeSelectActivity activity = open();
        activity.findViewById(R.id.img_other).performClick();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(new ImageItem(Ui.PHOTO));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 1004, new Intent().putExtra("extra_result_items", picked));
        ((ViewGroup) activity.findViewById(R.id.gv_window_type)).getChildAt(2).performClick();
        // Idling runs the work posted by the bay click before the sub-type grid is touched.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) activity.findViewById(R.id.gv_bay_sub_type)).getChildAt(0).performClick();
        ((RadioButton) activity.findViewById(R.id.rb_box_no)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.rb_lime_line_no)).setChecked(true);
        activity.findViewById(R.id.btn_next).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasureTypeCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", 0));
        // The bay type 3 and the first sub-type 101 are sent, and the photo picked earlier does
        // not replace them.
        assertEquals(101, next.getIntExtra("data", 0));
    }
}
