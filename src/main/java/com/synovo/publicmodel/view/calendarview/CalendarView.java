/*
 * Draws a Sunday-first month grid, or one week of it, and turns taps and flings into selection and
 * paging through a GestureDetector. Its state is mShown, the day the grid is built around, and
 * mSelected, the picked day. firstCell and rows derive the grid from mShown and mWeekMode, and
 * onDraw and onTap walk it the same way, so a tapped cell maps to the day drawn there. select and
 * turn both end in show, which moves mShown, requests a new layout for the row count and reports a
 * change of month.
 */
package com.synovo.publicmodel.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A month calendar starting on Sunday, or a single week of it in week mode (see CalendarLayout).
 * A tap selects a day (OnDateSelectedListener); a horizontal swipe turns to the next or previous
 * month, or week in week mode, and a change of the month shown is reported to
 * OnDateChangeListener. Marked days (setSchemeDate) get a dot or their scheme text, and the
 * selected day shows the order count under it.
 */
public class CalendarView extends View {
    /**
     * Header labels from Sunday to Saturday, matching the Sunday start of firstCell.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_OTHER_MONTH = Color.parseColor("#CCCCCC");
    private static final int COLOR_WEEK = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#2196F3");

    private final float mDensity;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSmallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    /**
     * Today's date, read once in the constructor and never updated afterwards.
     */
    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;
    /**
     * The day the shown month or week is built around.
     */
    private final java.util.Calendar mShown = java.util.Calendar.getInstance();
    /**
     * Months here run from 1 to 12 while java.util.Calendar uses 0 to 11, hence the +1 and -1
     * conversions throughout.
     */
    private final Calendar mSelected = new Calendar();
    /**
     * Never null, since setSchemeDate swaps null for an empty list; a given list is held as
     * passed, not copied.
     */
    private List<Calendar> mSchemeDates = new ArrayList<>();
    private int mOrderCount;
    private boolean mWeekMode;

    private OnDateSelectedListener mOnDateSelectedListener;
    private OnDateChangeListener mOnDateChangeListener;

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar);
    }

    public interface OnDateChangeListener {
        void onYearChange(int year);

        /**
         * calendar is the first day of the month now shown.
         */
        void onDateChange(Calendar calendar);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(15 * mDensity);
        mSmallPaint.setTextAlign(Paint.Align.CENTER);
        mSmallPaint.setTextSize(10 * mDensity);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurYear = today.get(java.util.Calendar.YEAR);
        mCurMonth = today.get(java.util.Calendar.MONTH) + 1;
        mCurDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        mSelected.setYear(mCurYear);
        mSelected.setMonthDay(mCurMonth, mCurDay);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture from its first event; without it the detector
                // would never see the later tap or fling.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Ignored when the start event is missing or the move is more vertical than
                // horizontal; 80 px across and 20 px down still turns.
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // A swipe ending left of its start goes forward; one ending to the right goes
                // back.
                turn(e2.getX() < e1.getX() ? 1 : -1);
                return true;
            }
        });
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    public Calendar getSelectedCalendar() {
        // A new copy on each call, without scheme fields, so a caller cannot change the selection
        // through it.
        Calendar calendar = new Calendar();
        calendar.setYear(mSelected.getYear());
        calendar.setMonthDay(mSelected.getMonth(), mSelected.getDay());
        return calendar;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        mOnDateChangeListener = listener;
    }

    public void setSchemeDate(List<Calendar> schemeDates) {
        mSchemeDates = schemeDates == null ? new ArrayList<Calendar>() : schemeDates;
        invalidate();
    }

    /**
     * The number of orders shown under the selected day; 0 shows none.
     */
    public void setOrderCount(int orderCount) {
        mOrderCount = orderCount;
        invalidate();
    }

    /**
     * Selects the day and shows it. A day past the end of its month rolls into the next one.
     */
    public void setDate(Calendar calendar) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        // clear() drops the time fields. The month is converted to 0-based, and the lenient
        // default rolls a day such as 31 April into 1 May.
        date.clear();
        date.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        select(date);
    }

    void setWeekMode(boolean weekMode) {
        // Before folding, when the shown month holds the selected day, mShown moves to that day so
        // the single week drawn contains it. Otherwise the week around mShown's current day is
        // kept.
        if (weekMode && mShown.get(java.util.Calendar.YEAR) == mSelected.getYear()
                && mShown.get(java.util.Calendar.MONTH) + 1 == mSelected.getMonth()) {
            mShown.set(java.util.Calendar.DAY_OF_MONTH, mSelected.getDay());
        }
        mWeekMode = weekMode;
        // A new layout is needed because the height changes between one row and the month's rows.
        requestLayout();
        invalidate();
    }

    private float headerHeight() {
        return 32 * mDensity;
    }

    private float rowHeight() {
        return 52 * mDensity;
    }

    /**
     * The first day drawn: the Sunday starting the shown week, or the week of the month's 1st.
     */
    private java.util.Calendar firstCell() {
        // Works on a clone so mShown stays unchanged.
        java.util.Calendar first = (java.util.Calendar) mShown.clone();
        if (!mWeekMode) {
            first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this steps back to Sunday; a Wednesday (4)
        // moves back 3 days.
        first.add(java.util.Calendar.DAY_OF_MONTH, -(first.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        return first;
    }

    private int rows() {
        if (mWeekMode) {
            return 1;
        }
        java.util.Calendar first = (java.util.Calendar) mShown.clone();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // Empty cells before the 1st plus the month's days, rounded up to whole weeks. A 31-day
        // month starting on Saturday gives 6 + 31 = 37, so (37 + 6) / 7 = 6 rows; a 28-day
        // February starting on Sunday gives 4.
        int cells = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        return (cells + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Header plus one row per week. resolveSize keeps an exact height from the parent and caps
        // this one under an at-most limit.
        int height = (int) (headerHeight() + rows() * rowHeight());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        mSmallPaint.setColor(COLOR_WEEK);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), headerHeight() * 0.65f, mSmallPaint);
        }
        // 0-based, compared with m - 1 below to grey the days of neighbouring months.
        int shownMonth = mShown.get(java.util.Calendar.MONTH);
        java.util.Calendar day = firstCell();
        // Cells run left to right and top to bottom, one day each from firstCell, which is the
        // same order onTap counts in.
        for (int row = 0; row < rows(); row++) {
            for (int col = 0; col < 7; col++) {
                int y = day.get(java.util.Calendar.YEAR);
                int m = day.get(java.util.Calendar.MONTH) + 1;
                int d = day.get(java.util.Calendar.DAY_OF_MONTH);
                float cx = cellWidth * (col + 0.5f);
                float top = headerHeight() + row * rowHeight();
                float textY = top + rowHeight() * 0.45f;
                boolean selected = mSelected.isSameDay(y, m, d);
                // Selection wins over the neighbouring-month grey, which wins over today's colour.
                // Week mode greys nothing, since a week may span two months.
                if (selected) {
                    mCirclePaint.setColor(COLOR_SELECTED);
                    // The text y is its baseline, so the circle's centre is raised by a third of
                    // the text size to sit around the digits.
                    canvas.drawCircle(cx, textY - mTextPaint.getTextSize() / 3, 16 * mDensity, mCirclePaint);
                    mTextPaint.setColor(Color.WHITE);
                } else if (!mWeekMode && m - 1 != shownMonth) {
                    mTextPaint.setColor(COLOR_OTHER_MONTH);
                } else if (y == mCurYear && m == mCurMonth && d == mCurDay) {
                    mTextPaint.setColor(COLOR_SELECTED);
                } else {
                    mTextPaint.setColor(COLOR_TEXT);
                }
                canvas.drawText(String.valueOf(d), cx, textY, mTextPaint);
                Calendar scheme = findScheme(y, m, d);
                float markY = top + rowHeight() * 0.85f;
                // On the selected day, a positive order count replaces any scheme mark.
                if (selected && mOrderCount > 0) {
                    mSmallPaint.setColor(COLOR_SELECTED);
                    canvas.drawText(mOrderCount + "单", cx, markY, mSmallPaint);
                } else if (scheme != null) {
                    mSmallPaint.setColor(scheme.getSchemeColor());
                    // Missing or empty scheme text draws a 3 dp dot in the scheme colour instead.
                    if (scheme.getScheme() == null || scheme.getScheme().isEmpty()) {
                        mCirclePaint.setColor(scheme.getSchemeColor());
                        canvas.drawCircle(cx, markY - 3 * mDensity, 3 * mDensity, mCirclePaint);
                    } else {
                        canvas.drawText(scheme.getScheme(), cx, markY, mSmallPaint);
                    }
                }
                // Moves the same Calendar object on to the next cell's day.
                day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    /**
     * A linear search; if a day appears twice in the list, its first entry wins.
     */
    private Calendar findScheme(int year, int month, int day) {
        for (Calendar calendar : mSchemeDates) {
            if (calendar.isSameDay(year, month, day)) {
                return calendar;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to the View's own handling when the detector does not consume the event.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        // Taps on the weekday header select nothing.
        if (y < headerHeight()) {
            return;
        }
        // Row and column come from integer division. At density 1, y = 120 gives (120 - 32) / 52 =
        // row 1, and x = 200 on a 350 px width gives column 4.
        int row = (int) ((y - headerHeight()) / rowHeight());
        int col = (int) (x / (getWidth() / 7f));
        // Ignores taps below the last row when the view is taller than the grid, and x at the
        // right edge, where the column would be 7.
        if (row >= rows() || col > 6) {
            return;
        }
        java.util.Calendar day = firstCell();
        // The offset counts from the first cell, which can lie in a neighbouring month, so tapping
        // a greyed day selects it and show turns to its month.
        day.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + col);
        select(day);
    }

    private void select(java.util.Calendar day) {
        // Stored before show, so the redraw and the listener both see the new day.
        mSelected.setYear(day.get(java.util.Calendar.YEAR));
        mSelected.setMonthDay(day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH));
        show(day);
        if (mOnDateSelectedListener != null) {
            mOnDateSelectedListener.onDateSelected(getSelectedCalendar());
        }
    }

    /**
     * Turns one month (one week in week mode) forward for 1 or back for -1.
     */
    private void turn(int direction) {
        java.util.Calendar day = (java.util.Calendar) mShown.clone();
        if (mWeekMode) {
            // Week mode moves one week. Month mode first sets the 1st, so after a turn mShown sits
            // on the 1st, and folding a month without the selected day shows its first week.
            day.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
        } else {
            day.set(java.util.Calendar.DAY_OF_MONTH, 1);
            day.add(java.util.Calendar.MONTH, direction);
        }
        show(day);
    }

    private void show(java.util.Calendar day) {
        int oldYear = mShown.get(java.util.Calendar.YEAR);
        int oldMonth = mShown.get(java.util.Calendar.MONTH);
        // The old year and month are read first so that a change can be detected. Only the time is
        // copied, so the caller's Calendar object is not kept.
        mShown.setTimeInMillis(day.getTimeInMillis());
        int year = mShown.get(java.util.Calendar.YEAR);
        int month = mShown.get(java.util.Calendar.MONTH);
        requestLayout();
        invalidate();
        // Nothing is reported when the move stays in the same month, as with a week turn inside
        // it. A year change calls onYearChange before onDateChange.
        if (mOnDateChangeListener != null && (year != oldYear || month != oldMonth)) {
            if (year != oldYear) {
                mOnDateChangeListener.onYearChange(year);
            }
            Calendar calendar = new Calendar();
            calendar.setYear(year);
            // Reports the 1st of the new month, with the month converted back to 1-based.
            calendar.setMonthDay(month + 1, 1);
            mOnDateChangeListener.onDateChange(calendar);
        }
    }
}
