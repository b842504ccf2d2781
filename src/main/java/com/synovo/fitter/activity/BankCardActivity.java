/*
 * Edits a bank card: bank name, branch address and card number, prefilled from intent extras.
 * Tapping the bank name fetches the bank list through WalletInfoController, and a successful reply
 * opens BankCardSelectDialog. BankSelectListener writes the picked bank back into the name field.
 * Saving checks that all three fields are filled, then sends them through ChangeUserInfoController
 * with type "bank" and the stored user token. A successful save returns the values with result
 * code 4, sends the user-info broadcast and closes.
 */
package com.synovo.fitter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.dialog.BankCardSelectDialog;
import com.synovo.fitter.common.InputListener;
import com.synovo.fitter.http.controller.ChangeUserInfoController;
import com.synovo.fitter.http.controller.WalletInfoController;
import com.synovo.fitter.http.response.BankCardResp;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.StringUtils;
import com.briretor.ui.views.ContainsEmojiEditText;

import java.util.ArrayList;
import java.util.List;
import android.view.View;
import com.briretor.ui.util.GuideShownPrefs;

public class BankCardActivity extends BaseActivity2 {
    private Button submitButton;
    TextView bankNameText;
    ContainsEmojiEditText bankAddressEdit;
    EditText bankNoEdit;
    /**
     * Holds the launch intent at first; after a successful save it is replaced by the broadcast
     * intent.
     */
    private Intent intent;
    WalletInfoController walletController;
    private InputListener bankSelectCallback;
    /**
     * Bank list handed to the picker; each reply replaces its contents.
     */
    private List bankCards = new ArrayList();
    ChangeUserInfoController userInfoController;

    /**
     * Read from the launch extra and may be null; it decides which activity class the result
     * intent names.
     */
    private String type = "";
    private String cardNo = "";
    private String bankName = "";
    private String bankAddress = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bind_card);
        titleBar.setTitle(R.string.bind_card);
        intent = getIntent();
    }

    @Override
    public void initViews() {
        super.initViews();
        bankAddressEdit = (ContainsEmojiEditText) findViewById(R.id.bank_address);
        bankNoEdit = (EditText) findViewById(R.id.bank_no);
        bankNameText = (TextView) findViewById(R.id.distance);
        submitButton = (Button) findViewById(R.id.btn);

        // Any extra may be missing; each field is prefilled only when its value is non-empty.
        type = getIntent().getStringExtra("type");
        bankName = getIntent().getStringExtra("name");
        cardNo = getIntent().getStringExtra("num");
        bankAddress = getIntent().getStringExtra("address");
        if (!StringUtils.isEmpty(bankName)) {
            bankNameText.setText(bankName);
        }
        if (!StringUtils.isEmpty(cardNo)) {
            bankNoEdit.setText(cardNo);
        }
        if (!StringUtils.isEmpty(bankAddress)) {
            bankAddressEdit.setText(bankAddress);
            // Puts the cursor after the prefilled address.
            bankAddressEdit.setSelection(bankAddress.length());
        }

        walletController = new WalletInfoController(context, loadingDialog);
        userInfoController = new ChangeUserInfoController(context, loadingDialog);

        bankNameText.setOnClickListener(new SelectClickListener(this));
        submitButton.setOnClickListener(new SaveClickListener(this));
    }


    @Override
    public void handleMessage(Message msg) {
        // One handler serves both controllers; the reply is told apart by msg.what.
        switch (msg.what) {
            case WalletInfoController.GET_BANK_SUCCESS:
                BankCardResp resp = (BankCardResp) msg.obj;
                showBankCards(resp);
                break;
            case WalletInfoController.GET_BANK_FAILED:
                AlertDialogUtils.showToast(context, (String) msg.obj);
                break;
            case ChangeUserInfoController.BIND_ALIPAY_SUCCESS:
                AlertDialogUtils.showToast(context, R.string.change_success);
                Intent intent;
                // A "type" containing "change" targets ChangePersonalActivity, and any other value
                // targets WithdrawActivity. type may be null here.
                if (type != null && type.contains("change")) {
                    intent = new Intent(context, ChangePersonalActivity.class);
                } else {
                    intent = new Intent(context, WithdrawActivity.class);
                }
                // The result carries the trimmed field values under the keys num, bankName and
                // bankAddress.
                intent.putExtra("num", bankNoEdit.getText().toString().trim());
                intent.putExtra("bankName", bankNameText.getText().toString().trim());
                intent.putExtra("bankAddress", bankAddressEdit.getText().toString().trim());
                setResult(4, intent);
                // Replaces the launch intent, whose extras were already read in initViews.
                this.intent = new Intent();
                this.intent.setAction("com.broadcast.userinfo.action");
                sendBroadcast(this.intent);
                finish();
                break;
            case ChangeUserInfoController.BIND_ALIPAY_FAILED:
                AlertDialogUtils.showToast(context, (String) msg.obj);
                break;
            default:
                break;
        }
        // Runs after every message, including the bank-list reply.
        dismissLoading();
    }

    private void showBankCards(BankCardResp resp) {
        // A missing or empty list opens no picker and keeps the previous bankCards.
        if (resp == null || BankCardResp.bankCardEntityList == null || BankCardResp.bankCardEntityList.size() == 0) {
            return;
        }
        if (bankCards != null && bankCards.size() > 0) {
            bankCards.clear();
        }
        if (bankCards == null) {
            bankCards = new ArrayList();
        }
        // The list is cleared before the add, so repeated taps do not duplicate banks.
        bankCards.addAll(BankCardResp.bankCardEntityList);

        bankSelectCallback = new BankSelectListener(this);
        new BankCardSelectDialog(context, bankSelectCallback, bankCards).show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * A tap on the bank field asks the server for the banks; the reply (90043) opens the picker.
     */
    static class SelectClickListener implements View.OnClickListener {
        private final BankCardActivity activity;

        SelectClickListener(BankCardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.showLoading("");
            activity.walletController.getBankRequest();
        }
    }

    /**
     * Saves the card: bank, branch and card number must all be filled in. The reply is 90001 or
     * 90002.
     */
    static class SaveClickListener implements View.OnClickListener {
        private final BankCardActivity activity;

        SaveClickListener(BankCardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            String bankName = activity.bankNameText.getText().toString().trim();
            String bankAddress = activity.bankAddressEdit.getText().toString().trim();
            String cardNo = activity.bankNoEdit.getText().toString().trim();
            // Values are trimmed first, so a field holding only spaces counts as empty.
            if (StringUtils.isEmpty(bankName) || StringUtils.isEmpty(bankAddress) || StringUtils.isEmpty(cardNo)) {
                AlertDialogUtils.showToast(activity.context, "请填写完整的银行卡信息");
                return;
            }
            activity.showLoading("");
            // For a bank card the Alipay account argument is empty and type is "bank"; the Alipay
            // screen uses the same call the other way round.
            activity.userInfoController.bindAlipayRequest("", bankName, bankAddress, cardNo, "bank",
                    GuideShownPrefs.getUserToken(activity.context));
        }
    }

    /**
     * The picked bank is shown in the bank field.
     */
    static class BankSelectListener implements InputListener {
        private final BankCardActivity activity;

        BankSelectListener(BankCardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onInput(String bankName) {
            activity.bankNameText.setText(bankName);
        }
    }
}
