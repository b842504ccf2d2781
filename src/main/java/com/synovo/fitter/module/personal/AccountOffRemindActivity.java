/*
 * Shows the account cancellation notice and, on confirm, opens AccountOffActivity for SMS
 * verification, finishing itself so back navigation skips the notice. Its presenter callbacks are
 * empty, and this screen issues no presenter requests.
 */
package com.synovo.fitter.module.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

/**
 * 注销账号
 */
public class AccountOffRemindActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView, View.OnClickListener {
    private static final String TAG = AccountOffRemindActivity.class.getSimpleName();

    @FieldView(R.id.tv_content)
    private TextView mTvContent;
    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_off_remind);
        ViewFind.bind(this);
        mTvTitle.setText("注销账号");
        // The notice body comes from the account_off string resource.
        mTvContent.setText(getString(R.string.account_off));
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AccountOffActivity.class);
                startActivity(intent);
                // Finishing here leaves only the verification screen on the back stack for this
                // flow.
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object model, int type) {

    }

    @Override
    public void resultFailure(String errorMsg, String errorCode, int type) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow acts exactly like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
