/*
 * Shows a non-cancelable reward prompt with a formatted price, HTML content and a checkbox. Every
 * toggle of the checkbox is written straight to AppPreference through setCheckVip. The confirm
 * text and the close image both only dismiss and report nothing back, so the stored checkbox state
 * is the dialog's only output.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.AppPreference;

public class RewardDialog2 extends Dialog {

    ImageView mImgClose;
    private Context mContext;
    private TextView mTextContent, mTvPrice, mRightText;
    private CheckBox mCheck;

    public RewardDialog2(Context context, float price, String content) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.reward_dialog2);
        mContext = context;
        // With cancel disabled, back presses and outside taps are ignored, so the two click
        // handlers below are the only ways to close the dialog.
        setCancelable(false);
        mTvPrice = findViewById(R.id.tv_price);
        mImgClose = findViewById(R.id.img_close);
        mCheck = findViewById(R.id.check_state);
        mTextContent = findViewById(R.id.tv_content);
        mRightText = findViewById(R.id.tv_confirm);
        // Formats the price to two decimals after a fullwidth currency sign, so 12.5f shows as
        // "￥12.50". String.format uses the default locale, so the decimal separator follows that
        // locale.
        mTvPrice.setText(String.format("\uffe5%.2f", price));
        mTextContent.setText(Html.fromHtml(content));
        // The state is saved on each toggle rather than on confirm, so closing with the X still
        // keeps the last checked state.
        mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreference.setCheckVip(mContext, isChecked);
            }
        });
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
