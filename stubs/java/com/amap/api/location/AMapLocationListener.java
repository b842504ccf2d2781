package com.amap.api.location;

/** Stands in for the AMap location SDK's listener: called with each fix or error. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
