package com.baidu.location;

import android.content.Context;

/**
 * Stands in for the Baidu location client. Baidu's location service can't be reached, so once
 * started it gets no fix and never calls its listener.
 */
public class LocationClient {

    private BDLocationListener listener;
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
    }

    public void stop() {
    }
}
