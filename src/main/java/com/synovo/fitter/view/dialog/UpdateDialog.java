/*
 * Shows a non-cancelable update prompt with a version name and release notes. It passes the user's
 * choice to a ChangeListener as a result string.
 */
package com.synovo.fitter.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.ChangeListener;

public class UpdateDialog extends Dialog {
    /**
     * 取消
     */
    private TextView mLeftText;
    /**
     * 确定
     */
    private TextView mRightText;
    private ImageView mViewLine;
    private Context mContext;
    private TextView mTextContent;
    private TextView mTvVersionName;
    private ChangeListener mChangeListener;

    public UpdateDialog(final Context mContext, String versionName, String content, final ChangeListener mChangeListener) {
        super(mContext, R.style.MyDialog);
        setContentView(R.layout.update_dialog);
        this.mContext = mContext;
        this.mChangeListener = mChangeListener;
        setCancelable(false);
        mTvVersionName = (TextView) findViewById(R.id.tv_version_name);
        mTextContent = (TextView) findViewById(R.id.content);
        mViewLine = (ImageView) findViewById(R.id.line);
        mLeftText = (TextView) findViewById(R.id.tv_cancel);
        mRightText = (TextView) findViewById(R.id.tv_confirm);
        // Notes are set as plain text, so any markup appears literally.
        mTextContent.setText(content);
        mTvVersionName.setText(versionName);

        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty string marks the left button and "ok" the right. Neither button calls
                // dismiss, so the dialog stays on screen until the listener closes it.
                mChangeListener.refreshString("");
            }
        });
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangeListener.refreshString("ok");
            }
        });

    }
}
