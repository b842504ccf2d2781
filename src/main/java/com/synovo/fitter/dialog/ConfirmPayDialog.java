package com.synovo.fitter.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.synovo.fitter.R;
import com.synovo.fitter.common.InputListener;

/**
 * Asks the worker to confirm applying for a task at its fixed price. Confirming hands the price
 * to the listener.
 */
public class ConfirmPayDialog extends AlertDialog {

    public ConfirmPayDialog(Context context, final String priceText, final InputListener listener) {
        super(context);
        setTitle(R.string.confirm_pay_title);
        setMessage(context.getString(R.string.confirm_pay_message, priceText));
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(R.string.affirm), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onInput(priceText);
            }
        });
    }
}
