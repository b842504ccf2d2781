/*
 * Settings screen whose rows open the guide, feedback, legal and about screens, with a button that
 * opens window type selection. An environment switcher appears only when the "ENV" preference
 * reads "test"; its checked radio is derived from the current base URL. Tapping a radio saves the
 * new base URL, then offers to end the process.
 */
package com.synovo.fitter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.synovo.fitter.R;
import com.synovo.fitter.activity.measure.WindowTypeSelectActivity;
import com.synovo.fitter.util.AppConfig;
import com.synovo.fitter.util.IdCardValidator;
import com.briretor.ui.util.GuideShownPrefs;

public class SettingActivity extends BaseActivity2 implements View.OnClickListener {

	private final static String tag = SettingActivity.class.getSimpleName();

	private LinearLayout guideLayout, feedbackLayout, lawLayout, aboutLayout;
	private RadioGroup envGroup;
	private Button measureButton;
	private LinearLayout envLayout;
	RadioButton fitterRadio, testRadio,localRadio;

	/**
	 * Holds the intent of the last row tapped; it is only read within the same onClick call.
	 */
	private Intent pendingIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		titleBar.setTitle(R.string.settings);
	}

	@Override
	public void initViews() {
		super.initViews();
		guideLayout = (LinearLayout) findViewById(R.id.lv_guide);
		feedbackLayout = (LinearLayout) findViewById(R.id.lv_feedback);
		lawLayout = (LinearLayout) findViewById(R.id.lv_law);
		aboutLayout = (LinearLayout) findViewById(R.id.lv_about);

		envLayout = (LinearLayout) findViewById(R.id.type_layout);
		envGroup = (RadioGroup) findViewById(R.id.rg_type);
		fitterRadio = (RadioButton) findViewById(R.id.type1);
		testRadio = (RadioButton) findViewById(R.id.type2);
		localRadio = (RadioButton) findViewById(R.id.type3);

		measureButton = (Button) findViewById(R.id.btn);
		fitterRadio.setOnClickListener(this);
		testRadio.setOnClickListener(this);
		localRadio.setOnClickListener(this);
		guideLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		lawLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		measureButton.setOnClickListener(this);
       
		// The comparison ignores case, so "TEST" also shows the switcher.
		if ("test".equalsIgnoreCase(IdCardValidator.readPreference(this, "ENV"))) {
			envLayout.setVisibility(View.VISIBLE);
			
			// Order matters: a base URL containing both "fitter" and "test" checks the first
			// radio, and one containing neither checks the local radio.
			if(AppConfig.baseUrl .contains("fitter")){
				fitterRadio.setChecked(true);
			}else if(AppConfig.baseUrl .contains("test")){
				testRadio.setChecked(true);
			}else {
				localRadio.setChecked(true);
			}
		} else {
			envLayout.setVisibility(View.GONE);
		}

	
		// setOnClickListener replaces the earlier registration with the same listener, so each
		// radio still calls onClick once.
		fitterRadio.setOnClickListener(this);
		testRadio.setOnClickListener(this);
		localRadio.setOnClickListener(this);

	}

	/**
	 * Cancel only closes the dialog, but the base URL was already saved before it opened. Confirm
	 * ends the process with System.exit(0).
	 */
	public void showEnvSwitchDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setMessage("切换环境后App,将退出！").setCancelable(false).setNegativeButton(R.string.cancel, new AlertDialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton(R.string.affirm, new AlertDialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.exit(0);
			}
		}).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:
			// Opens window type selection with the fixed arguments "taskId" and 1.
			startIntent(WindowTypeSelectActivity.createIntent(context, "taskId", 1));
			break;
		case R.id.type1:
			// Each environment radio saves its base URL first and only then asks the user to exit.
			GuideShownPrefs.setBaseUrl(context, "http://fitter.service.example/");
			showEnvSwitchDialog();
			break;
		case R.id.type2:
			GuideShownPrefs.setBaseUrl(context, "http://test.service.example/");
			showEnvSwitchDialog();
			break;
		case R.id.type3:
			GuideShownPrefs.setBaseUrl(context, "http://192.168.0.107:8080/");
			showEnvSwitchDialog();
			break;

		// 新手引导
		case R.id.lv_guide:
			pendingIntent = new Intent(context, GuideActivity.class);
			startIntent(pendingIntent);
			break;
		// 意见反馈
		case R.id.lv_feedback:
			pendingIntent = new Intent(context, SuggestActivity.class);
			startIntent(pendingIntent);
			break;
		// 法律条款
		case R.id.lv_law:
			pendingIntent = new Intent(context, LawActivity.class);
			startIntent(pendingIntent);
			break;
		// 关于我们
		case R.id.lv_about:
			pendingIntent = new Intent(context, AboutActivity.class);
			startIntent(pendingIntent);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		// Returns true after going back, so the call is reported as handled.
		return true;
	}

}
