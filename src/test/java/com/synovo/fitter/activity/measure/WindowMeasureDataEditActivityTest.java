/*
 * Fills in the window measurement form and checks what it submits. fill starts the screen for task
 * 20001 with a sketch file name and waits for the product and surface lists. It then types the
 * space name, picks a product and an install surface, chooses top mounting, and enters the floor
 * distance, box width and a remark. The save test adds a site photo through the image picker
 * result, scripts the upload reply so the local file maps to a server name, and reads the decoded
 * add request.
 */
package com.synovo.fitter.activity.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.briretor.ui.util.file.FileNameEncoder;
import com.lzy.imagepicker.bean.ImageItem;
import com.synovo.fitter.OldLayer;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WindowMeasureDataEditActivityTest {
    @Rule
    public OldLayer backend = new OldLayer();

    private WindowMeasureDataEditActivity fill() {
        WindowMeasureDataEditActivity activity = Robolectric.buildActivity(WindowMeasureDataEditActivity.class,
                WindowMeasureDataEditActivity.newIntent(RuntimeEnvironment.getApplication(), "20001", "sketch-7.png",
                        true, false, 1, 0, "{}", 1)).setup().get();
        // Awaiting this before the picker clicks makes sure the lists from the reply are there to
        // choose from.
        backend.await("/measure/productsAndSurfaces");
        ((EditText) activity.findViewById(R.id.et_space_name)).setText("书房");
        activity.findViewById(R.id.btn_product_select).performClick();
        // Product index 1 is sent as productId=12.
        OldLayer.pick(1);
        ((RadioButton) activity.findViewById(R.id.rb_install_top)).setChecked(true);
        activity.findViewById(R.id.btn_install_surface_select).performClick();
        // Surface index 0 is sent as surfaceType=21.
        OldLayer.pick(0);
        ((EditText) activity.findViewById(R.id.et_distance_floor)).setText("2600");
        ((EditText) activity.findViewById(R.id.et_curtain_box_width)).setText("180");
        ((EditText) activity.findViewById(R.id.et_remark_msg)).setText("左侧有插座");
        return activity;
    }

    @Test
    public void savesTheMeasurementWithItsPhotos() throws Exception {
        WindowMeasureDataEditActivity activity = fill();
        File photo = File.createTempFile("window", ".jpg");
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(new ImageItem(photo.getPath()));
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 1004,
                new android.content.Intent().putExtra("extra_result_items", picked));
        // The upload reply keys the encoded local path to the stored name, so the add request
        // lists imgs=measure-3001.jpg.
        backend.answer("/file/upload", "{\"" + FileNameEncoder.encode(photo.getPath()) + "\":\"measure-3001.jpg\"}");
        activity.findViewById(R.id.btn_submit).performClick();

        // The query is decoded so that the Chinese values compare as they were typed.
        String add = URLDecoder.decode(backend.await("/measure/addRecord").getPath(), "UTF-8");
        assertTrue(add.contains("taskId=20001&windowType=1"));
        // installationType=顶装 follows from rb_install_top, and measureImg is the sketch name that
        // was given to newIntent.
        assertTrue(add.contains("curtainBox=1&plasterLine=0&spaceName=书房&installationType=顶装&remark=左侧有插座&imgs=measure-3001.jpg&measureImg=sketch-7.png"));
        assertTrue(add.contains("surfaceType=21&productId=12&boxWidth=180&groundHeight=2600"));
        assertEquals(activity.getString(R.string.dlg_record_add_success),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void sitePhotosAreRequired() {
        // No site photo was added, so submitting stops at this toast.
        fill().findViewById(R.id.btn_submit).performClick();
        assertEquals("上传几张现场图片吧~", ShadowToast.getTextOfLatestToast());
    }
}
