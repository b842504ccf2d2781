/*
 * Shows a non-cancelable confirmation for an abnormal sign-in, filled from an OrderMemoBean with a
 * title, an HTML message and an HTML remark. Cancel sends "" and confirm sends "ok" to the
 * ChangeListener, while the OK image only dismisses without a callback. When the bean reports
 * exemptions, a remark line shows the period and the counts. If unused exemptions remain, cancel
 * is hidden, so confirming becomes the only way to send a result.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OrderMemoBean;
import com.synovo.publicmodel.utils.ChangeListener;

/*
* 签到异常 确认弹窗
* */
public class SignCheckDialog extends Dialog {

    private Context mContext;
    private ChangeListener mChangeListener;
    private TextView mLeftText, mRightText, mTitleText, mTextContent, mTextRemark,mTextContent2;

    private ImageView mImgOk;

    public SignCheckDialog(Context context, OrderMemoBean  bean , ChangeListener mChangeListener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.sign_check_dialog);
        mContext = context;
        this.mChangeListener = mChangeListener;
        setCancelable(false);
        mTitleText = findViewById(R.id.title);
        mLeftText = findViewById(R.id.tv_cancel);
        mRightText = findViewById(R.id.tv_confirm);
        mTextContent = findViewById(R.id.content);
        mTextRemark = findViewById(R.id.tv_remark);
        mTextContent2 = findViewById(R.id.content2);
        mImgOk = findViewById(R.id.img_ok);
        mTitleText.setText(bean.getExTypeName());
        // Html.fromHtml renders any markup in the bean's message and remark, such as colour spans,
        // instead of showing the raw tags.
        mTextContent.setText(Html.fromHtml(bean.getExMsg()));
        mTextContent2.setText(Html.fromHtml(bean.getExRemark()));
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

        mImgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A total of 0 or less hides the remark line whatever the unused count is.
        if(bean.getTotalExemption() > 0){
            mTextRemark.setVisibility(View.VISIBLE);
            // A periodicity equal to "week" selects the word for week and any other value selects
            // the word for month; a null periodicity throws here. For example, a total of 3 and 1
            // unused with "week" reads as 3 free chances per week with 1 left.
            mTextRemark.setText(String.format("签到异常每%s有%d次免处罚机会，剩余%d次",bean.getPeriodicity().equals("week")?"周":"月",bean.getTotalExemption(),bean.getNotUsedExemption()));
            if(bean.getNotUsedExemption() > 0){
                // With at least one unused exemption the cancel button is removed, and the confirm
                // label says this sign-in will not be penalised.
                mLeftText.setVisibility(View.GONE);
                mRightText.setText("确认签到（本次不处罚）");
            }
        }else{
            mTextRemark.setVisibility(View.GONE);
        }

    }
}
