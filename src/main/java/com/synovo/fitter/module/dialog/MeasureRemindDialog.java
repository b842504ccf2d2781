/*
 * Measurement reminder whose title and button layout are filled in afterwards through setTitle;
 * both buttons only dismiss.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.R;

public class MeasureRemindDialog extends Dialog {

    private Context mContext;
    private TextView mBtn1, mBtn2, mTvTitle;


    public MeasureRemindDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.measure_remind_dialog);
        mContext = context;

        mBtn1 = (TextView) findViewById(R.id.tv_cancel);
        mBtn2 = (TextView) findViewById(R.id.tv_confirm);
        mTvTitle = (TextView) findViewById(R.id.title);
        mBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * A two-argument overload beside Dialog's own setTitle; call it after construction, once the
     * views exist.
     */
    public void setTitle(String title, int type) {
        mTvTitle.setText(title);
        // Type 1 shows both buttons and labels the confirm button as confirming the data is
        // correct; any other type hides cancel and relabels the remaining button as filling it in
        // again.
        if (type == 1) {
            mBtn1.setVisibility(View.VISIBLE);
            mBtn2.setText("确认无误");
        } else {
            mBtn1.setVisibility(View.GONE);
            mBtn2.setText("重新填写");
        }
    }

}
