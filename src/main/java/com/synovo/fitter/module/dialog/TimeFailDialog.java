/*
 * Shows a notice that the customer must be contacted in the merchant's name, with the merchant
 * name inserted in red through HTML. The single button only dismisses, and setCancelable is not
 * called, so the default cancel behaviour applies.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.StringUtils;

/*
* 以商家名义联系业主 提醒弹窗
* */
public class TimeFailDialog extends Dialog {

    private Context mContext;
    private Button mBtn;
    private TextView mTvContent;

    public TimeFailDialog(Context context, String merchantName) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.time_fail_dialog);
        mContext = context;
        mBtn = findViewById(R.id.btn);
        mTvContent = findViewById(R.id.tv_content);
        // With an empty merchant name the content keeps whatever text the layout defines.
        if(!StringUtils.isStringEmpty(merchantName)){
            // The merchant name is the only substituted value, and it goes inside the font tag
            // that Html.fromHtml renders in red.
            mTvContent.setText(Html.fromHtml(String.format("此订单必须以商家【<font color= '#ff0000'>%s</font>】名义联系业主，若以'云匠家'名义联系导致订单取消，您需承担相应责任！",merchantName)));
        }

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });
    }


}
