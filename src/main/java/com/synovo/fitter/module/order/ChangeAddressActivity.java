/*
 * Lets a worker correct an order's service address. The full address and its detail part arrive as
 * intent extras: the remainder of the full address is shown as a fixed prefix, and the detail is
 * editable. A count extra decides whether the button updates the address directly through the
 * presenter or files a help request instead. Only success code 1235 closes the screen; failures
 * toast the server message.
 */
package com.synovo.fitter.module.order;

import android.os.Bundle;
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

import java.util.HashMap;

@CreatePresenter(OrderPresenter.class)
public class ChangeAddressActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter>
        implements MainView {
    @FieldView(R.id.tv_city)
    private TextView mTvCity;
    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;
    @FieldView(R.id.btn_confirm)
    private Button mBtnCommit;
    @FieldView(R.id.tv_remind)
    private TextView mTvReimd;
    private String mOrderId;
    private String mAddress;
    private String mContactAddress;
    /**
     * Defaults to 1. Above 1, the screen shows the reminder and the button files a help request
     * instead of updating directly.
     */
    private int workerUpdateOwnerAddressNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chage_address);
        ViewFind.bind(this);
        mTvTitle.setText("申请修改地址");
        mOrderId = getIntent().getStringExtra("id");
        mAddress = getIntent().getStringExtra("data");
        mContactAddress = getIntent().getStringExtra("data2");
        workerUpdateOwnerAddressNum = getIntent().getIntExtra("data3",1);
        mEdRemark.setText(mContactAddress);
        // Removing the detail from the full address leaves the prefix: full "PQ" and detail "Q"
        // give "P". String.replace removes every occurrence of the detail.
        mTvCity.setText(mAddress.replace(mContactAddress,""));
        if (workerUpdateOwnerAddressNum > 1){
            mTvReimd.setVisibility(View.VISIBLE);
            mBtnCommit.setText("申请修改地址");
        }else {
            mTvReimd.setVisibility(View.GONE);
            mBtnCommit.setText("确认修改");
        }
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = mTvCity.getText().toString();
                String s1 = mEdRemark.getText().toString();
                // Empty input is rejected, and so is input equal to the full address.
                if (StringUtils.isStringEmpty(s1)){
                    ToastUtils.toast(mContext,"请输入正确的服务地址");
                    return;
                }
                if (s1.equals(mAddress)){
                    ToastUtils.toast(mContext,"请输入正确的服务地址");
                    return;
                }
                HashMap<String,String> map = new HashMap<>();
                map.put("orderDetailsId",mOrderId);
                // The help request sends prefix plus new detail as the remark, under a fixed tag
                // with no image. The direct path sends only the new detail as contactAddress.
                if (workerUpdateOwnerAddressNum>1){
                    map.put("tag","976776922342158338");
                    map.put("tagName","地址不正确");
                    map.put("remark",s + s1);
                    map.put("img","");
                    getMvpPresenter().applyHelp(map);
                }else {
                   map.put("contactAddress",s1);
                   getMvpPresenter().updateAddress(map);
                }
            }
        });
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            // Only 1235 closes the screen; any other code just hides the dialog.
            case 1235:
                ToastUtils.toast(mContext, "提交成功!");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void resultFailure(String errorMsg, String errorCode, int requestCode) {
        // Failures hide the dialog, show the server message and pass the code to ErrorUtils.
        hideLoadingDialog();
        ToastUtils.toast(mContext, errorMsg);
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
