/*
 * Shows a non-cancelable red-packet notice with an amount and HTML content. Confirming opens the
 * wallet detail screen filtered to settlement fees, then dismisses; the close icon only dismisses.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.personal.wallet.WalletDetailActivity;
import com.synovo.publicmodel.enums.AbkEnums;

public class RedPackageDialog extends Dialog {
    private Context mContext;
    private TextView mTextContent;
    private TextView mRightText;
    private TextView mTvPrice;
    ImageView mImgClose;

    public RedPackageDialog(Context context, double price, String content) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.red_package_dialog);
        this.mContext = context;
        setCancelable(false);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mImgClose = (ImageView) findViewById(R.id.img_close);
        mTextContent = (TextView) findViewById(R.id.tv_content);
        mRightText = (TextView) findViewById(R.id.tv_confirm);
        // Rounds to two decimals behind the currency sign, e.g. 12.5 becomes "￥12.50" and 3.456
        // becomes "￥3.46".
        mTvPrice.setText(String.format("￥%.2f",price));
        mTextContent.setText(Html.fromHtml(content));
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WalletDetailActivity.class);
                // The wallet screen receives the settlement-fee status value under the "data" key.
                intent.putExtra("data", AbkEnums.WalletStatusEnum.SETTLEMENT_FEE.getValue());
                mContext.startActivity(intent);
                dismiss();
            }
        });
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
