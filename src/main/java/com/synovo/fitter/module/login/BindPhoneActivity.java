/*
 * Collects a phone number and an SMS code, asks LoginPresenter to send and then check the code,
 * and opens RegisterTwoActivity once checking succeeds. One TextWatcher on both fields enables the
 * send button only for an 11-character number while no countdown runs, and the next button only
 * when the code also has 4 characters. A send success (request type 1003) starts a worker thread
 * that lowers mTimerCount once per second and posts each label update to the main-thread Handler.
 * onDestroy interrupts that thread and drops pending posts.
 */
package com.synovo.fitter.module.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.utils.LoggerUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import retrofit2.Call;

@CreatePresenter(LoginPresenter.class)
public class BindPhoneActivity extends AbstractMvpAppCompatActivity<MainView, LoginPresenter> implements MainView{

    private static final String TAG=BindPhoneActivity.class.getSimpleName();
    @FieldView(R.id.et_register_mobile)
    private EditText mEtPhone;
    @FieldView(R.id.et_verify_code)
    private EditText mEtCode;
    @FieldView(R.id.tv_get_sms_code)
    private TextView mBtnCode;
    @FieldView(R.id.btn_register)
    private Button mBtnNext;
    private Call<CodeMsgModel> sendSmsCodeCall;

    private int mType;


    /**
     * Seconds left in the resend countdown; the worker thread lowers it and sets it back to 60
     * when its loop ends, so the next countdown starts from 60 again.
     */
    private int mTimerCount = 60;
    /**
     * The TextWatcher reads this so that typing during a countdown cannot enable the send button
     * again.
     */
    private boolean isInTiming = false;
    /**
     * Built during field initialisation on the activity's main thread, so runnables posted to it
     * may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Kept so onDestroy can interrupt the countdown.
     */
    private Thread mCountDownThread;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Fills the @FieldView fields; it must follow setContentView and come before the listener
        // setup below, or those fields are still null.
        ViewFind.bind(this);



        // Both fields share one watcher because each button's state depends on the lengths of both
        // fields.
        mEtPhone.addTextChangedListener(twPhone);
        mEtCode.addTextChangedListener(twPhone);

        mBtnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtPhone.getText().toString();
                // A success delivered with request type 1003 starts the countdown; a failure only
                // shows a toast.
                getMvpPresenter().sendSmsCodeReq(phone);
            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtPhone.getText().toString();
                String code = mEtCode.getText().toString();
                // mType is passed through unchanged; on success (request type 1004) it also goes
                // to RegisterTwoActivity.
                getMvpPresenter().verificationSmsCodeReq(mType, phone, code);
            }
        });
    }


    /**
     * 注册信息修改监听
     */
    TextWatcher twPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: a 10-character number keeps the send button disabled; an 11th character
            // enables it unless isInTiming is true.
            if (mEtPhone.getText().toString().length() == 11) {
                mBtnCode.setEnabled(!isInTiming);
            } else {
                mBtnCode.setEnabled(false);
            }
            // Next needs exactly 4 code characters and 11 phone characters; typing a 5th code
            // character disables it again.
            if (mEtCode.getText().toString().length() == 4 && mEtPhone.getText().toString().length() == 11) {
                mBtnNext.setEnabled(true);
            } else {
                mBtnNext.setEnabled(false);
            }
        }
    };

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int requestType) {
        hideLoadingDialog();
        // The cast comes before the switch, so every success delivered here must carry a
        // CodeMsgModel or a ClassCastException is thrown.
        CodeMsgModel codeMsgModel= (CodeMsgModel) object;
        switch (requestType){
            case 1003:
                //开始倒计时
                isInTiming = true;
                mCountDownThread = new Thread(new CountDownRunnable());
                mCountDownThread.start();
                break;
            case 1004:
                //验证码校验成功，设置登录密码
                startActivity(RegisterTwoActivity.getIntent(mContext,mType,codeMsgModel.getContent()));
                break;
        }
        LoggerUtils.i(TAG,object.toString());
    }

    @Override
    public void resultFailure(String message, String code, int requestType) {
        ToastUtils.toast(mContext, message);
        hideLoadingDialog();
    }

//--------------------------------- 验证码倒计时
    private void setVerifyCodeTime(int s) {
        if(s==0){
            mBtnCode.setText(getString(R.string.get_verify_code));
            return;
        }
        // The timer resource takes the remaining seconds as its format argument, for example 59
        // after the first tick.
        String timerString=String.format(getString(R.string.vefity_code_timer),s);
        mBtnCode.setText(timerString);
    }

    class CountDownRunnable implements Runnable {
        @Override
        public void run() {
            // Trace: starting at 60, the first pass lowers it to 59, posts a 59 label and sleeps
            // one second; the 60th pass posts 0, which restores the plain label.
            while (mTimerCount > 0) {
                mTimerCount--;
                // The posted code reads mTimerCount when it runs, not when it was posted.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //回主线程更新UI
                        isInTiming = true;
                        mBtnCode.setEnabled(!isInTiming);
                        setVerifyCodeTime(mTimerCount);
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Interruption ends the thread without the final post and without resetting
                    // mTimerCount to 60.
                    return;
                }
            }
            //倒计时结束
            handler.post(new Runnable() {
                @Override
                public void run() {
                    isInTiming = false;
                    mBtnCode.setEnabled(!isInTiming);
                }
            });
            mTimerCount = 60;
        }
    }

@Override
protected void onDestroy() {
    if (mCountDownThread != null) {
        // Wakes the sleeping countdown thread through its InterruptedException path.
        mCountDownThread.interrupt();
    }
    // A null token removes every pending post, so no queued label update runs after destruction.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
}

@Override
public boolean onSupportNavigateUp() {
    // The toolbar up arrow behaves like the back key.
    onBackPressed();
    return super.onSupportNavigateUp();
}
}
