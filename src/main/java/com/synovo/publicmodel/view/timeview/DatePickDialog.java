/*
 * Builds a full-width dialog at the bottom of the screen from five NumberPickers and turns their
 * values into a Date on every change and on confirm. The setters only store options. show() then
 * reads the start date, sets the year range and every wheel value, hides the wheels the DateType
 * leaves out and draws the message, so each setting takes effect at the next show(). One shared
 * change listener keeps the day wheel's maximum in step with the year and month, then refreshes
 * the message and calls the change listener. getSelectDate starts from the start date, so its
 * seconds and milliseconds always carry over.
 */
package com.synovo.publicmodel.view.timeview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.synovo.publicmodel.R;
import com.synovo.publicmodel.view.timeview.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A bottom sheet with wheels for the parts of a date that its DateType names (year and month;
 * and day; and hour and minute). A message line shows the date in the message format as it is
 * turned, and confirm reports it to the OnSureLisener.
 */
public class DatePickDialog extends Dialog {
    /**
     * The year wheel spans this many years on each side of the start date when no limit is set.
     */
    private static final int DEFAULT_YEAR_LIMIT = 50;

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final NumberPicker mHour;
    private final NumberPicker mMinute;
    private final TextView mTvTitle;
    private final TextView mTvMessage;
    /**
     * 0 until set, and show() treats any value of 0 or less as DEFAULT_YEAR_LIMIT.
     */
    private int mYearLimit;
    private DateType mType = DateType.TYPE_YMD;
    /**
     * setType does not change this, so a TYPE_YM dialog still shows a day in its message unless
     * setMessageFormat is also called.
     */
    private String mMessageFormat = DateType.TYPE_YMD.getFormat();
    /**
     * Defaults to the time the dialog is built, not the time it is shown.
     */
    private Date mStartDate = new Date();
    private OnSureLisener mOnSureLisener;
    private OnChangeLisener mOnChangeLisener;

    public DatePickDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.date_pick_dialog);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mYear = (NumberPicker) findViewById(R.id.np_year);
        mMonth = (NumberPicker) findViewById(R.id.np_month);
        mDay = (NumberPicker) findViewById(R.id.np_day);
        mHour = (NumberPicker) findViewById(R.id.np_hour);
        mMinute = (NumberPicker) findViewById(R.id.np_minute);
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Turning the year or month can shorten the month, and NumberPicker moves a day
                // above the new maximum down to it. Example: 31 March turned to February 2023
                // becomes the 28th, before the message reads the day.
                if (picker != mDay) {
                    updateDayRange();
                }
                onDateChanged();
            }
        };
        for (NumberPicker picker : new NumberPicker[]{mYear, mMonth, mDay, mHour, mMinute}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(changeListener);
        }
        // Fixed ranges are set once here. The day maximum comes from updateDayRange and the year
        // range from show().
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mDay.setMinValue(1);
        mHour.setMinValue(0);
        mHour.setMaxValue(23);
        mMinute.setMinValue(0);
        mMinute.setMaxValue(59);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSureLisener != null) {
                    // The date is read from the wheels at the moment confirm is tapped.
                    mOnSureLisener.onSure(getSelectDate());
                }
                dismiss();
            }
        });
        // The window attributes are changed after setContentView so that the dialog fills the
        // display width at the bottom.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    /**
     * How many years before and after the start date the year wheel offers; 0 for no limit.
     */
    public void setYearLimt(int yearLimit) {
        mYearLimit = yearLimit;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setType(DateType type) {
        mType = type;
    }

    public void setMessageFormat(String messageFormat) {
        mMessageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        mOnChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        mOnSureLisener = onSureLisener;
    }

    public void setStartDate(Date startDate) {
        // A null start date falls back to the current time.
        mStartDate = startDate != null ? startDate : new Date();
    }

    @Override
    public void show() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mStartDate);
        int year = calendar.get(Calendar.YEAR);
        // Example: a start date in 2024 with no limit set gives years 1974..2074.
        int limit = mYearLimit > 0 ? mYearLimit : DEFAULT_YEAR_LIMIT;
        // The range is set before the value, because setValue brings the value into the current
        // range. At the first show() that range is still 0..0.
        mYear.setMinValue(year - limit);
        mYear.setMaxValue(year + limit);
        mYear.setValue(year);
        mMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        // The day maximum is brought up to date before the day is set, so that a 31 is not cut
        // down to a shorter month left over from an earlier show().
        updateDayRange();
        mDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        mHour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        mMinute.setValue(calendar.get(Calendar.MINUTE));
        mDay.setVisibility(mType == DateType.TYPE_YM ? View.GONE : View.VISIBLE);
        int timeVisibility = mType == DateType.TYPE_YMDHM ? View.VISIBLE : View.GONE;
        mHour.setVisibility(timeVisibility);
        mMinute.setVisibility(timeVisibility);
        // setValue does not fire the change listener, so the message is drawn here, before the
        // dialog becomes visible.
        updateMessage();
        super.show();
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // clear() removes the current time of day, so only the year and month decide the maximum;
        // for February 2024 that gives 29, because getActualMaximum accounts for leap years.
        calendar.clear();
        // Calendar months start at 0, while the wheel shows 1..12.
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * The date on the wheels. A month alone gives its first day; hidden hours and minutes keep
     * the start date's.
     */
    private Date getSelectDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mStartDate);
        // Setting day 1 first keeps a TYPE_YM pick from rolling over: with a start date on the
        // 31st, a picked February would otherwise become a date in March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, mYear.getValue());
        calendar.set(Calendar.MONTH, mMonth.getValue() - 1);
        if (mType != DateType.TYPE_YM) {
            calendar.set(Calendar.DAY_OF_MONTH, mDay.getValue());
        }
        if (mType == DateType.TYPE_YMDHM) {
            calendar.set(Calendar.HOUR_OF_DAY, mHour.getValue());
            calendar.set(Calendar.MINUTE, mMinute.getValue());
        }
        return calendar.getTime();
    }

    private void onDateChanged() {
        updateMessage();
        if (mOnChangeLisener != null) {
            mOnChangeLisener.onChanged(getSelectDate());
        }
    }

    private void updateMessage() {
        // A new formatter is built on each call from the current format. A pattern that
        // SimpleDateFormat cannot parse throws IllegalArgumentException.
        mTvMessage.setText(new SimpleDateFormat(mMessageFormat, Locale.getDefault()).format(getSelectDate()));
    }
}
