package com.synovo.fitter;

import android.view.View;

import com.synovo.publicmodel.utils.checkClick;

import java.lang.reflect.Field;

/**
 * A user's tap on a view guarded by checkClick, which drops a click less than a second after the
 * last one; the last one may be a tap of an earlier test, on another clock.
 */
public final class Tap {
    private Tap() {
    }

    public static void on(View view) {
        try {
            Field last = checkClick.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, -1000L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }
}
