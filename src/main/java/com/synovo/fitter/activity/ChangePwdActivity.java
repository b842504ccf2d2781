package com.synovo.fitter.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.synovo.fitter.R;

/**
 * Password change screen. The three edit fields are package-visible.
 */
public class ChangePwdActivity extends BaseActivity {

    private static final String TAG = BindPhoneActivity.class.getSimpleName();

    private Button confirmButton;

    EditText oldPwdEdit;
    EditText newPwdEdit;
    EditText repeatPwdEdit;

    String oldPwd;
    String newPwd;
    String repeatPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
    }

    @Override
    public void initViews() {
        super.initViews();
        getTitleBar().setTitle(R.string.account_item_change_pwd);
        getTitleBar().setLeftButton(R.drawable.arrow_back, new ChangePwdBackClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        oldPwdEdit = (EditText) findViewById(R.id.edit_old_pwd);
        newPwdEdit = (EditText) findViewById(R.id.edit_new_pwd);
        repeatPwdEdit = (EditText) findViewById(R.id.edit_again_new_pwd);

        // ChangePwdConfirmClickListener handles confirm. It receives this activity, whose fields
        // hold the three entered passwords.
        confirmButton.setOnClickListener(new ChangePwdConfirmClickListener(this));

    }
}
