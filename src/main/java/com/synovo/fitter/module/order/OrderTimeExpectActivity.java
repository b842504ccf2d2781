/*
 * Lets the user pick an expected visit date and time and returns it to the caller as milliseconds
 * in the "data" extra. An incoming "data" time seeds the shown text and the year, month, day, hour
 * and minute fields. The date dialog and the hour/minute picker later overwrite those fields. The
 * date comes from a DatePickerDialog, and the time from a two-level picker of hours 7 to 21 and
 * minutes 0 or 30; each time choice re-runs the 7-to-21 hour check that shows a reminder and
 * disables the confirm button. Confirm joins both texts, rejects empty or past times, and finishes
 * with RESULT_OK.
 */
package com.synovo.fitter.module.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.pickerview.MyOptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 预计上门时间
 */
public class OrderTimeExpectActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView, View.OnClickListener {

    @FieldView(R.id.text_date)
    private TextView mTextDate;
    @FieldView(R.id.text_time)
    private TextView mTextTime;
    @FieldView(R.id.btn1)
    private Button mBtn;
    @FieldView(R.id.layout_remind)
    private LinearLayout mLayoutRemind;
    private static String TAG = "OrderTimeExpectActivity";
    /**
     * Only set when a positive time was passed in; it is used once, to split that time into the
     * fields below.
     */
    private Calendar calendar;
    /**
     * Time passed in as "data". It is 0 when the extra is missing, which leaves both text views
     * empty and the date and time fields at zero.
     */
    private long orderTime;
    private MyOptionsPickerView mSinglePicker;//时间单位选择控件
    /**
     * Chosen date and time parts, shared by onCreate, the picker and dialog listeners, and
     * onClick. Month is 1-based here (1 to 12), unlike Calendar and DatePicker, so it is shifted
     * by one on the way in and on the way out.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expect_time);
        ViewFind.bind(this);
        mTvTitle.setText("预计上门时间");
        mTextDate.setOnClickListener(this);
        mTextTime.setOnClickListener(this);
        mBtn.setOnClickListener(this);

        orderTime = getIntent().getLongExtra("data", 0);
        if (orderTime > 0) {
            mTextDate.setText(TimeUtils.millis2String(orderTime, TimeUtils.DATE_FORMAT));
            mTextTime.setText(TimeUtils.millis2String(orderTime, TimeUtils.TIME_FORMAT2));

            calendar = TimeUtils.longToDateTime(orderTime);
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so March is stored here as 3.
            month = (calendar.get(Calendar.MONTH) + 1);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);

            // Visits are allowed only from 7 through 21 o'clock: an hour of 22, 23 or 0 to 6 shows
            // the reminder row and disables confirm. 21:30 still passes, because only the hour is
            // tested.
            if (hour < 7 || hour > 21) {
                mLayoutRemind.setVisibility(View.VISIBLE);
                mBtn.setEnabled(false);
            } else {
                mLayoutRemind.setVisibility(View.GONE);
                mBtn.setEnabled(true);
            }
        }


        // Hour values offered by the picker, 7 to 21, the same range the check above allows.
        ArrayList<Integer> arrayHour = new ArrayList<>();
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

        // Minutes are offered only in half-hour steps.
        ArrayList<Integer> arrayMin = new ArrayList<>();
        arrayMin.add(0);
        arrayMin.add(30);


        // These find the picker positions of the current hour and minute; for example, 9:30 gives
        // indexHour 2 and indexMin 1. A value not in the lists, such as 6 o'clock or minute 15,
        // leaves the index at 0, so the picker opens on 7 or 00.
        int indexHour = 0, indexMin = 0;

        for (int i = 0; i < arrayHour.size(); i++) {
            if (arrayHour.get(i) == hour) {
                indexHour = i;
            }
        }
        for (int i = 0; i < arrayMin.size(); i++) {
            if (arrayMin.get(i) == minute) {
                indexMin = i;
            }
        }
        //选项选择器
        mSinglePicker = new MyOptionsPickerView<Integer>(this);
        //小时、分钟两级联动
        mSinglePicker.setPicker(arrayHour, arrayMin, true);
        mSinglePicker.setCyclic(false);
        //设置默认选中的项目
        mSinglePicker.setSelectOptions(indexHour, indexMin);
        mSinglePicker.setTitle("选择时间");

        //监听确定选择按钮
        mSinglePicker.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是各级别的选中位置
                hour = arrayHour.get(options1);
                minute = arrayMin.get(options2);
                Log.d(TAG, hour + ":" + minute);

                String timeStringHour = hour + "";
                if (10 > hour) {
                    timeStringHour = "0" + timeStringHour;
                }
                String timeStringMin = minute + "";
                // Minutes here are only ever 0 or 30, so only 0 needs padding, to "00".
                if (minute == 0) {
                    timeStringMin = "00";
                }
                // Same hour check as in onCreate, re-run so the reminder and the button follow the
                // latest choice.
                if (hour < 7 || hour > 21) {
                    mLayoutRemind.setVisibility(View.VISIBLE);
                    mBtn.setEnabled(false);
                } else {
                    mLayoutRemind.setVisibility(View.GONE);
                    mBtn.setEnabled(true);
                }

                String timeS = timeStringHour + ":" + timeStringMin;
                mTextTime.setText(timeS);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Receives the date from the dialog opened on text_date. The month argument is zero-based, so
     * month 2 and day 5 are stored as 3 and 5 and shown as "-03-05" after the year.
     */
    DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Log.d(TAG, year + "-" + (month + 1) + "-" + dayOfMonth);
            OrderTimeExpectActivity.this.year = year;
            OrderTimeExpectActivity.this.month = (month + 1);
            OrderTimeExpectActivity.this.day = dayOfMonth;

            String monthS = month + 1 + "";
            if (10 > (month + 1)) {
                monthS = "0" + monthS;
            }
            String dayS = dayOfMonth + "";
            if (10 > dayOfMonth) {
                dayS = "0" + dayS;
            }
            // The confirm button parses this text joined with the time text, so this format is
            // what reaches TimeUtils.string2Millis.
            mTextDate.setText(OrderTimeExpectActivity.this.year + "-" + monthS + "-" + dayS);
        }
    };

    /**
     * Takes an hour and minute from a TimePickerDialog. Unlike the option picker, it accepts any
     * minute and pads both parts, so 8:05 shows "08:05"; it applies the same 7-to-21 hour check.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
            Log.d(TAG, hourOfDay + ":" + minuteOfHour);
            hour = hourOfDay;
            minute = minuteOfHour;

            String timeStringHour = hour + "";
            if (10 > hour) {
                timeStringHour = "0" + timeStringHour;
            }
            String timeStringMin = minute + "";
            if (10 > minute) {
                timeStringMin = "0" + timeStringMin;
            }

            if (hour < 7 || hour > 21) {
                mLayoutRemind.setVisibility(View.VISIBLE);
                mBtn.setEnabled(false);
            } else {
                mLayoutRemind.setVisibility(View.GONE);
                mBtn.setEnabled(true);
            }

            String timeS = timeStringHour + ":" + timeStringMin;
            mTextTime.setText(timeS);
        }
    };

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int type) {

    }

    @Override
    public void resultFailure(String message, String code, int type) {
        // Closes the loading dialog opened by requestLoading, shows the message, and passes the
        // code on to ErrorUtils.errorCode.
        hideLoadingDialog();
        ToastUtils.toast(mContext, message);
        ErrorUtils.errorCode(this, code);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_date:
                // DatePicker months are zero-based, hence month - 1 when the dialog opens on the
                // stored date.
                final DatePickerDialog dpd = new DatePickerDialog(mContext,
                        onDateSetListener,
                        year, month - 1, day);
                // Days before today cannot be chosen; the time of day is only checked later, on
                // confirm.
                dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dpd.show();
                break;
            case R.id.text_time:
                mSinglePicker.show();
                break;
            case R.id.btn1:
                // Both texts must be filled; they stay empty until a time is passed in or chosen.
                if (mTextDate.getText().equals("") || mTextTime.getText().equals("")) {
                    ToastUtils.toast(mContext, "请选择时间!");
                    return;
                }
                String str = mTextDate.getText().toString() + " " + mTextTime.getText().toString();
                // The joined "date time" string is parsed back to milliseconds, and any moment
                // before now is refused, including an earlier hour today.
                if (TimeUtils.string2Millis(str) < System.currentTimeMillis()) {
                    ToastUtils.toast(mContext, "请选择到当前时间之后!");
                    return;
                }
                Intent intent = new Intent();
                // The result holds milliseconds from TimeUtils.getContentTimeMiilis for the same
                // string, under the "data" key that onCreate also reads.
                intent.putExtra("data", TimeUtils.getContentTimeMiilis(str));
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
