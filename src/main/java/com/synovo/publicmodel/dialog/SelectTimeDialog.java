/*
 * Lets the user pick a day and a one-hour slot between 8:00 and 20:00 from two lists, then reports
 * the choice to a SelectTimeListener and closes. The date list holds three relative labels
 * followed by formatted dates, and tapping a date only records its index. Tapping a slot builds
 * start and end timestamps from today plus that index. A slot that has already ended is rejected;
 * otherwise both timestamps and a display label go to the listener. Tapping the outer layout
 * closes the dialog without reporting.
 */
package com.synovo.publicmodel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synovo.publicmodel.R;
import com.synovo.publicmodel.adapter.SelectDateAdapter;
import com.synovo.publicmodel.adapter.SelectTimeAdapter;
import com.synovo.publicmodel.listener.SelectTimeListener;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectTimeDialog extends Dialog {

    private Context mContext;
    private TextView mTitleText;

    private List<String> mListTime = new ArrayList<>();
    private List<String> mListDate = new ArrayList<>();
    private SelectDateAdapter mDateAdapter;
    private SelectTimeAdapter mTimeAdapter;
    private ListView mListViewDate;
    private ListView mListViewTime;
    private RelativeLayout mLayout;
    private SelectTimeListener mListener;
    /**
     * mDatePos is an offset in days from today and defaults to 0, so picking a slot without
     * touching the date list uses today. mTimePos starts at -1 until a slot is tapped.
     */
    int mDatePos = 0;
    int mTimePos = -1;


    public SelectTimeDialog(Context context, SelectTimeListener listener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.select_time_dialog);
        mContext = context;
        mListener = listener;

        this.mTitleText = (TextView) this.findViewById(R.id.tv_title);
        this.mLayout = (RelativeLayout) this.findViewById(R.id.layout);
        this.mListViewDate = (ListView) this.findViewById(R.id.list_date);
        this.mListViewTime = (ListView) this.findViewById(R.id.list_time);
        // The three relative labels fill indexes 0 to 2, so index i always stands for today plus i
        // days, which the slot handler depends on.
        mListDate.clear();
        mListDate.add("今天");
        mListDate.add("明天");
        mListDate.add("后天");
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        // i runs from 3 to 61, adding 59 dates, so the list ends up with 62 entries. Index 3, for
        // example, is the date three days from now in MM月dd日 form.
        for (int i = 3; i < 62; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, i);
            mListDate.add(format.format(calendar.getTime()));
        }
        // These twelve labels must stay in step with timeReturn, whose cases 0 to 11 give the same
        // hours zero-padded.
        mListTime.add("8:00-9:00");
        mListTime.add("9:00-10:00");
        mListTime.add("10:00-11:00");
        mListTime.add("11:00-12:00");
        mListTime.add("12:00-13:00");
        mListTime.add("13:00-14:00");
        mListTime.add("14:00-15:00");
        mListTime.add("15:00-16:00");
        mListTime.add("16:00-17:00");
        mListTime.add("17:00-18:00");
        mListTime.add("18:00-19:00");
        mListTime.add("19:00-20:00");
        mDateAdapter = new SelectDateAdapter(mContext, mListDate);
        mListViewDate.setAdapter(mDateAdapter);

        mTimeAdapter = new SelectTimeAdapter(mContext, mListTime);
        mListViewTime.setAdapter(mTimeAdapter);

        mListViewDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDateAdapter.setPos(position);
                mDatePos = position;
            }
        });
        mListViewTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTimePos = position;
                // The trailing space separates the date from the HH:mm appended next, giving
                // strings of the form yyyy-MM-dd 14:00.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
                Calendar calendar = Calendar.getInstance();
                // Adding mDatePos days to the current time mirrors how the date list was built, so
                // the tapped date index maps straight to a calendar day.
                calendar.add(Calendar.DAY_OF_MONTH, mDatePos);
                String start = format.format(calendar.getTime()) + timeReturn(mTimePos, 1);
                String end = format.format(calendar.getTime()) + timeReturn(mTimePos, 2);
                // Only a slot whose end has passed is refused, so a slot already under way is
                // still accepted. For example, at 14:30 today slot 6 (14:00-15:00) goes through,
                // while slot 5 (13:00-14:00) shows the toast and leaves the dialog open.
                if (System.currentTimeMillis() > TimeUtils.string2Millis(end)) {
                    ToastUtils.toast(mContext, "时间不正确");
                    return;
                }
                // The highlight moves only after the check passes, so a refused tap keeps the
                // previous highlight.
                mTimeAdapter.setPos(position);
                // The label joins the date entry with the padded hours. For example, slot 2 on
                // date index 0 gives 今天（10:00-11:00）.
                mListener.refreshTime(
                        start,
                        end,
                        String.format("%s（%s-%s）",
                                mListDate.get(mDatePos),
                                timeReturn(mTimePos, 1),
                                timeReturn(mTimePos, 2)
                        )
                );
                dismiss();
            }
        });

        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectTimeDialog.this.dismiss();
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels; // 设置宽度
        getWindow().setAttributes(lp);
    }

    /**
     * Maps a slot index to its start time when type is 1, and to its end time for any other type,
     * both as zero-padded HH:mm. Index i starts at 8+i o'clock and ends an hour later. An index
     * outside 0 to 11 reaches the final return instead.
     */
    private String timeReturn(int pos, int type) {
        if (type == 1) {
            switch (pos) {
                case 0:
                    return "08:00";
                case 1:
                    return "09:00";
                case 2:
                    return "10:00";
                case 3:
                    return "11:00";
                case 4:
                    return "12:00";
                case 5:
                    return "13:00";
                case 6:
                    return "14:00";
                case 7:
                    return "15:00";
                case 8:
                    return "16:00";
                case 9:
                    return "17:00";
                case 10:
                    return "18:00";
                case 11:
                    return "19:00";
            }
        } else {
            switch (pos) {
                case 0:
                    return "09:00";
                case 1:
                    return "10:00";
                case 2:
                    return "11:00";
                case 3:
                    return "12:00";
                case 4:
                    return "13:00";
                case 5:
                    return "14:00";
                case 6:
                    return "15:00";
                case 7:
                    return "16:00";
                case 8:
                    return "17:00";
                case 9:
                    return "18:00";
                case 10:
                    return "19:00";
                case 11:
                    return "20:00";
            }
        }
        return "8:00";
    }

}
