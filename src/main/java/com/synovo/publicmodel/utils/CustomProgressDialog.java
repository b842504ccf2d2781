package com.synovo.publicmodel.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.synovo.publicmodel.R;

/**
 * The loading dialog: a spinner over a message. Back closes it; a tap outside does not.
 */
public class CustomProgressDialog extends Dialog {
    private final TextView mTvMsg;

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.custom_progress_dialog);
        setCanceledOnTouchOutside(false);
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
    }

    public void setMsg(String msg) {
        mTvMsg.setText(msg);
    }
}
