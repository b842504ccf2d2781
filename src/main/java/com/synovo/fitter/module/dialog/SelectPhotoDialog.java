/*
 * Shows a full-width bottom sheet that asks whether to pick a video or a photo. It reports the
 * choice to the ChangeListener as "1" for video or "2" for photo and then dismisses. Cancel
 * dismisses without a callback.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.ChangeListener;

public class SelectPhotoDialog extends Dialog implements View.OnClickListener {
    TextView mTvVideo;
    TextView mTvPhoto;
    TextView mTvCancel;
    ChangeListener listener;

    public SelectPhotoDialog(Context context, ChangeListener listener) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.select_photo_dialog);
        this.listener = listener;
        mTvVideo = findViewById(R.id.tv_video);
        mTvPhoto = findViewById(R.id.tv_photo);
        mTvCancel = findViewById(R.id.tv_cancel);

        mTvVideo.setOnClickListener(this);
        mTvPhoto.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        // Sets the window width to the screen width in pixels so the sheet spans the display.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(params);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout) {
            dismiss();
        } else if (v.getId() == R.id.tv_video) {
            // The receiver must map "1" to video and "2" to photo; these codes are fixed strings
            // here rather than enum values.
            listener.refreshString("1");
            dismiss();
        } else if (v.getId() == R.id.tv_photo) {
            listener.refreshString("2");
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }
}
