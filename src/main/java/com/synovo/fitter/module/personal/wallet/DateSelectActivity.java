package com.synovo.fitter.module.personal.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.timeview.DatePickDialog;
import com.synovo.publicmodel.view.timeview.OnSureLisener;
import com.synovo.publicmodel.view.timeview.bean.DateType;

import java.util.Date;

/**
 * Picks a date range by day or a single month. The choice is returned through the activity result.
 */
public class DateSelectActivity extends AbstractMvpAppCompatActivity<MainView, WalletPresenter> implements MainView, View.OnClickListener {
    private static final String TAG = "DateSelectActivity";

    @FieldView(R.id.img_delete)
    private ImageView mImgDelete;
    @FieldView(R.id.edit1)
    private EditText mEditOne;
    @FieldView(R.id.edit2)
    private EditText mEditTwo;
    @FieldView(R.id.tv_type)
    private TextView mTvType;
    @FieldView(R.id.tv_time_center)
    private TextView mTvTimeCenter;

    String startDate = "";
    String endDate = "";
    /**
     * 1 selects by day with start and end fields, 2 by month with only the start field.
     */
    int timeType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_select);
        ViewFind.bind(this);
        mTvTitle.setText("选择日期");
        mEditOne.setOnClickListener(this);
        mEditTwo.setOnClickListener(this);
        mImgDelete.setOnClickListener(this);
        mTvType.setOnClickListener(this);
        startDate = getIntent().getStringExtra("data");
        endDate = getIntent().getStringExtra("data2");
        timeType = getIntent().getIntExtra("type", 1);

        if (timeType == 2) {
            mTvType.setText("按月选择");
            mEditTwo.setVisibility(View.GONE);
            mTvTimeCenter.setVisibility(View.GONE);

        }

        if (!StringUtils.isStringEmpty(startDate)) {
            mEditOne.setText(startDate);
        }
        if (!StringUtils.isStringEmpty(endDate)) {
            mEditTwo.setText(endDate);
        }
        mTvRight.setText("完成");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                // When the start is later than the end, the two are swapped, so "data" always
                // holds the earlier date.
                if(TimeUtils.string2Millis(startDate,TimeUtils.DATE_FORMAT)>TimeUtils.string2Millis(endDate,TimeUtils.DATE_FORMAT)){
                    mIntent.putExtra("data",endDate);
                    mIntent.putExtra("data2", startDate);
                }else {
                    mIntent.putExtra("data", startDate);
                    mIntent.putExtra("data2", endDate);
                }
                mIntent.putExtra("type", timeType);
                // "type" tells the caller which mode was used.
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit1:
                if (timeType == 1) {
                    showStartDatePickDialog(DateType.TYPE_YMD);
                } else {
                    showStartDatePickDialog(DateType.TYPE_YM);
                }

                break;
            case R.id.edit2:
                // The end picker is always day-grained. Its field is hidden in month mode.
                showEndDatePickDialog(DateType.TYPE_YMD);

                break;
            // Clears both the shown text and the stored strings.
            case R.id.img_delete:
                mEditOne.setText("");
                mEditTwo.setText("");
                startDate = "";
                endDate = "";
                break;
            case R.id.tv_type:
                // Switching mode clears both the fields and the stored strings.
                mEditOne.setText("");
                mEditTwo.setText("");
                startDate = "";
                endDate = "";

                if (timeType == 1) {
                    mTvType.setText("按月选择");
                    timeType = 2;
                    mEditTwo.setVisibility(View.GONE);
                    mTvTimeCenter.setVisibility(View.GONE);

                } else {
                    mTvType.setText("按日选择");
                    timeType = 1;
                    mEditTwo.setVisibility(View.VISIBLE);
                    mTvTimeCenter.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    /**
     * 选择开始时间
     */
    private void showStartDatePickDialog(DateType dateType) {
        DatePickDialog startDatePick = new DatePickDialog(DateSelectActivity.this);
        // The year wheel is limited to a range of 5.
        startDatePick.setYearLimt(5);//设置年份的选择范围
        startDatePick.setTitle("开始时间");
        startDatePick.setType(dateType);
        startDatePick.setMessageFormat(dateType.getFormat());
        startDatePick.setOnChangeLisener(null);
        if (!StringUtils.isStringEmpty(startDate)) {
            // A time suffix is appended before parsing. Month mode also adds "-01" so the picker
            // opens on the month's first day.
            startDatePick.setStartDate(TimeUtils.string2Date(startDate + " 00:00"));
            if (timeType == 2) {
                startDatePick.setStartDate(TimeUtils.string2Date(startDate + "-01 00:00"));
            }
        }

        startDatePick.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                startDate = TimeUtils.date2String(date, TimeUtils.DATE_FORMAT);
                if (timeType == 2) {
                    startDate = TimeUtils.date2String(date, TimeUtils.DATE_FORMAT_YM);
                    // In month mode the end becomes the month's last day, so one pick covers the
                    // whole month.
                    endDate = TimeUtils.getLastDay(date);
                    Log.d(TAG, endDate);
                }
                Log.d(TAG, startDate);
                mEditOne.setText(startDate);
            }
        });
        startDatePick.show();

    }

    /**
     * 选择结束时间
     */
    private void showEndDatePickDialog(DateType dateType) {
        DatePickDialog endDatePick = new DatePickDialog(DateSelectActivity.this);
        endDatePick.setYearLimt(5);
        endDatePick.setTitle("结束时间");
        endDatePick.setType(dateType);
        endDatePick.setMessageFormat(dateType.getFormat());
        endDatePick.setOnChangeLisener(null);
        if (!StringUtils.isStringEmpty(endDate)) {
            // " 23:59" is appended so the picker opens on the stored end day.
            endDatePick.setStartDate(TimeUtils.string2Date(endDate + " 23:59"));
        }
        endDatePick.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                endDate = TimeUtils.date2String(date, TimeUtils.DATE_FORMAT);
                Log.d(TAG, endDate);
                mEditTwo.setText(endDate);
            }
        });
        endDatePick.show();
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object model, int requestCode) {

    }

    @Override
    public void resultFailure(String msg, String errorCode, int requestCode) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
