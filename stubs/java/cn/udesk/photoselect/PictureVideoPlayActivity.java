package cn.udesk.photoselect;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

/**
 * Stands in for the Udesk SDK's video player screen: plays the file or URL given under
 * "udeskkeyVideoPath" with the platform's VideoView; a video that can't be played is told and
 * the screen closes.
 */
public class PictureVideoPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("udeskkeyVideoPath");
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView video = new VideoView(this);
        root.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        if (path == null || path.isEmpty()) {
            finish();
            return;
        }
        video.setMediaController(new MediaController(this));
        video.setOnErrorListener((player, what, extra) -> {
            Toast.makeText(this, "视频无法播放", Toast.LENGTH_SHORT).show();
            finish();
            return true;
        });
        video.setVideoURI(path.startsWith("/") ? Uri.parse("file://" + path) : Uri.parse(path));
        video.start();
    }
}
