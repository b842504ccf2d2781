package com.landaria.echatsdk;

import android.app.Application;

import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.OnePaces;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Configures the SDK for a test (the host app's preInit step) and waits for its background work.
 */
public final class EChatTestSupport {

    public static final long PLATFORM_ID = 1001L;

    private EChatTestSupport() {
    }

    /**
     * Sets the SDK config with the given chat server (null: none) and runs EChatSDK.init as the
     * app does. The config is per process, so the one of an earlier test is dropped first.
     */
    public static Application configure(String hostUrl) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field config = OnePaces.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(null, null);
        if (hostUrl != null) {
            OnePaces.setConfig(app, hostUrl, "app-1", "secret-1", "token-1", "server-app-1", "key-1",
                    PLATFORM_ID, false);
        }
        EChatSDK.init(app);
        return app;
    }

    /**
     * Runs the main looper until the condition holds (background tasks post their results there).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Runs the work off the main thread, as Room requires, and returns its result.
     */
    public static <T> T inBackground(Callable<T> work) throws Exception {
        final Object[] result = new Object[1];
        final Exception[] error = new Exception[1];
        Thread thread = new Thread(() -> {
            try {
                result[0] = work.call();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        thread.start();
        thread.join();
        if (error[0] != null) {
            throw error[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }
}
