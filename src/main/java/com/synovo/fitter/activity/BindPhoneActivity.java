/*
 * Binding screen for a phone number. onCreate sets the layout, initViews gives the title bar its
 * title and a back button, and initData looks up the phone label, the mobile and verification-code
 * inputs and the two buttons into fields.
 */
package com.synovo.fitter.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;

public class BindPhoneActivity extends BaseActivity {

    private static final String TAG = BindPhoneActivity.class.getSimpleName();

    private TextView phoneView;
    private EditText mobileEdit;
    private EditText verificationEdit;
    private Button getVerifyButton;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void initViews() {
        super.initViews();
        getTitleBar().setTitle(R.string.account_item_bind_phone);
        // The listener is given this activity so that its click can act on the screen.
        getTitleBar().setLeftButton(R.drawable.arrow_back, new BindPhoneBackClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();

        // These lookups need the layout that onCreate set; before that, findViewById finds
        // nothing.
        phoneView = (TextView) findViewById(R.id.phone);
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        verificationEdit = (EditText) findViewById(R.id.et_verification);
        getVerifyButton = (Button) findViewById(R.id.btn_get_verify);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

    }
}
