/*
 * Shows a non-cancelable reminder with a fixed HTML message warning that a sign-in outside one
 * hour of the booked time leads to a deduction, with the amount shown in red. Cancel reports ""
 * and confirm reports "ok" to the ChangeListener, and each then dismisses.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.ChangeListener;

/*
* 签到提醒 弹窗
* */
public class SignRemindDialog extends Dialog {

    private Context mContext;
    private ChangeListener mChangeListener;
    private TextView mLeftText, mRightText, mTextContent;

    public SignRemindDialog(Context context, ChangeListener mChangeListener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.sign_remind_dialog);
        mContext = context;
        this.mChangeListener = mChangeListener;
        // With cancel disabled the user can only leave by tapping a button, so the listener
        // receives either "" or "ok".
        setCancelable(false);
        mLeftText = findViewById(R.id.tv_cancel);
        mRightText = findViewById(R.id.tv_confirm);
        mTextContent = findViewById(R.id.content);
        // The message is hard-coded rather than passed in; Html.fromHtml turns the font tag into
        // red text, so only the amount is coloured.
        mTextContent.setText(Html.fromHtml("如果业主原因改约或者时间推迟，请及时在APP上修改对应的时间，以免签到时间不在预约时间前后1小时内，不在范围内导致超时扣款<font color= '#FF0000'>10元</font>。"));
        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangeListener.refreshString("");
                dismiss();
            }
        });

        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangeListener.refreshString("ok");
                dismiss();
            }
        });
    }
}
