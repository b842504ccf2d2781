/*
 * Signs the user in with a mobile number and password and stores the session from the reply.
 * initViews prefills both fields from preferences and registers the device when no device id is
 * stored. attemptLogin sends the credentials with that id, and handleMessage receives the result
 * through messageHandler. A valid reply is saved by saveLoginInfo before moving to LogoActivity.
 * The register and password-retrieve links open RegisterActivity with a shared-element transition.
 */
package com.synovo.fitter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.activity.mine.DataCompleteActitvity;
import com.synovo.fitter.common.TransitionUtils;
import com.synovo.fitter.http.controller.LoadingController;
import com.synovo.fitter.http.response.LoginResp;
import com.synovo.fitter.http.ApiErrorCode;
import com.briretor.ui.util.PreferenceUtils;
import com.briretor.ui.util.StringUtils;
import com.briretor.ui.util.ToastUtils;

public class LoginActivity extends BaseLoadingActivity implements View.OnClickListener {
	private static final String TAG = LoginActivity.class.getSimpleName();

	/**
	 * Set in onCreate and cleared in onDestroy only if it still points at this instance, so
	 * destroying an older login screen does not wipe a newer one's reference.
	 */
	public static Activity currentInstance;

	private LoadingController loadingController;

	private EditText mobileInput;
	private EditText passwordInput;
	private CheckBox showPasswordCheck;

	private boolean fromNoticeDialog = false;

	private boolean deviceRegisterPending = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromNoticeDialog = getIntent().getBooleanExtra(
				"is_from_notice_dialog", false);
		setContentView(R.layout.main_login);

		loadingController = new LoadingController(this, messageHandler);
		
		this.currentInstance = this;
	}

	@Override
	protected void onDestroy() {
		if (currentInstance == this) {
			currentInstance = null;
		}
		super.onDestroy();
	}

	@Override
	public void initViews() {
		mobileInput = (EditText) findViewById(R.id.et_mobile);
		passwordInput = (EditText) findViewById(R.id.et_password);
		showPasswordCheck = (CheckBox) findViewById(R.id.cb_show_pwd);
		showPasswordCheck.setOnClickListener(this);
		
		// The saved mobile number is restored with the cursor at its end; for example, an 11-digit
		// number puts the selection at 11.
		if (!TextUtils.isEmpty(PreferenceUtils.getSavedMobile(context))) {
			mobileInput.setText(PreferenceUtils.getSavedMobile(context));
			mobileInput.setSelection(PreferenceUtils.getSavedMobile(context).length());
		}
		
		if (!TextUtils.isEmpty(PreferenceUtils.getSavedPassword(context))) {
        	passwordInput.setText(PreferenceUtils.getSavedPassword(context));
        }
		// The password starts out shown as plain text; onClick switches between masked and plain
		// when the checkbox is tapped.
		passwordInput
				.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());

		((Button) findViewById(R.id.btn_login)).setOnClickListener(this);
		TextView tv = ((TextView) findViewById(R.id.tv_register)); 
		tv.setOnClickListener(this);
		tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv.getPaint().setAntiAlias(true);

		((TextView) findViewById(R.id.tv_password_retrieve))
				.setOnClickListener(this);
		
		// With no stored device id the device is registered first, since attemptLogin sends that
		// id along with the credentials.
		if(StringUtils.isEmpty(PreferenceUtils.getDeviceId(this))) {
			loadingController.deviceRegisteRequest();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			attemptLogin();
			break;
		case R.id.cb_show_pwd:
			// Unchecked masks the password and checked shows it; the selection is then put back at
			// the end of the text.
			if (!showPasswordCheck.isChecked()) {
				passwordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			} else {
				passwordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			}
			passwordInput.setSelection(passwordInput.length());
			break;
		case R.id.tv_register:
			openAccountPage(false);
			break;
		case R.id.tv_password_retrieve:
			openAccountPage(true);
			break;
		}
	}

	private void attemptLogin() {
		// The mobile number is checked before the password, so when both are empty only the mobile
		// toast shows.
		if (StringUtils.isEmpty(mobileInput.getText().toString())) {
			ToastUtils.show(this, R.string.toast_mobile_is_null);
		} else if (StringUtils.isEmpty(passwordInput.getText().toString())) {
			ToastUtils.show(this, R.string.toast_password_is_null);
		} else {
			showLoading(getString(R.string.loading_msg));

			loadingController
					.loginRequest(mobileInput.getText().toString(), passwordInput
							.getText().toString(),PreferenceUtils.getDeviceId(this));
		}
	}

	@Override
	public void handleMessage(Message msg) {
		dismissLoading();
		switch (msg.what) {
		case LoadingController.MSG_LOGIN_SUCCESS:
			// A success message with no response object, or with an empty token, is treated as a
			// failed login and nothing is saved.
			if (msg.obj == null) {
				ToastUtils.show(this, R.string.toast_login_failed, false);
				return;
			}
			LoginResp loginResp = (LoginResp) msg.obj;
			if (StringUtils.isEmpty(loginResp.token)) {
				ToastUtils.show(this, R.string.toast_login_failed, false);
				return;
			}
			ToastUtils.show(this, R.string.toast_login_success, false);
			saveLoginInfo(loginResp);
			goToNextPage(true);
			break;
		case LoadingController.MSG_LOGIN_FAILED:
			// LACK_TOKEN_ERROR starts a fresh device registration without a toast; any other
			// failure shows the server text from msg.obj.
			if (msg.arg1 == ApiErrorCode.LACK_TOKEN_ERROR) {
				loadingController.deviceRegisteRequest();
			}else {
				ToastUtils.show(context, (String) msg.obj);
			}
			break;
		}
		dismissLoading();
	}

	/**
	 * Called here only with true, which goes to LogoActivity with CLEAR_TOP; false would open
	 * DataCompleteActitvity instead.
	 */
	private void goToNextPage(boolean login) {
		Intent intent = new Intent();
		if (login) {

			intent.setClass(this, LogoActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
		} else {
			intent.setClass(this, DataCompleteActitvity.class);
		}
		startActivity(intent);
		finish();
	}

	private void openAccountPage(boolean isRetrivePwd) {
		Intent intent = RegisterActivity.createIntent(this, isRetrivePwd);
		startWithTransition(intent);
	}

	/**
	 * Starts the target with a scene transition built from TransitionUtils' view pairs, so the
	 * shared views animate into the new screen.
	 */
	public void startWithTransition(Intent intent) {
		startActivity(
				intent,
				ActivityOptionsCompat.makeSceneTransitionAnimation(this,
						TransitionUtils.getTransitionPairs(this, true)).toBundle());
	}

	/**
	 * Stores the token, user id and improve flag from the reply, plus the typed mobile number and
	 * password that initViews reads back next time.
	 */
	private void saveLoginInfo(LoginResp loginResp) {
		if (loginResp != null) {
			PreferenceUtils.setToken(this, loginResp.token);// 保存token
			PreferenceUtils.setUserId(this, loginResp.userId);// 保存userId
			PreferenceUtils.setImprove(this, loginResp.improve);// 保存improve
			PreferenceUtils.setSavedMobile(this, mobileInput.getText().toString());
			PreferenceUtils.setSavedPassword(this, passwordInput.getText().toString());
		}
	}
}
