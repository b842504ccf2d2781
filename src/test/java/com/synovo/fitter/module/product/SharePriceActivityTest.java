/*
 * Tests splitting a project's 86.0 reward between its tasks. A ProductBean with two tasks of 50.0
 * and 30.0 is passed in, the second row's price field is edited, and the running total is shown.
 * Submitting posts the split as a JSON salaryList, unless the split exceeds the project price. The
 * fields are filled by open(), which every test calls first.
 */
package com.synovo.fitter.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Ui;
import com.synovo.fitter.bean.ProductBean;
import com.synovo.fitter.bean.TaskVO;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SharePriceActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by open(); tests read these fields only after calling it.
     */
    private SharePriceActivity activity;
    private EditText helper;

    private void open() {
        ProductBean project = new Gson().fromJson("{\"id\":\"7001\",\"orderServiceCost\":86.0,\"taskVOList\":["
                + "{\"id\":\"7101\",\"userName\":\"王师傅\",\"workerType\":1,\"taskAmount\":50.0},"
                + "{\"id\":\"7102\",\"userName\":\"张师傅\",\"workerType\":0,\"taskAmount\":30.0}]}", ProductBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePriceActivity.class).putExtra("data", project);
        activity = Robolectric.buildActivity(SharePriceActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // A ListView creates its row views only on layout, so the list is measured and laid out at
        // a fixed size before a row is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Child 1 is the second task, the helper at 30.0.
        helper = list.getChildAt(1).findViewById(R.id.et_price);
    }

    @Test
    public void splitsTheRewardUpToTheProjectsPrice() {
        open();
        // The total starts at 50.0 + 30.0 = 80.0.
        assertEquals("¥80.0", ((TextView) activity.findViewById(R.id.tv_share_price)).getText().toString());
        helper.setText("36");
        // Changing the helper to 36 gives 50.0 + 36 = 86.0, exactly the project price, so the
        // split is allowed.
        assertEquals("¥86.0", ((TextView) activity.findViewById(R.id.tv_share_price)).getText().toString());
        activity.findViewById(R.id.btn_bottom).performClick();
        RecordedRequest salary = backend.await("/v1/order/project/group/workerAllocateSalary");
        assertEquals("7001", Ui.field(salary, "groupId"));
        // salaryList is a JSON array of the tasks in list order, carrying the new amounts.
        TaskVO[] split = new Gson().fromJson(Ui.field(salary, "salaryList"), TaskVO[].class);
        assertEquals(50.0f, split[0].getTaskAmount(), 0);
        assertEquals(36.0f, split[1].getTaskAmount(), 0);
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSplitAboveThePriceIsRefused() {
        open();
        // 40 would make 50.0 + 40 = 90.0, above 86.0, so submitting is refused with a toast and no
        // request is sent.
        helper.setText("40");
        activity.findViewById(R.id.btn_bottom).performClick();
        assertEquals("已超过可分配总酬劳 ", ShadowToast.getTextOfLatestToast());
        assertNull(backend.find("workerAllocateSalary"));
    }
}
