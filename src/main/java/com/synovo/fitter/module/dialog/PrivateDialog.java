/*
 * Shows a non-cancelable privacy-consent dialog. The two bracketed document titles in the message
 * become tappable links, and the result is reported through the ChangeListener: "ok" for agree, an
 * empty string for decline. Both buttons dismiss.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.publicmodel.utils.ChangeListener;

/**
 * 隐私协议
 */
public class PrivateDialog extends Dialog {
    private Context mContext;
    private TextView mTextContent;
    private Button mLeftText;
    private Button mRightText;
    private ChangeListener mChangeListener;

    public PrivateDialog(Context context, ChangeListener changeListener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.private_dialog);
        this.mContext = context;
        this.mChangeListener = changeListener;
        // Not cancelable, so back or an outside tap can't skip the choice; the user must press one
        // of the two buttons.
        setCancelable(false);
        mTextContent = (TextView) findViewById(R.id.tv_content);
        mLeftText = (Button) findViewById(R.id.btn_cancel);
        mRightText = (Button) findViewById(R.id.btn_commit);
        String message = "欢迎使用优匠家师傅端APP！在您使用我们的产品/服务时，需要连接移动网络或WLAN，产生的流量费用请咨询当地运营商。为向您提供应用运行统计、消息推送、设备识别和应用安全保障服务，我们将在您同意后使用友盟移动统计SDK、友盟推送SDK等第三方SDK，处理OAID、Android ID、设备型号、操作系统版本及网络信息。请您在使用前仔细阅读《用户使用协议》和《隐私政策》，其中包含详细的处理目的、处理方式、信息范围和第三方SDK清单。点击“同意”表示您已阅读并同意相关内容；点击“不同意”将退出应用。";
        String agreementTitle = "《用户使用协议》";
        String privacyTitle = "《隐私政策》";
        SpannableString spannableString = new SpannableString(message);
        // Both titles must appear verbatim in message. Otherwise indexOf returns -1 and setSpan
        // gets an invalid range.
        int start1 = message.indexOf(agreementTitle);
        int start2 = message.indexOf(privacyTitle);

        //使其中的文字可以点击
        URLSpan urlSpan = new URLSpan(Config.abkRuleH5);
        // The link for the agreement title comes from Config.abkRuleH5; the privacy title uses a
        // fixed URL.
        spannableString.setSpan(urlSpan, start1, start1 + agreementTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        URLSpan urlSpan2 = new URLSpan("https://h5.youjiangjia.example/html/newPrivacyPolicy");
        spannableString.setSpan(urlSpan2, start2, start2 + privacyTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the spans render but taps on them do nothing.
        mTextContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTextContent.setText(spannableString);
        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChangeListener.refreshString("");
                dismiss();
            }
        });
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChangeListener.refreshString("ok");
                dismiss();
            }
        });
    }
}
