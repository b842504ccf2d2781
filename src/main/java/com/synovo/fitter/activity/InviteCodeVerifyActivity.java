/*
 * Lets the user enter an invite code and send it for verification, or skip straight to the main
 * tabs. Button taps go through onClick. Verification goes out through LoadingController, and its
 * reply arrives on the base class's messageHandler and is handled in handleMessage, which clears
 * the loading indicator before anything else.
 */
package com.synovo.fitter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.synovo.fitter.R;
import com.synovo.fitter.http.controller.LoadingController;
import com.briretor.ui.util.StringUtils;
import com.briretor.ui.util.ToastUtils;
import com.synovo.fitter.module.main.MainTabActivity;

public class InviteCodeVerifyActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = InviteCodeVerifyActivity.class.getSimpleName();
	
	private LoadingController loadingController;
	
	private EditText inviteCodeInput;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_invite_code_verify);
		
		// The controller posts its results to messageHandler, which routes them to handleMessage
		// below.
		loadingController = new LoadingController(this, messageHandler);
	}
	
	@Override
	public void initData() {
		inviteCodeInput = (EditText) findViewById(R.id.et_invite_code);
		
		((Button)findViewById(R.id.btn_verify_skip)).setOnClickListener(this);
		((Button)findViewById(R.id.btn_verify_next)).setOnClickListener(this);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		getTitleBar().setTitle(R.string.title_input_invite_code);
		getTitleBar().setTitleBarBgByColorId(R.color.cl_title_bar_loading);
		
		getTitleBar().setLeftButton(R.drawable.ic_back, new InviteBackClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_verify_skip:
			goToMainTab();
			break;
		case R.id.btn_verify_next:
			verifyInviteCode();
			break;
		}
	}
	
	private void verifyInviteCode() {
		// A code that StringUtils.isBlank rejects only shows a toast, and no request is sent.
		if(StringUtils.isBlank(inviteCodeInput.getText().toString())) {
			ToastUtils.show(context, R.string.toast_invite_code_is_empty);
		} else {
			// This indicator is cleared by handleMessage when either result message arrives.
			showLoading("");
			
			loadingController.inviteCodeVerify(inviteCodeInput.getText().toString());
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		dismissLoading();
		
		switch(msg.what) {
		case LoadingController.MSG_INVITE_CODE_VERIFY_SUCCESS:
			// 邀请码验证成功，然后跳转主Tab页
			ToastUtils.show(this, R.string.toast_invite_code_verify_success, false);
			goToMainTab();
			break;
		case LoadingController.MSG_INVITE_CODE_VERIFY_FAILED:
			// On failure msg.obj carries the text shown to the user, and the screen stays open for
			// another try.
			ToastUtils.show(context, (String) msg.obj);
			break;
		}
	}
	
	private void goToMainTab() {
		Intent mainIntent = new Intent(context, MainTabActivity.class);
		// CLEAR_TOP brings an existing MainTabActivity forward and removes activities above it;
		// this screen finishes either way.
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainIntent);
		finish();
	}

	/**
	 * The title bar's back button closes the screen.
	 */
	static class InviteBackClickListener implements View.OnClickListener {
		private final InviteCodeVerifyActivity activity;

		InviteBackClickListener(InviteCodeVerifyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
}
