/*
 * Shows the user's reliability score, passed in by the caller, as an arc gauge, an animated number
 * and one of four rating labels. It also links to the affecting-orders list, an explanation web
 * page and the deposit payment screen. After setting up these fixed parts, onCreate asks
 * WalletPresenter.bailMoney for wallet entries. resultSuccess then looks for the deposit entry and
 * switches the remark row between the paid wording and a prompt with a pay button. Each button
 * click logs an event under eventId before starting its screen.
 */
package com.synovo.fitter.module.personal.reliable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.WalletModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.personal.wallet.BailHomeActivity;
import com.synovo.fitter.module.personal.wallet.WalletPresenter;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.ColorArcProgressBar;

//我的靠谱值
@CreatePresenter(WalletPresenter.class)
public class ReliableActivity extends AbstractMvpAppCompatActivity<MainView, WalletPresenter> implements MainView {
    @FieldView(R.id.tv_reliable)
    private TextView mTvReliable;
    @FieldView(R.id.tv_reliable_remark)
    private TextView mTvReliableRemark;
    @FieldView(R.id.bar3)
    private ColorArcProgressBar mCircularProgressView2;
    @FieldView(R.id.tv_right_btn)
    private TextView mTvRightBtn;
    @FieldView(R.id.tv_left)
    private TextView mTvLeft;
    @FieldView(R.id.layout_remark)
    private LinearLayout mLayoutRemark;
    @FieldView(R.id.tv_remark1)
    private TextView mTvRemark1;
    @FieldView(R.id.tv_remark2)
    private TextView mTvRemark2;
    @FieldView(R.id.tv_remark3)
    private TextView mTvRemark3;
    @FieldView(R.id.tv_change)
    private TextView mTvChange;
    /**
     * Read once from the "data" extra in onCreate; it is 0 when the extra is absent.
     */
    int reliableValue;
    /**
     * Reused by every click handler, each of which replaces it with a fresh Intent.
     */
    private Intent mIntent;
    private String eventId = "个人中心";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reliable);
        ViewFind.bind(this);
        mTvTitle.setText("我的靠谱值");
        reliableValue = getIntent().getIntExtra("data", 0);
        mCircularProgressView2.setCurrentValues(reliableValue);
        CommonUtils.setTvAnimation(mTvReliable, reliableValue);
        // The bands are below 20, 20 to 59, 60 to 84, and 85 or more. For example, 72 fails the
        // first two tests and gets the third label.
        if (reliableValue < 20) {
            mTvReliableRemark.setText("不靠谱");
        } else if (reliableValue < 60) {
            mTvReliableRemark.setText("还算靠谱");
        } else if (reliableValue < 85) {
            mTvReliableRemark.setText("基本靠谱");
        } else {
            mTvReliableRemark.setText("非常靠谱");
        }

        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbkUtils.setEvent(mContext, eventId, "影响靠谱值订单");
                mIntent = new Intent(mContext, OrderReliableActivity.class);
                startActivity(mIntent);
            }
        });

        mTvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbkUtils.setEvent(mContext, eventId, "靠谱值说明");
                mIntent = new Intent(mContext, WebViewActivity.class);
                // Passes the page address from Config.reliableH5 to the web view screen under the
                // "data" extra.
                mIntent.putExtra("data", Config.reliableH5);
                startActivity(mIntent);
            }
        });

        mTvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbkUtils.setEvent(mContext, eventId, "靠谱值去支付");
                mIntent = new Intent(mContext, BailHomeActivity.class);
                startActivity(mIntent);
                // Closes this screen after opening the deposit screen, so going back from there
                // does not return here.
                finish();
            }
        });

        getMvpPresenter().bailMoney();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int type) {
        hideLoadingDialog();

        // Only the reply with type 1003 is handled; any other type only dismisses the loading
        // dialog.
        if (type == 1003) {
            WalletModel model = (WalletModel) data;
            if (model.getContext() == null || model.getContext().size() == 0) {
                return;
            }
            for (int i = 0; i < model.getContext().size(); i++) {
                // Stops at the first entry whose type matches the deposit fee. If no entry
                // matches, the remark row keeps whatever visibility the layout gave it.
                if (model.getContext().get(i).getType() == AbkEnums.WalletTypeEnum.BAIL_FEE.getValue()) {
                    int cost = model.getContext().get(i).getCost();
                    mLayoutRemark.setVisibility(View.VISIBLE);
                    // A positive cost counts as paid: the prompt and pay button are hidden and the
                    // text switches to the paid wording. Zero or less shows them along with the
                    // invitation to pay.
                    if (cost > 0) {
                        mTvRemark1.setVisibility(View.GONE);
                        mTvChange.setVisibility(View.GONE);
                        mTvRemark2.setText("您已支付保证金");
                        mTvRemark3.setText("分");
                    } else {
                        mTvRemark1.setVisibility(View.VISIBLE);
                        mTvChange.setVisibility(View.VISIBLE);
                        mTvRemark2.setText("支付保证金可");
                        mTvRemark3.setText("分哦~");
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void resultFailure(final String info, final String errorCode, int type) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, info);
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
