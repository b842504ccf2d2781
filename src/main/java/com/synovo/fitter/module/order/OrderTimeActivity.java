/*
 * Records the result of contacting an order's owner: either a booked visit time, or a failed
 * booking with a reason and an expected next visit time. The order comes in through the launching
 * intent, fills the contact and address views, and triggers a presenter query whose Boolean reply
 * later controls the same-owner dialog. Child screens started for result return the visit time and
 * reason, the expected time, or the failure tags, and onActivityResult copies them into fields and
 * labels. The commit button checks these through isNull, builds a string map and hands it to the
 * presenter. Presenter replies arrive in resultSuccess, where the numeric request code selects a
 * reminder dialog, a toast, a dial, or an update of the same-owner flag.
 */
package com.synovo.fitter.module.order;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.JfBean;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.ChagePhoneDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter is created from this annotation and reports back through the MainView callbacks
 * below, while every tap on a bound view goes through the single onClick switch.
 */
@CreatePresenter(OrderPresenter.class)
public class OrderTimeActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView, View.OnClickListener {
    /**
     * The checked id drives three things: which sections the change listener shows, which branch
     * the commit button takes, and which checks isNull runs.
     */
    @FieldView(R.id.rg_type)
    private RadioGroup mRadioGroup;
    @FieldView(R.id.layout_door_time)
    private LinearLayout mLayoutDoorTime;
    @FieldView(R.id.layout_alarm_time)
    private LinearLayout mLayoutAlarmTime;
    @FieldView(R.id.layout_fail)
    private LinearLayout mLayoutFail;
    /**
     * Read from the "data" extra in onCreate and used without a null check, so the launching
     * intent must always supply it.
     */
    private OrderModel.OrderBean mOrderBean;
    @FieldView(R.id.btn_commit)
    private Button mBtn;
    /**
     * Sent to the failure-reason screen so its previous selection is kept, and replaced by the
     * list that screen returns.
     */
    private List<TagsModel.TagsBean> mTagList = new ArrayList<>();
    @FieldView(R.id.tv_user_number)
    private TextView mTvUserNumber;
    @FieldView(R.id.tv_user_name)
    private TextView mTvUserName;
    @FieldView(R.id.tv_user_phone)
    private TextView mTvUserPhone;
    @FieldView(R.id.tv_change_phone)
    private TextView mTvChangePhone;
    @FieldView(R.id.tv_address)
    private TextView mTvAddress;
    /**
     * Reused by every navigation and dial case, and also by the dial listener in resultSuccess, so
     * it holds only the most recently built intent.
     */
    private Intent mIntent;
    /**
     * Both hold the id and name of the last selected tag found in mTagList, or empty strings when
     * none is selected. mTagName is matched by substring on commit to pick a day limit.
     */
    private String mTagString = "";
    private String mTagName = "";
    @FieldView(R.id.tv_door_time)
    private TextView mTvDoorTime;
    @FieldView(R.id.tv_alarm_time)
    private TextView mTvAlarmTime;
    @FieldView(R.id.tv_fail)
    private TextView mTvFail;
    /**
     * Stays null until the failure-reason screen returns a result.
     */
    private String mRemarkString;

    /**
     * Milliseconds returned by ChangeOrderTimeActivity. Zero means no time has been chosen yet,
     * and isNull rejects a direct booking in that case.
     */
    private long orderdDate;
    private String orderdDateRemark;
    /**
     * Id of the change reason, sent as either changeAppointmentReason or reasonId depending on the
     * order type.
     */
    private String changeBecauseTag;
    private String changeBecauseName;
    /**
     * Expected visit time in milliseconds. Zero means unset, and the failure map then leaves out
     * predictVisitTime.
     */
    private long alarmTime;
    @FieldView(R.id.tv_alarm_time_remark)
    private TextView mTvAlarmTimeRemark;
    @FieldView(R.id.tv_door_time_remark)
    private TextView mTvDoorTimeRemark;
    @FieldView(R.id.tv_customer_tel)
    private TextView mTvCustomerTel;
    @FieldView(R.id.tv_order_remind)
    private TextView mTvRemind;
    @FieldView(R.id.layout_confirm_address)
    private LinearLayout mLayoutConfirmAddress;
    @FieldView(R.id.rb_type2)
    private RadioButton mRbType2;

    /**
     * Shared by the dialogs created in onClick and by the dial confirmation in resultSuccess, so
     * each new dialog overwrites the previous listener.
     */
    private ChangeListener mChangeListener;
    /**
     * Stays false until the request-code-1242 reply arrives. A commit made before then sends the
     * booking directly, with no same-owner dialog.
     */
    private boolean sameOwnerOrdersReservation = false;

    //预约上门时间
    public static final int RESULT_CODE_TIME = 4;
    //预约失败原因
    public static final int RESULT_CODE_FAIL = 6;
    //预计上门时间
    public static final int RESULT_CODE_ALARM_TIME = 5;

    /**
     * Separate from mChangeListener and used only by the two reminder dialogs, whose listeners
     * finish the activity.
     */
    private ChangeListener changeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_time);
        // Must follow setContentView, because the @FieldView fields are still null until binding
        // and are used right after.
        ViewFind.bind(this);

        mTvTitle.setText("预约上门时间");

        mOrderBean = (OrderModel.OrderBean) getIntent().getSerializableExtra("data");

        mLayoutDoorTime.setOnClickListener(this);
        mLayoutAlarmTime.setOnClickListener(this);
        mLayoutFail.setOnClickListener(this);
        mTvUserPhone.setOnClickListener(this);
        mTvChangePhone.setOnClickListener(this);
        mTvCustomerTel.setOnClickListener(this);
        mBtn.setOnClickListener(this);
        mLayoutConfirmAddress.setOnClickListener(this);

        // The number label is set twice in a row, so the masked phone from the next line is what
        // is shown.
        mTvUserName.setText(mOrderBean.getContactName());
        mTvUserNumber.setText(mOrderBean.getContactPhone());
        mTvUserNumber.setText(CommonUtils.maskPhoneNumber(mOrderBean.getContactPhone()));
        // With an extension number, the label shows the masked phone plus the extension, and the
        // change-phone link is made visible. Otherwise the link keeps its layout visibility.
        if (!StringUtils.isStringEmpty(mOrderBean.getExtensionNumber())) {
            mTvUserNumber.setText(String.format("%s(分机号:%s)", CommonUtils.maskPhoneNumber(mOrderBean.getContactPhone()), mOrderBean.getExtensionNumber()));
            mTvChangePhone.setVisibility(View.VISIBLE);
        }

        // The request is asynchronous, and its reply is handled in the 1242 case of resultSuccess.
        getMvpPresenter().findSameOwnerOrders(mOrderBean.getOrderDetailsId());

        mTvAddress.setText(mOrderBean.getAddress());


        // The measurement reminder text is set only for these three measure types; other types
        // keep the layout's text.
        if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.NORMEL.getValue()
                || mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.ALL.getValue()
                || mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.TMALL.getValue()) {
            mTvRemind.setText("先和业主确认现场情况是否符合测量要求再上门测量");
        }

        // The address-confirmation entry is offered only while the sign-in address has not been
        // updated.
        if (mOrderBean.isUpdateSignAddress()) {
            mLayoutConfirmAddress.setVisibility(View.GONE);
        } else {
            mLayoutConfirmAddress.setVisibility(View.VISIBLE);
        }

        // Starts with the direct-booking section visible, which matches what the listener shows
        // for rb_type1.
        mLayoutDoorTime.setVisibility(View.VISIBLE);
        mLayoutFail.setVisibility(View.GONE);
        mLayoutAlarmTime.setVisibility(View.GONE);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_type1 is treated as the failure option, showing the
                // reason and expected-time sections.
                if (checkedId == R.id.rb_type1) {
                    mLayoutDoorTime.setVisibility(View.VISIBLE);
                    mLayoutFail.setVisibility(View.GONE);
                    mLayoutAlarmTime.setVisibility(View.GONE);
                } else {
                    mLayoutDoorTime.setVisibility(View.GONE);
                    mLayoutAlarmTime.setVisibility(View.VISIBLE);
                    mLayoutFail.setVisibility(View.VISIBLE);
                }
            }
        });

        // For LVMI orders the failure option is hidden, so only a direct booking can be chosen.
        if (mOrderBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
            mRbType2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Returns without acting when checkClick.isClickEvent() reports false.
        if (!checkClick.isClickEvent()) {
            return;
        }

        switch (view.getId()) {
            case R.id.layout_door_time://修改上门时间
                // Passes the current selection and order fields so the time screen can start from
                // them. The result comes back under RESULT_CODE_TIME.
                mIntent = new Intent(mContext, ChangeOrderTimeActivity.class);
                mIntent.putExtra("data", orderdDate);
                mIntent.putExtra("data4", mOrderBean.getOrderDetailsId());
                mIntent.putExtra("data2", orderdDateRemark);
                mIntent.putExtra("data5", mOrderBean.getOrderType());
                mIntent.putExtra("data6", mOrderBean.getTaobaoType());
                mIntent.putExtra("data7", mOrderBean.getOrderBusinessType());
                mIntent.putExtra("data8", mOrderBean.getGmtCreated());
                mIntent.putExtra("data10", mOrderBean.getAppointTime());
                mIntent.putExtra("id", changeBecauseTag);
                startActivityForResult(mIntent, RESULT_CODE_TIME);
                break;
            case R.id.layout_alarm_time://预计上门时间
                mIntent = new Intent(mContext, OrderTimeExpectActivity.class);
                mIntent.putExtra("data", alarmTime);
                startActivityForResult(mIntent, RESULT_CODE_ALARM_TIME);
                break;
            case R.id.layout_fail://选择失败原因
                mIntent = new Intent(mContext, OrderTimeFailActivity.class);
                // Sends the current tag list and remark so the reason screen can show the earlier
                // choice.
                mIntent.putExtra("data", (Serializable) mTagList);
                mIntent.putExtra("data2", mRemarkString);
                mIntent.putExtra("data3", mOrderBean.getTaobaoType());
                mIntent.putExtra("data4", mOrderBean.getOrderBusinessType());
                startActivityForResult(mIntent, RESULT_CODE_FAIL);
                break;
            case R.id.btn_commit:
                // isNull shows its own toast, so a failed check only needs to return here.
                if (isNull()) {
                    return;
                }

                //直接预约上门时间按钮
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_type1) {
                    // Every value is put as a string. For example, an orderdDate of 1700000000000
                    // becomes "1700000000000".
                    Map map = new HashMap<>();
                    map.put("orderDetailsId", mOrderBean.getOrderDetailsId());
                    map.put("reservationTime", orderdDate + "");
                    map.put("message", orderdDateRemark);
                    map.put("orderType", mOrderBean.getOrderType() + "");
                    String s = "";
                    // For LVMI orders outside the AFTER business type, the reason goes under
                    // changeAppointmentReason and s is set as the dialog's message. For all other
                    // orders it goes under reasonId and s stays empty.
                    if (mOrderBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()
                            && mOrderBean.getOrderBusinessType() != AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()) {
                        map.put("changeAppointmentReason", changeBecauseTag);
                        s = "绿米已签到订单不支持一起修改";
                    } else {
                        map.put("reasonId", changeBecauseTag);
                    }

                    // When the owner has other orders, the request waits for the dialog. The
                    // listener sends the map unchanged for an empty string and adds
                    // sameOwnerOrdersReservation="true" for a non-empty one.
                    if (sameOwnerOrdersReservation) {
                        mChangeListener = new ChangeListener() {
                            @Override
                            public void refreshString(String s) {
                                if (StringUtils.isStringEmpty(s)) {
                                    getMvpPresenter().reservationTime(map);
                                } else {
                                    map.put("sameOwnerOrdersReservation", sameOwnerOrdersReservation + "");
                                    getMvpPresenter().reservationTime(map);
                                }
                            }
                        };
                        CustomDialog customDialog = new CustomDialog(mContext, "业主有多个订单是否一起修改预约时间?", s, "仅修改此单", "一起修改", mChangeListener);
                        customDialog.show();
                    } else {
                        getMvpPresenter().reservationTime(map);
                    }


                    //预约失败按钮
                } else {

                    // The unit argument 86400000 ms is one day, so diff is a span counted in days.
                    // A diff of 3, for example, fails the first check and passes the next two.
                    long diff = TimeUtils.getTimeSpanByNow(alarmTime, 86400000);

                    // Limits are chosen by substring of the reason name, and a reason matching
                    // none of these checks has no limit.
                    if ((mTagName.contains("电话打不通") || mTagName.contains("地址不正确")) && diff > 1) {//1天内
                        ToastUtils.toast(mContext, "只能预约1天内的时间");
                        return;
                    }

                    if (mTagName.contains("货物") && diff > 4) {//5天内
                        ToastUtils.toast(mContext, "只能预约5天内的时间");
                        return;
                    }

                    if (mTagName.contains("未装修好") && diff > 14) {//15天内
                        ToastUtils.toast(mContext, "只能预约15天内的时间");
                        return;
                    }

                    Map map = new HashMap<>();
                    map.put("orderDetailsId", mOrderBean.getOrderDetailsId());
                    // Only a positive expected time is sent, so the key is omitted while alarmTime
                    // is still zero.
                    if (alarmTime > 0) {
                        map.put("predictVisitTime", alarmTime + "");
                    }
                    map.put("message", mRemarkString);
                    map.put("failCodeName", mTagName);
                    map.put("failCode", mTagString);
                    map.put("orderType", mOrderBean.getOrderType() + "");
                    getMvpPresenter().reservationTimeFail(map);
                }
                break;
            case R.id.layout_confirm_address://修改现场地址
                // The address screen is started without a result and this activity finishes, so
                // nothing comes back here.
                mIntent = new Intent(mContext, ConfirmOrderAddressActivity.class);
                mIntent.putExtra("id", mOrderBean.getOrderDetailsId());
                mIntent.putExtra("data", mOrderBean.getContactAddressLat());
                mIntent.putExtra("data2", mOrderBean.getContactAddressLng());
                mIntent.putExtra("data3", mOrderBean.getAddress());
                mIntent.putExtra("data4", mOrderBean.getContactAddressCity());
                mIntent.putExtra("data5", mOrderBean.getContactAddress());
                startActivity(mIntent);
                finish();
                break;
            case R.id.tv_customer_tel://联系客服
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Config.CUSTOM_TEL));
                startActivity(mIntent);
                break;
            case R.id.tv_change_phone://修改联系方式
                // The dialog hands the entered number to the listener, which sends it with the
                // order id.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        Map<String, String> map = new HashMap<>();
                        map.put("contactPhone", s);
                        map.put("orderDetailsId", mOrderBean.getOrderDetailsId());
                        getMvpPresenter().updateContextPhoneByOrderDetailsId(map);
                    }
                };
                ChagePhoneDialog editDialog = new ChagePhoneDialog(mContext, mChangeListener);
                editDialog.show();
                break;
            case R.id.tv_user_phone: //调用业主号码
                // Both requests start at once for the same order id, and neither waits for the
                // other.
                getMvpPresenter().callReservationNumberMarkOrder(mOrderBean.getOrderDetailsId());

                getMvpPresenter().getOwnerPrivacyNumber(mOrderBean.getOrderDetailsId());
                break;
        }
    }


    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int requestCode) {
        // The loading dialog is hidden before any branch runs, including the early return in case
        // 100357.
        hideLoadingDialog();

        switch (requestCode) {
            case 1009:
                // The listener finishes the activity only when the dialog hands it a non-empty
                // string.
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        if (!StringUtils.isStringEmpty(s)) {
                            finish();
                        }
                    }
                };
                CustomDialog customDialog = new CustomDialog(mContext, getString(R.string.remind_title), "系统将在您服务的前一天20:00提醒一次，服务当天07:00再次提醒您上门服务", "", "我知道了",
                        changeListener);
                customDialog.show();
                break;

            case 10091:
                changeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String s) {
                        if (!StringUtils.isStringEmpty(s)) {
                            finish();
                        }
                    }
                };
                // The reminder text is built from the expected time the user chose, formatted by
                // TimeUtils.millisWeek.
                CustomDialog customDialog2 = new CustomDialog(mContext, "预约提醒", "系统将在" + TimeUtils.millisWeek(alarmTime) + " 提醒您再次联系业主预约上门时间", "", "我知道了",
                        changeListener);
                customDialog2.show();
                break;

            // A success toast is shown and the screen closes straight away, with no dialog.
            case 1248:
                ToastUtils.toast(mContext, "修改成功");
                finish();
                break;
            case 100357:
                // Returns without dialing when the reply has no context or no phone.
                final CommentBean<JfBean> contentPhoneInfo = (CommentBean<JfBean>) object;
                if (contentPhoneInfo.getContext() == null || StringUtils.isStringEmpty(contentPhoneInfo.getContext().getPhone())) {
                    return;
                }

                // Without an extension the dialer opens at once. With one, a confirmation dialog
                // comes first, and the number is dialed as "phone,extension", where the comma is
                // the standard dial pause before the extension digits are sent.
                if (StringUtils.isStringEmpty(contentPhoneInfo.getContext().getExtensionNumber())) {
                    mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contentPhoneInfo.getContext().getPhone()));
                    startActivity(mIntent);
                } else {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String s) {
                            if (!StringUtils.isStringEmpty(s)) {
                                mIntent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + contentPhoneInfo.getContext().getPhone() + ","
                                                + contentPhoneInfo.getContext().getExtensionNumber()));
                                startActivity(mIntent);
                            }
                        }
                    };

                    CustomDialog callOwnerPhoneDialog = new CustomDialog(mContext, contentPhoneInfo.getContext().getPhone() +
                            "-" + contentPhoneInfo.getContext().getExtensionNumber(),
                            "为保护业主隐私，已开启业主号码加密呼出",
                            "取消", "立即呼出", mChangeListener);
                    callOwnerPhoneDialog.show();
                }

                break;
            // The reply's Boolean becomes the flag that the commit button checks before sending a
            // direct booking.
            case 1242:
                CommentBean<Boolean> commentBean = (CommentBean<Boolean>) object;
                sameOwnerOrdersReservation = commentBean.getContext();
                break;
            default:
                break;
        }
    }

    @Override
    public void resultFailure(String message, String errorCode, int requestCode) {
        // Every failure shows the server message, then hands the error code to ErrorUtils for any
        // extra handling.
        hideLoadingDialog();
        ToastUtils.toast(mContext, message);
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Runs the back handling first, then returns the superclass result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A single denied permission finishes the activity. The superclass is still called after
        // the loop.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                finish();
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves all earlier values and labels unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case RESULT_CODE_TIME:
                // A missing extra gives 0, which isNull treats as no time chosen.
                orderdDate = data.getLongExtra("data", 0);
                orderdDateRemark = data.getStringExtra("data2");
                changeBecauseTag = data.getStringExtra("data3");
                changeBecauseName = data.getStringExtra("data4");
                mTvDoorTime.setText(TimeUtils.millis2String(orderdDate));
                // When a reason name came back, it is shown on a second line under the formatted
                // time.
                if (!StringUtils.isStringEmpty(changeBecauseName))
                    mTvDoorTime.setText(TimeUtils.millis2String(orderdDate) + "\n" + changeBecauseName);
                // The remark line becomes visible after the first time result and is never hidden
                // again.
                mTvDoorTimeRemark.setVisibility(View.VISIBLE);
                break;
            case RESULT_CODE_ALARM_TIME:
                alarmTime = data.getLongExtra("data", 0);
                mTvAlarmTime.setText(TimeUtils.millis2String(alarmTime));
                break;
            case RESULT_CODE_FAIL:
                mTagList = (List<TagsModel.TagsBean>) data.getSerializableExtra("data");
                mRemarkString = data.getStringExtra("data2");
                mTagString = "";
                mTagName = "";
                // The loop does not break, so if several tags are selected, the last one wins. If
                // none is selected, both values stay empty.
                for (int i = 0; i < mTagList.size(); i++) {
                    if (mTagList.get(i).isSelect()) {
                        mTagString = mTagList.get(i).getId();
                        mTagName = mTagList.get(i).getName();
                    }
                }

                // The line break is added only when both a reason and a remark exist. For example,
                // reason "A" and remark "B" give "A", a new line, then " B" after formatting.
                if (!StringUtils.isStringEmpty(mTagName) && !StringUtils.isStringEmpty(mRemarkString)) {
                    mTvFail.setText(mTagName + "\n " + StringUtils.formatString(mRemarkString));
                } else {
                    mTvFail.setText(mTagName + StringUtils.formatString(mRemarkString));
                }
                // The expected-time section is shown again after a reason is chosen.
                mLayoutAlarmTime.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * @return true为空
     */
    private boolean isNull() {
        // An id of -1 means no radio button is checked.
        if (mRadioGroup.getCheckedRadioButtonId() == -1) {
            ToastUtils.toast(mContext, "请选择预约结果");
            return true;
        }

        if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_type1) {
            if (orderdDate == 0) {
                ToastUtils.toast(mContext, "请选择上门时间");
                return true;
            }
        }

        if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_type2) {
            // This checks the label text rather than mTagName, so any text set on the label from
            // the reason screen passes.
            if (StringUtils.isStringEmpty(mTvFail.getText().toString())) {
                ToastUtils.toast(mContext, "请选择失败原因");
                return true;
            }

            // This checks the label text rather than alarmTime, and the label is filled only after
            // a result from OrderTimeExpectActivity.
            if (StringUtils.isStringEmpty(mTvAlarmTime.getText().toString())) {
                ToastUtils.toast(mContext, "请选择预计上门时间");
                return true;
            }
        }

        return false;
    }
}
