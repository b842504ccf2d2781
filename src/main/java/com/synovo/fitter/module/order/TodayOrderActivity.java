/*
 * Shows the orders for one chosen day under a calendar that marks days and can collapse or expand
 * to a whole month. onCreate binds views and listeners. Each onResume asks the presenter for the
 * visible month's marked days, then either loads the day's orders or, when opened for tomorrow,
 * moves the calendar selection forward one day. Presenter replies arrive in resultSuccess keyed by
 * request type: 1240 marks calendar days, 10011 fills the paged list and on its first page also
 * requests the single header order, which returns as 1001. The fields mPageIndex, mSelectDate and
 * mType form the current query shared by onResume, onDateSelected and the pull listener.
 */
package com.synovo.fitter.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.TodayDayModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.memo.LookOrderMemoActivity;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.calendarview.Calendar;
import com.synovo.publicmodel.view.calendarview.CalendarLayout;
import com.synovo.publicmodel.view.calendarview.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description 当日订单列表
 */
@CreatePresenter(OrderPresenter.class)
public class TodayOrderActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView, View.OnClickListener, CalendarView.OnDateSelectedListener, CalendarView.OnDateChangeListener {

    /**
     * True while the calendar is collapsed; onClick flips it and onDateSelected forces it back to
     * true.
     */
    private boolean isShowMonth = true;

    @FieldView(R.id.layout_not_data)
    private LinearLayout mLayoutNotData;//无任务

    @FieldView(R.id.tv_down)
    private TextView mTvMonthDown;//是否显示整月日历

    @FieldView(R.id.plv_task_lbs)
    private PullLoadMoreRecyclerView lvTask;//任务列表

    @FieldView(R.id.img_down)
    private ImageView mImgMonthDown;//上下箭头

    /**
     * First order of the APPLY_TIME list from the 1001 reply, or null when that list came back
     * empty; the memo listener reads it for position -1.
     */
    private OrderModel.OrderBean mTaskEntityTime;

    /**
     * Same list instance the adapter displays, so pages are appended here and then the adapter is
     * notified; it is cleared when page 1 arrives.
     */
    private List<OrderModel.OrderBean> mTaskList = new ArrayList<>();

    /**
     * One-based page number: reset to 1 on refresh or a new date, raised by load-more, and lowered
     * again if a later page request fails.
     */
    private int mPageIndex = 1;

    /**
     * Order state filter sent with queryDayOrder: 0 for today, SERVICE for later days, FINISH for
     * earlier days.
     */
    private int mType = 0;

    /**
     * Date picked on the calendar; it is emptied when the pick equals today, so today's query is
     * sent with an empty date.
     */
    private String mSelectDate = "";

    /**
     * Month key passed to getTaskData; onDateChange pads the month to two digits (month 3 gives
     * "-03"), while the value set in onCreate is unpadded ("-3").
     */
    private String mShowMonth = "";

    private TodayOrderAdapter mAdapter;

    private Intent mIntent;

    @FieldView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @FieldView(R.id.calendarView)
    CalendarView mCalendarView;

    @FieldView(R.id.layout_month_down)
    private LinearLayout mLayoutMonthDown;

    /**
     * Read from the "data" extra; the value 2 switches onResume to tomorrow mode.
     */
    private int dateType;

    /**
     * Counts onResume calls so the one-day shift happens only on the first resume.
     */
    private int index = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_day);
        ViewFind.bind(this);
        mTvTitle.setText("今日订单");
        dateType = getIntent().getIntExtra("data", 0);
        mCalendarView.setOnDateChangeListener(this);
        mCalendarView.setOnDateSelectedListener(this);
        mLayoutMonthDown.setOnClickListener(this);
        mTvRight.setText(mCalendarView.getCurMonth() + "月");
        // Posted so the collapse runs after onCreate returns, on the UI thread, and the calendar
        // opens in its collapsed state.
        mCalendarLayout.post(new Runnable() {
            @Override
            public void run() {
                mCalendarLayout.shrink();
            }
        });
        lvTask.setRefreshing(true);
        lvTask.setLinearLayout();
        lvTask.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mAdapter = new TodayOrderAdapter(mContext, mTaskList);
        lvTask.setAdapter(mAdapter);
        // Position -1 is the header row and opens the full APPLY_TIME order list; any other
        // position indexes mTaskList.
        mAdapter.setOnItemClickLitener((view, position) -> {
            if (position == -1) {
                mIntent = new Intent(mContext, OrderListViewActivity.class);
                mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue());
                startActivity(mIntent);
            } else {
                mIntent = new Intent(mContext, OrderDetailActivity.class);
                mIntent.putExtra("id", mTaskList.get(position).getOrderDetailsId());
                startActivity(mIntent);
            }
        });
        // Position -1 opens the memo of the header order held in mTaskEntityTime; other positions
        // use the list entry.
        mAdapter.setOnMemoClickListener(position -> {
            if (position == -1) {
                Intent intent = new Intent(mContext, LookOrderMemoActivity.class);
                intent.putExtra("id", mTaskEntityTime.getOrderDetailsId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, LookOrderMemoActivity.class);
                intent.putExtra("id", mTaskList.get(position).getOrderDetailsId());
                startActivity(intent);
            }
        });
        mShowMonth = mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calendar marks are reloaded on every resume, so they reflect changes made on screens
        // opened from here.
        getMvpPresenter().getTaskData(mShowMonth);
        index++;
        if (dateType == 2) {
            mTvTitle.setText("明日订单");
            Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
            // Only the first resume advances the date, so returning from a detail screen keeps the
            // current selection. On a month's last day, a selection of 12/31 becomes 1/1 of the
            // next year, another month end becomes day 1 of the next month, and any other day just
            // adds one.
            if (index == 1) {
                if (TimeUtils.isMonthLastDay()) {
                    if (selectedCalendar.getMonth() == 12 && selectedCalendar.getDay() == 31) {
                        selectedCalendar.setYear(selectedCalendar.getYear() + 1);
                        selectedCalendar.setMonthDay(1, 1);
                    } else {
                        selectedCalendar.setMonthDay(selectedCalendar.getMonth() + 1, 1);
                    }

                } else {
                    selectedCalendar.setDay(selectedCalendar.getDay() + 1);
                }
            }
            mCalendarView.setDate(selectedCalendar);
        } else {
            // Outside tomorrow mode, the current page, date and type are queried again to refresh
            // the list.
            getMvpPresenter().queryDayOrder(mPageIndex, mSelectDate, mType);
        }


    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object model, int type) {
        hideLoadingDialog();
        // Stops the refresh or load-more indicator whatever kind of result arrived.
        lvTask.setPullLoadMoreCompleted();
        switch (type) {
            // The empty view is shown only when the header order and the page list are both empty.
            case 1001:
                OrderModel orderModels = (OrderModel) model;
                if (orderModels.getContext() != null && orderModels.getContext().getList() != null && orderModels.getContext().getList().size() != 0) {
                    mTaskEntityTime = orderModels.getContext().getList().get(0);
                    mAdapter.setDataList(mTaskEntityTime);
                    mLayoutNotData.setVisibility(View.GONE);
                    lvTask.setVisibility(View.VISIBLE);
                } else {
                    mTaskEntityTime = null;
                    mAdapter.setDataList((OrderModel.OrderBean) null);
                    if (mTaskList.size() == 0) {
                        mLayoutNotData.setVisibility(View.VISIBLE);
                        lvTask.setVisibility(View.GONE);
                    } else {
                        mLayoutNotData.setVisibility(View.GONE);
                        lvTask.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 10011:
                OrderModel orderModel = (OrderModel) model;
                // On page 1 the old list is dropped, and a request for page 1 of APPLY_TIME orders
                // follows, whose reply (1001) refreshes the header item.
                if (mPageIndex == 1) {
                    mTaskList.clear();
                    mAdapter.notifyDataSetChanged();
                    getMvpPresenter().orderListReq(AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue(), mPageIndex);
                }
                // An empty page returns early: for page 1 the calendar count goes to 0; for later
                // pages the list stays as it was.
                if (orderModel.getContext() == null || orderModel.getContext().getList() == null || orderModel.getContext().getList().size() == 0) {
                    if (mPageIndex == 1) {
                        mCalendarView.setOrderCount(0);
                    }
                    return;
                }
                mTaskList.addAll(orderModel.getContext().getList());
                mAdapter.notifyDataSetChanged();
                // The count is the total of all loaded pages, for example a first page of 10 and a
                // second of 4 gives 14.
                mCalendarView.setOrderCount(mTaskList.size());
                break;

            // Each entry's date is parsed as yyyy-MM-dd and turned into a marker: type 1 in grey,
            // any other type in red. java.util.Calendar months start at 0, hence the +1.
            case 1240:
                TodayDayModel todayDayModel = (TodayDayModel) model;
                if (todayDayModel.getContext() == null) {
                    return;
                } else {
                    List<Calendar> list = new ArrayList<>();
                    for (int i = 0; i < todayDayModel.getContext().size(); i++) {
                        Date date = null;
                        try {
                            String day = todayDayModel.getContext().get(i).getDate();
                            if (StringUtils.isStringEmpty(day)) {
                                // An empty date skips only this entry; later entries are still
                                // marked.
                                continue;
                            }
                            date = new SimpleDateFormat("yyyy-MM-dd").parse(day);
                            java.util.Calendar calendar = java.util.Calendar.getInstance();
                            calendar.setTime(date);
                            if (todayDayModel.getContext().get(i).getType() == 1) {
                                list.add(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), ContextCompat.getColor(mContext, R.color.cl_text_99)));
                            } else {
                                list.add(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), ContextCompat.getColor(mContext, R.color.cl_red)));
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                    mCalendarView.setSchemeDate(list);
                }
                break;
        }
    }

    @Override
    public void resultFailure(String error, String code, int type) {
        hideLoadingDialog();
        lvTask.setPullLoadMoreCompleted();
        // Rolls back a failed load-more so the next pull asks for the same page again; failures of
        // other request types or of page 1 leave the index unchanged.
        if (type == 10011 && mPageIndex > 1) {
            mPageIndex--;
        }
        ToastUtils.toast(mContext, error);
        ErrorUtils.errorCode(this, code);
    }

    /**
     * Builds a marker with an empty scheme text, so the day is marked only by its color.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("");
        return calendar;
    }


    /**
     * Toggles the calendar between month and collapsed views, and swaps the arrow and label to
     * match.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_month_down) {
            if (isShowMonth) {
                mCalendarLayout.expand();
                mImgMonthDown.setImageResource(R.mipmap.ic_today_up);
                mTvMonthDown.setText("点击收缩整月");
                isShowMonth = false;
            } else {
                mCalendarLayout.shrink();
                mImgMonthDown.setImageResource(R.mipmap.ic_today_down);
                mTvMonthDown.setText("点击查看整月");
                isShowMonth = true;
            }
        }
    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * Called when the visible month changes: reloads that month's marks and updates the month
     * label.
     */
    @Override
    public void onDateChange(Calendar calendars) {
        mShowMonth = calendars.getYear() + "-" + (calendars.getMonth() < 10 ? ("0" + calendars.getMonth()) : calendars.getMonth());
        getMvpPresenter().getTaskData(mShowMonth);
        mTvRight.setText(calendars.getMonth() + "月");
    }

    /**
     * Collapses the calendar, then compares today with the picked date. A result of 0 means today:
     * type 0 with an empty date. A result of 1 takes the pending branch with the SERVICE type, and
     * the title reads "明日订单" when descriptiveData calls the day "明天". Any other result takes the
     * finished branch with the FINISH type.
     */
    @Override
    public void onDateSelected(Calendar calendar) {
        mTvRight.setText(calendar.getMonth() + "月");
        mSelectDate = calendar.getDate();
        mCalendarLayout.shrink();
        mImgMonthDown.setImageResource(R.mipmap.ic_today_down);
        mTvMonthDown.setText("点击查看整月");
        isShowMonth = true;
        int compareDate = TimeUtils.compareDate(mCalendarView.getCurYear() + "-" + mCalendarView.getCurMonth() + "-" + mCalendarView.getCurDay(), mSelectDate);
        if (compareDate == 0) {
            mAdapter.setHeadTitle("待服务订单");
            mTvTitle.setText("今日订单");
            mType = 0;
            mSelectDate = "";
        } else if (compareDate == 1) {
            mAdapter.setHeadTitle("待服务订单");
            mTvTitle.setText("待服务订单");
            String descriptive = descriptiveData(TimeUtils.getContentTimeMiilis2(mSelectDate));
            if (descriptive.contains("明天")) {
                mTvTitle.setText("明日订单");
            }
            mType = AbkEnums.OrderTypeStateEnum.SERVICE.getValue();
        } else {
            mAdapter.setHeadTitle("已完成订单");
            mTvTitle.setText("已完成订单");
            mType = AbkEnums.OrderTypeStateEnum.FINISH.getValue();
        }

        // A new date always restarts paging at page 1.
        mPageIndex = 1;
        getMvpPresenter().queryDayOrder(mPageIndex, mSelectDate, mType);

    }

    /**
     * Pull to refresh reloads page 1; load-more requests the next page with the same date and
     * type.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            mPageIndex = 1;
            getMvpPresenter().queryDayOrder(mPageIndex, mSelectDate, mType);
        }

        @Override
        public void onLoadMore() {
            mPageIndex++;
            getMvpPresenter().queryDayOrder(mPageIndex, mSelectDate, mType);
        }
    }

    /**
     * Compares the given millisecond time with now by calendar year and day of year. A difference
     * of -1 gives "明天", 0 gives "今天" and 1 gives "昨天". Any other difference in the same year gives
     * a full date with seconds; a different year gives a date without seconds.
     */
    public static String descriptiveData(long shijianchuo) {
        java.util.Calendar calendar = java.util.Calendar.getInstance(); //今天
        java.util.Calendar todayCalendar = java.util.Calendar.getInstance();
        todayCalendar.setTimeInMillis(shijianchuo);
        String format = "HH:mm:ss";
        String dateTime = "";
        int diffDay;
        if (calendar.get(java.util.Calendar.YEAR) == todayCalendar.get(java.util.Calendar.YEAR)) { //同一年
            diffDay = calendar.get(java.util.Calendar.DAY_OF_YEAR) - todayCalendar.get(java.util.Calendar.DAY_OF_YEAR);
            switch (diffDay) {
                case -1:
                    dateTime = "明天";
                    format = "HH:mm:ss";
                    break;
                case 0:
                    dateTime = "今天";
                    format = "HH:mm:ss";
                    break;
                case 1:
                    dateTime = "昨天";
                    format = "HH:mm:ss";
                    break;
                default:
                    format = "yyyy-MM-dd HH:mm:ss";
                    break;
            }
        } else {
            format = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        String dateString = formatter.format(todayCalendar.getTime());
        return TextUtils.isEmpty(dateTime) ? dateString : dateTime;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Stops the adapter's timers so they stop running once the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }
}
