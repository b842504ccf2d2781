package com.synovo.fitter.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.AppConfig;
import com.synovo.fitter.http.controller.WalletInfoController;
import com.synovo.fitter.http.response.WithdrawCountResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.briretor.ui.utils.StringUtils;

/**
 * @Description: 提现
 */

public class WithdrawActivity extends BaseActivity2 {
    WalletInfoController walletController;

    TextWatcher amountWatcher = new AmountTextWatcher(this);
    String accountId = "", extraText = "";
    // 可提现总金额
    private int accountCount = 0;
    private LinearLayout layoutAlipay, layoutBank;
    TextView tvAlipay;
    TextView tvCard;
    String cardNumber = "", accountName = "", accountAddress = "";
    /**
     * Withdrawal type starts as "3" until a selection changes it.
     */
    String withdrawType = "3";
    CheckBox checkboxWechat, checkboxAlipay, checkboxBank;
    private TextView tvWithdrawMoney;
    EditText amountInput;
    private Button submitButton;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        initTitleBar();
        titleBar.setTitle(R.string.wallet_withdraw);

        tvRight.setText("提现规则");
        tvRight.setOnClickListener(new RuleClickListener(this));

    }

    @Override
    public void initViews() {
        super.initViews();

        layoutAlipay = (LinearLayout) findViewById(R.id.layout_alipay);
        layoutBank = (LinearLayout) findViewById(R.id.layout_bank);

        tvAlipay = (TextView) findViewById(R.id.tv_alipay);
        tvCard = (TextView) findViewById(R.id.tv_card);

        checkboxAlipay = (CheckBox) findViewById(R.id.checkbox_alipay);
        checkboxWechat = (CheckBox) findViewById(R.id.checkbox_wechat);
        checkboxBank = (CheckBox) findViewById(R.id.checkbox_bank);

        tvWithdrawMoney = (TextView) findViewById(R.id.tv_withdraw_money);

        amountInput = (EditText) findViewById(R.id.edit);
        submitButton = (Button) findViewById(R.id.btn);

        intent = getIntent();
        accountId = intent.getStringExtra("id");

        // Defaults to 0 when the caller passes no balance, so the label reads "￥0".
        accountCount = intent.getIntExtra("account", 0);
        accountName = getIntent().getStringExtra("name");
        cardNumber = getIntent().getStringExtra("num");
        accountAddress = getIntent().getStringExtra("address");

        // 可提现总金额
        tvWithdrawMoney.setText("￥" + accountCount);

        tvAlipay.setText(StringUtils.nullToEmpty(accountId));

        tvCard.setText(StringUtils.nullToEmpty(cardNumber));

        walletController = new WalletInfoController(context, handler);

        amountInput.addTextChangedListener(amountWatcher);

        submitButton.setOnClickListener(new SubmitClickListener(this));
        checkboxWechat.setOnClickListener(new WechatCheckListener(this));
        layoutAlipay.setOnClickListener(new AlipayLayoutListener(this));
        layoutBank.setOnClickListener(new BankLayoutListener(this));

        // 是否已经看过引导页
        if (!com.briretor.ui.utils.GuideShownPrefs.isWithdrawGuideShown(context)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("goods_name", AppConfig.WITHDRAW_GUIDE_PAGE);
            startActivity(intent);
            com.briretor.ui.utils.GuideShownPrefs.setWithdrawGuideShown(context, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 with a result intent is handled. A cancelled screen gives null data,
        // so the current labels stay.
        if (requestCode == 4
                && data != null) {
            String num = data.getStringExtra("num");
            String alipayNo = data.getStringExtra("alipayNo");

            // Only non-empty values replace the labels. accountId and cardNumber keep the values
            // from the launching intent.
            if (!TextUtils.isEmpty(num))
                tvCard.setText(num);
            if (!TextUtils.isEmpty(alipayNo))
                tvAlipay.setText(alipayNo);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message goes through the shared error-code handler first, so the cases below only
        // add screen-specific dialogs.
        ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
        switch (msg.what) {
            // msg.obj is a WithdrawCountResp here. The server-computed breakdown is shown, and the
            // withdrawal goes ahead only from the confirm button.
            case 90045: {
                WithdrawCountResp resp = (WithdrawCountResp) msg.obj;

                new AlertDialog.Builder(context)
                        .setTitle("你确定申请提现吗?")
                        .setMessage(resp.extractMoneyCalculateCenter)
                        .setNegativeButton("取消", new CancelWithdrawListener(this))
                        .setPositiveButton("确认提现", new ConfirmWithdrawListener(this))
                        .show();
                break;
            }
            case 90046: {
                com.briretor.ui.utils.AlertDialogUtils.show(context, (String) msg.obj, false);
                break;
            }
            case 90041: {
                // Not cancelable, so the success dialog can only be closed through its confirm
                // listener.
                new AlertDialog.Builder(context)
                        .setTitle("提现申请成功")
                        .setMessage(R.string.withdraw_success)
                        .setCancelable(false)
                        .setPositiveButton(R.string.affirm, new SuccessDialogListener(this))
                        .show();

                break;
            }
            case 90042: {
                // On failure, arg1 5145 means a WeChat account must be bound first, so this case
                // offers a bind action instead of a plain error.
                switch (msg.arg1) {
                    case 5145:
                        new AlertDialog.Builder(context)
                                .setTitle("请先绑定微信账号")
                                .setMessage((String) msg.obj)
                                .setNegativeButton("绑定", new BindWechatListener(this))
                                .show();
                        break;
                    default:
                        com.briretor.ui.utils.AlertDialogUtils.show(context, (String) msg.obj, false);
                        break;
                }
                break;
            }
            default:
                break;
        }
        // Loading is hidden for every message, including unknown codes.
        hideLoading();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
