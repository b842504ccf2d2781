package tv.danmaku.ijk.media.player;

import android.view.Surface;

import java.io.FileDescriptor;

/**
 * Stands in for ijkplayer, whose native decoder libraries are not in this build: creating a
 * player fails as it does when they can't be loaded, with UnsatisfiedLinkError, so no instance
 * ever exists and the methods below are never reached.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public IjkMediaPlayer() {
        throw new UnsatisfiedLinkError("ijkplayer native libraries are not available");
    }

    public void setDataSource(String path) {
    }

    public void setDataSource(FileDescriptor fd) {
    }

    public void setSurface(Surface surface) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void prepareAsync() {
    }

    @Override
    public void start() {
    }

    public void release() {
    }
}
