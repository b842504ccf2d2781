/*
 * Exercises the task assignment form for a project group passed in as a ProductBean extra. A
 * worker is picked through SelectWorkerListActivity's result, the price field keeps two decimals,
 * and a remark and a gallery photo are added before submitting. Submitting uploads the photo with
 * a PUT, then sends workerAppointTask, whose taskImg points at the uploaded path. With type 2 and
 * an existing task the same form edits instead.
 */
package com.synovo.fitter.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Ui;
import com.synovo.fitter.bean.ProductBean;
import com.synovo.fitter.bean.TaskVO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductAssignActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Adds the project bean to the caller's intent, so tests can put their own extras in first;
     * lastReservationStatus 0 is what the door-time field shows as not booked.
     */
    private ProductAssignActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), ProductAssignActivity.class)
                .putExtra("data", new Gson().fromJson("{\"id\":\"7001\",\"lastReservationStatus\":0}", ProductBean.class));
        ProductAssignActivity activity = Robolectric.buildActivity(ProductAssignActivity.class, intent).setup().get();
        // The screen requests upload credentials at start; waiting here means that request is
        // recorded before a test acts.
        backend.await("/v1/plugin/ossStsToken");
        return activity;
    }

    @Test
    public void assignsATaskWithAPhotoToAPickedWorker() {
        ProductAssignActivity activity = open(new Intent());
        assertEquals("未预约", ((TextView) activity.findViewById(R.id.tv_door_time)).getText().toString());
        activity.findViewById(R.id.tv_worker_name).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectWorkerListActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker returns the worker's id as "id" and the name as "data"; the name lands in the
        // worker field.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("id", "3003").putExtra("data", "刘师傅"));
        assertEquals("刘师傅", ((TextView) activity.findViewById(R.id.tv_worker_name)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_price)).setText("20.555");
        // Typing 20.555 is cut to 20.55, so input beyond two decimals is refused.
        assertEquals("20.55", ((EditText) activity.findViewById(R.id.et_price)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_remark)).setText("卧室墙面");
        GridView grid = activity.findViewById(R.id.grid_img);
        // Tapping the first grid cell starts a gallery pick, which Ui.pickFromGallery completes;
        // the grid then holds two cells.
        grid.performItemClick(null, 0, 0);
        Ui.pickFromGallery(activity, Ui.PHOTO);
        assertEquals(2, grid.getAdapter().getCount());
        activity.findViewById(R.id.btn_commit).performClick();

        // The photo upload is a PUT whose path contains /fitter/, and it is awaited before the
        // task request below.
        RecordedRequest put = backend.await("/fitter/");
        assertEquals("PUT", put.getMethod());
        HttpUrl task = backend.await("/v1/order/project/group/workerAppointTask").getRequestUrl();
        assertEquals("7001", task.queryParameter("groupId"));
        assertEquals("3003", task.queryParameter("userId"));
        assertEquals("20.55", task.queryParameter("taskAmount"));
        assertEquals("卧室墙面", task.queryParameter("taskRemark"));
        // taskImg must end with the upload's encoded path, which ties the task to the stored
        // photo.
        assertTrue(task.queryParameter("taskImg").endsWith(put.getRequestUrl().encodedPath()));
        assertEquals("成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTaskNeedsAWorker() {
        ProductAssignActivity activity = open(new Intent());
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择安装师傅", ShadowToast.getTextOfLatestToast());
        // Without a worker the form shows a toast asking for one and sends no task request.
        assertNull(backend.find("workerAppointTask"));
    }

    @Test
    public void editsATaskOfItsWorkerAtItsPrice() {
        TaskVO task = new Gson().fromJson("{\"id\":\"7102\",\"userId\":\"3002\",\"userName\":\"张师傅\",\"taskAmount\":30.0,\"taskRemark\":\"负责客厅墙面\"}", TaskVO.class);
        // type 2 with the existing task in data2 switches to editing: the price is locked and the
        // worker cannot be changed.
        ProductAssignActivity activity = open(new Intent().putExtra("type", 2).putExtra("data2", task));
        assertFalse(activity.findViewById(R.id.et_price).isEnabled());
        activity.findViewById(R.id.tv_worker_name).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        ((EditText) activity.findViewById(R.id.et_remark)).setText("客厅和餐厅墙面");
        activity.findViewById(R.id.btn_commit).performClick();
        // The edit call takes taskId and userId from the task passed in and taskRemark from the
        // field.
        HttpUrl edit = backend.await("/v1/order/project/group/workerEditTask").getRequestUrl();
        assertEquals("7102", edit.queryParameter("taskId"));
        assertEquals("3002", edit.queryParameter("userId"));
        assertEquals("客厅和餐厅墙面", edit.queryParameter("taskRemark"));
    }

    @Test
    public void aThirdDecimalIsDropped() {
        EditText price = open(new Intent()).findViewById(R.id.et_price);
        price.setText("20.55");
        // append goes through the same filter as typing, so a third decimal is rejected and the
        // text stays 20.55.
        price.append("9");
        assertEquals("20.55", price.getText().toString());
    }
}
