/*
 * Covers the project detail screen opened with order id 20002. It loads a timeline and the group
 * details, and the group's own id 7001 from those details is what the assign and accept actions
 * pass on. Tests check the masked price toggle, the member and address shortcuts, accepting,
 * renaming, and deleting a helper's task followed by a reload. They also check that a failed
 * details reply, or one where customer service has already split the reward, blocks the actions.
 */
package com.synovo.fitter.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Ui;
import com.synovo.fitter.bean.ProductBean;
import com.synovo.fitter.bean.TaskVO;
import com.synovo.fitter.module.order.OrderLineActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Both startup requests must have arrived; the details call carries the order id as
     * orderDetailsId in its path.
     */
    private ProductDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", "20002");
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        backend.await("/v1/order/project/group/showGroupTimeLine/20002");
        assertTrue(backend.await("/v1/order/project/group/workerGroupDetails").getPath().contains("orderDetailsId=20002"));
        return activity;
    }

    private static String text(ProductDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProjectAndAcceptsIt() {
        ProductDetailActivity activity = open();
        assertEquals("陈先生墙纸项目", text(activity, R.id.tv_product_name));
        assertEquals("2人参与项目", text(activity, R.id.tv_worker_num));
        // The price stays masked until the eye icon is tapped; it then shows the order total with
        // the worker's own share in brackets.
        assertEquals("****", text(activity, R.id.tv_order_price));
        activity.findViewById(R.id.img_pwd_state).performClick();
        assertEquals("¥86.00(我的酬劳:¥50.00)", text(activity, R.id.tv_order_price));
        assertEquals(2, ((ListView) activity.findViewById(R.id.lv_activity_list)).getAdapter().getCount());

        activity.findViewById(R.id.btn_bottom1).performClick();
        Intent assign = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductAssignActivity.class.getName(), assign.getComponent().getClassName());
        // The assign screen receives the group bean, whose id 7001 differs from the order id 20002
        // used to open this screen.
        assertEquals("7001", ((ProductBean) assign.getSerializableExtra("data")).getId());
        activity.findViewById(R.id.tv_worker_num).performClick();
        // The worker count opens the member list with every task in the group, two here.
        assertEquals(2, ((List<TaskVO>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data")).size());
        activity.findViewById(R.id.btn_look_address).performClick();
        Intent line = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderLineActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("学院路 20 号 2 单元 502", line.getStringExtra("data"));

        // With the default details the third bottom button offers acceptance; tapping it sends
        // workerProjectGroupApply with status 2 and closes the screen.
        assertEquals("验收项目", text(activity, R.id.btn_bottom3));
        activity.findViewById(R.id.btn_bottom3).performClick();
        RecordedRequest apply = backend.await("/v1/order/project/group/workerProjectGroupApply");
        assertEquals("7001", Ui.field(apply, "groupId"));
        assertEquals("2", Ui.field(apply, "status"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void renamesTheProject() {
        ProductDetailActivity activity = open();
        activity.findViewById(R.id.img_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_space_tag)).setText("陈先生全屋墙纸");
        // Confirming posts the new groupName; the title then shows the new name and a success
        // toast appears.
        edit.findViewById(R.id.tv_confirm).performClick();
        RecordedRequest rename = backend.await("/v1/order/project/group/editProjectGroupName");
        assertEquals("陈先生全屋墙纸", Ui.field(rename, "groupName"));
        assertEquals("陈先生全屋墙纸", text(activity, R.id.tv_product_name));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesAHelpersTaskAndReloads() {
        ProductDetailActivity activity = open();
        ListView tasks = activity.findViewById(R.id.lv_task_list);
        // Row 1 is a helper's task; its more icon opens a popup whose second item asks for
        // deletion, which is then confirmed through an AlertDialog.
        tasks.getAdapter().getView(1, null, tasks).findViewById(R.id.img_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_popup_item2).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("7102", Ui.field(backend.await("/v1/order/project/group/workerDeleteTaskById"), "id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After a delete the details are fetched again, so workerGroupDetails shows up twice in
        // the recorded requests.
        assertTrue(Backend.idleUntil(() -> backend.requests().stream().filter(r -> r.getPath().contains("workerGroupDetails")).count() == 2));
    }

    @Test
    public void aRewardSplitByCustomerServiceCannotBeSplitAgain() {
        // With this details reply the split button must refuse with a toast saying customer
        // service already split the reward, and start nothing.
        backend.answer("/workerGroupDetails", "{\"code\":\"0x00000000\",\"success\":true,\"context\":{\"id\":\"7001\",\"lastUpdateAppId\":\"21850921\","
                + "\"taskVO\":{\"workerType\":1,\"taskStatus\":1},\"taskVOList\":[]}}");
        ProductDetailActivity activity = open();
        activity.findViewById(R.id.btn_bottom2).performClick();
        assertEquals("客服已分配酬劳，不能重新分配", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutTheDetailsTheButtonsDoNothing() {
        // A failed details reply leaves the screen without details; the bottom button and the
        // price toggle must then start no activity.
        backend.answer("/workerGroupDetails", "{\"success\":false,\"code\":\"0x00000500\",\"message\":\"服务繁忙\"}");
        ProductDetailActivity activity = open();
        activity.findViewById(R.id.btn_bottom1).performClick();
        activity.findViewById(R.id.img_pwd_state).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
