/*
 * Runs the splash screen: it fades the logo in, registers the device if no id is stored, and
 * checks for an app update on the first resume. With no upgrade, a first launch goes to
 * GuideActivity. Otherwise checkSessionAndRoute either queries the worker's base info with the
 * saved token and binds a push id, or waits 1.5 seconds before delayedJump picks the guide or the
 * main tabs. Replies from LoadingController and WorkerController both arrive in handleMessage,
 * where token-related errors send the user to LoginActivity.
 */
package com.synovo.fitter.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.synovo.fitter.FitterApplication;
import com.synovo.fitter.R;
import com.synovo.fitter.common.AppConfig;
import com.synovo.fitter.common.AppUtils;
import com.synovo.fitter.update.AppUpdateDialog;
import com.synovo.fitter.update.AppUpdateListener;
import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.controller.LoadingController;
import com.synovo.fitter.http.controller.WorkerController;
import com.synovo.fitter.http.response.AppUpdateCheckResp;
import com.briretor.ui.util.PreferenceUtils;
import com.briretor.ui.util.StringUtils;
import com.briretor.ui.util.ToastUtils;
import com.synovo.fitter.http.OnResponseListener;
import com.synovo.fitter.http.ApiErrorCode;
import com.synovo.fitter.module.login.LoginActivity;
import com.synovo.fitter.module.main.MainTabActivity;

public class LogoActivity extends BaseActivity implements AppUpdateListener {

	private static final String TAG = LogoActivity.class.getSimpleName();

	private LoadingController loadingController;

	private WorkerController workerController;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, so it is called ahead of the
		// layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		context = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main_logo);

		ImageView logo_img = (ImageView) this.findViewById(R.id.iv_logo);
		if (AppUtils.isLargeScreen(this)) {
			logo_img.setBackgroundResource(R.drawable.img_loding);
		} else {
			logo_img.setBackgroundResource(R.drawable.img_loding);
		}

		// Fades the logo from 10 percent to full opacity over 3000 ms.
		AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
		aa.setDuration(3000);
		logo_img.setAnimation(aa);

		PreferenceUtils.setLaunched(this, true);

		// Both controllers post to messageHandler, so their results share handleMessage.
		loadingController = new LoadingController(context, messageHandler);
		workerController = new WorkerController(context, messageHandler);
		if (StringUtils.isEmpty(PreferenceUtils.getDeviceId(this))) {
			loadingController.deviceRegisteRequest();
		}
	}

	/**
	 * Makes the update check run on the first onResume only, not each time the screen returns to
	 * the foreground.
	 */
	private boolean updateChecked;

	@Override
	public void onResume() {
		super.onResume();

		if (!updateChecked) {
			updateChecked = true;
			checkAppUpdate();
		}
	}

	@Override
	protected void onDestroy() {
		// handler exists only once a delayed jump was posted; removing delayedJump stops it from
		// opening another screen after this one is gone.
		if (handler != null) {
			handler.removeCallbacks(delayedJump);
		}
		super.onDestroy();
	}

	private void goToGuide() {
		startActivity(new Intent(LogoActivity.this, GuideActivity.class));
		this.finish();
	}

	private void checkSessionAndRoute() {
		// A saved token means a session exists: the worker info reply in handleMessage decides the
		// route, while push binding starts right away.
		if (!TextUtils.isEmpty(PreferenceUtils.getToken(context))) {
			workerController.queryWorkerBaseInfo(PreferenceUtils.getUserId(context),
					PreferenceUtils.getToken(context));
			registerPushClient();
		} else {
			handler = new Handler();
			handler.postDelayed(delayedJump, 1500);
		}
	}

	private void registerPushClient() {
		String clientId = "";
		// On MIUI the stored push registration id is used; when it is empty and the application
		// allows push init, MiPushClient registration starts with the MIPUSH_APPID and
		// MIPUSH_APPKEY meta values, and clientId stays empty for this call. Elsewhere a stored
		// Google push token is prefixed, so token t becomes GP_t.
		if (AppUtils.isMiui()) {
			clientId = PreferenceUtils.getPushRegId(this);
			if (TextUtils.isEmpty(clientId)
					&& ((FitterApplication) context.getApplicationContext())
							.shouldInitPush()) {
				String appKey = AppUtils.getMetaValue(this, "MIPUSH_APPKEY");
				String appId = AppUtils.getMetaValue(this, "MIPUSH_APPID");
				com.xiaomi.mipush.sdk.MiPushClient.registerPush(this, appId, appKey);
			}

		} else {
			if (!TextUtils.isEmpty(AppConfig.googlePushToken)) {
				clientId = "GP_" + AppConfig.googlePushToken;
			}
		}
		Log.d(TAG, "clientId=" + clientId);

		bindPushToken(clientId);
	}

	/**
	 * 绑定同服务器的token
	 */
	private void bindPushToken(String clientId) {
		// Binding is skipped when clientId is empty, so a MIUI device still waiting for its
		// registration id binds nothing here.
		if (PreferenceUtils.getToken(context) != null
				&& !TextUtils.isEmpty(clientId)) {
			HttpManager.getInstance(context).pushTokenBind(clientId,
					new PushTokenCallback(this));
		}
	}

	/**
	 * 检查app更新
	 */
	private void checkAppUpdate() {
		// The reply returns through handleMessage as the update-check success or failure message,
		// together with the current app version sent here.
		loadingController.checkAppUpdate(1,
				AppUtils.getAppVersion(context));
	}

	@Override
	public void onUpdateDialogResult(boolean quit) {
		// Declining marks the update as ignored and continues routing; quit set ends the splash.
		if (!quit) {
			PreferenceUtils.markUpdateIgnored(context);

			checkSessionAndRoute();
		} else {
			finish();
		}
	}

	private Handler handler;

	private Runnable delayedJump = new Runnable() {

		@Override
		public void run() {
			// The first-launch flag is cleared after the guide starts, so later launches go to the
			// main tabs.
			if (PreferenceUtils.isFirstLaunch(context)) {
				goToGuide();
				PreferenceUtils.setFirstLaunch(context, false);
			} else {
				goToMainTab();

			}
		}
	};

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case LoadingController.MSG_APP_UPDATE_CHECK_SUCCESS:
			AppUpdateCheckResp resp = (AppUpdateCheckResp) msg.obj;
			// With no upgrade, a first launch skips the session check and opens the guide
			// directly.
			if (!resp.upgrade) {
				if (PreferenceUtils.isFirstLaunch(context)) {
					goToGuide();
					 PreferenceUtils.setFirstLaunch(context, false);
				} else {
					checkSessionAndRoute();
				}
			} else {
				AppUpdateDialog appUpdateDialog = new AppUpdateDialog(this,
						resp);
				appUpdateDialog.setUpdateListener(this);
				appUpdateDialog.show();
			}
			break;
		case LoadingController.MSG_APP_UPDATE_CHECK_FAILED:
		// Update-check and worker-query failures share this branch. The listed token and account
		// codes show the message and open LoginActivity; any other code shows a dialog whose
		// confirm button still opens the main tabs.
		case WorkerController.MSG_WORKER_INFO_QUERY_FAILED:
			if (msg.arg1 == ApiErrorCode.LACK_TOKEN_ERROR || msg.arg1 == ApiErrorCode.TOKEN_EXPIRED || msg.arg1 == ApiErrorCode.TOKEN_ERROR
					|| msg.arg1 == ApiErrorCode.REST_LOGIN || msg.arg1 == ApiErrorCode.WORKER_NOT_EXIST) {
				ToastUtils.show(context, (String) msg.obj);
				startActivity(new Intent(context, LoginActivity.class));

				finish();
				Log.e("ErrorCode", "ErrorCode:" + msg.arg1 + "tk失效");
			} else {
				new AlertDialog.Builder(context)
						.setMessage((String) msg.obj)
						.setPositiveButton(R.string.affirm,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										goToMainTab();
									}
								}).show();
			}
			break;
		case WorkerController.MSG_WORKER_INFO_QUERY_SUCCESS:
			// A successful worker query waits the same 1.5 seconds as the no-token path before
			// delayedJump runs.
			handler = new Handler();
			handler.postDelayed(delayedJump, 1500);
			break;
		}
	}

	final void goToMainTab() {
		Intent mainIntent = new Intent(LogoActivity.this, MainTabActivity.class);
		// CLEAR_TOP brings an existing MainTabActivity forward and drops the activities above it.
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainIntent);
		finish();
	}

	/**
	 * Result of binding the push client id to the worker; HttpManager keeps the bound id, so the
	 * splash only logs the outcome.
	 */
	static class PushTokenCallback implements OnResponseListener {
		private final LogoActivity activity;

		PushTokenCallback(LogoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onComplete(boolean success, Object data, int code, String message) {
			Log.d(TAG, activity.getLocalClassName() + " push token bound: " + success + " " + code + " " + message);
		}

		@Override
		public void onInernError(int code, String message) {
			Log.e(TAG, activity.getLocalClassName() + " push token not bound: " + code + " " + message);
		}
	}
}
