/*
 * Non-cancelable notice asking the user to complete a handwritten signature, with an agreement
 * checkbox that must be ticked before the main button reports "ok". The constructor's type picks
 * the wording, and setContent can replace the body afterwards with HTML text. Results go out
 * through ChangeListener.refreshString, and only the close icon or a confirmed main button dismiss
 * it.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.ToastUtils;

/**
 * 免费协作 !  弹窗
 */
public class FreeCollaborationDialog extends Dialog {

    private Context mContext;
    private ChangeListener mChangeListener;
    private TextView mTextTitle, mTextContent, mTvRule;
    private Button mRightText;
    private LinearLayout mLayoutRule;
    private ImageView mImgClose;
    private CheckBox mCheck;

    public FreeCollaborationDialog(Context context, int type, final ChangeListener changeListener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.training_exam_dialog);
        mContext = context;
        mChangeListener = changeListener;

        mTextTitle = (TextView) findViewById(R.id.tv_title);
        mTextContent = (TextView) findViewById(R.id.tv_content);
        mRightText = (Button) findViewById(R.id.btn_commit);
        mImgClose = (ImageView) findViewById(R.id.img_close);
        mLayoutRule = (LinearLayout) findViewById(R.id.layout_rule);
        mCheck = (CheckBox) findViewById(R.id.check_state);
        mTvRule = (TextView) findViewById(R.id.tv_rule);

        // Back and outside taps are disabled, so the close icon is the only way to leave without
        // agreeing.
        setCancelable(false);
        mImgClose.setVisibility(View.VISIBLE);
        mLayoutRule.setVisibility(View.VISIBLE);
        mTextTitle.setText("温馨提示");
        // Type 1 words the prompt as finishing account verification; every other value words it as
        // a signature needed for this withdrawal, and the button text changes with it.
        if (type == 1) {
            mTextContent.setText("尊敬的师傅," +
                    "检测到您的账户尚未完成最终的安全验证。" +
                    "完成手写签名,即可全面激活账户资金保护," +
                    "并随时自由提现。请及时处理,让您的权益获得完整保障。");
            mRightText.setText("立即去验证");
        } else {
            mTextContent.setText("尊敬的师傅,感谢您信任并使用优匠家师傅端！为保障您的资金安全与个人权益,本次提现需完成手写签名,以验证本人操作、防范账户风险。");
            mRightText.setText("立即签署并提现");
        }
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Sends "rule" without dismissing, so the dialog stays up under whatever the listener
        // opens.
        mTvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.refreshString("rule");
            }
        });
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked box only shows a toast and leaves the dialog open; "ok" is sent
                // only once the box is ticked.
                if (mCheck.isChecked()) {
                    changeListener.refreshString("ok");
                    dismiss();
                } else {
                    ToastUtils.toast(mContext, "请阅读并同意协议");
                }
            }
        });
    }

    /**
     * Overwrites the type-chosen text; the string is parsed as HTML, so tags in it are rendered
     * rather than shown.
     */
    public void setContent(String res) {
        mTextContent.setText(Html.fromHtml(res));
    }
}
