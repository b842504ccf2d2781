/*
 * Lets the user set a stop-work period and a reason, then sends them to the presenter as one
 * string map. A single-column picker chooses either a preset length or the custom entry. Only the
 * custom entry reveals the start and end date rows, whose dialogs fill two text fields with dates
 * not before today. The commit handler validates the visible fields, adds them to the map that
 * onCreate and the picker already seeded, and calls editStartWorkStatus. The presenter answers
 * through resultSuccess or resultFailure, and both of them close the screen.
 */
package com.synovo.fitter.module.personal;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.pickerview.MyOptionsPickerView;
import com.synovo.publicmodel.view.timeview.DatePickDialog;
import com.synovo.publicmodel.view.timeview.OnSureLisener;
import com.synovo.publicmodel.view.timeview.bean.DateType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The annotation creates the presenter, reached through getMvpPresenter(). This activity is also
 * its MainView, so request outcomes come back to requestLoading, resultSuccess and resultFailure
 * below.
 */
@CreatePresenter(PersonalPresenter.class)
public class SetingWorkerStateActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView, View.OnClickListener {
    private static final String TAG = SettingActivity.class.getSimpleName();
    ChangeListener mChangeListener ;
    @FieldView(R.id.btn_commit)
    private Button mBtn;
    @FieldView(R.id.tv_time_start)
    private TextView mTvTimeStart;
    @FieldView(R.id.tv_time2)
    private TextView mTvTime2;
    @FieldView(R.id.tv_time)
    private TextView mTvTime;
    @FieldView(R.id.et_remark)
    private EditText mEditRemark;
    @FieldView(R.id.layout_time2)
    private LinearLayout mLayoutTime2;
    @FieldView(R.id.layout_time_start)
    private LinearLayout mLayoutTimeStart;
    /**
     * Request body built up across callbacks: onCreate puts startWorkStatus, the picker puts
     * stopWorkType, and commit adds the remark and, for the custom entry, both dates. It lives as
     * long as the screen, so a later pick overwrites the earlier value under the same key.
     */
    private Map<String, String> map = new HashMap<>();

    //时间选择器
    DatePickDialog dialog;
    /**
     * dialog fills the end-date field and dialogStart fills the start-date field. Both are built
     * once in onCreate and only shown again on row clicks, so a confirmed date stays in its field
     * until the next confirm.
     */
    DatePickDialog dialogStart;
    private MyOptionsPickerView mSinglePicker;
    private Intent mIntent;
    int workerState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_worker_state);
        // The listeners below use the annotated fields, so this binding has to come after
        // setContentView and before them.
        ViewFind.bind(this);
        mBtn.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        mLayoutTimeStart.setOnClickListener(this);
        mLayoutTime2.setOnClickListener(this);
        mTvTitle.setText("停工设置");


        //pick 停工时间
        final ArrayList<String> arrayList = new ArrayList<>();
        // The order matters. The picker reports a zero-based index, and the label at that index is
        // both shown in mTvTime and compared with the custom entry, both here and in onClick.
        arrayList.add("停工3天");
        arrayList.add("停工5天");
        arrayList.add("停工7天");
        arrayList.add("停工15天");
        arrayList.add("停工30天");
        arrayList.add("自定义");
        mSinglePicker = new MyOptionsPickerView<String>(this);
        mSinglePicker.setPicker(arrayList);
        mSinglePicker.setCyclic(false);
        mSinglePicker.setSelectOptions(0);
        mSinglePicker.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                map.put("stopWorkType",  (options1 + 1) + "");
                mTvTime.setText("" + arrayList.get(options1));
                // Choosing a preset again hides the date rows but does not clear their text.
                // Commit only sends the dates when the shown label is the custom entry, so hidden
                // dates are never sent.
                if (arrayList.get(options1).equals("自定义")) {
                    mLayoutTimeStart.setVisibility(View.VISIBLE);
                    mLayoutTime2.setVisibility(View.VISIBLE);
                } else {
                    mLayoutTimeStart.setVisibility(View.GONE);
                    mLayoutTime2.setVisibility(View.GONE);
                }
            }
        });
        //选择时间
        showEndDatePickDialog(DateType.TYPE_YMD);
        showStartDatePickDialog(DateType.TYPE_YMD);
        // This value is fixed for every request from this screen and is not changed anywhere else
        // in this class.
        map.put("startWorkStatus",  "2");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Validation checks the period, then the custom dates, then the remark. It stops
                // at the first empty field with a toast, so nothing is sent until every required
                // field has text.
                String time = mTvTime.getText().toString();
                String timeStart = mTvTimeStart.getText().toString();
                String time2 = mTvTime2.getText().toString();
                String remark = mEditRemark.getText().toString();
                //判空
                if (StringUtils.isStringEmpty(time)) {
                    ToastUtils.toast(mContext, "请选择停工时间");
                    return;
                }
                if (time.equals("自定义")) {
                    if (StringUtils.isStringEmpty(timeStart)) {
                        ToastUtils.toast(mContext, "请选择停工开始时间");
                        return;
                    }
                    if (StringUtils.isStringEmpty(time2)) {
                        ToastUtils.toast(mContext, "请选择停工结束时间");
                        return;
                    }
                }
                if (StringUtils.isStringEmpty(remark)) {
                    ToastUtils.toast(mContext, "请输入停工原因");
                    return;
                }
                // For a preset, stopWorkType alone identifies the period. The two dates are added
                // only for the custom entry.
                if (time.equals("自定义")) {
                    map.put("endStopWorkDate", time2);
                    map.put("startStopWorkDate", timeStart);
                }
                map.put("stopWorkRemark", remark);
                // The outcome arrives in resultSuccess, where request code 1013 shows a toast and
                // closes the screen, or in resultFailure.
                getMvpPresenter().editStartWorkStatus(map);
                break;
            case R.id.tv_time:
                mSinglePicker.show();
                break;
            case R.id.layout_time2:
                dialog.show();
                break;
            case R.id.layout_time_start:
                dialogStart.show();
                break;
        }
    }

    /**
     * 选择时间
     */
    private void showEndDatePickDialog(DateType type) {
        // Builds the end-date dialog: today is the start date and the year wheel is limited to 2
        // years. The picked value reaches mTvTime2 only through the sure callback.
        dialog = new DatePickDialog(this);
       //设置年份控件距现在多少年
        dialog.setYearLimt(2);
        //设置标题
        dialog.setTitle("提醒时间");
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat(type.getFormat());
        //设置选择回调
        dialog.setOnChangeLisener(null);
        dialog.setStartDate(TimeUtils.getNowDate());
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
                                    @Override
                                    public void onSure(Date date) {
                                        // The picked date and today are formatted with the same
                                        // pattern and compared as strings. Picking today gives
                                        // compareTo 0, so it is accepted.
                                        String time = TimeUtils.date2String(date, TimeUtils.DATE_FORMAT);
                                        // A date before today is rejected with a
                                        // toast, and the end field keeps its previous text.
                                        if (time.compareTo(TimeUtils.date2String(new Date(), TimeUtils.DATE_FORMAT)) < 0) {
                                            ToastUtils.toast(mContext, "该时间已过期");
                                        } else {
                                            mTvTime2.setText(time);
                                        }

                                    }
                                }
        );
    }

    private void showStartDatePickDialog(DateType type) {
        // Same setup as the end dialog, with the same past-date check, but the confirmed date goes
        // to mTvTimeStart.
        dialogStart = new DatePickDialog(this);
        //设置年份控件距现在多少年
        dialogStart.setYearLimt(2);
        //设置标题
        dialogStart.setTitle("提醒时间");
        //设置类型
        dialogStart.setType(type);
        //设置消息体的显示格式，日期格式
        dialogStart.setMessageFormat(type.getFormat());
        //设置选择回调
        dialogStart.setOnChangeLisener(null);
        dialogStart.setStartDate(TimeUtils.getNowDate());
        //设置点击确定按钮回调
        dialogStart.setOnSureLisener(new OnSureLisener() {
                                         @Override
                                         public void onSure(Date date) {
                                             String time = TimeUtils.date2String(date, TimeUtils.DATE_FORMAT);
                                             if (time.compareTo(TimeUtils.date2String(new Date(), TimeUtils.DATE_FORMAT)) < 0) {
                                                 ToastUtils.toast(mContext, "该时间已过期");
                                             } else {
                                                 mTvTimeStart.setText(time);
                                             }

                                         }
                                     }
        );
    }


    @Override
    public void requestLoading() {
        // Shown with an empty message; both result handlers hide it again.
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object t, int requestCode) {
        // The dialog is hidden before the switch, so it goes away for any request code, including
        // ones without a case below.
        hideLoadingDialog();
        switch (requestCode) {
            case 1013://停工
                ToastUtils.toast(mContext, "操作成功");
                finish();
                break;
        }
    }

    @Override
    public void resultFailure(String errorMsg, String code, int requestCode) {
        // Any failure shows the server message, hands the code to ErrorUtils and closes the
        // screen, so the entered values are dropped.
        hideLoadingDialog();
        ToastUtils.toast(mContext, errorMsg);
        ErrorUtils.errorCode(this, code);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private boolean isMMasterInstalled() {
        try {
            mContext.getPackageManager().getPackageInfo(
                    "com.tmall.mmaster", PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
