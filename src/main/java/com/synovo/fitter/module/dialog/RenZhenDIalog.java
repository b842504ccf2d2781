/*
 * Shows a non-cancelable face-verification prompt with a fixed title. The title argument does not
 * set the displayed title; a non-empty value only switches the body to the fund-security wording.
 * The start button reports "ok" to the ChangeListener and dismisses. setContent can replace the
 * body afterwards.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;

/**
 * 弹窗人脸识别
 */
public class RenZhenDIalog extends Dialog {
    private Context mContext;
    private TextView mTextTitle;
    private TextView mTextContent;
    private Button mRightText;
    private ChangeListener mChangeListener;
    private ImageView mImgClose;

    public RenZhenDIalog(Context context, String title, ChangeListener changeListener) {
        super(context, R.style.MyDialog);
        // Reuses the layout of the exam dialog, so the title, body, button and close icon are
        // relabelled below.
        setContentView(R.layout.training_exam_dialog);
        this.mContext = context;
        this.mChangeListener = changeListener;
        mTextTitle = (TextView) findViewById(R.id.tv_title);
        mTextContent = (TextView) findViewById(R.id.tv_content);
        mRightText = (Button) findViewById(R.id.btn_commit);
        mImgClose = (ImageView) findViewById(R.id.img_close);
        setCancelable(false);
        mImgClose.setVisibility(View.VISIBLE);
        mTextTitle.setText("安全身份验证");
        mTextContent.setText(Html.fromHtml("为确保由您本人提供本次上门服务，保障业主权益，现在需要您进行人脸识别。您的信息将被严格保密。"));
        // The close icon ends up hidden on both paths. With setCancelable(false), the start button
        // is the only way to close the dialog.
        mImgClose.setVisibility(View.GONE);
        if(!StringUtils.isStringEmpty(title)){
            mImgClose.setVisibility(View.GONE);
            mTextContent.setText(Html.fromHtml("为确保您的资金安全，现在需要您进行人脸识别。您的信息将被严格保密。"));
        }
        mRightText.setText("开始人脸验证");

        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    public void setContent(String content){
        // The content is parsed as HTML and replaces whichever message the constructor chose.
        mTextContent.setText(Html.fromHtml(content));
    }
}
