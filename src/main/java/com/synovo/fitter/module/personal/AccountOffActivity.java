/*
 * Runs the account cancellation flow by SMS. It shows the stored login phone masked, asks the
 * presenter to send a code, checks the four-character code the user typed, and then requests
 * cancellation and returns to the login screen. Each presenter call reports back through
 * resultSuccess or resultFailure with a type number, and the switch on that number chains the
 * steps: 1003 starts the resend countdown, 1004 triggers the cancellation request, and 1008 opens
 * login and closes this screen. The countdown runs on a background thread and posts every UI
 * change through the shared Handler, which onDestroy clears.
 */
package com.synovo.fitter.module.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.login.LoginActivity;
import com.synovo.fitter.module.login.LoginPresenter;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.LoggerUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

@CreatePresenter(LoginPresenter.class)
public class AccountOffActivity extends AbstractMvpAppCompatActivity<MainView, LoginPresenter> implements MainView, View.OnClickListener {
    private static final String TAG = AccountOffActivity.class.getSimpleName();

    @FieldView(R.id.tv_phone)
    private TextView mTvPhone;
    @FieldView(R.id.et_verify_code)
    private EditText mEtCode;
    @FieldView(R.id.tv_get_sms_code)
    private TextView mBtnCode;//获取手机验证码
    @FieldView(R.id.btn_register)
    private Button mBtnCommit;//确认

    private String phoneStr;

    /**
     * Seconds left in the resend countdown. The worker thread decrements it, main-thread runnables
     * read it when they run, and it is set back to 60 when a countdown finishes normally.
     */
    private int mTimerCount = 60;
    private boolean isInTiming = false;
    /**
     * Created while the activity is built on the main thread, so runnables posted to it may touch
     * views.
     */
    private Handler handler = new Handler();
    private Thread mCountdownThread;
    private ChangeListener mChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_off);
        ViewFind.bind(this);
        mTvTitle.setText("注销账号");
        mEtCode.addTextChangedListener(twCode);
        phoneStr = AppPreference.getLoginPhone(mContext);
        // Spaces are removed so the presenter gets a plain digit run and the mask regex below can
        // match across it.
        phoneStr = phoneStr.replace(" ", "");
        // Keeps the first three and last four digits and masks the rest, e.g. 12345678901 becomes
        // 123****8901. A string without seven consecutive digits is shown unchanged.
        String s = phoneStr.replaceAll("(\\d{3})\\d*(\\d{4})", "$1****$2");
        mTvPhone.setText("将发送短信验证码至" + s);
        mBtnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long codeTime = AppPreference.getCodeTime(mContext);
                // The time of the last successful send is persisted on type 1003. A new request is
                // therefore refused for 60000 ms after it, even if this screen was closed and
                // reopened.
                if (System.currentTimeMillis() - codeTime < 1000 * 60) {
                    ToastUtils.toast(mContext, "验证码发送过于频繁,请60秒后重试!");
                } else {
                    getMvpPresenter().sendSmsCodeReq(phoneStr);
                }
            }
        });

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMvpPresenter().verificationSmsCodeReq(1, phoneStr, mEtCode.getText().toString());
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void requestLoading() {
        showLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void resultSuccess(Object model, int type) {
        hideLoadingDialog();
        switch (type) {
            // A passed code check goes straight on to the cancellation request for the same phone.
            case 1004://验证码校验
                getMvpPresenter().accountOffByWorker(phoneStr);
                break;
            case 1003://发送验证码
                // Stored before the countdown starts, so the click throttle in onCreate applies
                // from this moment.
                AppPreference.setCodeTime(mContext, System.currentTimeMillis());
                CountdownTask task = new CountdownTask();
                // The countdown sleeps, so it runs on its own thread rather than the main thread.
                mCountdownThread = new Thread(task);
                mCountdownThread.start();
                break;
            case 1008://注销成功
                // Login is opened and this screen finished, so back navigation cannot return to a
                // cancelled account's screen.
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                break;
        }
        LoggerUtils.i(TAG, model.toString());
    }

    @Override
    public void resultFailure(String errorMsg, String errorCode, int type) {
        // A failed code check (1004) is shown in a dialog with a single acknowledge button, and
        // every other type is shown as a toast. In all cases the error code then goes to
        // ErrorUtils and the loading dialog is hidden.
        switch (type) {
            case 1004:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String val) {
                        StringUtils.isStringEmpty(val);
                    }
                };
                CustomDialog dialog = new CustomDialog(mContext, "注销失败", errorMsg, "", "我知道了", mChangeListener);
                dialog.show();
                break;
            default:
                ToastUtils.toast(mContext, errorMsg);
                break;
        }
        ErrorUtils.errorCode(this, errorCode);
        hideLoadingDialog();
    }

    TextWatcher twCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Confirm is enabled only at exactly four characters; three or five disable it.
            if (mEtCode.getText().toString().length() == 4)
                mBtnCommit.setEnabled(true);
            else
                mBtnCommit.setEnabled(false);
        }
    };


    /**
     * 设置计时器上显示的时间
     *
     * @param timerCount
     */
    private void setVerifyCodeTime(int timerCount) {
        // Zero restores the normal label. Any other count is formatted into the timer string
        // resource.
        if (0 == timerCount) {
            mBtnCode.setText(getString(R.string.get_verify_code));
        } else {
            String cusTitle = String.format(getString(R.string.vefity_code_timer), timerCount);
            mBtnCode.setText(cusTitle);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        if (mCountdownThread != null) {
            // Interrupting wakes the sleeping countdown thread with InterruptedException, so it
            // returns and posts nothing more.
            mCountdownThread.interrupt();
            mCountdownThread = null;
        }
        // Drops runnables that are already queued, so none of them update views after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //获取短信验证码开启计时器
    class CountdownTask implements Runnable {
        @Override
        public void run() {
            //如果倒计时条件满足
            while (mTimerCount > 0) {
                mTimerCount--;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //修改页面控件响应
                        isInTiming = true;
                        // The button stays disabled while counting, which blocks repeat sends from
                        // this screen.
                        mBtnCode.setEnabled(!isInTiming);
                        setVerifyCodeTime(mTimerCount);
                    }
                });

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Returning here skips both the re-enable post and the reset to 60.
                    return;
                }
            }
            // After the last tick, the send-code button is enabled again on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    isInTiming = false;
                    mBtnCode.setEnabled(!isInTiming);
                }
            });
            //结束倒计时之后恢复计时器
            mTimerCount = 60;
        }
    }
}
