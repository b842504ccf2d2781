package com.landaria.echatsdk.utils;

/**
 * Hears how far an upload has got, in percent.
 */
public interface ProgressListener {
    void onProgress(int progress);
}
