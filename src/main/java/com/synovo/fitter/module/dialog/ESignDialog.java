/*
 * Prompts for an e-signature and sends the user to WebViewActivity, either to the signing URL
 * given by the caller or to the agreement page. The type argument decides whether the prompt can
 * be skipped.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.publicmodel.utils.AppPreference;

public class ESignDialog extends Dialog {

    private Button mBtn, mBtnCancel;
    private TextView mTvProblem;
    private Context mContext;
    /**
     * 2 makes the dialog mandatory; any other value leaves cancel available.
     */
    int mType = 1;

    public ESignDialog(final Context context, int type, final String contactSignUrl) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.esign_dialog);
        mContext = context;
        mType = type;
        mBtn = (Button) findViewById(R.id.btn);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mTvProblem = findViewById(R.id.tv_problem);
        // Stored at construction rather than at show, so the recorded time is when the dialog was
        // built.
        AppPreference.setDialogTime(mContext, System.currentTimeMillis());

        mTvProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // Both links go through WebViewActivity with the target URL in the "data" extra.
                intent.putExtra("data", Config.agreementAuthorH5);
                mContext.startActivity(intent);
            }
        });

        // With type 2 neither back nor an outside touch closes the dialog and the cancel button is
        // hidden, leaving the sign button as the only way out.
        if (mType == 2) {
            setCancelable(false);
            mBtnCancel.setVisibility(View.GONE);
        }
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The URL is passed through as given, so a null contactSignUrl reaches the
                // activity unchanged.
                intent.putExtra("data", contactSignUrl);
                mContext.startActivity(intent);
                dismiss();
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
