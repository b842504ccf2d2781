/*
 * Edits one backup contact: the id, name and phone arrive as intent extras and prefill two fields.
 * On submit both fields must be non-empty before PersonalPresenter.editOtherPeopleList is called.
 * requestLoading shows the loading dialog, and success hides it, toasts and closes the screen,
 * while failure hides it and toasts.
 */
package com.synovo.fitter.module.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

@CreatePresenter(PersonalPresenter.class)
public class OtherPeopleActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements
        MainView {

    @FieldView(R.id.ed_name)
    private EditText mEdName;
    @FieldView(R.id.ed_phone)
    private EditText mEdPhone;
    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;

    private Long mOtherId;
    private String mOtherName;
    private String mOtherPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_people);
        mTvTitle.setText("备用联系人");
        ViewFind.bind(this);

        // A missing "id" extra becomes 0 and is still sent with the edit.
        mOtherId = getIntent().getLongExtra("id", 0);
        mOtherName = getIntent().getStringExtra("data");
        mOtherPhone = getIntent().getStringExtra("data2");

        // Null extras leave the fields blank, which the empty checks on submit then reject.
        mEdName.setText(mOtherName);
        mEdPhone.setText(mOtherPhone);

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = mEdName.getText().toString();
                String phone = mEdPhone.getText().toString();
                // The name is checked first, so only one toast shows when both fields are empty.
                if (StringUtils.isStringEmpty(name)) {
                    ToastUtils.toast(mContext, "备用联系姓名不能为空");
                    return;
                }
                if (StringUtils.isStringEmpty(phone)) {
                    ToastUtils.toast(mContext, "备用联系手机不能为空");
                    return;
                }
                // Sends the unchanged id with the edited texts; the result comes back through
                // resultSuccess or resultFailure.
                getMvpPresenter().editOtherPeopleList(mOtherId, name, phone);
            }
        });
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object o, int requestCodeId) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, "修改成功！");
        // Closing on success returns the user to the previous screen after the edit.
        finish();
    }

    @Override
    public void resultFailure(String responseUrl, String msg, int requestCodeId) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, responseUrl);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
