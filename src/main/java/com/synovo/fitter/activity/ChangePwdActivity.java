/*
 * Password change screen. initData attaches ChangePwdConfirmClickListener to the confirm button,
 * and that listener copies the three inputs into the activity's fields, checks them and sends the
 * new password through HttpManager.changeUserInfo with the user token. A loading indicator covers
 * the request until one of the two callbacks arrives. The title bar's back button just finishes
 * the screen.
 */
package com.synovo.fitter.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.synovo.fitter.R;
import android.text.TextUtils;
import android.view.View;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;
import com.synovo.fitter.http.HttpManager;
import com.synovo.fitter.http.OnResponseListener;
import com.synovo.fitter.module.login.BindPhoneActivity;

public class ChangePwdActivity extends BaseActivity {

    private static final String TAG = BindPhoneActivity.class.getSimpleName();

    private Button confirmButton;

    /**
     * These inputs and the values below are package-private so that the static listener classes
     * can read and set them through their activity reference.
     */
    EditText oldPwdEdit;
    EditText newPwdEdit;
    EditText repeatPwdEdit;

    String oldPwd;
    String newPwd;
    String repeatPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
    }

    @Override
    public void initViews() {
        super.initViews();
        getTitleBar().setTitle(R.string.account_item_change_pwd);
        getTitleBar().setLeftButton(R.drawable.arrow_back, new ChangePwdBackClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        oldPwdEdit = (EditText) findViewById(R.id.edit_old_pwd);
        newPwdEdit = (EditText) findViewById(R.id.edit_new_pwd);
        repeatPwdEdit = (EditText) findViewById(R.id.edit_again_new_pwd);

        // The listener keeps this activity and acts on its fields when clicked.
        confirmButton.setOnClickListener(new ChangePwdConfirmClickListener(this));

    }

    /**
     * The title bar's back button closes the screen.
     */
    static class ChangePwdBackClickListener implements View.OnClickListener {
        private final ChangePwdActivity activity;

        ChangePwdBackClickListener(ChangePwdActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * Takes the three passwords into the screen's fields; all must be filled in and the new one
     * typed the same twice. The new password is then saved as the worker's "password" field; the
     * screen closes when the server accepts it.
     */
    static class ChangePwdConfirmClickListener implements View.OnClickListener {
        private final ChangePwdActivity activity;

        ChangePwdConfirmClickListener(ChangePwdActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Trimming means surrounding spaces are dropped, and input made only of spaces counts
            // as empty.
            activity.oldPwd = activity.oldPwdEdit.getText().toString().trim();
            activity.newPwd = activity.newPwdEdit.getText().toString().trim();
            activity.repeatPwd = activity.repeatPwdEdit.getText().toString().trim();
            if (TextUtils.isEmpty(activity.oldPwd) || TextUtils.isEmpty(activity.newPwd)
                    || TextUtils.isEmpty(activity.repeatPwd)) {
                AlertDialogUtils.showToast(activity.context, "请输入密码");
                return;
            }
            // The check runs after trimming, so "abc " and "abc" count as the same password.
            if (!activity.newPwd.equals(activity.repeatPwd)) {
                AlertDialogUtils.showToast(activity.context, "两次输入的新密码不一致");
                return;
            }
            activity.showLoading("");
            // Only the new password and the token are sent; oldPwd is required only to be
            // non-empty.
            HttpManager.getInstance(activity).changeUserInfo("password", activity.newPwd,
                    GuideShownPrefs.getUserToken(activity), new OnResponseListener() {
                        @Override
                        public void onComplete(boolean success, Object data, int code, String message) {
                            // Both callbacks dismiss the loading shown before the request.
                            activity.dismissLoading();
                            if (success) {
                                AlertDialogUtils.showToast(activity, R.string.change_success);
                                activity.finish();
                            } else {
                                // On failure the server's message is shown and the screen stays
                                // open for another attempt.
                                AlertDialogUtils.showToast(activity, message);
                            }
                        }

                        @Override
                        public void onInernError(int code, String message) {
                            // A request error also keeps the screen open and shows the error's
                            // message.
                            activity.dismissLoading();
                            AlertDialogUtils.showToast(activity, message);
                        }
                    });
        }
    }
}
