/*
 * Shows a fixed notice about an extra reward for a new merchant's first orders, where the
 * constructor's type picks one of two HTML texts, and the only button just closes the dialog.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.R;

public class NewMerchantDialog extends Dialog {
    private TextView mBtn;
    private TextView mTvContent;
    private Context mContext;
    public NewMerchantDialog(Context context, int type) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_new_merchant);
        mContext = context;
        mBtn = findViewById(R.id.btn);
        mTvContent = findViewById(R.id.tv_content);
        String html1 = "新商家在安帮客下的前三订单，服务完成订单获得商家店铺好评奖励后<font color= '#FF0000'>额外奖励10元</font>";
        String html2 = "新商家在安帮客下的前三订单，师傅上门签到后2小时内上传测量数据<font color= '#FF0000'>额外奖励10元</font>";
        // Any type other than 2, not only 1, falls through to html1; Html.fromHtml turns the font
        // tag into a red span over the reward amount.
        if (type==2){//type 1好评注单  2签到注单
            mTvContent.setText(Html.fromHtml(html2));
        }else {
            mTvContent.setText(Html.fromHtml(html1));
        }
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
