/*
 * Lets a user pick or change the visit date and time for one order, with a reason, and then either
 * submits it to the server or hands it back to the caller. onCreate reads the order from intent
 * extras and asks the presenter for the same-owner flag and for either the amend rules or the
 * default reason tags. Every presenter reply arrives in resultSuccess, keyed by an int type.
 * Submitting chains three requests: checkMinReservationDate (type 10093), then checkServiceDate
 * (10092), then reservationTime (1009). A background countdown thread throttles SMS code requests
 * and updates the UI through the shared handler.
 */
package com.synovo.fitter.module.order;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.AppointmentStateBean;
import com.synovo.fitter.bean.YunMiFaultType;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.TimeFailDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.order.lvmi.YuyueTypeActivity;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.OrderReservationModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.bean.TagsModel.TagsBean;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.pickerview.MyOptionsPickerView;
import com.synovo.publicmodel.view.tag.TagAdapter;
import com.synovo.publicmodel.view.tag.TagFlowLayout;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(OrderPresenter.class)
public class ChangeOrderTimeActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter>
        implements MainView, View.OnClickListener {
    /**
     * Request code for the app-settings screen opened from handlePermission; its result is not
     * handled in onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 101;
    private static String TAG = "ChangeOrderTimeActivity";
    /**
     * Half the status bar height, sent as navHeight in the suspend-page URL.
     */
    int mBarHeight;
    @FieldView(R.id.id_tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @FieldView(R.id.text_date)
    private TextView mTextDate;
    @FieldView(R.id.text_time)
    private TextView mTextTime;
    @FieldView(R.id.tv_type)
    private TextView mTextBecause;
    @FieldView(R.id.layout_type)
    private LinearLayout mLayoutBecause;
    @FieldView(R.id.layout_remark)
    private LinearLayout mLayoutRemark;
    @FieldView(R.id.layout_flow)
    private LinearLayout mLayoutFlow;
    @FieldView(R.id.layout_remind)
    private LinearLayout mLayoutRemind;
    @FieldView(R.id.tv_get_code)
    private TextView mTextOrderCode;
    @FieldView(R.id.layout_code)
    private LinearLayout mLayoutCode;
    @FieldView(R.id.btn1)
    private Button mBtn;
    @FieldView(R.id.edit)
    private EditText mEdittext;
    @FieldView(R.id.edit_code)
    private EditText mEditTextCode;
    TagAdapter tagAdapter;
    /**
     * Request code for YuyueTypeActivity; onActivityResult reads the chosen reason only for this
     * code.
     */
    public static final int RESULT_CODE_SELECT = 205;
    private Calendar calendar;
    /**
     * month is kept 1-based (January is 1), so it must be shifted back by one before it goes to
     * DatePickerDialog.
     */
    private int year, month, day, hour, minute;
    /**
     * 订单id
     */
    private String mOrderId;

    //是否是同业主多个订单,true弹出提示框
    private boolean sameOwnerOrdersReservation = false;
    /**
     * 预约时间
     */
    private long orderTime;
    /**
     * Remark passed in by the caller; it prefills both the remark field and the reason label.
     */
    private String orderTimeRemark;
    /**
     * 预约原因
     */
    private String changeBecauseTag;
    /**
     * Display name of the chosen reason; the ten-day suspend check looks for a substring in it,
     * and it goes back to the caller in the result intent.
     */
    private String changeBecauseName;
    private List<TagsBean> mTagList;
    /**
     * Hour/minute picker built at the end of onCreate; its selection writes hour and minute and
     * the time label.
     */
    private MyOptionsPickerView mSinglePicker;
    /**
     * 是否可直接修改预约时间，false 时需要短信验证码
     */
    private boolean lvmiIsUpdateReservation = true;
    /**
     * A non-empty value switches the screen to modify mode and makes the final step send to the
     * server instead of returning a result.
     */
    private String reservationId;//预约ID
    /**
     * 订单类型
     */
    private int mOrderType;
    /**
     * 订单来源类型
     */
    private int mTaobaoType;
    /**
     * 订单业务类型
     */
    private int orderBusinessType;
    private long gmtCreated;
    /**
     * Reasons from the amend-rules reply (type 1247), passed to YuyueTypeActivity; it stays empty
     * until that reply arrives.
     */
    private List<YunMiFaultType> mList = new ArrayList<>();
    /**
     * 是否可以直接预约，false 时显示预约原因选择
     */
    private boolean appointment;
    private int lvMiProductType;// 绿米商品类型
    /**
     * Base time for the day count in the submit check that can offer to suspend the order.
     */
    private long appointTimeLong;
    /**
     * Seconds left in the code-request countdown; ClassCut changes it on its thread and the posted
     * runnables read it on the main thread.
     */
    private int mTimerCount = 60;
    private boolean isInTiming = false;
    /**
     * Created with the activity on the main thread, so runnables posted to it from ClassCut touch
     * views on the UI thread.
     */
    private Handler handler = new Handler();
    private Thread mCutThread;
    /**
     * Reused by several dialogs; each new dialog replaces the previous listener.
     */
    private ChangeListener mChangeListener;
    /**
     * Runs the final reservationTime call once the same-owner dialog answers.
     */
    private ChangeListener mReservationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_order_time);
        ViewFind.bind(this);

        mTvTitle.setText("预约上门时间");
        mTextDate.setOnClickListener(this);
        mTextTime.setOnClickListener(this);
        mBtn.setOnClickListener(this);
        mTextBecause.setOnClickListener(this);
        mTextOrderCode.setOnClickListener(this);
        // Read before the extras because the suspend-page URL needs it later.
        mBarHeight = CommonUtils.getStatusBarHeight(mContext) / 2;


        // Extras data through data10 carry the current time, remark, reservation id, order id,
        // type fields, product type and base time; missing ints fall back to the defaults shown,
        // and a time of 0 means no time is set yet.
        orderTime = getIntent().getLongExtra("data", 0);
        orderTimeRemark = getIntent().getStringExtra("data2");
        reservationId = getIntent().getStringExtra("data3");
        mOrderId = getIntent().getStringExtra("data4");
        mOrderType = getIntent().getIntExtra("data5", 1);
        mTaobaoType = getIntent().getIntExtra("data6", 1);
        orderBusinessType = getIntent().getIntExtra("data7", 0);
        gmtCreated = getIntent().getLongExtra("data8", 0);
        lvMiProductType = getIntent().getIntExtra("data9", 0);
        appointTimeLong = getIntent().getLongExtra("data10", 0);

        // The reply (type 1242) sets sameOwnerOrdersReservation, which decides later whether to
        // ask about changing all of the owner's orders.
        getMvpPresenter().findSameOwnerOrders(mOrderId);

        // LVMI orders that are not after-sale get their reason from YuyueTypeActivity, and whether
        // they can be amended comes from the server (type 1247). All other orders may book
        // directly and pick from default reason tags (type 1011), with any "id" extra preselected.
        if (mTaobaoType == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue() && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()) {
            getMvpPresenter().appointmentOrAmendTreaty(mOrderId);//判断订单是否可以修改预约
            mLayoutBecause.setVisibility(View.VISIBLE);
            mLayoutRemark.setVisibility(View.GONE);
        } else {
            appointment = true;
            changeBecauseTag = getIntent().getStringExtra("id");
            getMvpPresenter().listDefRsvReason();
            mLayoutFlow.setVisibility(View.VISIBLE);
        }

        // The type 1011 branch refills this list in place, and the adapter holds this same list,
        // so it must exist before that reply is handled.
        mTagList = new ArrayList<>();
       tagAdapter =  new TagAdapter<TagsBean>(mTagList) {
           @Override
           protected View getView(ViewGroup parent, int position, TagsBean bean) {
               TextView tv = (TextView) LayoutInflater.from(mContext).inflate(
                       R.layout.tag_tv_item2, parent, false);
               tv.setText(bean.getName());

               if (bean.isSelect()) {
                   tv.setBackgroundResource(R.drawable.radio_button_checked);
                   tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
               } else {
                   tv.setBackgroundResource(R.drawable.radio_button_unchecked);
                   tv.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_66));
               }
               return tv;
           }
       };
       tagFlowLayout.setAdapter(tagAdapter);

       tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
           @Override
           public void onTagClick(ViewGroup parent, View view, int position) {
               // Keeps the choice single: only the tapped tag is selected, and its id and name
               // become the current reason.
               for (int i = 0; i < mTagList.size(); i++) {
                   if (i == position) {
                       mTagList.get(i).setSelect(true);
                       changeBecauseTag = mTagList.get(i).getId();
                       changeBecauseName = mTagList.get(i).getName();
                   } else {
                       mTagList.get(i).setSelect(false);
                   }
               }
               tagAdapter.notifyDataSetChanged();
               // Reasons whose name contains this text also open TimeFailDialog.
               if (mTagList.get(position).getName().contains("电话打不通")){
                   new TimeFailDialog(mContext,"").show();
               }
           }
       });

        // Modify mode changes the title and the remark hint; the rest of the screen stays the
        // same.
        if (!StringUtils.isStringEmpty(reservationId)) {
            mTvTitle.setText("修改上门时间");
            mEdittext.setHint("请输入修改原因");
        }
        if (!StringUtils.isStringEmpty(orderTimeRemark)) {
            mEdittext.setText(orderTimeRemark);
            mTextBecause.setText(orderTimeRemark);
        }
        // For an existing time, fills both labels and seeds the picker fields. Hours from 7 to 21
        // hide the reminder and enable submit; any other hour, such as 6, shows it and disables
        // the button.
        if (orderTime > 0) {
            mTextDate.setText(TimeUtils.millis2String(orderTime, TimeUtils.DATE_FORMAT));
            mTextTime.setText(TimeUtils.millis2String(orderTime, TimeUtils.TIME_FORMAT2));
            calendar = TimeUtils.longToDateTime(orderTime);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            if (hour >= 7 && hour <= 21) {
                mLayoutRemind.setVisibility(View.GONE);
                mBtn.setEnabled(true);
            } else {
                mLayoutRemind.setVisibility(View.VISIBLE);
                mBtn.setEnabled(false);
            }
        }

        //单选
        final ArrayList<Integer> arrayHour = new ArrayList<>();
        arrayHour.add(7);
        arrayHour.add(8);
        arrayHour.add(9);
        arrayHour.add(10);
        arrayHour.add(11);
        arrayHour.add(12);
        arrayHour.add(13);
        arrayHour.add(14);
        arrayHour.add(15);
        arrayHour.add(16);
        arrayHour.add(17);
        arrayHour.add(18);
        arrayHour.add(19);
        arrayHour.add(20);
        arrayHour.add(21);
        final ArrayList<Integer> arrayMin = new ArrayList<>();
        arrayMin.add(00);
        arrayMin.add(30);
        int h = 0;
        int m = 0;
        // Finds the picker index of the current hour. If the hour is not in the list (for example
        // 0 when no time was passed in), h stays 0 and the picker starts on 7.
        for (int i = 0; i < arrayHour.size(); i++) {
            if (arrayHour.get(i) == hour) {
                h = i;
            }
        }
        // The same lookup for minutes: 30 gives index 1, while 0 or any value off the half-hour
        // grid, such as 15, gives index 0.
        for (int i = 0; i < arrayMin.size(); i++) {
            if (arrayMin.get(i) == minute) {
                m = i;
            }
        }
        mSinglePicker = new MyOptionsPickerView(this);
        mSinglePicker.setPicker(arrayHour, arrayMin, true);
        //设置不能联动
        mSinglePicker.setCyclic(false);
        //默认选中项
        mSinglePicker.setSelectOptions(h, m);
        mSinglePicker.setTitle("选择时间");
        mSinglePicker.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Turns picker indexes back into values: indexes 2 and 1 give 9:30. The hour is
                // then padded to "09", and a minute of 0 is shown as "00".
                hour = arrayHour.get(option1);
                minute = arrayMin.get(option2);
                Log.d(TAG, hour + ":" + minute);
                String appointTimeHour = hour + "";
                if (10 > hour) {
                    appointTimeHour = "0" + appointTimeHour;
                }
                String appointTimeMin = minute + "";
                if (minute == 0) {
                    appointTimeMin = "00";
                }
                // The picker holds only 7 to 21, so this range check gives the same result as the
                // one in onCreate.
                if (hour >= 7 && hour <= 21) {
                    mLayoutRemind.setVisibility(View.GONE);
                    mBtn.setEnabled(true);
                } else {
                    mLayoutRemind.setVisibility(View.VISIBLE);
                    mBtn.setEnabled(false);
                }
                mTextTime.setText(appointTimeHour + ":" + appointTimeMin);
            }
        });
    }

    /**
     * 倒计时文字
     *
     * @param time
     */
    private void setVerifyCodeTime(int time) {
        // At 0 the label goes back to the send prompt; otherwise the countdown number is formatted
        // into the vefity_code_timer string.
        if (time == 0) {
            mTextOrderCode.setText("发送验证码");
        } else {
            String verifyCodeTime = String.format(getString(R.string.vefity_code_timer), time);
            mTextOrderCode.setText(verifyCodeTime);
        }
    }

    @Override
    public void onClick(View v) {
        if (!checkClick.isClickEvent()) return;
        switch (v.getId()) {
            case R.id.text_date: {
                // Converts the 1-based month back to the 0-based index that DatePickerDialog
                // expects.
                DatePickerDialog mDatePickerDialog = new DatePickerDialog(mContext, onDateSetListener, year, month - 1, day);
                // Sets the earliest selectable date to the current moment, so days before today
                // cannot be picked.
                mDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                mDatePickerDialog.show();
            }
            break;
            case R.id.text_time:
                mSinglePicker.show();
                break;
            case R.id.tv_get_code: {
                // The last send time is stored in AppPreference on each successful request (type
                // 1248), so tapping again within 60000 ms only shows a toast.
                long time1 = AppPreference.getCodeTime(mContext);
                if (System.currentTimeMillis() - time1 < 1000 * 60) {
                    ToastUtils.toast(mContext, "完工码发送过于频繁,请60秒后重试!");
                    return;
                }

                // The server gets the chosen date and time as millis, parsed from the two labels
                // joined by a space.
                String appointTime = mTextDate.getText().toString() + " " + mTextTime.getText().toString();
                Map<String, String> map = new HashMap<>();
                map.put("id", mOrderId);
                map.put("appointTime", TimeUtils.getContentTimeMiilis(appointTime) + "");

                getMvpPresenter().sendMiLockAppointTimeAuthCode(map);
            }
            break;
            case R.id.tv_type: {
                Intent intent = new Intent(mContext, YuyueTypeActivity.class);
                // Passes the reasons from the type 1247 reply and the current label text; the pick
                // comes back in onActivityResult under RESULT_CODE_SELECT.
                intent.putExtra("data", (Serializable) mList);
                intent.putExtra("data2", mTextBecause.getText().toString());
                startActivityForResult(intent, RESULT_CODE_SELECT);
                break;
            }
            case R.id.btn1://提交
            {
                // Submit needs a reason id, from a tag, a reason-picker result or the "id" extra,
                // and non-empty date and time labels.
                if (StringUtils.isStringEmpty(changeBecauseTag)) {
                    ToastUtils.toast(mContext, "请选择预约原因!");
                    return;
                }
                if (mTextDate.getText().equals("") || mTextTime.getText().equals("")) {
                    ToastUtils.toast(mContext, "请选择时间!");
                    return;
                } else {
                    /**
                     * 预约时间
                     */
                    String time2 = mTextDate.getText().toString() + " " + mTextTime.getText().toString();
                    String remark = mEdittext.getText().toString();
                    // The SMS code is required only for an LVMI order with product type 3 that the
                    // server marked as not directly amendable; the same conditions show the code
                    // field in the type 1247 branch.
                    if (!lvmiIsUpdateReservation && mTaobaoType == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue() && lvMiProductType == 3 && StringUtils.isStringEmpty(mEditTextCode.getText().toString())) {
                        ToastUtils.toast(mContext, "请输入短信验证码");
                        return;
                    }
                    /**
                     * 转为毫秒值 与当前时间比较大小
                     */
                    if (TimeUtils.string2Millis(time2) < System.currentTimeMillis()) {
                        ToastUtils.toast(mContext, "请预约到当前时间之后!");
                        return;
                    } else {
                        /**
                         * 单选原因
                         */
                        if (!StringUtils.isStringEmpty(changeBecauseName)) {
                            // The unit argument 86400000 ms is one day, and the result is compared
                            // with 10 to match the ten-day text of the dialog shown below.
                            long checkTime = TimeUtils.getTimeSpanByNow(appointTimeLong, time2, 86400000);

                            if (changeBecauseName.contains("未装修好") && checkTime >= 10) {
                                mChangeListener = new ChangeListener() {
                                    @Override
                                    public void refreshString(String str) {
                                        if (!StringUtils.isStringEmpty(str)) {
                                            Intent intent = new Intent(mContext, WebViewActivity.class);
                                            try {
                                                intent.putExtra("data", Config.requestPending +
                                                        URLEncoder.encode(Config.getsToken(), "utf-8") + "&orderDetailsId="
                                                        + mOrderId + "&reasonCode=1121346065329614850&reasonName=" + "未装修好"
                                                        + "&time=" + TimeUtils.string2Millis(time2) + "&navHeight=" + mBarHeight);
                                                startActivity(intent);
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            //接口检测预约时间是否合理
                                            getMvpPresenter().checkMinReservationDate(mOrderId, TimeUtils.getContentTimeMiilis(time2), changeBecauseTag);
                                        }
                                    }
                                };
                                new CustomDialog(mContext, "您预约的上门服务时间已超10天,是否挂起订单？",
                                        "挂起后订单将在预约上门时间前2天自动解除挂起,您也可以在【首页】-【挂起订单】列表手动解除挂起", "暂不挂起", "挂起订单", mChangeListener).show();
                                // Returns so that checkMinReservationDate is not also called
                                // directly; the dialog's listener decides whether it runs.
                                return;
                            }
                        }
                        //接口检测预约时间是否合理
                        getMvpPresenter().checkMinReservationDate(mOrderId, TimeUtils.getContentTimeMiilis(time2), changeBecauseTag);
                    }
                }
            }
            break;
        }
    }

    /**
     * 月份从 0 开始，需要加 1
     */
    DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int
                dayOfMonth) {
            // monthOfYear is 0-based: index 2 with day 5 is stored as month 3 and shown as
            // "-03-05" after zero padding.
            Log.d(TAG, year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            ChangeOrderTimeActivity.this.year = year;
            ChangeOrderTimeActivity.this.month = monthOfYear + 1;
            ChangeOrderTimeActivity.this.day = dayOfMonth;
            String appointMonth = month + "";
            if (10 > month) {
                appointMonth = "0" + appointMonth;
            }
            String appointDay = day + "";

            if (10 > day) {
                appointDay = "0" + appointDay;
            }
            mTextDate.setText(year + "-" + appointMonth + "-" + appointDay);
        }
    };
    /**
     * A TimePickerDialog variant of the time handler that pads minutes below 10 with a zero.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
            Log.d(TAG, hourOfDay + ":" + minuteOfHour);
            ChangeOrderTimeActivity.this.hour = hourOfDay;
            ChangeOrderTimeActivity.this.minute = minuteOfHour;
            String appointTimeHour = hour + "";
            if (10 > hour) {
                appointTimeHour = "0" + appointTimeHour;
            }
            String appointTimeMin = minute + "";
            if (10 > minute) {
                appointTimeMin = "0" + appointTimeMin;
            }
            if (hour >= 7 && hour <= 21) {
                mLayoutRemind.setVisibility(View.GONE);
                mBtn.setEnabled(true);
            } else {
                mLayoutRemind.setVisibility(View.VISIBLE);
                mBtn.setEnabled(false);
            }
            mTextTime.setText(appointTimeHour + ":" + appointTimeMin);
        }
    };

    @Override
    public void requestLoading() {
        showLoadingDialog("");

    }

    @Override
    public void resultSuccess(Object o, int type) {
        // The loading dialog is hidden before any branch, including the early return in the
        // empty-tag case.
        hideLoadingDialog();
        CommentBean commentBean;
        switch (type) {
            case 1248://请求验证码
                // Saves the send time for the 60-second throttle and starts a new countdown
                // thread, kept in mCutThread so onDestroy can stop it.
                AppPreference.setCodeTime(mContext, System.currentTimeMillis());
                mCutThread = new Thread(new ClassCut());
                mCutThread.start();
                break;
            case 10093://检测预约时间是否合理
                commentBean = (CommentBean) o;
                String str2 = mTextDate.getText().toString() + " " + mTextTime.getText().toString();
                // When the server allows the time, the next step checks for other service orders
                // on that day (type 10092). Otherwise its message is shown, and the dialog
                // listener does nothing.
                boolean isAddReservationTime = ((AppointmentStateBean) commentBean.getContext()).isAddReservationTime();
                if (isAddReservationTime) {
                    getMvpPresenter().checkServiceDate(TimeUtils.getContentTimeMiilis(str2));
                } else {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String str) {

                        }
                    };
                    new CustomDialog(mContext, "温馨提示", ((AppointmentStateBean) commentBean.getContext()).getMessage(),
                            "", "确定", mChangeListener).show();
                }
                break;
            case 1009://提交预约时间成功
                // For an LVMI order that had no previous time, opens the order detail with
                // CLEAR_TOP before closing, so that detail screen is reached with a fresh id.
                if (orderTime == 0 && mTaobaoType == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("id", mOrderId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                ToastUtils.toast(mContext, "提交成功");
                finish();
                break;
            case 1247://判断订单是否可以修改预约
                commentBean = (CommentBean) o;
                // Only LVMI non-after-sale orders keep the server's appointment flag; all others
                // are forced to true, so only the LVMI case can show the reason row below.
                appointment = ((AppointmentStateBean) commentBean.getContext()).isAppointment();
                lvmiIsUpdateReservation = ((AppointmentStateBean) commentBean.getContext()).isLvmiIsUpdateReservation();
                if (mTaobaoType == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue() && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()) {

                } else {
                    appointment = true;
                }
                mList = ((AppointmentStateBean) commentBean.getContext()).getChangeAppointmentReason();

                if (!appointment) {
                    mLayoutBecause.setVisibility(View.VISIBLE);
                }
                if (!lvmiIsUpdateReservation && mTaobaoType == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue() && lvMiProductType == 3) {
                    mLayoutCode.setVisibility(View.VISIBLE);
                }
                break;
            case 1011://请求原因列表

                TagsModel tags = (TagsModel) o;
                // An empty or missing tag list returns at once, leaving the existing tags and
                // reason as they were.
                if (tags.getContext() == null || tags.getContext().size() == 0) {
                    return;
                }
                mTagList.clear();
                mTagList.addAll(tags.getContext());

                // A preset reason id is selected only if a tag has that id; if none matches, no
                // tag is selected and the id stays unchanged. With no preset, the first tag
                // becomes the default reason.
                if (!StringUtils.isStringEmpty(changeBecauseTag)) {
                    for (int i = 0; i < mTagList.size(); i++) {
                        if (changeBecauseTag.equals(mTagList.get(i).getId())) {
                            mTagList.get(i).setSelect(true);
                            changeBecauseTag = mTagList.get(i).getId();
                            changeBecauseName = mTagList.get(i).getName();
                            break;
                        }
                    }
                } else {
                    mTagList.get(0).setSelect(true);
                    changeBecauseTag = mTagList.get(0).getId();
                    changeBecauseName = mTagList.get(0).getName();
                }
                tagAdapter.notifyDataSetChanged();
                break; //请求原因列表

            case 1242://请求同业主是否有多个订单

                // The reply's context is unboxed as a boolean, which is the
                // owner-has-several-orders flag.
                sameOwnerOrdersReservation = (boolean) ((CommentBean) o).getContext();
            break;
            case  10092://检测预约当天是否有需要服务的订单

                /**
                 * ===================================重复数据待处理
                 */
                final String str3 = mTextDate.getText().toString() + " " + mTextTime.getText().toString();
                final String remarkNew = mEdittext.getText().toString();
                final String verifyCode = mEditTextCode.getText().toString();
                final long timeLong = TimeUtils.getContentTimeMiilis(str3);
                final Map<String, String> map = new HashMap<>();
                map.put("orderDetailsId", mOrderId);
                map.put("reservationTime", timeLong + "");
                map.put("message", remarkNew);
                map.put("orderType", mOrderType + "");
                String messageDialog="";
                if (mTaobaoType == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue() && orderBusinessType != AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()){//绿米订单
                    map.put("changeAppointmentReason", changeBecauseTag);
                    messageDialog = "绿米已签到订单不支持一起修改";

                } else{
                    map.put("reasonId", changeBecauseTag);
                }
                if (!StringUtils.isStringEmpty(verifyCode)) {
                    map.put("updateTimeVerifyCode", verifyCode);
                }
                /**
                 *
                 * ===================================重复数据待处理 end
                 */
                final String finalMessageDialog = messageDialog;
                // An empty answer submits only this order. A non-empty answer adds the
                // sameOwnerOrdersReservation flag to the map before submitting.
                mReservationListener = new ChangeListener() {
                    @Override
                    public void refreshString(String str) {
                        if (StringUtils.isStringEmpty(str)) {
                            getMvpPresenter().reservationTime(map);
                        } else {
                            map.put("sameOwnerOrdersReservation", sameOwnerOrdersReservation + "");
                            getMvpPresenter().reservationTime(map);
                        }
                    }
                };
                OrderReservationModel orderReservationModel = (OrderReservationModel)o;
                // When the server lists other orders on that day, finds the one nearest to the
                // chosen time. The starting threshold is the first order's own service date, so
                // for a choice of 10:00 with orders at 9:00 and 14:00, index 0 wins with a
                // one-hour gap.
                if (orderReservationModel != null && orderReservationModel.getContext() != null
                        && orderReservationModel.getContext().size() != 0) {
                    long item = orderReservationModel.getContext().get(0).getServiceDate();
                    int index =0;
                    for (int i = 0; i < orderReservationModel.getContext().size(); i++) {
                        /**
                         * 获取相差
                         */
                        if (Math.abs(timeLong - orderReservationModel.getContext().get(i).getServiceDate()) < item) {
                            item = Math.abs(timeLong - orderReservationModel.getContext().get(i).getServiceDate());
                            index = i;
                        }
                    }
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String str) {
                            // Confirming the conflict goes on the same way as the no-conflict
                            // branch. With a reservation id it submits, first asking about
                            // same-owner orders when flagged. Without one it returns millis,
                            // remark, reason id and name to the caller as RESULT_OK.
                            if (!StringUtils.isStringEmpty(str)) {
                                if (!StringUtils.isStringEmpty(reservationId)) {
                                    if (sameOwnerOrdersReservation) {
                                        new CustomDialog(mContext,"业主有多个订单是否一起修改预约时间?",
                                                finalMessageDialog, "仅修改此单", "一起修改", mReservationListener).show();
                                    } else {
                                        getMvpPresenter().reservationTime(map);
                                    }
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("data", TimeUtils.getContentTimeMiilis(str3));
                                    intent.putExtra("data2", remarkNew);
                                    intent.putExtra("data3", changeBecauseTag);
                                    intent.putExtra("data4", changeBecauseName);
                                    ChangeOrderTimeActivity.this.setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        }
                    };
                    // The nearest order's time is put into an HTML-styled message in red, so the
                    // user can judge the clash.
                    new CustomDialog(mContext, "温馨提示",
                            "您在预约时间当天<strong><font color=#ff0000>" + TimeUtils.millis2String (orderReservationModel.getContext().get(index).getServiceDate(), TimeUtils.TIME_FORMAT2) + "</font></strong>分有需要服务的订单," +
                                    "请确认时间是否冲突，是否继续预约？", "取消", "继续预约", mChangeListener).show();
                } else {
                    // With no orders that day, the same submit-or-return choice runs without a
                    // confirmation dialog.
                    if (!StringUtils.isStringEmpty(reservationId)) {
                        if (sameOwnerOrdersReservation) {
                            new CustomDialog(mContext, "业主有多个订单是否一起修改预约时间?",
                                    messageDialog, "仅修改此单", "一起修改", mReservationListener).show();
                        } else {
                            getMvpPresenter().reservationTime(map);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("data", TimeUtils.getContentTimeMiilis(str3));
                        intent.putExtra("data2", remarkNew);
                        intent.putExtra("data3", changeBecauseTag);
                        intent.putExtra("data4", changeBecauseName);
                        ChangeOrderTimeActivity.this.setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void resultFailure(String msg, String code, int type) {
        // Each failure shows the message and passes the code to ErrorUtils, whatever the request
        // type.
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A single denied permission is enough to show the settings prompt, once, before the call
        // is passed to the superclass.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                //你可以使用一个dialog来告诉用户，你为什么需要这个权限
                handlePermission();
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * When action is not granted, call it
     */
    private void handlePermission() {
        // The positive button opens this app's system settings page; cancel closes the whole
        // activity.
        new AlertDialog.Builder(mContext).setTitle("提示")
                .setMessage("应用需要日历权限，不授权将无法正常工作！")
                .setPositiveButton("去添加权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, REQUEST_CODE_PERMISSIONS);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with data is used. The chosen reason becomes the current name and id
        // and overwrites both the reason label and the remark text.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            switch (requestCode) {
                case RESULT_CODE_SELECT:
                    String reason = data.getStringExtra("data");
                    changeBecauseTag = data.getStringExtra("id");
                    changeBecauseName = reason;
                    mTextBecause.setText(reason);
                    mEdittext.setText(reason);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Interrupting makes ClassCut return from its sleep, and clearing the handler drops any
        // queued UI updates, so no runnable touches views after destroy.
        if (mCutThread != null) {
            mCutThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Leaves through the back-press path; the superclass result is still returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Counts mTimerCount down from 60 once per second on a worker thread and posts each value to
     * the main thread, which blocks the send label and shows the seconds left. Each runnable reads
     * the field when it runs, so the first update usually shows 59. At the end the label is made
     * clickable again and the count is reset to 60 for the next request.
     */
    class ClassCut implements Runnable {

        @Override
        public void run() {
            while (mTimerCount > 0) {
                mTimerCount--;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isInTiming = true;
                        mTextOrderCode.setClickable(!isInTiming);
                        setVerifyCodeTime(mTimerCount);
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    isInTiming = false;
                    mTextOrderCode.setClickable(!isInTiming);
                }
            });
            mTimerCount = 60;
        }
    }
}
