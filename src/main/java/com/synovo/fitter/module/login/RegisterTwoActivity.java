/*
 * Second step of the same flow: it takes the phone and type from the intent, collects a password
 * twice and sends either a register request or a reset request through LoginPresenter. The submit
 * button is enabled only when both fields are non-empty and the box is ticked. On click, the
 * password must be at least 6 characters and pass RegexUtils.isPassWord2, the agreement page must
 * have returned a true flag, and both entries must match. Success shows a toast and returns to
 * LoginActivity.
 */
package com.synovo.fitter.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.RegexUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

@CreatePresenter(LoginPresenter.class)
public class RegisterTwoActivity extends AbstractMvpAppCompatActivity<MainView,LoginPresenter> implements MainView, View.OnClickListener {

    @FieldView(R.id.et_password_new)
    private EditText mEtPwd;
    @FieldView(R.id.et_password_confirm)
    private EditText mEtPwdAgain;
    @FieldView(R.id.btn_register)
    private Button mBtn;
    @FieldView(R.id.cb_agree_protocol)
    private CheckBox mCheckBtn;
    @FieldView(R.id.tv_rule)
    private TextView mTvRule;
    @FieldView(R.id.tv_rule2)
    private TextView mTvRule2;

    private int type;
    private String phone;
    /**
     * Set only in onActivityResult after the agreement page (request 111) returns RESULT_OK. It
     * starts false, so ticking the box alone never lets a submit through.
     */
    private boolean isRead;

    private static String TAG = RegisterTwoActivity.class.getSimpleName();
    /**
     * The phone goes under "data" and the type under "type". onCreate defaults the type to 0, so
     * an intent without it takes the reset path.
     */
    public static Intent getIntent(Context context,int type,String phone){
        Intent intent = new Intent(context,RegisterTwoActivity.class);
        intent.putExtra("data",phone);
        intent.putExtra("type",type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_two);

        ViewFind.bind(this);
        phone = getIntent().getStringExtra("data");
        type = getIntent().getIntExtra("type",0);
        if (type==1){
            mTvTitle.setText(R.string.register);
        }else {
            mTvTitle.setText(R.string.forget_pwd);
            // Reset mode also relabels the button.
            mBtn.setText(R.string.affirm);
        }
        mEtPwdAgain.addTextChangedListener(tw);
        mEtPwd.addTextChangedListener(tw);
        mBtn.setOnClickListener(this);
        // Repeats tw's condition so that toggling the box re-evaluates the button; tw only fires
        // on text edits, so each listener covers its own source.
        mCheckBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mEtPwd.getText().toString().length()>0&&mEtPwdAgain.getText().toString().length()>0&&isChecked){
                    mBtn.setEnabled(true);
                }else {
                    mBtn.setEnabled(false);
                }
            }
        });

        mTvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,WebViewRegActivity.class);
                intent.putExtra("data", Config.abkRuleH5);
                startActivityForResult(intent,111);
            }
        });
        mTvRule2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,WebViewActivity.class);
                intent.putExtra("data", "https://h5.company.example/html/newPrivacyPolicy");
                startActivity(intent);
            }
        });
    }

    TextWatcher tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mEtPwd.getText().toString().length()>0&&mEtPwdAgain.getText().toString().length()>0&&mCheckBtn.isChecked()){
                mBtn.setEnabled(true);
            }else {
                mBtn.setEnabled(false);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_register:
                String password = mEtPwd.getText().toString();
                String passwordAgain = mEtPwdAgain.getText().toString();
                // Only the lower bound of 6 is checked here; for example, a 5-character entry
                // stops before the regex check.
                if (password.length()<6){
                    ToastUtils.toast(mContext,"密码必须6-20位");
                    return;
                }
                if (!RegexUtils.isPassWord2(password)){
                    ToastUtils.toast(mContext,"密码必须同时包含字母和数字");
                    return;
                }
                // Without isRead set, the submit is refused here with a long toast.
                if (!isRead){
                    ToastUtils.toastLong(mContext,"请先阅读用户协议和隐私政策后再继续注册");
                    return;
                }
                // Equality is checked last, so a mismatch reports password_error only after the
                // other checks pass. Type 1 registers; any other value resets the password.
                if (password.equals(passwordAgain)){
                    if (type==1){
                        getMvpPresenter().registerReq(phone,password);
                    }else {
                        getMvpPresenter().forgetPwdReq(phone,password);
                    }
                }else {
                    ToastUtils.toast(mContext, R.string.password_error);
                }
                break;
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void resultSuccess(Object data, int requestId) {
        // Every requestId gets the same handling, so both register and reset end at login.
        hideLoadingDialog();
        ToastUtils.show(mContext,"成功！请登录");
        Intent intent = new Intent(mContext, LoginActivity.class);
        // If LoginActivity is already in the back stack, CLEAR_TOP finishes the activities above
        // it, including both register steps.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void resultFailure(String code, String msg, int requestId) {
        ToastUtils.toast(mContext, code);
        hideLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 111 updates isRead; any other result keeps the previous
        // value.
        switch (resultCode){
            case RESULT_OK:
                switch (requestCode){
                    case 111://协议
                        // Reads the boolean "data" extra, defaulting to false when it is absent.
                        isRead = data.getBooleanExtra("data",false);
                        break;
                }
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
