/*
 * Shows a non-cancelable sign-in failure prompt with two buttons that report through the
 * ChangeListener. Cancel sends an empty string and confirm sends "ok", and each then dismisses.
 * Because back presses and outside taps are disabled, the user can only close the dialog through
 * these buttons.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.ChangeListener;

/*
* 签到失败 弹窗
* */
public class SignFailDialog extends Dialog {

    private Context mContext;
    private ChangeListener mChangeListener;
    private TextView mLeftText, mRightText;

    public SignFailDialog(Context context, ChangeListener mChangeListener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.sign_fail_dialog);
        mContext = context;
        this.mChangeListener = mChangeListener;
        setCancelable(false);
        mLeftText = findViewById(R.id.tv_cancel);
        mRightText = findViewById(R.id.tv_confirm);
        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the receiver sees the result while the
                // dialog is still showing.
                mChangeListener.refreshString("");
                dismiss();
            }
        });

        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangeListener.refreshString("ok");
                dismiss();
            }
        });


    }
}
