/*
 * Tests VideoPlayerActivity in two cases. Started through its own startVideo intent, it must
 * finish once the player reports that playback completed. Started with an empty video URL extra,
 * it must finish right away during setup.
 */
package com.landaria.echatsdk.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.landaria.echatsdk.utils.pub.media.CustomVideoPlayerStandard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full-screen player: plays the video of the message and closes when it has played.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void video_playsFullScreenAndClosesAtItsEnd() {
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerActivity.startVideo(starter, "http://127.0.0.1/v.mp4");
        // The intent built by startVideo is taken from the starter's shadow, so the player gets
        // exactly the extras that startVideo sets.
        Intent intent = shadowOf(starter).getNextStartedActivity();

        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player is expected as the last child of the content view; the cast fails if another
        // view is added after it.
        CustomVideoPlayerStandard player = (CustomVideoPlayerStandard) content.getChildAt(content.getChildCount() - 1);
        // Calling onAutoCompletion directly simulates the end of playback without playing
        // anything.
        player.onAutoCompletion();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noVideo_closesAtOnce() {
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("extra_video_url", "")).setup().get();
        assertTrue(activity.isFinishing());
    }
}
