/*
 * Displays a tip notice with a close image as its only control, which just dismisses. The tip
 * amount is shown after a fullwidth currency sign using CommonUtils.countDouble, and a message
 * names the merchant and the order id.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.CommonUtils;

public class RewardWorkerDialog extends Dialog {
    ImageView mImgClose;
    TextView mTvPrice;
    TextView mTvContent;


    public RewardWorkerDialog(Context context, double tipPrice, String orderId, String merchantName) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_reward_worker);
        mImgClose = findViewById(R.id.img_close);
        mTvPrice = findViewById(R.id.tv_price);
        mTvContent = findViewById(R.id.tv_content);
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvPrice.setText("\uffe5" + CommonUtils.countDouble(tipPrice));
        // The merchant name fills the first %s and the order id fills the second; String.format
        // renders a null argument as "null".
        mTvContent.setText(String.format("商家%s给您打赏啦，订单编号:%s", merchantName, orderId));
    }
}
