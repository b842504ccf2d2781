/*
 * Shows an information dialog about the gold-standard service. It displays a price formatted by
 * CommonUtils.countPrice after a yen sign, and a fixed HTML reminder listing the review screenshot
 * and three installation photos that are required, with the photo requirement in orange. Its
 * button only dismisses.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.CommonUtils;

public class WorkerGoldRemarkRemark extends Dialog {
    private Context mContext;
    private TextView mBtn;
    private TextView mTvPrice;
    private TextView mTvRemind;


    public WorkerGoldRemarkRemark(Context context, int price) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.worker_gold_remark_dialog);
        mContext = context;
        mBtn = findViewById(R.id.btn);
        mTvPrice = findViewById(R.id.tv_price);
        mTvRemind = findViewById(R.id.tv_remind);

        // Html.fromHtml turns the font tag into orange text, so only the bracketed photo
        // requirement is coloured.
        mTvRemind.setText(Html.fromHtml("需注意准时到达和现场优质服务，完工后，上传客户在商家店铺完整好评截图+3张已安装好的<font color= '#ff8800'>(照片/视频需清晰完整)</font>，可符合金牌服务标准。"));

        // Uses the half-width yen sign, unlike the fullwidth sign in the other reward dialogs; the
        // int price is turned into text by countPrice.
        mTvPrice.setText("\u00a5" + CommonUtils.countPrice(price));

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
