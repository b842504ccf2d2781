/*
 * Binds or changes the Alipay account. The "num" extra prefills the field. Saving sends the
 * trimmed account through ChangeUserInfoController with type "alipay" and the stored token, and
 * the reply arrives in handleMessage. On success the account goes back to the caller with result
 * code 4, the user-info broadcast is sent and the screen closes; on failure the message text is
 * shown.
 */
package com.synovo.fitter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;

import com.synovo.fitter.R;
import com.synovo.fitter.http.controller.ChangeUserInfoController;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.StringUtils;
import com.briretor.ui.views.ContainsEmojiEditText;
import android.view.View;
import com.briretor.ui.util.GuideShownPrefs;

public class BindAliPayActivity extends BaseActivity2 {
    private Button confirmButton;
    ContainsEmojiEditText accountEdit;
    ChangeUserInfoController userInfoController;
    private Intent intent;
    private String type = "";
    private String alipayNo = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bind_alipay);
        titleBar.setTitle(R.string.bind_alipay_no);
        intent = getIntent();
        // Both extras may be missing; the field is prefilled only when num is non-empty.
        alipayNo = intent.getStringExtra("num");
        type = intent.getStringExtra("type");
        if (!StringUtils.isEmpty(alipayNo)) {
            accountEdit.setText(alipayNo);
            // Puts the cursor after the prefilled account.
            accountEdit.setSelection(alipayNo.length());
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        accountEdit = (ContainsEmojiEditText) findViewById(R.id.edit);
        confirmButton = (Button) findViewById(R.id.btn);
        userInfoController = new ChangeUserInfoController(this, loadingDialog);
        confirmButton.setOnClickListener(new SaveAliPayClickListener(this));

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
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

                // The result key is alipayNo, and the value is the field text without trimming.
                intent.putExtra("alipayNo", accountEdit.getText().toString());
                // Result code 4, the same one the bank-card screen returns after a save.
                setResult(4, intent);
                this.intent = new Intent();
                this.intent.setAction("com.broadcast.userinfo.action");
                sendBroadcast(this.intent);
                finish();
                break;
            case ChangeUserInfoController.BIND_ALIPAY_FAILED:
                AlertDialogUtils.showToast(context, (String) msg.obj);
                break;
        }
        // Runs after every message, so the loading shown by the save click always closes.
        dismissLoading();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Saves the typed Alipay account, which must not be empty. The reply is 90001 or 90002.
     */
    static class SaveAliPayClickListener implements View.OnClickListener {
        private final BindAliPayActivity activity;

        SaveAliPayClickListener(BindAliPayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            String account = activity.accountEdit.getText().toString().trim();
            if (StringUtils.isEmpty(account)) {
                AlertDialogUtils.showToast(activity.context, "请输入支付宝账号");
                return;
            }
            activity.showLoading("");
            // For Alipay only the account argument is filled; the three bank arguments are empty
            // and type is "alipay".
            activity.userInfoController.bindAlipayRequest(account, "", "", "", "alipay",
                    GuideShownPrefs.getUserToken(activity.context));
        }
    }
}
