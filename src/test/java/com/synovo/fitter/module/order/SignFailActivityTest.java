/*
 * Checks the sign-in failure report for order 20005. reportFailure answers the reason lookup with
 * two tags and starts the screen with the order id, coordinates, two addresses and an int under
 * data4. It then picks the first reason, types a remark and taps commit. The first test reads the
 * signFail request. The second makes that request answer with content 1, which brings up a dialog
 * whose positive button sends signFailSame for the owner's other orders.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignFailActivityTest {
    @Rule
    public Backend backend = new Backend();

    private SignFailActivity reportFailure() {
        // The answer is set before the screen starts, since the lookup runs during setup.
        backend.answer("/findByCode", "{\"code\":\"0x00000000\",\"context\":[{\"id\":\"61\",\"name\":\"业主不在家\"},{\"id\":\"62\",\"name\":\"订单地址错误\"}]}");
        // data4, 2, is what the request later sends as status.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignFailActivity.class).putExtra("id", "20005")
                .putExtra("data", 30.2816).putExtra("data2", 120.1403).putExtra("data3", "浙江省杭州市西湖区教工路 18 号")
                .putExtra("data4", 2).putExtra("data5", "浙江省杭州市西湖区教工路 18 号 4 单元 602");
        SignFailActivity activity = Robolectric.buildActivity(SignFailActivity.class, intent).setup().get();
        // Waiting for the lookup ensures the tags exist before the first is clicked.
        backend.await("/findByCode");
        ((ViewGroup) activity.findViewById(R.id.id_tagFlowLayout)).getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.et_remark)).setText("敲门无人应答");
        Tap.on(activity.findViewById(R.id.btn_commit));
        return activity;
    }

    @Test
    public void reportsAFailedSignIn() {
        SignFailActivity activity = reportFailure();

        HttpUrl fail = backend.await("/sign/in/signFail").getRequestUrl();
        // tagCode is the id of the chosen tag, not its name.
        assertEquals("61", fail.queryParameter("tagCode"));
        assertEquals("2", fail.queryParameter("status"));
        assertEquals("敲门无人应答", fail.queryParameter("remark"));
        // With the default answer the report ends at once with a toast and the screen closes.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportsTheOwnersOtherOrdersTogether() {
        // This answer is set before reportFailure so the commit's request receives it; content 1
        // leads to the dialog below.
        backend.answer("/sign/in/signFail", "{\"code\":\"0x00000000\",\"content\":\"1\"}");
        SignFailActivity activity = reportFailure();
        // Waits for that same request before looking for the dialog it causes.
        backend.await("/sign/in/signFail");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The follow-up request repeats the chosen tag's id.
        assertEquals("61", backend.await("/sign/in/signFailSame").getRequestUrl().queryParameter("tagCode"));
        assertEquals("一起签到成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
