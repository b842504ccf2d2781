package com.synovo.fitter.module.personal.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.BankModel;
import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.personal.PersonalPresenter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.OpenClientModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for withdrawing the platform deposit to an account picked from a list. Presenter replies
 * arrive in resultSuccess and are told apart by request code.
 */
@CreatePresenter(PersonalPresenter.class)
public class BailExChangeActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {

    @FieldView(R.id.list)
    private ListView mListView;
    private ExChangeAdapter mAdapter;

    @FieldView(R.id.btn)
    private TextView mBtn;

    @FieldView(R.id.tv_price)
    private TextView mTvPrice;
    /**
     * Amount from the "data" extra, shown through CommonUtils.countPrice. It stays 0 when the
     * extra is absent.
     */
    int priceExchage = 0;
    /**
     * Stays 0 until a row is tapped. The button submits whatever id is held here.
     */
    Long bankId = 0L;
    private List<BankModel.BankBean> mList = new ArrayList<>();

    private int alipayFee = 0;
    private int weChatFee = 0;
    private int bankFee = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bail_exchance);
        ViewFind.bind(this);
        mTvTitle.setText("保证金提现");
        priceExchage = getIntent().getIntExtra("data", 0);
        mAdapter = new ExChangeAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        mTvPrice.setText(CommonUtils.countPrice(priceExchage));
        showLoadingDialog("");
        getMvpPresenter().queryOpenClientAll();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mList, the same list the adapter shows, so the id is the
                // tapped row's.
                bankId = mList.get(position).getId();
                mAdapter.setSelectPos(position);
                mBtn.setEnabled(true);
            }
        });
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMvpPresenter().withdrawalBail(bankId);
            }
        });
        // All three fee-rate keys go out as one comma-separated string.
        getMvpPresenter().queryByKeys("apply_withdrawal_wechat_rate,apply_withdrawal_alipay_rate,apply_withdrawal_bank_rate");
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object model, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            //查询银行卡列表
            case 1002:
                // Rows with status 0 are left out of the list.
                BankModel model1 = (BankModel) model;
                if (model1.getContext() != null) {
                    for (int i = 0; i < model1.getContext().size(); i++) {
                        if (model1.getContext().get(i).getStatus() == 0) {
                            continue;
                        }
                        mList.add(model1.getContext().get(i));
                    }
                }
                break;
            case 1006:
                OpenClientModel openClientModel = (OpenClientModel) model;
                String wechatNick = "未绑定账号";
                String aliNick = "未绑定账号";
                // If several entries share a type, the last nick wins. With no entry of a type,
                // "未绑定账号" stays.
                for (int i = 0; i < openClientModel.getContext().size(); i++) {
                    if (openClientModel.getContext().get(i).getOpenType() == AbkEnums.PayTypeEnum.WECHAT_PAY.getValue()) {
                        wechatNick = openClientModel.getContext().get(i).getNick();
                    } else if (openClientModel.getContext().get(i).getOpenType() == AbkEnums.PayTypeEnum.ALI_PAY.getValue()) {
                        aliNick = openClientModel.getContext().get(i).getNick();
                    }
                }
                BankModel.BankBean wechat = new BankModel.BankBean();
                wechat.setBankName("微信零钱");
                // Fixed ids 1 and 2 mark the built-in wallet rows. Tapping one puts that id in
                // bankId.
                wechat.setId(1L);
                wechat.setCardNum(wechatNick);

                BankModel.BankBean ali = new BankModel.BankBean();
                ali.setBankName("支付宝余额");
                ali.setId(2L);
                ali.setCardNum(aliNick);

                // Clearing first replaces any rows already in the list rather than appending to
                // them.
                mList.clear();
                mList.add(ali);
                mAdapter.notifyDataSetChanged();
                break;
            //保证金提现
            case 1010:
                ToastUtils.toast(mContext, "提现成功!");
                // The screen closes right after the success toast.
                finish();
                break;
            case 1014:
                ConfigModel drawingsetbean = (ConfigModel) model;
                // With no config entries, all three fees stay 0 and the adapter is not told.
                if (drawingsetbean.getContext()==null||drawingsetbean.getContext().size()==0){
                    return;
                }
                for (int i = 0; i < drawingsetbean.getContext().size(); i++) {
                    String key1 = "apply_withdrawal_alipay_rate";
                    if (drawingsetbean.getContext().get(i).getConfigKey().equals(key1)){
                        alipayFee = Integer.parseInt(drawingsetbean.getContext().get(i).getConfigValue());
                    }
                    String key2 = "apply_withdrawal_bank_rate";

                    if (drawingsetbean.getContext().get(i).getConfigKey().equals(key2)){
                        bankFee = Integer.parseInt(drawingsetbean.getContext().get(i).getConfigValue());
                    }
                    String key3 = "apply_withdrawal_wechat_rate";

                    if (drawingsetbean.getContext().get(i).getConfigKey().equals(key3)){
                        weChatFee = Integer.parseInt(drawingsetbean.getContext().get(i).getConfigValue());
                    }

                }

                // Fees are passed in the order alipay, wechat, bank.
                mAdapter.setFee(alipayFee,weChatFee,bankFee);
                break;
            default:
                break;
        }

    }

    @Override
    public void resultFailure(String errorMsg, String errorCode, int requestCode) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, errorMsg);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
