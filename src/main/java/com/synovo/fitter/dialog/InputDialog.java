package com.synovo.fitter.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.synovo.fitter.R;
import com.synovo.fitter.common.InputListener;

/**
 * Asks for one line of text under a title (a price, a reason, a code, a nickname). Confirming
 * hands the typed text to the listener; cancelling hands on nothing.
 */
public class InputDialog extends AlertDialog {

    public InputDialog(Context context, String title, String text, final InputListener listener) {
        super(context);
        setTitle(title);
        final EditText edit = new EditText(context);
        edit.setSingleLine(true);
        edit.setText(text);
        edit.setSelection(edit.getText().length());
        setView(edit);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(R.string.affirm), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onInput(edit.getText().toString().trim());
            }
        });
    }
}
