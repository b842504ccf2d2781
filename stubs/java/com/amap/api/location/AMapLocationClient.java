package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Stands in for the AMap location SDK's client (com.amap.api:location), which gets its fixes from
 * AMap's network location service, out of reach from here. It does the device's part:
 * startLocation hands the listener, on the main thread, the last position that Android's
 * LocationManager knows (GPS, else network provider), once or at the option's interval, with the
 * address that Android's Geocoder gives where it answers (else empty). With no position it hands
 * on the SDK's error for a failed fix (13), without the location permission the SDK's 12.
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!option.isOnceLocation() && !option.isOnceLocationLatest()) {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(fix());
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
    }

    /** The SDK's privacy consent: this client sends the position to no one. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation fix() {
        AMapLocation fix = new AMapLocation("");
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (last == null) {
                fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
                fix.setErrorInfo("定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用");
                return fix;
            }
            fix = new AMapLocation(last);
        } catch (SecurityException e) {
            fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            fix.setErrorInfo("缺少定位权限");
            return fix;
        }
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                    fix.setAddress(found.get(0).getAddressLine(0));
                }
            } catch (IOException e) {
                // no geocoding service: the fix goes on without an address
            }
        }
        return fix;
    }
}
