/*
 * Plays and stops the activity's sample audio through Robolectric's media player shadow, reading
 * the player field directly.
 */
package com.synovo.fitter.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synovo.fitter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayMediaTestActivityTest {

    @Test
    public void playsAndStopsTheSampleAudio() {
        // Registered before setup because the shadow player needs info for this exact data source;
        // MediaInfo(3000, 0) is a 3000 ms clip with no preparation delay, so start plays at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PlayMediaTestActivity.TEST_AUDIO_URL),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        PlayMediaTestActivity activity = Robolectric.setupActivity(PlayMediaTestActivity.class);
        activity.findViewById(R.id.start).performClick();
        assertTrue(activity.player.isPlaying());
        activity.findViewById(R.id.stop).performClick();
        assertFalse(activity.player.isPlaying());
    }
}
