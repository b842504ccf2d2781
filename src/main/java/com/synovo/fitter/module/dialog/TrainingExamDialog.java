/*
 * Shows a non-cancelable prompt about a training exam with a close image and a commit button.
 * Commit reports "ok" to the ChangeListener and dismisses, while close dismisses without a
 * callback. The body text is supplied afterwards through setContent, which renders HTML.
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

public class TrainingExamDialog extends Dialog {
    private Context mContext;
    private ChangeListener mChangeListener;
    private TextView mTextContent;
    private ImageView mImgClose;
    private Button mRightText;

    public TrainingExamDialog(Context context, ChangeListener listener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.training_exam_dialog);
        mContext = context;
        mChangeListener = listener;

        mTextContent = findViewById(R.id.tv_content);
        mRightText = findViewById(R.id.btn_commit);
        mImgClose = findViewById(R.id.img_close);

        // Back presses and outside taps are ignored, so the close image is the only way to leave
        // without committing.
        setCancelable(false);
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * The TextView is bound in the constructor, so this works before or after show(), and each
     * call replaces the previous text.
     */
    public void setContent(String text) {
        mTextContent.setText(Html.fromHtml(text));
    }
}
