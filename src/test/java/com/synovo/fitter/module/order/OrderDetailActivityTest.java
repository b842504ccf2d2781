/*
 * Exercises the order-detail screen for each state of the stubbed orders 20003 to 20007. Each test
 * starts the screen through open(), waits for the requests it depends on, taps one action, and
 * then checks one of three things: the next request sent, the next screen started with its extras,
 * or the toast shown. bookedToday() swaps in a reservation dated today so that the day-bound
 * actions (sign-in, acceptance) are allowed. Stubs replaced with backend.answer must be set before
 * open(), since the screen loads them while starting.
 */
package com.synovo.fitter.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.Backend;
import com.synovo.fitter.R;
import com.synovo.fitter.module.dialog.SelectPayTypeDialog;
import com.synovo.fitter.module.order.reward.ApplyRewardActivity;
import com.synovo.publicmodel.bean.OrderModel;

import okhttp3.mockwebserver.RecordedRequest;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Returns only after the price-details request for this id has been recorded; tests that need
     * the reservation list await it separately.
     */
    private OrderDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", id);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        backend.await("/order/service/cost/orderServicePriceDetails/" + id);
        return activity;
    }

    /** The reservation list of an order with one booked visit at 10:00 today. */
    static String bookedToday(String reservationId) {
        // Only the hour is set, so the date stays today in the default time zone; this is what
        // lets sign-in pass the same-day check that refusesToSignInOnAnotherDay shows failing.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 10);
        // A single reservation with status 1 is built, with serviceDate as epoch milliseconds and
        // the given reservation id.
        return "{\"code\":\"0x00000000\",\"context\":[{\"id\":\"" + reservationId + "\",\"serviceDate\":" + today.getTimeInMillis() + ",\"status\":1}]}";
    }

    private Intent next(OrderDetailActivity activity, Class<?> screen) {
        // Takes the next started activity off the queue, so each call returns a different intent,
        // and fails if it targets another class.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void acceptsAnOrderWaitingForConfirmation() {
        // Order 20003 is stubbed as awaiting confirmation, so both accept and refuse are offered.
        OrderDetailActivity activity = open("20003");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_bottom_refuse).getVisibility());
        activity.findViewById(R.id.btn_bottom_accept).performClick();

        assertTrue(backend.await("/acceptOrder").getPath().endsWith("orderDetailsId=20003"));
        assertEquals("接受成功", ShadowToast.getTextOfLatestToast());
        // After a successful accept the details are fetched again, so exactly two detail requests
        // for the order are expected.
        assertEquals(2, backend.requests().stream().filter(r -> r.getPath().contains("/queryOrderDetails/20003")).count());
    }

    @Test
    public void refusesAnOrderWithTheReasonGiven() {
        OrderDetailActivity activity = open("20003");
        activity.findViewById(R.id.btn_bottom_refuse).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_space_tag)).setText("时间排不开");
        // The text typed into the dialog is sent as refuseRemark, and a refusal closes the screen.
        reason.findViewById(R.id.tv_confirm).performClick();

        RecordedRequest refuse = backend.await("/refuseOrder");
        assertEquals("时间排不开", refuse.getRequestUrl().queryParameter("refuseRemark"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void booksTheVisitOfAnOrderInServiceWithoutReservation() {
        OrderDetailActivity activity = open("20004");
        // The reservation list is awaited before the tap so the button acts on the known state:
        // 20004 has no booking, so the order-time screen opens.
        backend.await("/reservation/listHire/20004");
        activity.findViewById(R.id.btn_order_time).performClick();

        // The whole order bean travels as a Serializable under "data", not just its id.
        OrderModel.OrderBean order = (OrderModel.OrderBean) next(activity, OrderTimeActivity.class).getSerializableExtra("data");
        assertEquals("20004", order.getOrderDetailsId());
    }

    @Test
    public void changesTheBookedVisitTime() {
        OrderDetailActivity activity = open("20005");
        backend.await("/reservation/listHire/20005");
        assertEquals("2025-12-16 10:00", ((TextView) activity.findViewById(R.id.tv_order_time)).getText().toString());
        activity.findViewById(R.id.btn_order_time).performClick();

        // With a booking present the same button opens the change screen instead of the booking
        // screen.
        Intent change = next(activity, ChangeOrderTimeActivity.class);
        assertEquals("50005", change.getStringExtra("data3"));
        assertEquals("20005", change.getStringExtra("data4"));
        // The shown booking time is passed as epoch milliseconds in "data", with the reservation
        // id in "data3" and the order id in "data4".
        assertEquals(1765879200000L, change.getLongExtra("data", 0));
    }

    @Test
    public void signsInOnTheDayOfTheVisit() {
        // The stubbed booking is replaced by one dated today before the screen loads, so the
        // sign-in tap is accepted.
        backend.answer("/listHire/20005", bookedToday("50005"));
        OrderDetailActivity activity = open("20005");
        backend.await("/reservation/listHire/20005");
        activity.findViewById(R.id.btn_sign).performClick();

        Intent sign = next(activity, SignSuccessActivity.class);
        assertEquals("20005", sign.getStringExtra("id"));
        assertEquals(30.2815, sign.getDoubleExtra("data", 0), 1e-6);
    }

    @Test
    public void refusesToSignInOnAnotherDay() {
        // The default stub books 20005 on another day, so sign-in is refused with a toast and no
        // screen is started.
        OrderDetailActivity activity = open("20005");
        backend.await("/reservation/listHire/20005");
        activity.findViewById(R.id.btn_sign).performClick();

        assertEquals("请在预约时间当天进行签到！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void asksForAcceptanceWithWhatTheAcceptanceScreenReads() throws Exception {
        // The stub file is read relative to the working directory, and hasSignIn is inserted right
        // after the context's opening brace; the replace only matches that exact spacing, and
        // otherwise leaves the details unchanged.
        String detail = new String(Files.readAllBytes(Paths.get("stubs/backend/data/api/v1/order/details/queryOrderDetails/20005.json")), StandardCharsets.UTF_8);
        backend.answer("/queryOrderDetails/20005", detail.replace("\"context\": {", "\"context\": {\"hasSignIn\": true,"));
        backend.answer("/listHire/20005", bookedToday("50005"));
        OrderDetailActivity activity = open("20005");
        backend.await("/reservation/listHire/20005");
        activity.findViewById(R.id.btn_apply_check).performClick();

        Intent apply = next(activity, ApplyTaskActivity.class);
        assertEquals("20005", apply.getStringExtra("id"));
        assertEquals("杭州市西湖区教工路 18 号 4 单元 602", apply.getStringExtra("data11"));
        // Starting ApplyTaskActivity with the very intent produced checks that the extras it reads
        // are enough for it to set up.
        Robolectric.buildActivity(ApplyTaskActivity.class, apply).setup();
    }

    @Test
    public void completedOrderWithRewardAsksForTheReward() {
        OrderDetailActivity activity = open("20006");
        // For a completed order with a reward, the accept button is relabelled and opens the
        // reward application instead.
        TextView reward = activity.findViewById(R.id.btn_bottom_accept);
        assertEquals("我要赏金", reward.getText().toString());
        reward.performClick();

        assertEquals("20006", next(activity, ApplyRewardActivity.class).getStringExtra("id"));
    }

    @Test
    public void paysTheCompensationByTheChosenPayTypeOrCancelsIt() {
        OrderDetailActivity activity = open("20006");
        backend.await("/compensate/list");
        // The compensation shown is 50.00, and the pay request must send it in cents: 50.00 × 100
        // gives cost 5000.
        assertEquals("￥50.00", ((TextView) activity.findViewById(R.id.tv_compensate_price)).getText().toString());
        activity.findViewById(R.id.tv_compensate_btn).performClick();
        Dialog payType = ShadowDialog.getLatestDialog();
        assertTrue(payType instanceof SelectPayTypeDialog);
        payType.findViewById(R.id.tv_wechat).performClick();

        assertTrue(backend.await("/compensate/pay").getPath().contains("id=601"));
        RecordedRequest prepare = backend.await("/pay/preparePayByWeChat");
        // The compensation id 601 from the compensate list is used both for compensate/pay and as
        // productId.
        assertEquals("5000", prepare.getRequestUrl().queryParameter("cost"));
        assertEquals("601", prepare.getRequestUrl().queryParameter("productId"));
        assertEquals(activity.getString(R.string.err_wx_not), ShadowToast.getTextOfLatestToast());

        // Only this app (the WeChat pay entry screen) may cancel the payment.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getIntentFilter().hasAction("com.broadcast.action.pay"))
                .allMatch(receiver -> (receiver.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
        // The pay broadcast sent from inside the app must make the screen cancel the payment, and
        // the cancel request ends with id=7402.
        activity.sendBroadcast(new Intent("com.broadcast.action.pay"));
        assertTrue(backend.await("/v1/pay/cancelPay").getPath().endsWith("id=7402"));
        assertEquals("取消支付成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appliesForAPublishedOrder() {
        OrderDetailActivity activity = open("20007");
        activity.findViewById(R.id.btn_bottom_apply).performClick();

        backend.await("/apply/checkApply");
        // checkApply is awaited before applyOrder, and applying closes the screen.
        assertTrue(backend.await("/apply/applyOrder").getPath().endsWith("orderDetailsId=20007"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void frozenOrderTakesNoAction() {
        // orderExceptionStatus 1 marks the order frozen; freezeRemark must be shown and every
        // action refused.
        backend.answer("/queryOrderDetails/20003", "{\"code\":\"0x00000000\",\"context\":{\"orderDetailsId\":\"20003\",\"orderFlowStatus\":30,"
                + "\"serviceChildType\":0,\"orderExceptionStatus\":1,\"freezeRemark\":\"商家投诉处理中\"}}");
        OrderDetailActivity activity = open("20003");
        assertEquals("商家投诉处理中", ((TextView) activity.findViewById(R.id.tv_frozen_remark)).getText().toString());
        activity.findViewById(R.id.btn_bottom_accept).performClick();

        assertEquals("该订单已冻结,请联系客服", ShadowToast.getTextOfLatestToast());
        // find returning null means the accept request was never sent.
        assertEquals(null, backend.find("/acceptOrder"));
    }

    @Test
    public void showsWhyTheOrderCannotBeLoaded() {
        backend.answer("/queryOrderDetails/20003", "{\"code\":\"0x00010002\",\"message\":\"订单已被撤销\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", "20003");
        // Built directly instead of through open(), which would wait for the price-details
        // request.
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        backend.await("/queryOrderDetails/20003");
        assertTrue(ShadowToast.showedToast("订单已被撤销"));
        activity.findViewById(R.id.btn_bottom_accept).performClick();

        // Once the load has failed, actions are refused with a retry toast and nothing is sent.
        assertEquals("订单信息获取失败!请返回重试", ShadowToast.getTextOfLatestToast());
        assertEquals(null, backend.find("/acceptOrder"));
    }
}
