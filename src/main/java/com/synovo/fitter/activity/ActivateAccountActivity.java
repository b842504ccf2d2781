/*
 * Lets the user activate their account with an invite code. The confirm listener trims the typed
 * code, refuses an empty one, shows loading and asks LoadingController to verify it, and the
 * controller's reply arrives in handleMessage. On success the screen shows a toast, sends the
 * shared user-info broadcast and closes. On failure it shows the message text carried in msg.obj.
 * A second button opens the dialer with the configured service number.
 */
package com.synovo.fitter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.synovo.fitter.R;
import com.synovo.fitter.http.controller.LoadingController;
import com.briretor.ui.util.AlertDialogUtils;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import com.synovo.fitter.config.Config;

public class ActivateAccountActivity extends BaseActivity2 {
    private static final String logTag = ActivateAccountActivity.class.getSimpleName();

    private Button confirmButton;
    private Button callButton;
    EditText codeEdit;
    String inviteCode = "";
    LoadingController loadingController;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_activate_account);
        titleBar.setTitle(R.string.account_item_activate);
        // Verification requests go through this controller, and its replies come back to
        // handleMessage by msg.what.
        loadingController = new LoadingController(this, loadingDialog);
    }

    @Override
    public void initViews() {
        super.initViews();
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        callButton = (Button) findViewById(R.id.btn_call);
        codeEdit = (EditText) findViewById(R.id.edit);

        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        callButton.setOnClickListener(new CallClickListener(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissed before the switch, so the spinner from the confirm click closes on success, on
        // failure and on unknown codes alike.
        dismissLoading();

        switch (msg.what) {
            case LoadingController.MSG_INVITE_CODE_VERIFY_SUCCESS:
                AlertDialogUtils.showToast(context, R.string.toast_invite_code_verify_success, false);
                Intent intent = new Intent();
                // This is the same user-info action that the bank-card and Alipay screens send
                // after a successful save.
                intent.setAction("com.broadcast.userinfo.action");
                sendBroadcast(intent);
                finish();
                break;
            case LoadingController.MSG_INVITE_CODE_VERIFY_FAILED:
                // The failure text is read from msg.obj as a String; any other type there would
                // throw ClassCastException.
                AlertDialogUtils.showToast(context, (String) msg.obj);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // onBackPressed closes the screen first, and the super result is still returned.
        return super.onSupportNavigateUp();
    }

    /**
     * Sends the typed invite code for verification; an empty code is refused.
     */
    static class ConfirmClickListener implements View.OnClickListener {
        private final ActivateAccountActivity activity;

        ConfirmClickListener(ActivateAccountActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The code is trimmed before it is stored, so a code made only of spaces counts as
            // empty and surrounding spaces never reach the controller.
            activity.inviteCode = activity.codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(activity.inviteCode)) {
                AlertDialogUtils.showToast(activity.context, R.string.toast_invite_code_is_empty, false);
                return;
            }
            activity.showLoading("");
            activity.loadingController.inviteCodeVerify(activity.inviteCode);
        }
    }

    /**
     * Opens the dialer with the service phone, to ask for an invite code.
     */
    static class CallClickListener implements View.OnClickListener {
        private final ActivateAccountActivity activity;

        CallClickListener(ActivateAccountActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // ACTION_DIAL only fills in the number, so the user still presses call.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Config.CUSTOM_TEL)));
        }
    }
}
