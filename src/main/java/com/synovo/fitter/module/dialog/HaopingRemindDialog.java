/*
 * Plain reminder from dialog_haoping_remind whose single button only closes it; it sends no result
 * back.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.R;

public class HaopingRemindDialog extends Dialog {

    private Context mContext;
    private TextView mBtn;

    public HaopingRemindDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_haoping_remind);
        mContext = context;

        mBtn = (TextView) findViewById(R.id.btn);

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


}
