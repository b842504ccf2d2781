/*
 * Checks the memo viewer. It loads the memo for the order in "id" and shows its text. Edit hands
 * the memo to the editor, and delete removes it after a confirm dialog. A second case answers the
 * load with a null context and checks that edit and delete then start nothing and send nothing.
 */
package com.synovo.fitter.module.order.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LookOrderMemoActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheMemoAndDeletesIt() {
        LookOrderMemoActivity activity = Robolectric.buildActivity(LookOrderMemoActivity.class,
                new Intent().putExtra("id", "20001")).setup().get();
        // The load request must carry the order id as its only query parameter.
        assertEquals("orderDetailsId=20001", backend.await("/v1/order/memo/queryMemo").getRequestUrl().query());
        assertEquals("客户下午在家，上门前先电话联系", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());

        activity.findViewById(R.id.btn_edit).performClick();
        // getNextStartedActivity returns the intent that the click started, without running that
        // activity.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddOrderMemoActivity.class.getName(), edit.getComponent().getClassName());
        // The memo id and the millisecond value come from the loaded memo and are passed on as
        // data and data3.
        assertEquals("501", edit.getStringExtra("data"));
        assertEquals(1765962000000L, edit.getLongExtra("data3", 0));

        activity.findViewById(R.id.btn_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Delete asks first, and only the positive button sends removeMemo with the memo id.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("memoId=501", backend.await("/v1/order/memo/removeMemo").getRequestUrl().query());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A successful removal closes the viewer.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAMemoEditAndDeleteDoNothing() {
        // Replaces the queryMemo reply with a success that has a null context, so the screen has
        // no memo to act on.
        backend.answer("/queryMemo", "{\"success\":true,\"code\":\"0x00000000\",\"context\":null}");
        LookOrderMemoActivity activity = Robolectric.buildActivity(LookOrderMemoActivity.class,
                new Intent().putExtra("id", "20001")).setup().get();
        // Waiting for the load makes sure the null reply has been handled before the buttons are
        // tapped.
        backend.await("/v1/order/memo/queryMemo");
        activity.findViewById(R.id.btn_edit).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.btn_delete).performClick();
        // Even a confirmed delete must not send a removal when no memo was loaded.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(backend.find("removeMemo"));
    }
}
