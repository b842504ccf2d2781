/*
 * Each prepare call discards any previous MediaPlayer, builds a new one for the current data
 * source and surface, and starts playback as soon as asynchronous preparation finishes. The end of
 * playback is passed back to the player through onCompletion. release frees the native player and
 * clears the field, so calling it again does nothing.
 */
package com.landaria.echatsdk.utils.pub.media;

import android.media.MediaPlayer;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.echat.jzvd.JZMediaInterface;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.LogUtils;

import java.io.FileDescriptor;

/**
 * The player's media engine on Android's own MediaPlayer: plays a URL, a path, a content URI or a
 * file descriptor on the player's surface.
 */
public class JZCustomMediaSystem extends JZMediaInterface {

    public MediaPlayer mediaPlayer;

    @Override
    public void prepare() {
        // Releasing first means a second prepare never leaves an earlier player running.
        release();
        mediaPlayer = new MediaPlayer();
        try {
            Object source = jzDataSource.source;
            if (source instanceof FileDescriptor) {
                mediaPlayer.setDataSource((FileDescriptor) source);
            } else if (EChatCoreUtils.isContent((String) source)) {
                mediaPlayer.setDataSource(Utils.getApp(), Uri.parse((String) source));
            } else {
                mediaPlayer.setDataSource((String) source);
            }
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    JZCustomMediaSystem.this.onCompletion();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failing source or surface is only logged, and the new player stays in the field
            // until the next prepare or release.
            LogUtils.eTag("EChat_Video", e);
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
