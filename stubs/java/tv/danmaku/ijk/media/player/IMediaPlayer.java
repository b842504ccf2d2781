package tv.danmaku.ijk.media.player;

/** Stands in for ijkplayer's player interface: the listener types the app's engine sets. */
public interface IMediaPlayer {
    void start();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
