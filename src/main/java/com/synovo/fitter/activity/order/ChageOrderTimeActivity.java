/*
 * Lets a user pick a new date and time, enter a reason, and submit them through
 * TaskTradeController to change a task's time. onCreate fills the year, month, day, hour and
 * minute fields from the clock, or from the "goods_name" extra when it is set, and these fields
 * preset both pickers. Two listener classes write picked values back into those fields and the two
 * text views. Submission reads the text views, not the fields, so the views are what gets sent.
 * handleMessage handles the controller's time-change success and failure codes.
 */
package com.synovo.fitter.activity.order;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.synovo.fitter.R;
import com.synovo.fitter.activity.BaseActivity2;
import com.synovo.fitter.http.controller.TaskTradeController;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.DateUtils;
import com.briretor.ui.util.GuideShownPrefs;
import com.briretor.ui.util.StringUtils;

import java.util.Calendar;
import android.widget.DatePicker;
import android.widget.TimePicker;
import java.util.Locale;

public class ChageOrderTimeActivity extends BaseActivity2 implements View.OnClickListener {

	final static String TAG = ChageOrderTimeActivity.class.getSimpleName();
	private Calendar calendar;
	/**
	 * month is kept 1-based, unlike Calendar.MONTH: March gives Calendar.MONTH 2 and is stored as
	 * 3, so the date picker gets month - 1.
	 */
	int year, month, day, hour, minute;
	TextView dateText, timeText;
	EditText reasonEdit;
	Button submitButton;
	private TaskTradeController tradeController;
	private String goodsId;
	/**
	 * goodsName is read as date-time text by DateUtils.toMillis and prefills the screen.
	 */
	private String goodsName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_order_time);
		dateText = (TextView) findViewById(R.id.text_date);
		timeText = (TextView) findViewById(R.id.text_time);
		reasonEdit = (EditText) findViewById(R.id.edit);
		submitButton = (Button) findViewById(R.id.btn1);
		
		toolbar.setTitle("安装时间");
		dateText.setOnClickListener(this);
		timeText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		tradeController = new TaskTradeController(context, handler);
		goodsName = getIntent().getStringExtra("goods_name");
		goodsId = getIntent().getStringExtra("goods_id");
		
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		Log.d(TAG, year + "-" + month + "-" + day + " " + hour + ":" + minute);
		
		// With no extra, the text views keep their layout text and the fields keep the current
		// time as picker presets.
		if (!StringUtils.isEmpty(goodsName)) {
			long date = DateUtils.toMillis(goodsName);
			dateText.setText(DateUtils.format(date, "yyyy-MM-dd"));
			timeText.setText(DateUtils.format(date, "HH:mm"));
			// Reassigning calendar keeps the fields in step with the prefilled texts.
			calendar = DateUtils.toCalendar(date);
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH) + 1;
			day = calendar.get(Calendar.DAY_OF_MONTH);
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			minute = calendar.get(Calendar.MINUTE);
		}
	}
	
	/**
	 * Both listeners are built with the instance, before onCreate, but only touch views inside
	 * callbacks, after onCreate has bound them.
	 */
	TimePickerDialog.OnTimeSetListener timeSetListener = new TimeSetListener(this);

	DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_date:
			DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener, year,
					month - 1, day);
			// One second before now keeps today selectable while earlier days are blocked.
			datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
			datePickerDialog.show();
			break;
		case R.id.text_time:
			new TimePickerDialog(context, timeSetListener, hour, minute, true).show();
			break;
		case R.id.btn1:
			// The reason is checked first; only an exactly empty string is rejected, so spaces
			// pass.
			if (reasonEdit.getText().toString().equals("")) {
				AlertDialogUtils.showMessage(context, "请输入修改原因!");
			} else if (dateText.getText().equals("请选择日期") || timeText.getText().equals("请选择时间")) {
				AlertDialogUtils.showMessage(context, "请选择时间!");
			} else {
				// The loading indicator stays up until handleMessage hides it.
				showLoading("");
				// Date and time are joined with a single space, giving "yyyy-MM-dd HH:mm" once
				// both pickers have set the texts.
				tradeController.taskTradeTime(goodsId, dateText.getText().toString() + " " + timeText.getText().toString(),
						reasonEdit.getText().toString(), GuideShownPrefs.getUserId(context));
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onSupportNavigateUp(){
        onBackPressed();
        return super.onSupportNavigateUp();
    }
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case TaskTradeController.MSG_TASK_TRADE_TIME_SUCCESS:
			Toast.makeText(context, R.string.change_success, Toast.LENGTH_SHORT).show();
			finish();
			break;
		case TaskTradeController.MSG_TASK_TRADE_TIME_FAILED:
			AlertDialogUtils.showMessage(context, (String) msg.obj);
			break;
		default:
			break;
		}
		// Runs after every message, unknown codes included.
		dismissLoading();
	}

	/**
	 * The picked time becomes the screen's hour and minute and is shown as "HH:mm".
	 */
	static class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
		private final ChageOrderTimeActivity activity;

		TimeSetListener(ChageOrderTimeActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			activity.hour = hourOfDay;
			activity.minute = minute;
			// Zero-padded with a fixed locale: hour 9 and minute 5 give "09:05".
			activity.timeText.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
		}
	}

	/**
	 * The picked day becomes the screen's year, month (1-based) and day and is shown as
	 * "yyyy-MM-dd".
	 */
	static class DateSetListener implements DatePickerDialog.OnDateSetListener {
		private final ChageOrderTimeActivity activity;

		DateSetListener(ChageOrderTimeActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			activity.year = year;
			// DatePicker months are 0-based: monthOfYear 0 is stored as 1 and shown as "01".
			activity.month = monthOfYear + 1;
			activity.day = dayOfMonth;
			activity.dateText.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
		}
	}
}
