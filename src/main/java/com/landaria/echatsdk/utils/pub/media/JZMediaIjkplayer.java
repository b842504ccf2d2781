/*
 * Runs the same life cycle as the MediaPlayer engine, but on IjkMediaPlayer: prepare releases any
 * earlier player, sets the data source and surface, starts playback once prepared, and reports the
 * end through onCompletion.
 */
package com.landaria.echatsdk.utils.pub.media;

import com.echat.jzvd.JZMediaInterface;
import com.landaria.echatsdk.core.utils.LogUtils;

import java.io.FileDescriptor;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player's media engine on ijkplayer (more formats than MediaPlayer), used where its native
 * libraries load.
 */
public class JZMediaIjkplayer extends JZMediaInterface {

    public IjkMediaPlayer ijkMediaPlayer;

    @Override
    public void prepare() {
        release();
        ijkMediaPlayer = new IjkMediaPlayer();
        try {
            Object source = jzDataSource.source;
            if (source instanceof FileDescriptor) {
                ijkMediaPlayer.setDataSource((FileDescriptor) source);
            } else {
                ijkMediaPlayer.setDataSource((String) source);
            }
            ijkMediaPlayer.setSurface(surface);
            ijkMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    mp.start();
                }
            });
            ijkMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    JZMediaIjkplayer.this.onCompletion();
                }
            });
            ijkMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failing source or surface is only logged, and the player object stays in the field
            // until the next prepare or release frees it.
            LogUtils.eTag("EChat_Video", e);
        }
    }

    @Override
    public void release() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.release();
            ijkMediaPlayer = null;
        }
    }
}
