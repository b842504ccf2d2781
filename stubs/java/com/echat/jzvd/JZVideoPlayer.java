package com.echat.jzvd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stands in for the JiaoZi player fork's player view: a black view with a TextureView that the
 * media engine (setMediaInterface) draws the video on. startFullscreen puts one over the whole
 * screen of an Activity and starts playing as soon as its surface is ready.
 */
public class JZVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    static JZMediaInterface mediaInterface;
    static JZVideoPlayer current;

    protected JZDataSource jzDataSource;

    public JZVideoPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        TextureView texture = new TextureView(context);
        texture.setSurfaceTextureListener(this);
        addView(texture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void setMediaInterface(JZMediaInterface media) {
        mediaInterface = media;
    }

    /** A new player of class type (taking a Context) over the activity's content, playing source. */
    public static JZVideoPlayer startFullscreen(Context context, Class<? extends JZVideoPlayer> type,
                                                JZDataSource source) {
        releaseAllVideos();
        JZVideoPlayer player;
        try {
            player = type.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no player " + type, e);
        }
        player.jzDataSource = source;
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        current = player;
        return player;
    }

    /** Closes the player on screen, if any; true when there was one. */
    public static boolean backPress() {
        if (current == null) {
            return false;
        }
        releaseAllVideos();
        return true;
    }

    /** Stops the media engine and takes the player off the screen. */
    public static void releaseAllVideos() {
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }

    /** Called when the video has played to the end. */
    public void onAutoCompletion() {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (current != this || mediaInterface == null) {
            return;
        }
        mediaInterface.jzDataSource = jzDataSource;
        mediaInterface.surface = new Surface(texture);
        mediaInterface.prepare();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
