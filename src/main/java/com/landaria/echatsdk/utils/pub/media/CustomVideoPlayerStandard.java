package com.landaria.echatsdk.utils.pub.media;

import android.content.Context;

import com.echat.jzvd.JZVideoPlayerStandard;

/**
 * The SDK's full-screen player: tells its listener when the video has played to the end.
 */
public class CustomVideoPlayerStandard extends JZVideoPlayerStandard {

    public interface OnPlayerListener {
        void onPlayerComplete();
    }

    private OnPlayerListener playerListener;

    public CustomVideoPlayerStandard(Context context) {
        super(context);
    }

    public void setPlayerListener(OnPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (playerListener != null) {
            playerListener.onPlayerComplete();
        }
    }
}
