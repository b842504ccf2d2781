package tv.danmaku.ijk.media.player;

/**
 * Stands in for ijkplayer, whose native decoder libraries are not in this build: creating a
 * player fails as it does when they can't be loaded, with UnsatisfiedLinkError.
 */
public class IjkMediaPlayer {
    public IjkMediaPlayer() {
        throw new UnsatisfiedLinkError("ijkplayer native libraries are not available");
    }
}
