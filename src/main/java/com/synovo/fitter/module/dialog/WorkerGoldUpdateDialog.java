/*
 * Shows a modal dialog announcing a worker's grade. The constructor inflates the layout, picks one
 * of nine large grade images from the numeric grade, prints the grade name beside it and makes the
 * button close the dialog. All setup happens in the constructor, so the dialog is ready as soon as
 * it is created and only needs show().
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;

public class WorkerGoldUpdateDialog extends Dialog {

    private TextView mBtn;
    private Context mContext;
    private ImageView mImgGrade;
    private TextView mTvGrade;

    /**
     * workerGrade is expected in 1 to 9. Any other value matches no case and leaves whatever image
     * the layout itself defines, while workerGradeName is still shown.
     */
    public WorkerGoldUpdateDialog(Context context, int workerGrade,String workerGradeName) {
        super(context, R.style.MyDialog);
        // The content view is set before the findViewById calls so that the views exist to be
        // found.
        setContentView(R.layout.worker_gold_update_dialog);
        mContext = context;
        mBtn = (TextView) findViewById(R.id.btn);
        mTvGrade = (TextView) findViewById(R.id.tv_grade);
        mImgGrade = (ImageView) findViewById(R.id.img_grade);
        switch (workerGrade){
            case 1:
                mImgGrade.setImageResource(R.mipmap.ic_worker_grade_large1);
                break;
            case 2:
                mImgGrade.setImageResource(R.mipmap.ic_worker_grade_large2);
                break;
            case 3:
                mImgGrade.setImageResource(R.mipmap.ic_worker_grade_large3);
                break;
            case 4:
                mImgGrade.setImageResource(R.mipmap.ic_worker_grade_large4);
                break;
            case 5:
                mImgGrade.setImageResource(R.mipmap.ic_worker_grade_large5);
                break;
            case 6:
                mImgGrade.setImageResource(R.mipmap.ic_worker_grade_large6);
                break;
            case 7:
                mImgGrade.setImageResource(R.mipmap.ic_worker_grade_large7);
                break;
            case 8:
                mImgGrade.setImageResource(R.mipmap.ic_worker_grade_large8);
                break;
            case 9:
                mImgGrade.setImageResource(R.mipmap.ic_worker_grade_large9);
                break;
        }
        mTvGrade.setText(workerGradeName);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
