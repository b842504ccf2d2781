/*
 * Covers the change-time screen: a time is picked through the date dialog and the hour picker,
 * then the booking is submitted. open passes the booking time (data), the booking id (data3) and
 * the order id (data4). It waits for the two requests the screen makes at start. A normal change
 * calls checkReservationTime, then checkServiceDate, then reservationSuccess. Without a booking id
 * the screen instead returns the picked time as its result. When the Lvmi treaty response is
 * scripted, suspension or an SMS code is required before any check.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.Tap;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ChangeOrderTimeActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** Opens the screen as the order detail does for order 20005 and its booking 50005. */
    private ChangeOrderTimeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeOrderTimeActivity.class)
                .putExtra("data", 1765879200000L).putExtra("data3", "50005").putExtra("data4", "20005")
                .putExtra("data5", 1).putExtra("data6", 0).putExtra("data7", 0);
        // setup runs onCreate, which fires the reason-list and same-owner requests awaited next.
        ChangeOrderTimeActivity activity = Robolectric.buildActivity(ChangeOrderTimeActivity.class, intent).setup().get();
        backend.await("/listDefRsvReason");
        backend.await("/findSameOwnerOrders/20005");
        return activity;
    }

    /** Picks the date through the date dialog and hour:00 through the time picker. */
    static void pick(TextView date, TextView time, Calendar day, int hourIndex) {
        Tap.on(date);
        // The date picker is the dialog the tap on the date field just showed.
        DatePickerDialog dates = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dates.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date callback update the screen before the time picker
        // opens.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(time);
        Dialog hours = ShadowDialog.getLatestDialog();
        ((NumberPicker) hours.findViewById(R.id.options1)).setValue(hourIndex);
        ((NumberPicker) hours.findViewById(R.id.options2)).setValue(0);
        // Minutes are set to index 0, so the chosen time is always on the hour.
        hours.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void changesTheBookedTimeWithTheChosenReason() {
        ChangeOrderTimeActivity activity = open();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        // Hour index 3 gives 10:00, and index 2 gives 09:00 in the last test, so index i stands
        // for hour 7 + i.
        pick(activity.findViewById(R.id.text_date), activity.findViewById(R.id.text_time), day, 3);
        assertEquals("10:00", ((TextView) activity.findViewById(R.id.text_time)).getText().toString());
        Tap.on(activity.findViewById(R.id.btn1));

        RecordedRequest check = backend.await("/checkReservationTime");
        // The id of the chosen reason is sent with the time check and again as reasonId in the
        // final form.
        assertEquals("1121346065329614801", check.getRequestUrl().queryParameter("reservationTagId"));
        backend.await("/checkServiceDate");
        String form = backend.await("/reservation/reservationSuccess").getBody().readUtf8();
        day.set(Calendar.HOUR_OF_DAY, 10);
        day.set(Calendar.MINUTE, 0);
        // Calendar.getInstance keeps the current seconds and milliseconds. Rounding down to the
        // minute makes 10:00:37.412 into 10:00:00.000, which is the value the form carries.
        assertTrue(form, form.contains("reservationTime=" + day.getTimeInMillis() / 60000 * 60000));
        assertTrue(form, form.contains("reasonId=1121346065329614801"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksWhetherToMoveTheOwnersOtherOrdersToo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeOrderTimeActivity.class)
                .putExtra("data3", "50008").putExtra("data4", "20008");
        ChangeOrderTimeActivity activity = Robolectric.buildActivity(ChangeOrderTimeActivity.class, intent).setup().get();
        backend.await("/listDefRsvReason");
        // Order 20008 has other orders of the same owner, which leads to the "change them
        // together?" dialog after the date check.
        backend.await("/findSameOwnerOrders/20008");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        pick(activity.findViewById(R.id.text_date), activity.findViewById(R.id.text_time), day, 3);
        Tap.on(activity.findViewById(R.id.btn1));
        backend.await("/checkServiceDate");

        Dialog together = ShadowDialog.getLatestDialog();
        assertEquals("业主有多个订单是否一起修改预约时间?", ((TextView) together.findViewById(R.id.title)).getText().toString());
        together.findViewById(R.id.tv_confirm).performClick();
        String form = backend.await("/reservation/reservationSuccess").getBody().readUtf8();
        // Confirming the dialog adds sameOwnerOrdersReservation=true to the booking form.
        assertTrue(form, form.contains("sameOwnerOrdersReservation=true"));
    }

    @Test
    public void refusesATimeInThePast() {
        ChangeOrderTimeActivity activity = open();
        // No time is picked, so the screen keeps the time from the launch extras. The test expects
        // it refused before any request is sent.
        Tap.on(activity.findViewById(R.id.btn1));

        assertEquals("请预约到当前时间之后!", ShadowToast.getTextOfLatestToast());
        assertNull(backend.find("/checkReservationTime"));
    }

    @Test
    public void showsWhyTheServerRefusesTheTime() {
        // The server answers successfully but with addReservationTime false. The screen must show
        // its message and stop.
        backend.answer("/checkReservationTime", "{\"code\":\"0x00000000\",\"context\":{\"addReservationTime\":false,\"message\":\"预约时间不能晚于下单后7天\"}}");
        ChangeOrderTimeActivity activity = open();
        Calendar day = Calendar.getInstance();
        // Twenty days ahead passes the local "after now" check, so the refusal comes from the
        // server.
        day.add(Calendar.DAY_OF_MONTH, 20);
        pick(activity.findViewById(R.id.text_date), activity.findViewById(R.id.text_time), day, 3);
        Tap.on(activity.findViewById(R.id.btn1));

        backend.await("/checkReservationTime");
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("预约时间不能晚于下单后7天", ((TextView) refused.findViewById(R.id.content)).getText().toString());
        assertNull(backend.find("/reservationSuccess"));
    }

    @Test
    public void givesANewBookingBackToTheBookingScreen() {
        // Without a booking id (data3) the screen does not book. It returns the picked time and
        // reason to the screen that opened it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeOrderTimeActivity.class).putExtra("data4", "20004");
        ChangeOrderTimeActivity activity = Robolectric.buildActivity(ChangeOrderTimeActivity.class, intent).setup().get();
        backend.await("/listDefRsvReason");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        pick(activity.findViewById(R.id.text_date), activity.findViewById(R.id.text_time), day, 2);
        Tap.on(activity.findViewById(R.id.btn1));
        backend.await("/checkServiceDate");

        assertTrue(activity.isFinishing());
        Intent booked = shadowOf(activity).getResultIntent();
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 0);
        // Hour index 2 gives 09:00. The returned data is that time rounded down to the minute.
        assertEquals(day.getTimeInMillis() / 60000 * 60000, booked.getLongExtra("data", 0));
        // data4 of the result carries the reason name, which comes from the screen's default
        // reason list.
        assertEquals("业主要求改期", booked.getStringExtra("data4"));
        assertNull(backend.find("/reservationSuccess"));
    }

    @Test
    public void aLvmiOrderNotYetDecoratedIsOfferedSuspension() {
        // Scripts the treaty response before the screen starts, because the screen asks for it
        // during setup when data6 is 4.
        backend.answer("/appointmentOrAmendTreaty/20005", "{\"code\":\"0x00000000\",\"context\":{\"appointment\":false,"
                + "\"lvmiIsUpdateReservation\":false,\"changeAppointmentReason\":[{\"code\":\"R02\",\"name\":\"未装修好\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeOrderTimeActivity.class)
                .putExtra("data", 1765879200000L).putExtra("data3", "50005").putExtra("data4", "20005").putExtra("data6", 4);
        ChangeOrderTimeActivity activity = Robolectric.buildActivity(ChangeOrderTimeActivity.class, intent).setup().get();
        backend.await("/appointmentOrAmendTreaty/20005");
        Tap.on(activity.findViewById(R.id.tv_type));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", "未装修好").putExtra("id", "R02"));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 12);
        // Twelve days ahead goes past the 10-day limit the dialog names, so suspension is offered
        // instead of a time check.
        pick(activity.findViewById(R.id.text_date), activity.findViewById(R.id.text_time), day, 3);
        Tap.on(activity.findViewById(R.id.btn1));

        assertEquals("您预约的上门服务时间已超10天,是否挂起订单？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        assertNull(backend.find("/checkReservationTime"));
    }

    @Test
    public void lvmiLockNeedsTheOwnersSmsCodeToChangeTheTime() {
        backend.answer("/appointmentOrAmendTreaty/20005", "{\"code\":\"0x00000000\",\"context\":{\"appointment\":false,"
                + "\"lvmiIsUpdateReservation\":false,\"changeAppointmentReason\":[{\"code\":\"R01\",\"name\":\"业主要求改期\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeOrderTimeActivity.class)
                .putExtra("data", 1765879200000L).putExtra("data3", "50005").putExtra("data4", "20005").putExtra("data6", 4).putExtra("data9", 3);
        ChangeOrderTimeActivity activity = Robolectric.buildActivity(ChangeOrderTimeActivity.class, intent).setup().get();
        backend.await("/appointmentOrAmendTreaty/20005");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_code).getVisibility());
        Tap.on(activity.findViewById(R.id.tv_type));
        Intent reasons = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(reasons, Activity.RESULT_OK, new Intent().putExtra("data", "业主要求改期").putExtra("id", "R01"));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        pick(activity.findViewById(R.id.text_date), activity.findViewById(R.id.text_time), day, 3);
        Tap.on(activity.findViewById(R.id.btn1));

        // The missing SMS code stops the change before the time check request.
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        assertNull(backend.find("/checkReservationTime"));
    }
}
