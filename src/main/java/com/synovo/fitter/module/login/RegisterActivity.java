/*
 * Runs the first step of a phone-based flow that either registers a user or resets a forgotten
 * password, chosen by an integer intent extra. The user enters a mobile number and requests an SMS
 * code through LoginPresenter. When the presenter reports success for request 1003, a worker
 * thread counts down on the code button through a main-thread Handler, and a saved timestamp
 * blocks re-sends for 60 seconds. Submitting the number and code asks the presenter to verify
 * them, and success for request 1004 opens RegisterTwoActivity with the same type and phone.
 */
package com.synovo.fitter.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.LoggerUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

@CreatePresenter(LoginPresenter.class)
public class RegisterActivity extends AbstractMvpAppCompatActivity<MainView,LoginPresenter> implements MainView{

    @FieldView(R.id.btn_register)
    private Button mBtnNext;
    @FieldView(R.id.et_register_mobile)
    private EditText mEtPhone;
    @FieldView(R.id.et_verify_code)
    private EditText mEtCode;
    @FieldView(R.id.tv_get_sms_code)
    private TextView mBtnCode;
    @FieldView(R.id.cb_agree_protocol)
    private CheckBox mCheckBtn;

    @FieldView(R.id.tv_rule)
    private TextView mTvRule;
    @FieldView(R.id.tv_rule2)
    private TextView mTvRule2;

    private int mType;//1 注册，其他 忘记密码

    /*Variables*/
    private static final String TAG = RegisterActivity.class.getSimpleName();
    /**
     * Seconds left in the countdown. CountDownTask's worker thread decrements it and the runnables
     * it posts read it; a completed run resets it to 60 so the next accepted send counts down from
     * the start again.
     */
    private int mTimerCount = 60;
    private boolean isInTiming = false;
    /**
     * Created on the main thread with the activity, so runnables posted to it from the countdown
     * thread update views on the UI thread.
     */
    private Handler handler = new Handler();
    private Thread mCountDownThread;

    /**
     * onCreate reads the "type" extra with a default of 1, so an intent built without it opens in
     * register mode.
     */
    public static Intent getIntent(Context context, int type){
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ViewFind.bind(this);
        mEtPhone.addTextChangedListener(twPhone);
        mEtCode.addTextChangedListener(twCode);
        // Clears the stored token on entry; resultFailure clears it again after any failed
        // request.
        Config.setsToken("");
        mType = getIntent().getIntExtra("type",1);
        if (mType==1){
            mTvTitle.setText(R.string.register);
        }else {
            mTvTitle.setText(R.string.forget_pwd);
        }
        mBtnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // codeTime is written only after request 1003 succeeds and is kept in preferences,
                // so the limit holds even if the screen is reopened. Example: a send accepted at t
                // and a tap at t+45 s gives 45000 < 60000, and the tap is refused.
                long codeTime = AppPreference.getCodeTime(mContext);
                if (System.currentTimeMillis() - codeTime < 60 * 1000) {
                    ToastUtils.toast(mContext, "验证码发送过于频繁,请60秒后重试!");
                    return;
                }
                String phone = mEtPhone.getText().toString();
                // Spaces are stripped only for the format check; the presenter receives the text
                // as typed.
                if (!CommonUtils.isMobileNum(phone.replace(" ", ""))){
                    ToastUtils.toast(mContext, getString(R.string.phone_fail));
                    return;
                }
                getMvpPresenter().sendSmsCodeReq(phone);
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtPhone.getText().toString();
                String code = mEtCode.getText().toString();
                if (!CommonUtils.isMobileNum(phone.replace(" ", ""))){
                    ToastUtils.toast(mContext, getString(R.string.phone_fail));
                    return;
                }
                if (StringUtils.isStringEmpty(code)){
                    ToastUtils.toast(mContext, "请输入验证码");
                    return;
                }
                if (!mCheckBtn.isChecked()){
                    ToastUtils.toastLong(mContext, "请先同意《用户协议》和《隐私政策》");
                    return;
                }
                // Runs only after three checks pass in order: phone format, non-empty code, then
                // the agreement box. mType is passed so the presenter can tell the registration
                // flow from the password-reset flow.
                getMvpPresenter().verificationSmsCodeReq(mType,phone,code);
            }
        });

        mTvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewRegActivity.class);
                intent.putExtra("data", Config.abkRuleH5);
                // Opens the agreement page with request code 111.
                startActivityForResult(intent, 111);
            }
        });
        mTvRule2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("data", "https://h5.company.example/html/newPrivacyPolicy");
                startActivity(intent);
            }
        });
    }

    /*手机号码监听*/
    TextWatcher twPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable edit) {
            // Enabling depends only on length 11, and the format check waits for the click. Even
            // if typing re-enables the button during a countdown, the 60-second preference check
            // still refuses an early re-send.
            if (mEtPhone.getText().toString().length()==11){
                mBtnCode.setEnabled(true);
            }else {
                mBtnCode.setEnabled(false);
            }
        }
    };

    /*验证码监听*/
    TextWatcher twCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable edit) {
            // Next is enabled only for a code of exactly 4 characters with an 11-character phone.
            // This watcher runs only when the code field changes, so editing the phone afterwards
            // does not re-evaluate it.
            if (mEtCode.getText().toString().length()==4&&mEtPhone.getText().toString().length()==11){
                mBtnNext.setEnabled(true);
            }else {
                mBtnNext.setEnabled(false);
            }
        }
    };

    /*设置验证码等待时间*/
    private void setVerifyCodeTime(int second) {
        // Zero restores the request label; any other value is formatted into the timer text.
        if (second == 0) {
            mBtnCode.setText(getString(R.string.get_verify_code));
        } else {
            String mVerifyCodeTime = String.format(getString(R.string.vefity_code_timer), second);
            mBtnCode.setText(mVerifyCodeTime);
        }
    }

    //开启计时线程
    class CountDownTask implements Runnable {
        @Override
        public void run() {
            // Each pass decrements, posts an update, then sleeps one second, so starting from 60
            // the button shows 59, 58, …, 0, and at 0 setVerifyCodeTime restores the label. If an
            // interrupt arrives during the sleep, for example from onDestroy, the method returns
            // at once and skips both the re-enable and the reset to 60.
            while (mTimerCount > 0) {
                mTimerCount--;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The posted runnable reads mTimerCount when it runs, not when it was
                        // posted.
                        isInTiming = true;
                        mBtnCode.setEnabled(!isInTiming);
                        setVerifyCodeTime(mTimerCount);
                    }
                });

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    isInTiming = false;
                    mBtnCode.setEnabled(!isInTiming);
                }
            });
            // Reset on the worker thread right after the re-enable is posted, ready for the next
            // CountDownTask.
            mTimerCount = 60;
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void resultSuccess(Object data, int requestId) {
        hideLoadingDialog();
        CodeMsgModel cmm = (CodeMsgModel) data;
        // Request 1003 saves the throttle timestamp and starts the countdown. Request 1004 moves
        // to step two with the phone text as typed. Any other id only hides the dialog and logs.
        switch (requestId) {
            case 1003:
                AppPreference.setCodeTime(mContext, System.currentTimeMillis());
                mCountDownThread = new Thread(new CountDownTask());
                mCountDownThread.start();
                break;
            case 1004:
                startActivity(RegisterTwoActivity.getIntent(mContext,mType, mEtPhone.getText().toString()));
                break;
        }
        LoggerUtils.i(TAG,data.toString());
    }

    @Override
    public void resultFailure(String code, String msg, int requestId) {
        // The toast shows the code argument; msg is not displayed.
        ToastUtils.toast(mContext, code);
        Config.setsToken("");
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Interrupting ends the thread's sleep so it returns. Removing all pending posts stops
        // queued runnables from touching views after destruction.
        if (mCountDownThread != null) {
            mCountDownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
