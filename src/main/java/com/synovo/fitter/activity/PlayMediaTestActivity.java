/*
 * A test screen that plays one MP3 from the web host and stops it, using one MediaPlayer created
 * in onCreate and released in onDestroy. The start button calls playAudio with TEST_AUDIO_URL; the
 * stop button stops playback only while it is running.
 */
package com.synovo.fitter.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;

import com.synovo.fitter.R;
import android.view.View;
import com.synovo.fitter.common.AppConfig;

public class PlayMediaTestActivity extends Activity {
    Button startButton;
    Button stopButton;
    MediaPlayer player;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_media);
        startButton = (Button) findViewById(R.id.start);
        stopButton = (Button) findViewById(R.id.stop);

        player = new MediaPlayer();
        startButton.setOnClickListener(new StartClickListener(this));
        stopButton.setOnClickListener(new StopClickListener(this));
    }

    final void playAudio(String url) {

        try {
            // reset returns the player to its idle state so a new data source can be set, which
            // lets the start button be tapped again after an earlier play or stop.
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(url);
            player.setLooping(false);
            // prepare is synchronous, so the main thread waits here until the stream has been
            // buffered.
            player.prepare();// 缓冲
            player.start();// 播放
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
        }
        player = null;
    }

    /** The sound the test plays: the sample file of the server's H5 pages. */
    static final String TEST_AUDIO_URL = AppConfig.webHost + "app/media/test.mp3";

    /**
     * Plays the test sound.
     */
    static class StartClickListener implements View.OnClickListener {
        private final PlayMediaTestActivity activity;

        StartClickListener(PlayMediaTestActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.playAudio(TEST_AUDIO_URL);
        }
    }

    /**
     * Stops the sound if it is playing.
     */
    static class StopClickListener implements View.OnClickListener {
        private final PlayMediaTestActivity activity;

        StopClickListener(PlayMediaTestActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // stop is called only while playing, so a tap before any sound has started does not
            // call stop on a player that is only idle.
            if (activity.player.isPlaying()) {
                activity.player.stop();
            }
        }
    }
}
