package com.synovo.fitter;

/**
 * What the device gives the app and Robolectric does not: a native library folder, which Fresco's
 * SoLoader reads when the app starts, and the VM name by which Retrofit and OkHttp know Android
 * (so that Retrofit delivers its callbacks on the main thread, as the screens expect). Robolectric
 * uses this class in place of FitterApplication.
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
