/*
 * Lets the user enter a phone number, asks LoadingController for an invite code for it, shows the
 * returned code in a dialog and offers to text it to that number. InviteSubmitClickListener stores
 * the trimmed entry in inviteText before the request. SendSmsClickListener later reads that same
 * field together with the nickname from the "nick" extra, so the number texted is whichever one
 * was last submitted.
 */
package com.synovo.fitter.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.synovo.fitter.R;
import com.synovo.fitter.http.controller.LoadingController;
import com.synovo.fitter.http.response.InviteCodeGetResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.StringUtils;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

public class RecommendActivity extends BaseActivity2 {

    private static final String TAG = RecommendActivity.class.getSimpleName();
    EditText inviteEdit;
    private Button submitButton;
    LoadingController loadingController;
    private Intent intent;

    /**
     * Written only by the submit listener and read again when the SMS button is pressed.
     */
    String inviteText = "";
    /**
     * Taken from the intent in initViews; it is null when the extra is missing, which the SMS text
     * allows for.
     */
    String nickName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recemend);
        toolbar.setTitle(R.string.recommend);
    }



    @Override
    public void initViews() {
        super.initViews();

        inviteEdit = ((EditText) findViewById(R.id.edit));
        submitButton = ((Button) findViewById(R.id.btn));
        loadingController = new LoadingController(context, messageHandler);
        intent = getIntent();
        nickName = intent.getStringExtra("nick");
        submitButton.setOnClickListener(new InviteSubmitClickListener(this));

    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every reply before the switch, and the loading dialog is dismissed afterwards
        // whatever the code.
        ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
        switch (msg.what) {
            case LoadingController.MSG_INVITE_CODE_GET_SUCCESS:
                showInviteCode((InviteCodeGetResp) msg.obj);
                break;
            case LoadingController.MSG_INVITE_CODE_GET_FAILED:
                AlertDialogUtils.showToast(context, (String) msg.obj);
                break;
        }
        dismissLoading();
    }


    /**
     * A null reply shows no dialog; otherwise the only action offered is the negative button,
     * which opens messaging.
     */
    private void showInviteCode(InviteCodeGetResp resp) {
        if (resp != null) {
            new AlertDialog.Builder(context)
                    .setMessage("恭喜您获得推荐码:" + resp.inviteCode)
                    .setNegativeButton("发短信告诉Ta", new SendSmsClickListener(this, resp))
                    .show();
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Submits the typed entry, which must not be empty; the reply (1060) shows the invite code.
     */
    static class InviteSubmitClickListener implements View.OnClickListener {
        private final RecommendActivity activity;

        InviteSubmitClickListener(RecommendActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Trimmed, so an entry of only spaces counts as empty and sends no request.
            activity.inviteText = activity.inviteEdit.getText().toString().trim();
            if (TextUtils.isEmpty(activity.inviteText)) {
                AlertDialogUtils.showToast(activity.context, "请输入被推荐人手机号");
                return;
            }
            activity.showLoading("");
            activity.loadingController.inviteCodeGet(activity.inviteText);
        }
    }

    /**
     * Opens the messaging app to the recommended number, with the invite code in the text.
     */
    static class SendSmsClickListener implements DialogInterface.OnClickListener {
        private final RecommendActivity activity;
        private final InviteCodeGetResp resp;

        SendSmsClickListener(RecommendActivity activity, InviteCodeGetResp resp) {
            this.activity = activity;
            this.resp = resp;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // ACTION_SENDTO with an smsto: URI targets messaging apps, and the sms_body extra
            // prefills the text.
            Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + activity.inviteText));
            // The nickname goes through nullToEmpty first because it may be null.
            sms.putExtra("sms_body", StringUtils.nullToEmpty(activity.nickName) + "推荐您使用，推荐码:" + resp.inviteCode);
            activity.startActivity(sms);
        }
    }
}
