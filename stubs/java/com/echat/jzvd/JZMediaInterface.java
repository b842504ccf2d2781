package com.echat.jzvd;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

/**
 * Stands in for the JiaoZi player fork's media engine, which the app supplies (a subclass set
 * with JZVideoPlayer.setMediaInterface). The player sets jzDataSource and surface, then calls
 * prepare, which opens the source onto the surface and plays it; the engine calls onCompletion
 * when it has played to the end. release stops and frees it.
 */
public abstract class JZMediaInterface {

    public JZDataSource jzDataSource;
    public Surface surface;

    public abstract void prepare();

    public abstract void release();

    /** Tells the player on screen, on the main thread, that playing has ended. */
    public void onCompletion() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (JZVideoPlayer.current != null) {
                JZVideoPlayer.current.onAutoCompletion();
            }
        });
    }
}
