/*
 * Base screen that ties a MessageHandler back to itself, installs a crash handler and offers a
 * loading dialog that is created on first use. Its setContentView override runs initViews and then
 * initData right after the layout is inflated, so subclasses can look up views there. onDestroy
 * stops the message handler and drops the context and handler references.
 */
package com.synovo.fitter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.synovo.fitter.MessageHandler;
import com.synovo.fitter.R;
import com.briretor.ui.util.CrashHandler;
import com.briretor.ui.util.LoadingDialogs;
import com.briretor.ui.views.LoadingDialog;
import com.briretor.ui.views.ProgressView;
import com.briretor.ui.views.TitleBarView;
import android.content.Intent;

public class BaseActivity extends FragmentActivity implements MessageHandler.MessageCallback {
	protected Context context;

	private LoadingDialog loadingDialog;
	private TitleBarView titleBar;

	protected MessageHandler messageHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		context = this;

		messageHandler = new MessageHandler(this);

		// Sets the process-wide default handler again each time a screen is created, replacing the
		// one set before.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// context is null after this, so nothing may use it once the screen is destroyed.
		context = null;

		// setRunning(false) is called before the reference is dropped.
		messageHandler.setRunning(false);
		messageHandler = null;

		super.onDestroy();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Runs after the layout exists, so findViewById works in initViews; an override must call
		// super to keep titleBar set.
		initViews();
		initData();
	}

	public void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.title_bar);
	}

	public void initData() {
	}

	protected TitleBarView getTitleBar() {
		return titleBar;
	}

	@Override
	public void handleMessage(Message msg) {

	}

	public void showLoading(String msg) {
		// Created only on first use; an empty message is replaced by the default loading text only
		// at this point.
		if (null == loadingDialog) {
			if (TextUtils.isEmpty(msg)) {
				msg = getString(R.string.loading_msg);
			}
			loadingDialog = LoadingDialogs.create(context, msg, true);
		}
		// Later calls set the given text as it is, even when it is empty.
		loadingDialog.setMessage(msg);
		
		// Checked so that a dialog already showing is not shown again.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void dismissLoading() {
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	private BroadcastReceiver receiver = new ReceiverBroadcast(this);//创建广播BroadcastReceiver
	private ProgressView progressView = null;

	/**
	 * Closes the screen it belongs to when its broadcast arrives. BaseActivity keeps one but
	 * registers it for no action, so it is not called.
	 */
	static class ReceiverBroadcast extends BroadcastReceiver {
		private final BaseActivity activity;

		ReceiverBroadcast(BaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			activity.finish();
		}
	}
}
