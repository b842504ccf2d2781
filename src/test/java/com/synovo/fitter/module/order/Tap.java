package com.synovo.fitter.module.order;

import android.view.View;

import com.synovo.publicmodel.utils.checkClick;

import java.lang.reflect.Field;

/** Clicks a view as a user tapping a second after the last tap (checkClick drops faster taps). */
public final class Tap {
    private Tap() {
    }

    public static void on(View view) {
        try {
            Field last = checkClick.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }
}
