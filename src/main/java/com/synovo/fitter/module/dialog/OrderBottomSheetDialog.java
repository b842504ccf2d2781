/*
 * Bottom sheet that lists an order's courses through OrderCourseListAdapter and reports every
 * action to the ChangeListener. A tapped course row sends that course's id, and the three buttons
 * send "-1", "-2" and "-3". When the order is in either in-service flow status, a CountDownTimer
 * counts down to the order's overtime and, each second, rewrites the remark text and the label and
 * enabled state of the third button. When the last reservation status is 2, or the status is
 * IN_SERVICE, the countdown is stopped, all three buttons are hidden and a red must-study warning
 * is shown instead. setListDate swaps the course list in place after construction.
 */
package com.synovo.fitter.module.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.CourseBean;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringColorUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {
    private ListView mShopListView;
    private Context mContext;
    List<CourseBean> mList = new ArrayList<>();
    private OrderCourseListAdapter mAdapter;
    ChangeListener listener;
    OrderModel.OrderBean mOrderBean;
    Button mBtn1, mBtn2, mBtn3;
    TextView mTvYujinRemind;
    StringColorUtils spanStr;
    public CountDownTimer countDownTimer;

    /**
     * The courses are copied into mList, and the adapter is built on that copy, so the caller's
     * list is not shared; data must be non-null because its flow status is read below.
     */
    public OrderBottomSheetDialog(Context context, List<CourseBean> list, OrderModel.OrderBean data, int tutorialType, ChangeListener listener) {
        super(context, R.style.BottomSheetDialogStyle);
        setContentView(R.layout.layout_bottom_order_tip);
        this.listener=listener;
        mOrderBean = data;
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mContext = context;
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        mShopListView = findViewById(R.id.lv_goods_list);
        mTvYujinRemind = findViewById(R.id.tv_bottom_remark);
        mBtn1 = findViewById(R.id.btn_1);
        mBtn2 = findViewById(R.id.btn_2);
        mBtn3 = findViewById(R.id.btn_3);
        // btn_1 starts hidden and is shown only when tutorialType is 1.
        mBtn1.setVisibility(View.GONE);
        if (tutorialType == 1)
            mBtn1.setVisibility(View.VISIBLE);
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);
        mAdapter = new OrderCourseListAdapter(context, mList);
        mShopListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OrderCourseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id of the tapped course goes to the listener, which the lambda captures from
                // the constructor parameter.
                listener.refreshString(mList.get(position).getCourseId());
            }
        });

        if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue() ||
                mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE2.getValue()) {
            // diff is the time left, in milliseconds, until the order's overtime moment.
            long diff = mOrderBean.getOrderOvertime() - System.currentTimeMillis();// milliseconds
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // If the overtime has already passed, no timer is made and the overdue state is shown
            // at once, the same state onFinish would set.
            if (diff > 0) {
                countDownTimer = new CountDownTimer(diff, 1000) {
                    @Override
                    public void onTick(long l) {
                        spanStr = new StringColorUtils(mContext, "距预约结束:" + getMinuteSecond(l) + " 超时将扣款10元,建议立即学习",
                                "距预约结束:", R.color.cl_text_66).fillColor();
                        // With more than 30 minutes left, the third button is shown disabled with
                        // a visit-booking label; at 30 minutes or less it is enabled, and both its
                        // label and the remark text change. For example, l = 2,400,000 shows
                        // 00:40:00 and stays disabled, while l = 1,200,000 shows 00:20:00 and is
                        // enabled.
                        if (l > (1800 * 1000)) {
                            mBtn3.setText("预约上门");
                            mBtn3.setEnabled(false);
                        } else {
                            mBtn3.setText("先预约再学习");
                            spanStr = new StringColorUtils(mContext, "距预约结束:" + getMinuteSecond(l) + " 超时将扣款10元,可先预约再学习",
                                    "距预约结束:", R.color.cl_text_66).fillColor();
                            mBtn3.setEnabled(true);
                        }
                        mTvYujinRemind.setText(spanStr.getResult());
                    }

                    @Override
                    public void onFinish() {
                        mTvYujinRemind.setVisibility(View.VISIBLE);
                        spanStr = new StringColorUtils(mContext, "距预约结束:已超时未预约，请先预约再学习",
                                "距预约结束:", R.color.cl_text_66).fillColor();
                        mBtn3.setText("先预约再学习");
                        mBtn3.setEnabled(true);
                        mTvYujinRemind.setText(spanStr.getResult());
                    }
                };
                countDownTimer.start();
            } else {
                spanStr = new StringColorUtils(mContext, "距预约结束:已超时未预约，请先预约再学习",
                        "距预约结束:", R.color.cl_text_66).fillColor();
                mBtn3.setText("先预约再学习");
                mBtn3.setEnabled(true);
                mTvYujinRemind.setText(spanStr.getResult());
            }
            // This check runs after the timer has started, so the cancel below stops that timer
            // and its ticks cannot overwrite the warning.
            if (mOrderBean.getLastReservationStatus() == 2 || mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue()) {
                spanStr = new StringColorUtils(mContext, "上门服务前必须学习完，否则无法签到，请立即学习",
                        "上门服务前必须学习完，否则无法签到，请立即学习", R.color.cl_red).fillColor();
                mBtn3.setVisibility(View.GONE);
                mBtn2.setVisibility(View.GONE);
                mBtn1.setVisibility(View.GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                mTvYujinRemind.setText(spanStr.getResult());
            } else {
                // When the order is not blocked, this branch shows the buttons again, and btn_1 is
                // still shown only for tutorialType 1.
                if (tutorialType == 1)
                    mBtn1.setVisibility(View.VISIBLE);
                mBtn2.setVisibility(View.VISIBLE);
                mBtn3.setVisibility(View.VISIBLE);
            }
        }
        // On show, the sheet is forced open to its expanded state, and the collapsed state is
        // skipped when it is dragged down.
        setOnShowListener(dialog -> {
            BottomSheetBehavior<FrameLayout> b = BottomSheetBehavior.from((FrameLayout) findViewById(R.id.design_bottom_sheet));
            b.setState(BottomSheetBehavior.STATE_EXPANDED);
            b.setSkipCollapsed(true);
        });
    }
    /**
     * 根据毫秒转时分秒
     */
    public static String getMinuteSecond(long ms) {
        // Whole days are folded into the hours. For example, 3,725,000 ms gives 01:02:05, and
        // 90,000,000 ms (25 h) gives 25:00:00.
        long day = ms / (24 * 60 * 60 * 1000);
        long hour = (ms / (60 * 60 * 1000) - day * 24);
        long minute = ((ms / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long second = (ms / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);
        hour += day * 24;
        // Each part is padded only below 10, so 100 or more hours print with three or more digits,
        // as in 100:00:00.
        String hourStr = hour < 10 ? "0" + hour : "" + hour;
        String minuteStr = minute < 10 ? "0" + minute : "" + minute;
        String secondStr = second < 10 ? "0" + second : "" + second;
        return String.format("%s:%s:%s", hourStr, minuteStr, secondStr);
    }

    /**
     * The contents of the same list the adapter holds are replaced, so notifyDataSetChanged is
     * enough to redraw; a null data list would throw in addAll.
     */
    public void setListDate(List<CourseBean> data) {
        mList.clear();
        mList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Any other view id does nothing.
        switch (v.getId()) {
            case R.id.btn_1:
                listener.refreshString("-1");
                break;
            case R.id.btn_2:
                listener.refreshString("-2");
                break;
            case R.id.btn_3:
                listener.refreshString("-3");
                break;
        }
    }
}
