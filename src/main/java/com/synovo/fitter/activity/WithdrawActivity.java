/*
 * Lets the user withdraw wallet balance to WeChat, Alipay or a bank card in two server steps. The
 * launching intent supplies the withdrawable amount and any bound Alipay account and bank card.
 * The user picks a type through chooseType and types an amount that AmountTextWatcher caps at that
 * balance. A submit tap stores the amount in extraText and asks WalletInfoController for a
 * calculation; its reply reaches handleMessage and is shown for confirmation, and confirming sends
 * chosenAccount, extraText and withdrawType as the actual withdrawal. The nested listener classes
 * hold the activity and share its fields, so withdrawType and extraText must be set before the
 * confirm dialog's button is pressed.
 */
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
import com.synovo.fitter.http.ApiErrorCode;
import com.briretor.ui.utils.StringUtils;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.personal.AccountActivity;

/**
 * @Description: 提现
 */

public class WithdrawActivity extends BaseActivity2 {
    /**
     * Created in initViews with this screen's handler; every request result comes back as a
     * message to handleMessage.
     */
    WalletInfoController walletController;

    /**
     * Caps the amount field at accountCount; see AmountTextWatcher for how values are trimmed or
     * cleared.
     */
    TextWatcher amountWatcher = new AmountTextWatcher(this);
    /**
     * accountId is the Alipay account. extraText holds the trimmed amount from the last submit
     * tap, and the confirm step sends this value, so SubmitClickListener must set it before
     * ConfirmWithdrawListener runs.
     */
    String accountId = "", extraText = "";
    // 可提现总金额
    private int accountCount = 0;
    private LinearLayout layoutAlipay, layoutBank;
    TextView tvAlipay;
    TextView tvCard;
    /**
     * Bank card number, holder name and address from the launching intent; the name and address
     * are handed on to the card-binding screen.
     */
    String cardNumber = "", accountName = "", accountAddress = "";
    /**
     * Chosen withdrawal type: "1" WeChat, "2" Alipay, "3" bank card. It starts as bank card and is
     * changed only through chooseType, which also updates the three checkboxes.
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

        // The right-hand title action opens the same rules page as the first-visit guide.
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

        // The launcher supplies the Alipay account ("id"), the balance ("account", 0 when absent)
        // and the card holder, number and address; absent strings arrive as null, which is why the
        // views below go through nullToEmpty.
        intent = getIntent();
        accountId = intent.getStringExtra("id");

        accountCount = intent.getIntExtra("account", 0);
        accountName = getIntent().getStringExtra("name");
        cardNumber = getIntent().getStringExtra("num");
        accountAddress = getIntent().getStringExtra("address");

        // 可提现总金额
        tvWithdrawMoney.setText("￥" + accountCount);

        // An empty Alipay or card view tells the layout listeners later that no account is bound.
        tvAlipay.setText(StringUtils.nullToEmpty(accountId));

        tvCard.setText(StringUtils.nullToEmpty(cardNumber));

        // Must exist before any click can reach the submit or confirm listeners, since both call
        // it.
        walletController = new WalletInfoController(context, handler);

        amountInput.addTextChangedListener(amountWatcher);

        submitButton.setOnClickListener(new SubmitClickListener(this));
        checkboxWechat.setOnClickListener(new WechatCheckListener(this));
        layoutAlipay.setOnClickListener(new AlipayLayoutListener(this));
        layoutBank.setOnClickListener(new BankLayoutListener(this));

        // 是否已经看过引导页
        if (!com.briretor.ui.utils.GuideShownPrefs.isWithdrawGuideShown(context)) {
            // The guide opens only on the first visit; the flag is stored right after the page
            // starts, so leaving it at once still counts as seen.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("data", AppConfig.WITHDRAW_GUIDE_PAGE);
            startActivity(intent);
            com.briretor.ui.utils.GuideShownPrefs.setWithdrawGuideShown(context, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is shared by the Alipay and bank card binding screens, so each returned
        // extra is applied only when present. Only the views change here; accountId or cardNumber
        // take the new value when the user taps that layout again.
        if (requestCode == 4
                && data != null) {
            String num = data.getStringExtra("num");
            String alipayNo = data.getStringExtra("alipayNo");

            if (!TextUtils.isEmpty(num))
                tvCard.setText(num);
            if (!TextUtils.isEmpty(alipayNo))
                tvAlipay.setText(alipayNo);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Shared error-code handling runs first for every message, before the case-specific
        // dialogs below.
        ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
        switch (msg.what) {
            // Reply to the submit tap: the server's explanation in extractMoneyCalculateCenter is
            // shown, and the actual withdrawal is sent only from this dialog's confirm button.
            case WalletInfoController.WITHDRAW_COUNT_SUCCESS: {
                WithdrawCountResp resp = (WithdrawCountResp) msg.obj;

                new AlertDialog.Builder(context)
                        .setTitle("你确定申请提现吗?")
                        .setMessage(resp.extractMoneyCalculateCenter)
                        .setNegativeButton("取消", new CancelWithdrawListener(this))
                        .setPositiveButton("确认提现", new ConfirmWithdrawListener(this))
                        .show();
                break;
            }
            // The calculation request failed; msg.obj carries the text to show.
            case WalletInfoController.WITHDRAW_CUNNT_FAILED: {
                com.briretor.ui.utils.AlertDialogUtils.show(context, (String) msg.obj, false);
                break;
            }
            // The dialog cannot be cancelled, so the user has to press its button, which finishes
            // this screen.
            case WalletInfoController.WITHDRAW_SUCCESS: {
                new AlertDialog.Builder(context)
                        .setTitle("提现申请成功")
                        .setMessage(R.string.withdraw_success)
                        .setCancelable(false)
                        .setPositiveButton(R.string.affirm, new SuccessDialogListener(this))
                        .show();

                break;
            }
            case WalletInfoController.WITHDRAW_FAILED: {
                // msg.arg1 carries the error code. When no WeChat account is bound, the dialog's
                // button leads to the account screen instead of only showing the error.
                switch (msg.arg1) {
                    case ApiErrorCode.NOT_BAND_WECHAT:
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
        // Runs after every message, ending the loading shown before each request.
        hideLoading();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /** The account the chosen withdrawal type pays to: Alipay ("2"), bank card ("3") or WeChat ("1", none). */
    final String chosenAccount() {
        if ("2".equals(withdrawType)) {
            return StringUtils.nullToEmpty(accountId);
        } else if ("3".equals(withdrawType)) {
            return StringUtils.nullToEmpty(cardNumber);
        }
        // WeChat ("1") and any other type send an empty account. Example: with withdrawType "2"
        // and accountId null, the result is "" as well.
        return "";
    }

    /** Marks the chosen withdrawal type and unticks the others. */
    final void chooseType(String type) {
        // Stored first so that chosenAccount and the next request see the new type; for each of
        // "1" to "3" only the matching checkbox stays ticked.
        withdrawType = type;
        checkboxWechat.setChecked("1".equals(type));
        checkboxAlipay.setChecked("2".equals(type));
        checkboxBank.setChecked("3".equals(type));
    }

    /**
     * Keeps the typed amount within the withdrawable total.
     */
    static class AmountTextWatcher implements TextWatcher {
        private final WithdrawActivity activity;

        AmountTextWatcher(WithdrawActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Example: with accountCount 100, typing "150" replaces the text with "100", while
                // "99.5" is kept. Replacing the text runs afterTextChanged again, and the second
                // pass finds the value no longer greater, so it stops.
                if (s.length() > 0 && Double.parseDouble(s.toString()) > activity.accountCount) {
                    s.replace(0, s.length(), String.valueOf(activity.accountCount));
                }
            } catch (NumberFormatException e) {
                // Text that is not a number, such as a lone ".", is cleared entirely.
                s.clear();
            }
        }
    }

    /**
     * "提现规则" opens the withdrawal rules page.
     */
    static class RuleClickListener implements View.OnClickListener {
        private final WithdrawActivity activity;

        RuleClickListener(WithdrawActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity.context, WebViewActivity.class);
            intent.putExtra("data", AppConfig.WITHDRAW_GUIDE_PAGE);
            activity.startActivity(intent);
        }
    }

    /**
     * Asks the server what withdrawing the typed amount (above 0) in the chosen way comes to; the
     * reply (90045) asks the worker to confirm.
     */
    static class SubmitClickListener implements View.OnClickListener {
        private final WithdrawActivity activity;

        SubmitClickListener(WithdrawActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The trimmed text is saved before validation, so extraText holds the last tap's input
            // even when that input is rejected.
            activity.extraText = activity.amountInput.getText().toString().trim();
            double amount;
            try {
                amount = Double.parseDouble(activity.extraText);
            } catch (NumberFormatException e) {
                amount = 0;
            }
            // Empty, non-numeric, zero and negative amounts all stop here. Example: "0.00" parses
            // to 0 and shows the prompt, while " 12.5 " is sent as "12.5".
            if (amount <= 0) {
                com.briretor.ui.utils.AlertDialogUtils.show(activity.context, "请输入提现金额");
                return;
            }
            activity.showLoading("");
            // This only asks for the calculation; no money moves until the confirm dialog's button
            // is pressed.
            activity.walletController.getWithdrawCountRequest(activity.extraText, activity.withdrawType);
        }
    }

    /**
     * Withdrawal to WeChat.
     */
    static class WechatCheckListener implements View.OnClickListener {
        private final WithdrawActivity activity;

        WechatCheckListener(WithdrawActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.chooseType("1");
        }
    }

    /**
     * Withdrawal to Alipay; without a bound account the Alipay binding opens first (its result,
     * request code 4, fills the account).
     */
    static class AlipayLayoutListener implements View.OnClickListener {
        private final WithdrawActivity activity;

        AlipayLayoutListener(WithdrawActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // An empty account view means none is bound, so the binding screen opens with type
            // "withdraw" and the withdrawal type stays unchanged for now.
            if (StringUtils.isEmpty(activity.tvAlipay.getText().toString())) {
                Intent intent = new Intent(activity.context, BindAliPayActivity.class);
                intent.putExtra("type", "withdraw");
                activity.startActivityForResult(intent, 4);
            } else {
                // The shown account is copied into accountId here; this is how an account returned
                // by the binding screen reaches the withdrawal request.
                activity.accountId = activity.tvAlipay.getText().toString();
                activity.chooseType("2");
            }
        }
    }

    /**
     * Withdrawal to the bank card; without a bound card the card binding opens first (its result,
     * request code 4, fills the card).
     */
    static class BankLayoutListener implements View.OnClickListener {
        private final WithdrawActivity activity;

        BankLayoutListener(WithdrawActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Same rule as the Alipay layout: with no card shown, the binding screen opens and
            // gets the holder name and address from the launching intent.
            if (StringUtils.isEmpty(activity.tvCard.getText().toString())) {
                Intent intent = new Intent(activity.context, BankCardActivity.class);
                intent.putExtra("type", "withdraw");
                intent.putExtra("name", activity.accountName);
                intent.putExtra("address", activity.accountAddress);
                activity.startActivityForResult(intent, 4);
            } else {
                activity.cardNumber = activity.tvCard.getText().toString();
                activity.chooseType("3");
            }
        }
    }

    /**
     * Cancelling the confirmation withdraws nothing.
     */
    static class CancelWithdrawListener implements DialogInterface.OnClickListener {
        private final WithdrawActivity activity;

        CancelWithdrawListener(WithdrawActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only closes the dialog; extraText and withdrawType keep their values for the next
            // submit.
            dialog.dismiss();
        }
    }

    /**
     * Confirming withdraws the amount in the chosen way; the reply is 90041 or 90042.
     */
    static class ConfirmWithdrawListener implements DialogInterface.OnClickListener {
        private final WithdrawActivity activity;

        ConfirmWithdrawListener(WithdrawActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // chosenAccount reads withdrawType and the account fields at this moment. extraText is
            // the amount from the submit tap that opened this dialog.
            activity.showLoading("");
            activity.walletController.getWithdrawoRequest(activity.chosenAccount(), activity.extraText,
                    activity.withdrawType);
        }
    }

    /**
     * Confirming the success notice closes the withdrawal.
     */
    static class SuccessDialogListener implements DialogInterface.OnClickListener {
        private final WithdrawActivity activity;

        SuccessDialogListener(WithdrawActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }
    }

    /**
     * WeChat is bound on the account screen, which opens.
     */
    static class BindWechatListener implements DialogInterface.OnClickListener {
        private final WithdrawActivity activity;

        BindWechatListener(WithdrawActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.startActivity(new Intent(activity.context, AccountActivity.class));
        }
    }
}
