package com.synovo.fitter;

/**
 * What the device gives the app and Robolectric does not: a native library folder, which Fresco's
 * SoLoader reads when the app starts. Robolectric uses this class in place of FitterApplication.
 */
public class TestFitterApplication extends FitterApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        super.onCreate();
    }
}
