package com.echat.jzvd;

import android.content.Context;

/** Stands in for the JiaoZi player fork's standard player (the one the app extends). */
public class JZVideoPlayerStandard extends JZVideoPlayer {
    public JZVideoPlayerStandard(Context context) {
        super(context);
    }
}
