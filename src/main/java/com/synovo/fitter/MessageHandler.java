package com.synovo.fitter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The handler a screen gives its network controllers: it runs on the main thread and hands each
 * result message to the screen's handleMessage, until the screen marks it as no longer running
 * (when it is destroyed), after which late results are dropped.
 */
public class MessageHandler extends Handler {

    /**
     * A screen that receives the controllers' result messages.
     */
    public interface MessageCallback {
        void handleMessage(Message msg);
    }

    private MessageCallback callback;
    private boolean running = true;

    public MessageHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    public void setRunning(boolean running) {
        this.running = running;
        if (!running) {
            callback = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (running && callback != null) {
            callback.handleMessage(msg);
        }
    }
}
