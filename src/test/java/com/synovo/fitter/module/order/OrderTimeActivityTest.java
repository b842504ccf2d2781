/*
 * Exercises the booking screen for order 20004 through four actions: booking a visit time,
 * reporting a failed booking with a time to call back, calling the owner through a privacy number,
 * and changing the owner's phone. open starts the screen with the sample order and waits for its
 * same-owner lookup. answer handles the pickers the screen launches for a result: it checks which
 * screen was started and feeds back RESULT_OK with the given extras. Commit is tapped only after
 * the needed results are in, then the form or URL the backend received is read.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;
import com.synovo.fitter.module.dialog.ChagePhoneDialog;
import com.synovo.publicmodel.bean.TagsModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OrderTimeActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;

    private OrderTimeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTimeActivity.class).putExtra("data", SampleOrder.of("20004"));
        OrderTimeActivity activity = Robolectric.buildActivity(OrderTimeActivity.class, intent).setup().get();
        // Waiting here ensures the start-up request is done before a test taps anything.
        backend.await("/findSameOwnerOrders/20004");
        return activity;
    }

    /** Lets the screen started last for a result answer with the given extras. */
    private static Intent answer(Activity activity, Class<?> screen, Intent result) {
        // getNextStartedActivity removes the intent it returns, so successive answer calls take
        // the launched screens in order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // receiveResult delivers the result to the activity's onActivityResult under the request
        // code the started intent was launched with.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        return started;
    }

    @Test
    public void booksTheVisitTimeChosen() {
        OrderTimeActivity activity = open();
        ((RadioButton) activity.findViewById(R.id.rb_type1)).setChecked(true);
        Tap.on(activity.findViewById(R.id.layout_door_time));
        // The visit time is cut to whole minutes, then set two days ahead: for example 1000123456
        // ms becomes 1000080000, plus 172800000.
        long visit = System.currentTimeMillis() / 60000 * 60000 + 2 * DAY;
        // The picker's answer carries the time under data, an empty data2, the reason id under
        // data3 and the reason text under data4.
        Intent picker = answer(activity, ChangeOrderTimeActivity.class,
                new Intent().putExtra("data", visit).putExtra("data2", "").putExtra("data3", "1121346065329614801").putExtra("data4", "业主要求改期"));
        // The picker was started with the order id under data4.
        assertEquals("20004", picker.getStringExtra("data4"));
        Tap.on(activity.findViewById(R.id.btn_commit));

        String form = backend.await("/reservation/reservationSuccess").getBody().readUtf8();
        // The visit time and reason id must reach the form unchanged; the form is printed as the
        // failure message.
        assertTrue(form, form.contains("reservationTime=" + visit) && form.contains("reasonId=1121346065329614801"));
        // Confirming the success dialog is what closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportsAFailedBookingWithTheNextTimeToCall() {
        OrderTimeActivity activity = open();
        ((RadioButton) activity.findViewById(R.id.rb_type2)).setChecked(true);
        Tap.on(activity.findViewById(R.id.layout_fail));
        // One of the two reasons is marked selected, as the reason screen would return it.
        ArrayList<TagsModel.TagsBean> reasons = failReasons("电话打不通");
        answer(activity, OrderTimeFailActivity.class, new Intent().putExtra("data", reasons).putExtra("data2", "两次未接"));
        Tap.on(activity.findViewById(R.id.layout_alarm_time));
        // Three days ahead is beyond the one-day limit, so the commit below only raises a toast.
        long later = System.currentTimeMillis() + 3 * DAY;
        answer(activity, OrderTimeExpectActivity.class, new Intent().putExtra("data", later));
        Tap.on(activity.findViewById(R.id.btn_commit));

        assertEquals("只能预约1天内的时间", ShadowToast.getTextOfLatestToast());
        // find returns null: the refused commit sent no failure request.
        assertNull(backend.find("/reservationFail"));

        // Half a day ahead, 43,200,000 ms, falls inside the limit.
        long soon = System.currentTimeMillis() + DAY / 2;
        Tap.on(activity.findViewById(R.id.layout_alarm_time));
        answer(activity, OrderTimeExpectActivity.class, new Intent().putExtra("data", soon));
        Tap.on(activity.findViewById(R.id.btn_commit));
        String form = backend.await("/reservation/reservationFail").getBody().readUtf8();
        // failCode is the id of the tag marked selected, 41, and predictVisitTime is the time
        // picked last.
        assertTrue(form, form.contains("failCode=41") && form.contains("predictVisitTime=" + soon));
    }

    @Test
    public void callsTheOwnerThroughThePrivacyNumber() {
        OrderTimeActivity activity = open();
        Tap.on(activity.findViewById(R.id.tv_user_phone));
        // The call first marks the order, then fetches the privacy number; both must arrive before
        // the dialog is confirmed.
        backend.await("/callReservationNumberMarkOrder");
        backend.await("/getOwnerPrivacyNumber");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        // The dial URI joins the privacy number and its extension with a comma, which Android
        // dialers read as a pause.
        assertEquals("tel:17100000004,8021", shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void changesTheOwnerPhone() {
        OrderTimeActivity activity = open();
        Tap.on(activity.findViewById(R.id.tv_change_phone));
        Dialog phone = ShadowDialog.getLatestDialog();
        // The change-phone button opens a ChagePhoneDialog.
        assertTrue(phone instanceof ChagePhoneDialog);
        ((EditText) phone.findViewById(R.id.et_space_tag)).setText("1390000");
        phone.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.et_space_tag)).setText("13900000014");
        phone.findViewById(R.id.tv_confirm).performClick();

        assertTrue(backend.await("/updateContextPhoneByOrderDetailsId").getPath().contains("contactPhone=13900000014"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** The booking failure reasons as OrderTimeFailActivity gives them back, one chosen. */
    static ArrayList<TagsModel.TagsBean> failReasons(String chosen) {
        // These are the same two reasons the backend answers with in OrderTimeFailActivityTest.
        String json = "[{\"id\":\"41\",\"name\":\"电话打不通\"},{\"id\":\"42\",\"name\":\"业主出差\"}]";
        // The anonymous TypeToken subclass keeps the generic list type for Gson.
        ArrayList<TagsModel.TagsBean> tags = new Gson().fromJson(json, new TypeToken<ArrayList<TagsModel.TagsBean>>() {
        }.getType());
        for (TagsModel.TagsBean tag : tags) {
            // Only the tag whose name equals chosen ends up selected; a name not in the list
            // selects none.
            tag.setSelect(tag.getName().equals(chosen));
        }
        return tags;
    }
}
