/*
 * Shows a non-cancelable reward notice with an amount and HTML content. Its confirm button only
 * dismisses; it reports nothing back to the caller.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.R;

public class RewardDialog1 extends Dialog {
    private Context mContext;
    private TextView mTextContent;
    private TextView mRightText;
    private TextView mTvPrice;

    public RewardDialog1(Context context, float price, String content) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.reward_dialog1);
        this.mContext = context;
        setCancelable(false);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTextContent = (TextView) findViewById(R.id.content);
        mRightText = (TextView) findViewById(R.id.tv_confirm);
        // The float amount is rounded to two decimals, e.g. 5.0 shows "￥5.00".
        mTvPrice.setText(String.format("￥%.2f",price));
        mTextContent.setText(Html.fromHtml(content));
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });
    }
}
