package com.baidu.location;

/** Stands in for the Baidu location listener. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
