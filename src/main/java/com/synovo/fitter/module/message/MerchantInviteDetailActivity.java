/*
 * Shows a merchant's invitation, taken from the launching intent, and lets the user reject or
 * accept it through the presenter. onCreate binds the annotated views, reads the merchant id and
 * three text extras, and wires the two buttons to refuseBind and acceptBind with that id. The
 * presenter reports back through requestLoading, resultSuccess and resultFailure. These show and
 * hide the loading dialog, and close the screen once a handled success flag arrives.
 */
package com.synovo.fitter.module.message;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

@CreatePresenter(MessagePresenter.class)
public class MerchantInviteDetailActivity extends AbstractMvpAppCompatActivity<MainView, MessagePresenter> implements MainView {

    @FieldView(R.id.tv_merchant_name)
    TextView mTvName;
    @FieldView(R.id.tv_invite_name)
    TextView mTvNameShort;
    @FieldView(R.id.tv_invite_phone)
    TextView mTvPhone;
    @FieldView(R.id.btn_invite_reject)
    Button mBtnLeft;
    @FieldView(R.id.btn_invite_accept)
    Button mBtnRight;

    String companyName;
    String companyNameShort;
    String companyPhone;
    long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_invite_detail);
        // ViewFind.bind fills the @FieldView fields, so it must run after setContentView and
        // before any of those fields is used below.
        ViewFind.bind(this);

        // A missing "id" extra yields 0, and that 0 is still sent to the presenter by either
        // button.
        id = getIntent().getLongExtra("id", 0);
        companyName = getIntent().getStringExtra("data");
        companyNameShort = getIntent().getStringExtra("data2");
        companyPhone = getIntent().getStringExtra("data3");

        mTvName.setText(companyName);
        mTvNameShort.setText(companyNameShort);
        mTvPhone.setText(companyPhone);

        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMvpPresenter().refuseBind(id);
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMvpPresenter().acceptBind(id);
            }
        });
        mTvTitle.setText("接受邀请");
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object baseBean, int flag) {
        hideLoadingDialog();
        // Only flags 1003 and 1002 show a toast and finish the screen; any other success flag just
        // hides the dialog and leaves the screen open.
        switch (flag) {
            case 1003:
                ToastUtils.toast(mContext, "拒绝成功");
                finish();
                break;
            case 1002:
                ToastUtils.toast(mContext, "接受成功");
                finish();
                break;
        }
    }

    @Override
    public void resultFailure(String errorCode, String errorStr, int flag) {
        // On failure the screen stays open, so the user can press either button again.
        hideLoadingDialog();
        ToastUtils.toast(mContext, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
