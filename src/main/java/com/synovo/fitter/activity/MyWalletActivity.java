/*
 * Shows the worker's wallet: account total, balance, locked and withdrawable amounts, plus
 * red-packet and deposit summaries, with links to fee details, withdrawal, deposit and red-packet
 * screens. initViews binds the views and listeners and creates the WalletInfoController. onResume
 * sends the wallet query each time the screen comes to the front, so it needs initViews to have
 * set controller first. The answer comes back to handleMessage, and showWalletInfo fills the views
 * and stores the amounts and bank data that SubmitApplyListener later puts into the withdrawal
 * intent.
 */
package com.synovo.fitter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.controller.WalletInfoController;
import com.synovo.fitter.http.response.WalletInfoNewResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;
import com.briretor.ui.util.StringUtils;
import com.briretor.ui.views.MineMenuItem;

import java.util.ArrayList;
import java.util.List;
import com.synovo.fitter.activity.mine.InstallationFeeDetailsActitvity;
import com.synovo.fitter.module.personal.wallet.WalletDetailActivity;
import com.synovo.publicmodel.enums.AbkEnums;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity2 {

	private static final String TAG = MyWalletActivity.class.getSimpleName();
    /**
     * 账户余额
     */
    private TextView accountMoneyView;

	private TextView nowMoneyView;

    /**
     * 系统锁定金额
     */
    private TextView disbalanceView;

    /**
     * 可用金额
     */
    private TextView useBalanceView;

    /**
     * 手续费明细
     */
    private TextView feeDetailsView;

    /**
     * 提交申请提现
     */
    private Button applyButton;

	private WalletInfoController controller;

    /**
     * Deposit from the last answer; it stays 0 until one arrives, and 0 shows the bail_is_null
     * text.
     */
    int bail = 0;
    private MineMenuItem bailItem;
    private MineMenuItem redItem;

    private int page = 1;
    private List items = new ArrayList<>();

    /**
     * Set by SubmitApplyListener to the withdrawal intent it starts.
     */
    Intent intent;

    /**
     * 银行信息
     */
    String payId = "";
    /**
     * Like payId, these stay empty strings until an answer arrives; showWalletInfo passes each new
     * value through StringUtils.nullToEmpty.
     */
    String bankCard = "";
    String bankName = "";
    String bankAddr = "";
    /**
     * Withdrawable amount from the last answer, shown in useBalanceView and sent to the withdrawal
     * as "account"; 0 until an answer arrives.
     */
    int extract = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);
		titleBar.setTitle(R.string.mine_item_my_wallet);
	}

	@Override
	public void initViews() {
		super.initViews();
        accountMoneyView = (TextView) findViewById(R.id.account_money);
		nowMoneyView = (TextView) findViewById(R.id.tv_now_money);
        disbalanceView = (TextView) findViewById(R.id.tv_disbalance);
        useBalanceView = (TextView) findViewById(R.id.tv_use_balance);

        feeDetailsView = (TextView) findViewById(R.id.tv_fee_details);
        feeDetailsView.setOnClickListener(new FeeDetailsClickListener(this));

        applyButton = (Button) findViewById(R.id.btn_apply_withdraw);
        applyButton.setOnClickListener(new SubmitApplyListener(this));

        bailItem = (MineMenuItem) findViewById(R.id.menu_wallet_bail);
        bailItem.setItem(R.drawable.ic_bail, R.string.lable_bail, -1);
        bailItem.setOnClickListener(new BailClickListener(this));
        // The divider is looked up inside the menu item's own layout, not the activity's, and
        // hidden; the red item below does the same.
        ImageView bailDivision = (ImageView) bailItem.findViewById(R.id
                .item_division);
        bailDivision.setVisibility(View.GONE);

        redItem = (MineMenuItem) findViewById(R.id.menu_wallet_red);
        redItem.setItem(R.drawable.ic_red, R.string.lable_my_red, -1);
        redItem.setOnClickListener(new RedClickListener(this));
        ImageView redDivision = (ImageView) redItem.findViewById(R.id.item_division);
        redDivision.setVisibility(View.GONE);

        // The loading dialog shown here is dismissed by handleMessage once the query sent in
        // onResume answers.
        showLoading(getResources().getString(R.string.loading_msg));
        controller = new WalletInfoController(context, loadingDialog);

	}

    @Override
    protected void onResume()
    {
        super.onResume();
            // Runs on every resume, e.g. after returning from the withdrawal screen, so the
            // amounts shown reload.
            showLoading("");
            controller.queryWalletInfoNew(GuideShownPrefs.getToken(context));
    }

	@Override
	public void handleMessage(Message msg) {
        // Every message goes to ErrorCodeUtils first with its arg1 and obj, whatever its what
        // value.
        ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
		switch (msg.what) {
			case WalletInfoController.WALLET_INFO_NEW_SUCCESS:
				showWalletInfo((WalletInfoNewResp) msg.obj);
				break;
            case WalletInfoController.WALLET_INFO_NEW_FAILED:
                // A failed query must carry its message as a String in obj, or this cast throws.
                AlertDialogUtils.showToast(context, (String) msg.obj);
                break;
		}
		// Runs for any message, so the dialog closes even for a what value neither case handles.
		dismissLoading();
	}

	private void showWalletInfo(WalletInfoNewResp resp) {
        // A null answer changes nothing: the previous values and the button's visibility stay as
        // they were.
        if (resp != null) {
            bail = resp.bail;
            extract = resp.extract;
            accountMoneyView.setText("\u00A5 " + resp.myCount);
            nowMoneyView.setText("\u00A5 " + resp.balance);
            disbalanceView.setText("\u00A5 " + resp.frozen);
            useBalanceView.setText("\u00A5 " + resp.extract);
            payId = StringUtils.nullToEmpty(resp.payId);
            bankCard = StringUtils.nullToEmpty(resp.bankCard);
            bankName = StringUtils.nullToEmpty(resp.bankName);
            bankAddr = StringUtils.nullToEmpty(resp.bankAddr);

            // The withdraw button is made visible only here, after the fields its listener sends
            // have been filled.
            applyButton.setVisibility(View.VISIBLE);

            redItem.setSummary(formatRedSummary(resp.reward));
            // Orange when there is a reward, grey otherwise; the same rule colours the deposit
            // item below.
            if (resp.reward > 0) {
                redItem.setSummaryTextColor("#ff6633");
            } else {
                redItem.setSummaryTextColor("#b3b3b3");
            }

            bailItem.setSummary(formatBailSummary(bail));
            if (resp.bail > 0) {
                bailItem.setSummaryTextColor("#ff6633");
            } else {
                bailItem.setSummaryTextColor("#b3b3b3");
            }
        }
    }

    private String formatRedSummary(int count) {
        StringBuilder sb = new StringBuilder();
        // E.g. a count of 12 gives "¥  12", the yen sign and two spaces before the number; 0 or a
        // negative count gives the red_is_null text.
        if (count > 0) {
            sb.append("\u00A5").append("  ").append("" + count);
        } else {
            sb.append(this.getString(R.string.red_is_null));
        }
        return sb.toString();
    }

    /**
     * Same format as formatRedSummary, with the bail_is_null text for 0 or less.
     */
    private String formatBailSummary(int count) {
        StringBuilder sb = new StringBuilder();
        if (count > 0) {
            sb.append("\u00A5").append("  ").append("" + count);
        } else {
            sb.append(this.getString(R.string.bail_is_null));
        }
        return sb.toString();
    }

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return super.onSupportNavigateUp();
	}

    /**
     * Opens the installation-fee entries.
     */
    static class FeeDetailsClickListener implements View.OnClickListener {
        private final MyWalletActivity activity;

        FeeDetailsClickListener(MyWalletActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.startActivity(new Intent(activity.context, InstallationFeeDetailsActitvity.class));
        }
    }

    /**
     * Opens the withdrawal with the withdrawable amount and the bound Alipay account and card.
     */
    static class SubmitApplyListener implements View.OnClickListener {
        private final MyWalletActivity activity;

        SubmitApplyListener(MyWalletActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.intent = new Intent(activity.context, WithdrawActivity.class);
            activity.intent.putExtra("id", activity.payId);
            // extract goes as an int under "account"; the other extras are the strings from the
            // last answer.
            activity.intent.putExtra("account", activity.extract);
            activity.intent.putExtra("name", activity.bankName);
            activity.intent.putExtra("num", activity.bankCard);
            activity.intent.putExtra("address", activity.bankAddr);
            activity.startActivity(activity.intent);
        }
    }

    /**
     * Opens the deposit.
     */
    static class BailClickListener implements View.OnClickListener {
        private final MyWalletActivity activity;

        BailClickListener(MyWalletActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.startActivity(new Intent(activity.context, DepositActivity.class));
        }
    }

    /**
     * Opens the red-packet entries: the wallet entries of the settlement-fee kind, as the red
     * packet notice of the main screens does.
     */
    static class RedClickListener implements View.OnClickListener {
        private final MyWalletActivity activity;

        RedClickListener(MyWalletActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity.context, WalletDetailActivity.class);
            // The detail screen receives the value of SETTLEMENT_FEE under the "data" key.
            intent.putExtra("data", AbkEnums.WalletStatusEnum.SETTLEMENT_FEE.getValue());
            activity.startActivity(intent);
        }
    }
}
