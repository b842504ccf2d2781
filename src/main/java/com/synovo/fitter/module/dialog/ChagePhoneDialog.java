/*
 * Dialog that asks for a new phone number and hands it to the caller. It cannot be cancelled from
 * outside, so it closes only through cancel or a confirm with a valid number. The confirm button
 * checks the input with CommonUtils.isMobileNum. A failing number shows a toast and leaves the
 * dialog open; a valid one is passed to the listener and then the dialog dismisses.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.ToastUtils;

public class ChagePhoneDialog extends Dialog {
    private Context mContext;
    private TextView mRightText, mLeftText;
    private EditText mEdPhone;
    private ChangeListener mChangeListener;

    public ChagePhoneDialog(@NonNull Context context, ChangeListener changeListener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.change_phone_dialog);
        mContext = context;
        mChangeListener = changeListener;
        setCancelable(false);
        mLeftText = this.findViewById(R.id.tv_cancel);
        mRightText = this.findViewById(R.id.tv_confirm);
        mEdPhone = findViewById(R.id.et_space_tag);
        mEdPhone.setFocusable(true);
        mEdPhone.setFocusableInTouchMode(true);
        // The field takes focus at once and the soft keyboard is requested for it, so the user can
        // type straight away.
        mEdPhone.requestFocus();
        /**
         * 自动显示键盘
         */
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEdPhone, 0);
        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = mEdPhone.getText().toString();
                // Invalid input returns early, so the listener never sees a number that failed the
                // check.
                if (!CommonUtils.isMobileNum(phone)) {
                    ToastUtils.toast(mContext, "请输入正确的手机号");
                    return;
                }
                mChangeListener.refreshString(phone);
                dismiss();
            }
        });
    }
}
