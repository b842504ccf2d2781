/*
 * Records the microphone into a new AAC file in the init folder while held, then gives the
 * listener its path and length in ms. If MediaRecorder's stop fails, as after a very short hold,
 * the file is deleted and an error is reported.
 */
package cn.udesk.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

/**
 * Stands in for the Udesk SDK's hold-to-talk button: records from the microphone into the folder
 * given to init while it is held, then reports the file and its length in ms.
 */
public class AudioRecordButton extends Button {

    public interface OnRecordingListener {
        void recordStart();

        void recordFinish(String path, long duration);

        void recordError(String message);
    }

    private String dir;
    private OnRecordingListener listener;
    private MediaRecorder recorder;
    private String path;
    private long startedAt;

    public AudioRecordButton(Context context) {
        super(context);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String dir) {
        this.dir = dir;
    }

    public void setRecordingListener(OnRecordingListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                start();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                stop();
                return true;
            default:
                return true;
        }
    }

    private void start() {
        if (dir == null || listener == null) {
            return;
        }
        new File(dir).mkdirs();
        path = new File(dir, System.currentTimeMillis() + ".aac").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            startedAt = System.currentTimeMillis();
            listener.recordStart();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            listener.recordError(String.valueOf(e.getMessage()));
        }
    }

    private void stop() {
        if (recorder == null) {
            return;
        }
        long duration = System.currentTimeMillis() - startedAt;
        try {
            recorder.stop();
            listener.recordFinish(path, duration);
        } catch (RuntimeException e) {
            new File(path).delete();
            listener.recordError("录音时间太短");
        } finally {
            recorder.release();
            recorder = null;
        }
    }
}
