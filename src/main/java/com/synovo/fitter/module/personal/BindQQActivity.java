/*
 * Edits the worker's QQ number. The current value arrives in the "data" extra and prefills the
 * field. The button sends the edited text to the presenter's editWorkerQQ, after empty input has
 * been rejected with a toast. Any success result toasts and closes the screen without checking the
 * type. Failures toast the message, hide the loading dialog and pass the code to ErrorUtils.
 */
package com.synovo.fitter.module.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
public class BindQQActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {

    @FieldView(R.id.edit)
    private EditText mEdit;
    @FieldView(R.id.btn)
    private Button mBtn;
    private String mStringQQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_qq);
        ViewFind.bind(this);
        mTvTitle.setText("QQ");
        // If the extra is absent this is null, and the field is left empty.
        mStringQQ = getIntent().getStringExtra("data");
        if (!StringUtils.isStringEmpty(mStringQQ))
            mEdit.setText(mStringQQ);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so mStringQQ holds the last submitted value
                // rather than the original extra.
                mStringQQ = mEdit.getText().toString();
                if (StringUtils.isStringEmpty(mStringQQ)) {
                    ToastUtils.toast(mContext, R.string.is_null);
                } else {
                    getMvpPresenter().editWorkerQQ(mStringQQ);
                }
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
        ToastUtils.toast(mContext, "修改成功");
        // The screen closes after a successful save, with no result returned to the caller.
        finish();
    }

    @Override
    public void resultFailure(String errorMsg, String errorCode, int type) {
        ToastUtils.toast(mContext, errorMsg);
        hideLoadingDialog();
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
