package com.synovo.fitter;

/**
 * What the device gives the app and Robolectric does not: a native library folder, which Fresco's
 * SoLoader reads when the app starts, and the Dalvik VM name, by which Retrofit delivers its
 * callbacks on the main thread as on a device. Robolectric uses this class in place of
 * FitterApplication.
 */
public class TestFitterApplication extends FitterApplication {
    @Override
    public void onCreate() {
        System.setProperty("java.vm.name", "Dalvik");
        getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        super.onCreate();
    }
}
