/*
 * Shows a full-width bottom sheet around an AudioRecordButton that records into a directory
 * obtained from UdeskUtils. When a recording finishes, its file path goes to the ChangeListener
 * and the dialog dismisses. Recordings longer than 57000 ms are rejected with a toast, and a
 * finish is also dropped when checkClick.isClickEvent() returns false. Cancel only dismisses.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.udesk.voice.AudioRecordButton;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.checkClick;

import udesk.core.utils.UdeskUtils;

public class VoiceUploadDialog extends Dialog implements View.OnClickListener {
    TextView mTvCancel;
    ChangeListener listener;
    private Context mContext;
    private AudioRecordButton mBtnAudio;


    public VoiceUploadDialog(Context context, ChangeListener listener) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.voice_upload_dialog);
        this.listener = listener;
        mContext = context;
        mTvCancel = findViewById(R.id.tv_cancel);
        mBtnAudio = (AudioRecordButton) findViewById(R.id.udesk_audio_btn);
        mTvCancel.setOnClickListener(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(params);


        // init receives the recording directory before the listener is set, and the folder name is
        // passed exactly as written.
        mBtnAudio.init(UdeskUtils.getDirectoryPath(mContext, "aduio"));
        mBtnAudio.setRecordingListener(new AudioRecordButton.OnRecordingListener() {

            @Override
            public void recordStart() {
            }

            @Override
            public void recordFinish(String paramString, long duration) {
                // Durations above 57000 ms only show a toast and leave the dialog open. For
                // example, 58000 is rejected and 57000 passes.
                if (duration > 57000) {
                    UdeskUtils.showToast(mContext, "最多只能识别60秒");
                } else {

                    // When isClickEvent() returns false, the finished recording is ignored and the
                    // dialog stays open.
                    if (!checkClick.isClickEvent()) {
                        return;
                    }
                    Log.d("111111", paramString);
                    Log.d("222", duration + "");
                    // The receiver gets the path of the recorded file, not the audio data itself.
                    listener.refreshString(paramString);
                    dismiss();
                }
            }

            @Override
            public void recordError(String path) {
                // Errors are only logged and no callback is made, so the caller is not told.
                Log.d("111111", path);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout1) {
            dismiss();
        } else if (v.getId() == R.id.layout2) {
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }
}
