/*
 * Builds a coloured version of a text in which each occurrence of the label takes one colour.
 * Construct it, call highlight, then read getText. getText before highlight returns the plain
 * text.
 */
package com.synovo.fitter.common;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * A text in which one label is shown in a colour of its own.
 */
public class TextSpanBuilder {

    private final Context context;
    private final String text;
    private final String label;
    private final int colorRes;
    private CharSequence result;

    public TextSpanBuilder(Context context, String text, String label, int colorRes) {
        this.context = context;
        this.text = text;
        this.label = label;
        this.colorRes = colorRes;
        // Starts as the plain text, so getText works even if highlight is never called.
        this.result = text;
    }

    /** Colours every occurrence of the label. */
    public TextSpanBuilder highlight() {
        // Starts from the original text on every call, so calling highlight twice gives fresh
        // spans rather than stacking them on earlier ones. A null text or label throws
        // NullPointerException.
        SpannableString spannable = new SpannableString(text);
        // Resolves the colour resource once, when highlight runs, not in the constructor.
        int color = ContextCompat.getColor(context, colorRes);
        int start = text.indexOf(label);
        // The length check matters: an empty label matches at index 0 and the search would never
        // advance, looping forever. An empty label therefore leaves the text without spans.
        while (start >= 0 && label.length() > 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + label.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of the match, so matches do not overlap. For text
            // "aaaa" and label "aa", the spans are [0,2) and [2,4), and for "aaa" only [0,2).
            start = text.indexOf(label, start + label.length());
        }
        result = spannable;
        return this;
    }

    public CharSequence getText() {
        return result;
    }
}
