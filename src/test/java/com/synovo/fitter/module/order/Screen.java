package com.synovo.fitter.module.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a user sees on a screen. */
public final class Screen {
    private Screen() {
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
