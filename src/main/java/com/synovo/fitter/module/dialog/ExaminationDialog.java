/*
 * Two-button confirmation dialog that reports the choice through ChangeListener.refreshString and
 * then closes.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.ChangeListener;

public class ExaminationDialog extends Dialog {

    private Context mContext;
    private ChangeListener mChangeListener;
    private TextView mLeftText, mRightText;

    public ExaminationDialog(Context context, final ChangeListener changeListener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.examination_dialog);
        mContext = context;
        mChangeListener = changeListener;

        mLeftText = (TextView) findViewById(R.id.btn_left);
        mRightText = (TextView) findViewById(R.id.btn_right);

        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button sends an empty string and the right sends "ok", so callers tell
                // them apart by that value; closing with back sends nothing.
                changeListener.refreshString("");
                dismiss();
            }
        });

        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.refreshString("ok");
                dismiss();
            }
        });


    }


}
