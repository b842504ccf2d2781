/*
 * Builds a confirmation dialog from a title, HTML content and two button labels, and reports the
 * user's choice through a ChangeListener. The constructor hides any part whose text is empty. It
 * shows extra views when the title or content contains certain fixed phrases. Either button sends
 * its result string and then dismisses the dialog.
 */
package com.synovo.fitter.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;

public class CustomDialog extends Dialog {
    /**
     * 取消
     */
    private TextView mLeftText;
    /**
     * 确定
     */
    private TextView mRightText;
    private TextView mTitleText;
    private TextView mTextContent;
    private TextView mTvRemark;
    private CheckBox mCheck;
    private ChangeListener mChangeListener;
    private ImageView mImgOk;
    private int mTimerCount = 6;
    private Context mContext;
    private Handler handler = new Handler();

    public CustomDialog(final Context mContext, String title, String content, String leftTitle,
                        String rightTitle, final ChangeListener mChangeListener) {
        super(mContext, R.style.MyDialog);
        setContentView(R.layout.custom_dialog);
        this.mContext = mContext;
        this.mChangeListener = mChangeListener;
        // The back key and outside taps cannot close it, so the buttons are the only way out.
        setCancelable(false);
        mTitleText = (TextView) findViewById(R.id.title);
        mTextContent = (TextView) findViewById(R.id.content);
        mLeftText = (TextView) findViewById(R.id.tv_cancel);
        mRightText = (TextView) findViewById(R.id.tv_confirm);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mCheck = (CheckBox) findViewById(R.id.check_state);
        mImgOk = (ImageView) findViewById(R.id.img_ok);
        mTitleText.setText(title);
        // Content is parsed as HTML, so tags render as styling.
        mTextContent.setText(Html.fromHtml(content));
        mLeftText.setText(leftTitle);
        mRightText.setText(rightTitle);
        // An empty label sets the button to GONE; with both labels empty the non-cancelable dialog
        // has no way to close.
        if (StringUtils.isStringEmpty(leftTitle)) {
            mLeftText.setVisibility(View.GONE);
        }
        if (StringUtils.isStringEmpty(rightTitle)) {
            mRightText.setVisibility(View.GONE);
        }
        if (StringUtils.isStringEmpty(title)) {
            mTitleText.setVisibility(View.GONE);
        }
        if (content.contains("业主号码")) {
            mTvRemark.setVisibility(View.VISIBLE);
        }
        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty string marks cancel and "ok" marks confirm; the listener runs before
                // dismiss.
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
        // Matching is a substring test, so any longer title containing either phrase also shows
        // the icon.
        if (title.contains("提现成功") || title.contains("复制成功")) {
            mImgOk.setVisibility(View.VISIBLE);
        }
        // Only this phrase shows the checkbox and recolours the content with cl_orange; the
        // listener below is attached regardless.
        if (content.contains("测量数据未经平台")) {
            mCheck.setVisibility(View.VISIBLE);
            mTextContent.setTextColor(ContextCompat.getColor(mContext, R.color.cl_orange));
        }
        mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once, so the stored value is the box's last state.
                AppPreference.setShowTaskDialog(mContext, isChecked);
            }
        });
    }
}
