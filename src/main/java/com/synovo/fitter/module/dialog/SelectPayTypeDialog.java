/*
 * Shows a full-width bottom sheet that asks for a payment method and returns it as a string
 * through the ChangeListener passed in. Picking Alipay or WeChat calls refreshString with the text
 * of the matching AbkEnums.PayTypeEnum constant and then dismisses. Tapping the outer layout or
 * cancel dismisses with no callback, so a caller that gets no call should treat the dialog as
 * cancelled.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.ChangeListener;

public class SelectPayTypeDialog extends Dialog implements View.OnClickListener {
    RelativeLayout mLayout;
    LinearLayout mAliPay;
    LinearLayout mWeChat;
    TextView mTvCancel;
    ChangeListener listener;

    public SelectPayTypeDialog(Context context, ChangeListener listener) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.pay_dialog);
        // onClick calls the listener without a null check, so choosing a payment type needs a
        // non-null listener.
        this.listener = listener;
        mLayout = findViewById(R.id.layout);
        mAliPay = findViewById(R.id.tv_alipay);
        mWeChat = findViewById(R.id.tv_wechat);
        mTvCancel = findViewById(R.id.tv_cancel);

        // The root layout also dismisses when tapped, which acts as an outside-touch cancel.
        mLayout.setOnClickListener(this);
        mAliPay.setOnClickListener(this);
        mWeChat.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(params);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout) {
            dismiss();
        } else if (v.getId() == R.id.tv_alipay) {
            // The receiver gets the enum's display text rather than the enum itself, so it has to
            // compare strings.
            listener.refreshString(AbkEnums.PayTypeEnum.ALI_PAY.getText());
            dismiss();
        } else if (v.getId() == R.id.tv_wechat) {
            listener.refreshString(AbkEnums.PayTypeEnum.WECHAT_PAY.getText());
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }
}
