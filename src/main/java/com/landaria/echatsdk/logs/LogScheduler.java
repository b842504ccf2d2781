/*
 * Runs log housekeeping on one background HandlerThread: a config fetch that repeats every ten
 * minutes once started, a periodic log upload loop, and one-shot crash uploads. Each of these is a
 * message whose handler calls LogConfigManager or LogUploader. start() only kicks off config
 * fetching. The upload loop begins when scheduleUploadIfNecessary first posts MSG_UPLOAD_LOGS, and
 * after that it keeps rescheduling itself. The busy flag, fail count and last success time carry
 * state from one upload round to the next.
 */
package com.landaria.echatsdk.logs;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.landaria.echatsdk.core.utils.ProcessManager;

import java.util.concurrent.atomic.AtomicBoolean;

class LogScheduler implements Handler.Callback {

    private static final String TAG = "EChat_OLog";

    private static final int MSG_FETCH_CONFIG = 1;
    private static final int MSG_UPLOAD_LOGS = 2;
    private static final int MSG_UPLOAD_CRASH = 3;

    private final Handler mHandler;
    private final LogUploader mUploader;
    private final LogConfigManager mConfigManager;

    /**
     * Guards against overlapping upload rounds; a round that finds it already set returns without
     * rescheduling.
     */
    private final AtomicBoolean isUploading = new AtomicBoolean(false);
    /**
     * Counts consecutive rounds in which uploadAll threw; it picks the next delay and is reset by
     * any round that completes.
     */
    private int uploadFailCount = 0;
    /**
     * Time of the last round that completed without throwing; zero until then, so the first
     * scheduleUploadIfNecessary call is never throttled.
     */
    private long lastUploadTime = 0L;

    public LogScheduler(LogUploader uploader, LogConfigManager configManager) {
        this.mUploader = uploader;
        this.mConfigManager = configManager;

        // Create and start a dedicated thread for the handler
        HandlerThread handlerThread = new HandlerThread("EChat-Logs-Scheduler");
        // The thread must be started before getLooper is called; every message then runs on this
        // one thread.
        handlerThread.start();
        this.mHandler = new Handler(handlerThread.getLooper(), this);
    }

    public void start() {
        // Only start scheduling tasks on the main or chat process
        if (ProcessManager.getInstance().isMainProcess() || ProcessManager.getInstance().isChatProcess()) {
            // Other processes get no periodic config fetch, and no upload is started here.
            scheduleConfigFetch();
        }
    }

    public void scheduleConfigFetch() {
        mHandler.sendEmptyMessage(MSG_FETCH_CONFIG);
    }

    public void scheduleUploadIfNecessary() {
        // Within ten seconds of a completed round the request is dropped, e.g. a call 4 s after a
        // success does nothing.
        if (System.currentTimeMillis() - lastUploadTime < 10 * 1000) {
            return; // Avoid frequent uploads in a short period.
        }
        // A pending upload message already covers this request, so calls made during the
        // ten-second delay collapse into one round.
        if (!mHandler.hasMessages(MSG_UPLOAD_LOGS)) {
            mHandler.sendEmptyMessageDelayed(MSG_UPLOAD_LOGS, 10 * 1000);
        }
    }

    public void scheduleCrashUpload() {
        // Crash reports arriving while one is pending share that single upload two seconds after
        // the first.
        if (!mHandler.hasMessages(MSG_UPLOAD_CRASH)) {
            mHandler.sendEmptyMessageDelayed(MSG_UPLOAD_CRASH, 2 * 1000);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FETCH_CONFIG:
                handleConfigFetch();
                break;
            case MSG_UPLOAD_LOGS:
                handleLogUpload();
                break;
            case MSG_UPLOAD_CRASH:
                handleCrashLogUpload();
                break;
            default:
                Log.w(TAG, "[SCHEDULER] Unknown message: " + msg.what);
                break;
        }
        // Returning true marks every message, unknown ones included, as handled.
        return true;
    }

    private void handleConfigFetch() {
        // Drops fetches queued in the meantime, so only the one posted in the finally block
        // remains.
        mHandler.removeMessages(MSG_FETCH_CONFIG);
        try {
            mConfigManager.fetchConfigFromServer();
        } catch (Exception e) {
            Log.e(TAG, "[SCHEDULER] Error fetching config", e);
        } finally {
            // Schedule the next fetch in 10 minutes
            mHandler.sendEmptyMessageDelayed(MSG_FETCH_CONFIG, 0x927c0L);
        }
    }

    private void handleLogUpload() {
        // Clearing pending upload messages keeps a single loop alive: only the message posted in
        // the finally block survives.
        mHandler.removeMessages(MSG_UPLOAD_LOGS);
        if (!isUploading.compareAndSet(false, true)) {
            return;
        }

        // Five-minute delay used once three or more rounds in a row have thrown; e.g. after the
        // third failure the next check comes in 300 s, and a later success brings it back to 60 s.
        long nextTime = 300 * 1000;

        // Only an exception from uploadAll counts as a failure here; failure results handled
        // inside the uploader leave uploadFailCount unchanged.
        try {
            // Attempt to upload public and normal logs
            mUploader.uploadAll();
            lastUploadTime = System.currentTimeMillis();
            uploadFailCount = 0; // Reset failure count on success
        } catch (Exception e) {
            Log.e(TAG, "[SCHEDULER] Unhandled exception during upload", e);
            uploadFailCount++;
        } finally {
            isUploading.set(false);

            if (uploadFailCount < 3) {
                // Check again after 1 minute until failures reach the limit
                nextTime = 60 * 1000;
            }

            // Schedule the next upload check
            mHandler.sendEmptyMessageDelayed(MSG_UPLOAD_LOGS, nextTime);
        }
    }

    private void handleCrashLogUpload() {
        // Crash uploads run once per request and are not rescheduled; the next one needs another
        // scheduleCrashUpload call.
        mHandler.removeMessages(MSG_UPLOAD_CRASH);
        try {
            mUploader.uploadCrashLogs();
        } catch (Exception e) {
            Log.e(TAG, "[SCHEDULER] Error uploading crash logs", e);
        }
    }
}
