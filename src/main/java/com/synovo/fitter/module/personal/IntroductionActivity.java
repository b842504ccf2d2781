/*
 * Edits the personal introduction. The existing text comes in the "data" extra, the field shows a
 * live "n/200" character count, and the submit button is enabled only while the text is non-empty.
 * On any success result, the current field text is returned to the caller as the "data" extra with
 * RESULT_OK, and the screen finishes. Failures keep the screen open with a toast, and the error
 * code goes to ErrorUtils.
 */
package com.synovo.fitter.module.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

@CreatePresenter(PersonalPresenter.class)
public class IntroductionActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {
    @FieldView(R.id.et_remark_msg)
    EditText mEdit;
    @FieldView(R.id.btn_commit)
    Button mBtn;
    @FieldView(R.id.tv_remark_num)
    TextView mTvCount;
    String mRemarkString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        ViewFind.bind(this);
        mTvTitle.setText("个人简介");
        // The watcher is registered before the prefill below, so setText already runs it and sets
        // the button state and counter.
        mEdit.addTextChangedListener(mTextWatcherRemark);
        mRemarkString = getIntent().getStringExtra("data");
        if (!StringUtils.isStringEmpty(mRemarkString)) {
            mEdit.setText(mRemarkString);
            mBtn.setEnabled(true);
            // The count is in characters, e.g. a 35-character text shows "35/200".
            mTvCount.setText(mRemarkString.length() + "/200");
        }
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as is, including an empty string if the button is somehow
                // enabled.
                getMvpPresenter().editIntroduce(mEdit.getText().toString());
            }
        });
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object model, int type) {
        hideLoadingDialog();
        Intent intent = new Intent();
        // Returns whatever the field holds when the result arrives, which is what was submitted
        // unless it was edited during the request.
        intent.putExtra("data", mEdit.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void resultFailure(String errorMsg, String errorCode, int type) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, errorMsg);
        ErrorUtils.errorCode(this, errorCode);
    }

    TextWatcher mTextWatcherRemark = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text, even a single space, enables submit; clearing the field disables
            // it.
            if (s.toString().length() > 0)
                mBtn.setEnabled(true);
            else
                mBtn.setEnabled(false);
            mTvCount.setText(s.toString().length() + "/200");
        }
    };

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
