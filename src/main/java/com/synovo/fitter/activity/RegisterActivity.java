/*
 * Serves both worker registration and password retrieval, chosen by the "is_password_retrieve"
 * extra. The same form of mobile number, SMS code and two password fields is validated in
 * submitRegister and sent through LoadingController as either a register request or a
 * modify-password request. Requesting a code starts a background countdown thread that posts to
 * the main-thread handler once a second for 60 seconds. In handleMessage, a successful
 * registration stores the token and user id, binds the push client id and shows a notice dialog; a
 * missing-token failure triggers device registration; a successful retrieval closes the screen.
 */
package com.synovo.fitter.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.util.AppConfig;
import com.synovo.fitter.util.AppUtils;
import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.controller.LoadingController;
import com.synovo.fitter.http.response.WorkerRegisteResp;
import com.synovo.fitter.http.ApiErrorCode;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;
import com.briretor.ui.util.StringUtils;
import com.briretor.ui.util.ValidateUtils;

/**
 * 工人注册
 *
 */
public class RegisterActivity extends BaseActivity2 implements
        View.OnClickListener {
    private static final String TAG = RegisterActivity.class.getSimpleName();

    private EditText passwordInput, confirmPasswordInput, mobileInput, verifyCodeInput;
    private CheckBox  agreeProtocolBox, showPasswordBox;
    TextView smsCodeButton;

    private LoadingController loadingController;
    private boolean isActive = true;
    private boolean isPasswordRetrieve = false;

    /**
     * Seconds left in the SMS countdown; the countdown thread decrements it and resets it to 60
     * when it completes.
     */
    int countdownSeconds = 60;
    boolean smsRequested = false;
    //是否从弹框中点击进入
    private boolean fromNoticeDialog = false;

    /**
     * Created on the main thread, so the runnables that the countdown thread posts here run where
     * views can be updated.
     */
    private Handler handler = new Handler();
    /**
     * The most recently started countdown thread, kept so onDestroy can interrupt it.
     */
    private Thread countdownThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 判断用户是注册还是密码找回 true 是密码找回
        isPasswordRetrieve = getIntent().getBooleanExtra("is_password_retrieve", false);
        // createIntent never sets this extra, so it stays false unless the caller adds it.
        fromNoticeDialog = getIntent().getBooleanExtra("is_from_notice_dialog", false);
        setContentView(R.layout.main_register);
        // The controller is given messageHandler, and its reply codes are the ones matched in
        // handleMessage.
        loadingController = new LoadingController(this, messageHandler);
        toolbar.setBackgroundColor(ContextCompat.getColor(RegisterActivity.this, R.color.cl_title_bar_loading));
        toolbar.setTitle(R.string.title_register);
        // Retrieval mode replaces the register title set just above.
        if(isPasswordRetrieve){
            toolbar.setTitle(R.string.title_password_retrieve);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void initViews() {
        // Registration and retrieval share this layout; retrieval only relabels the button and
        // hides the protocol checkbox.
        Button registerButton = ((Button) findViewById(R.id.btn_register));
        registerButton.setOnClickListener(this);
        passwordInput = ((EditText) findViewById(R.id.et_password_new));
        confirmPasswordInput = ((EditText) findViewById(R.id.et_password_confirm));
        mobileInput = ((EditText) findViewById(R.id.et_register_mobile));
        verifyCodeInput = ((EditText) findViewById(R.id.et_verify_code));
        agreeProtocolBox = ((CheckBox) findViewById(R.id.cb_agree_protocol));
        showPasswordBox = ((CheckBox) findViewById(R.id.cb_show_pwd));
        smsCodeButton = (TextView) findViewById(R.id.tv_get_sms_code);
        smsCodeButton.setOnClickListener(new SendCodeClickListener());
        if(isPasswordRetrieve){
            registerButton.setText(R.string.btn_submit);
            agreeProtocolBox.setVisibility(View.GONE);
        }
        agreeProtocolBox.setOnClickListener(this);
        showPasswordBox.setOnClickListener(this);
        // Both password fields start with their text visible.
        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_show_pwd:
                // The checkbox has already toggled by the time the click arrives, so unchecked
                // means hide and checked means show.
                if (!showPasswordBox.isChecked()) {
                    // 未选中时隐藏密码
                    passwordInput
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                    confirmPasswordInput
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                } else {
                    // 选中时显示密码
                    passwordInput
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                    confirmPasswordInput
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                }
                // Changing the transformation can reset the caret, so it is moved back to the end
                // of each field.
                passwordInput.setSelection(passwordInput.length());
                confirmPasswordInput.setSelection(confirmPasswordInput.length());
                break;

            case R.id.cb_agree_protocol:
                // Tapping the protocol checkbox also opens the agreement screen.
                startWithTransition(new Intent(this, LawActivity.class));
                break;
            case R.id.btn_register:
                submitRegister();
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. For example, a filled
     * mobile number with an empty code shows only the code toast, even if the passwords are empty
     * too.
     */
    private void submitRegister() {
        if (StringUtils.isEmpty(mobileInput.getText().toString())) {
            AlertDialogUtils.showToast(this, R.string.toast_mobile_is_null, false);
        } else if (StringUtils.isEmpty(verifyCodeInput.getText().toString())) {
            AlertDialogUtils.showToast(this, R.string.toast_sms_code_is_null, false);
        } else if (StringUtils.isEmpty(passwordInput.getText().toString())) {
            AlertDialogUtils.showToast(this, R.string.toast_password_is_null, false);
        } else if (StringUtils.isEmpty(confirmPasswordInput.getText().toString())) {
            AlertDialogUtils.showToast(this, R.string.toast_password_confirm_is_null, false);
        } else if (passwordInput
                .getText().toString()
                .equals(confirmPasswordInput.getText().toString()) == false) {
            // The two passwords are compared exactly, without trimming, so "abc" and "abc " count
            // as different.
            AlertDialogUtils.showToast(this,
                    R.string.toast_password_twice_is_not_same, false);
        } else {
            // Reached only when every check passes; both requests take mobile, password, device id
            // and code, in that order.
            showLoading(getString(R.string.loading_msg));
            if (isPasswordRetrieve) {
                loadingController.workerModifyPasswordRequest(
                        mobileInput.getText().toString(),
                        passwordInput.getText().toString(),
                        GuideShownPrefs.getDeviceId(this),
                        verifyCodeInput.getText().toString());
            } else {
                loadingController.workerRegisteRequest(
                        mobileInput.getText().toString(),
                        passwordInput.getText().toString(),
                        GuideShownPrefs.getDeviceId(this),
                        verifyCodeInput.getText().toString());
            }
        }
    }

    /**
     * Builds the start intent for either mode; only the retrieval flag is set.
     */
    public static Intent createIntent(Context context, boolean isPasswordRetrieve) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("is_password_retrieve", isPasswordRetrieve);
        return intent;
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        // 手机号码
        String phoneNum = mobileInput.getText().toString();
        // The countdown starts right after the request is sent, without waiting for its reply.
        loadingController.requestSmsCode(phoneNum);
        countdownThread = new Thread(new CountdownTask());
        countdownThread.start();
    }

    /**
     * 更新倒计时文本
     */
    private void updateCountdownText(int seconds) {
        // A value of 0 restores the default label; any other value is formatted into the timer
        // string, so 59 seconds left shows that string with 59 in it.
        if (seconds == 0) {
            smsCodeButton.setText(getString(R.string.get_verify_code));
        } else {
            String count = String.format(getString(R.string.vefity_code_timer),
                    seconds);
            smsCodeButton.setText(count);
        }
    }

    private class SendCodeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // 检查手机号码是否为空
            if (StringUtils.isEmpty(mobileInput.getText()
                    .toString())) {
                // An empty number is reported before the format check, so the two cases get
                // different toasts.
                AlertDialogUtils.showToast(RegisterActivity.this,
                        R.string.toast_mobile_is_null, false);
            } else if (!ValidateUtils.isMobileNumber(mobileInput
                    .getText().toString())) {
                AlertDialogUtils.showToast(RegisterActivity.this,
                        R.string.toast_mobile_is_not_valid, false);
            } else {
                // A code is requested only for a number that passes ValidateUtils.isMobileNumber.
                requestVerifyCode();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes the thread from its sleep, and its catch block then returns, so it
        // posts nothing more.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        // Drops any runnables the thread has already posted that have not yet run.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs on its own thread and only changes the counter and posts to handler, leaving view
     * changes to the posted runnables.
     */
    class CountdownTask implements Runnable {

        @Override
        public void run() {
            while (countdownSeconds > 0) {
                // The counter drops before each post, so from 60 the first post comes at 59 and
                // the last at 0, one second apart.
                countdownSeconds--;
                handler.post(new UpdateCountdownRunnable(this));
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupted countdown leaves countdownSeconds at its current value
                    // instead of resetting it.
                    return;
                }
            }
            handler.post(new CountdownFinishedRunnable(this));
            // Reset only after a full run, ready for the next request.
            countdownSeconds = 60;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading state is dismissed for every reply before the code is examined.
        dismissLoading();
        switch (msg.what) {
            case LoadingController.MSG_REGISTER_SUCCESS:

                // The token and user id from the registration reply are stored first, as the push
                // binding reads them. A null reply stores nothing.
                saveLoginInfo((WorkerRegisteResp) msg.obj);
                // 绑定设备用于推送信息
                registerPushClient();
                // The notice dialog cannot be cancelled with back or an outside tap, so it closes
                // only through its positive button, handled by ConfirmClickListener.
                AlertDialogUtils.showToast(this, R.string.toast_register_success,
                        false);
                new AlertDialog.Builder(context)
                        .setTitle(R.string.remind_title)
                        .setMessage(Html.fromHtml("<font color=\"#ff6633\">1.App使用提示：</font><br/><br/>如果有安装人员在业主面前说雇主的坏话，并且翘了产品订单，示例平台将对该安装人员进行封号处理，扣除全部安装费用，全年12次向全国全行业通报。请珍惜名誉，严守操守。<br/><br/><font color=\"#ff6633\">2.费用结算说明:</font><br/><br/>商家验收成功后,可以提现安装费用的 85%;剩余15%的安装费用,将在180天售后时间结束后解冻提现。"))
                        .setCancelable(false)
                        .setPositiveButton(R.string.affirm, new ConfirmClickListener(this))
                        .show();

                break;

            case LoadingController.MSG_REGISTER_FAILED:
                // A missing-token error starts device registration instead of showing the error
                // text; any other failure shows the message object as text.
                if (msg.arg1 == ApiErrorCode.LACK_TOKEN_ERROR) {
                    // 注册设备
                    loadingController.deviceRegisteRequest();
                } else {
                    AlertDialogUtils.showToast(context, (String) msg.obj);
                }
                break;

            case LoadingController.MSG_RETREIVE_PASSWORD_SUCCESS:
                AlertDialogUtils.showToast(this, R.string.toast_password_retrieve_success,
                        false);
                // A successful retrieval closes this screen.
                finish();
                break;

            case LoadingController.MSG_RETREIVE_PASSWORD_FAILED:
                AlertDialogUtils.showToast(context, (String) msg.obj);
                break;

            case LoadingController.MSG_REQUEST_SMS_CODE_SUCCESS: // 获取验证码

                AlertDialogUtils.showToast(this,
                        R.string.toast_get_sms_code_success, false);
                break;

            case LoadingController.MSG_REQUEST_SMS_CODE_FAILED:
                AlertDialogUtils.showToast(context, (String) msg.obj);
                break;

            default:
                break;
        }
    }

    private void saveLoginInfo(WorkerRegisteResp loginResp) {
        if (loginResp != null) {
            GuideShownPrefs.saveToken(this, loginResp.token);
            GuideShownPrefs.saveUserId(this, loginResp.userId);
        }
    }

    /**
     * CLEAR_TOP brings an existing MainTabActivity forward and removes the activities above it in
     * the task.
     */
    final void goToMain() {
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        // The login screen is closed too, unless it is already gone.
        if (LoginActivity.currentInstance != null) {
            LoginActivity.currentInstance.finish();
        }
    }

    private void registerPushClient() {
        // Stays empty unless one of the branches finds an id, and an empty id makes bindPushToken
        // skip the request.
        String clientId = "";
        if (AppUtils.isPushServiceEnabled()) {
            // With the push service enabled, the stored client id is used.
            clientId = GuideShownPrefs.getClientId(this);
        } else {
            if (!TextUtils.isEmpty(AppConfig.gpClientId)) {
                // Otherwise the configured id gets a prefix, so "abc" becomes "GP_abc"; an empty
                // configured id leaves clientId empty.
                clientId = "GP_" + AppConfig.gpClientId;
            }
        }
        Log.d(TAG, "clientId=" + clientId);
        bindPushToken(clientId);
    }

    private void bindPushToken(String clientId) {
        // 表示已登录
        if (GuideShownPrefs.getLoginInfo(context) != null) {
            // Binding needs both stored login info and a non-empty id; if either is missing,
            // nothing is sent.
            if (!TextUtils.isEmpty(clientId)) {
                // The result goes to PushTokenBindCallback, and nothing here waits for it.
                HttpManager.getInstance(context).pushTokenBind(clientId, new PushTokenBindCallback(this));
            }
        }
    }

}
