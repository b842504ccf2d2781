package com.synovo.fitter.module.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovo.publicmodel.utils.checkClick;

import java.lang.reflect.Field;

/** What a user does and sees on a screen. */
public final class Screen {
    private Screen() {
    }

    /** Clicks a view as a user tapping a second after the last tap (checkClick drops faster taps). */
    public static void tap(View view) {
        try {
            Field last = checkClick.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Whether a text view under root shows text containing the given text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
