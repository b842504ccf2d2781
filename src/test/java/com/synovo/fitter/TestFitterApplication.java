package com.synovo.fitter;

/**
 * What the device gives the app and Robolectric does not: a native library folder, which Fresco's
 * SoLoader reads when the app starts, and the VM name by which Retrofit knows it runs on Android
 * and calls back on the main thread. Robolectric uses this class in place of FitterApplication.
 */
public class TestFitterApplication extends FitterApplication {
    static {
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        super.onCreate();
    }
}
