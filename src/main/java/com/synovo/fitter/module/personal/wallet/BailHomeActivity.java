package com.synovo.fitter.module.personal.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.HomeTagBean;
import com.synovo.fitter.bean.WalletModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.personal.SignWebViewActivity;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

/**
 * Deposit overview. It shows the paid amount or the minimum, and links to paying, records, rules
 * and withdrawal.
 */
@CreatePresenter(WalletPresenter.class)
public class BailHomeActivity extends AbstractMvpAppCompatActivity<MainView, WalletPresenter> implements MainView, View.OnClickListener {
    @FieldView(R.id.tv_price)
    TextView mTvPrice;
    @FieldView(R.id.btn_add)
    Button mBtnAdd;
    @FieldView(R.id.btn_commit)
    TextView mBtnCommit;
    @FieldView(R.id.layout_rule)
    LinearLayout mLayoutRule;
    @FieldView(R.id.tv_remark)
    TextView mTvRemark;
    @FieldView(R.id.tv_price_remark)
    TextView mTvPriceRemark;
    /**
     * Minimum deposit from the setting request. It stays 0 until a 1007 reply carries a non-zero
     * cost.
     */
    private int bailPriceMin =0;
    @FieldView(R.id.tv_state)
    TextView mTvState;


    /**
     * Paid amount as used by countPrice. It is forwarded as "data" to both the edit and the
     * withdrawal screens.
     */
    private int bailPrice;
    Intent mIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bail);
        ViewFind.bind(this);
        mTvTitle.setText("平台保证金");
        mTvRight.setText("保证金记录");
        mTvPrice.setText("暂未支付保证金");
        mBtnAdd.setText("支付保证金");
        mBtnAdd.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mLayoutRule.setOnClickListener(this);
        mBtnCommit.setVisibility(View.GONE);
        mTvPriceRemark.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested in onResume, so the amount reloads when coming back from the pay or withdrawal
        // screens.
        getMvpPresenter().bailMoney();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add:
                mIntent = new Intent(mContext,BailEditActivity.class);
                mIntent.putExtra("data", bailPrice);
                mIntent.putExtra("data2", bailPriceMin);
                startActivity(mIntent);

                break;
            case R.id.tv_right:
                mIntent = new Intent(mContext,BailDetailActivity.class);
                startActivity(mIntent);

                break;
            case R.id.layout_rule:
                mIntent = new Intent(mContext,SignWebViewActivity.class);
                mIntent.putExtra("data", Config.abkRules);
                startActivity(mIntent);
                break;
            case R.id.btn_commit:
                mIntent = new Intent(mContext, BailExChangeActivity.class);
                mIntent.putExtra("data", bailPrice);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object model, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            case 1003:
                WalletModel walletModel = (WalletModel) model;
                if (walletModel.getContext() != null && walletModel.getContext().size() != 0) {
                    for (int i = 0; i < walletModel.getContext().size(); i++) {
                        //保证金
                        if (walletModel.getContext().get(i).getType() == AbkEnums.WalletTypeEnum.BAIL_FEE.getValue()) {
                            bailPrice = walletModel.getContext().get(i).getCost();
                            // A positive amount switches the page to its paid state. Otherwise the
                            // minimum setting is fetched instead.
                            if (bailPrice > 0) {
                                mTvPrice.setText(CommonUtils.countPrice(bailPrice));
                                mBtnAdd.setText("追加保证金");
                                mBtnCommit.setVisibility(View.VISIBLE);
                                mTvPriceRemark.setText("已支付平台保证金(元)");
                                mTvPriceRemark.setVisibility(View.VISIBLE);

                            } else {
                                getMvpPresenter().getBailSetting();

                            }
                            // A paid deposit with status 2 greys out and disables the withdraw
                            // button and shows the state label.
                            if (bailPrice > 0 && walletModel.getContext().get(i).getStatus() == 2) {
                                mTvRemark.setVisibility(View.VISIBLE);
                                mTvRemark.setText(walletModel.getContext().get(i).getRemark());
                                // The remark view is hidden again when the remark text is empty.
                                if (StringUtils.isStringEmpty(walletModel.getContext().get(i).getRemark())) {
                                    mTvRemark.setVisibility(View.GONE);
                                }
                                mBtnCommit.setEnabled(false);
                                mBtnCommit.setBackgroundResource(R.drawable.shape_white_btn_bg);
                                mBtnCommit.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_line));
                                mTvState.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Tips are requested only when the wallet list is non-empty.
                    getMvpPresenter().getDepositTips();
                }
                break;
            case 10091:
                CommentBean mBean = (CommentBean) model;
                if (mBean == null) {
                    return;
                }
                // The context is cast to String. An empty value leaves the remark view as it was.
                if (!StringUtils.isStringEmpty((String) mBean.getContext())) {
                    mTvRemark.setVisibility(View.VISIBLE);
                    mTvRemark.setText((CharSequence) mBean.getContext());
                }

                break;
            case 1007:
                CommentBean cBean = (CommentBean) model;
                if (cBean.getContext() == null) {
                    return;
                }
                // A zero cost returns early, keeping the previous minimum and its text.
                if (((HomeTagBean) cBean.getContext()).getDepositCost() == 0) {
                    return;
                }
                bailPriceMin = ((HomeTagBean) cBean.getContext()).getDepositCost();
                // The raw value is printed, not run through countPrice, e.g. 100 gives
                // "保证金最低支付100元".
                mTvPriceRemark.setText(String.format("保证金最低支付%s元", bailPriceMin));
                mTvPriceRemark.setVisibility(View.VISIBLE);

                break;

        }
    }

    @Override
    public void resultFailure(String errorMsg, String errorCode, int requestCode) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, errorMsg);
        // After the toast, the error code is also handed to ErrorUtils.
        ErrorUtils.errorCode(this,errorCode);

    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
