package com.synovo.fitter.module.order;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.synovo.publicmodel.utils.checkClick;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** What the order screens' tests do as a user does. */
public final class Ui {
    private Ui() {
    }

    /**
     * Clicks a view guarded by checkClick, which takes a click only a second after the last one:
     * the clock moves on a second, and a click of an earlier test (whose clock started afresh)
     * doesn't count.
     */
    public static void tap(View view) {
        try {
            Field last = checkClick.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, Math.min((long) last.get(null), SystemClock.uptimeMillis()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** A field of a form-encoded request body. */
    public static String field(RecordedRequest request, String name) {
        return HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8()).queryParameter(name);
    }
}
