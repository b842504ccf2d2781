/*
 * Colours the first occurrence of a highlight substring in a text and, when set, colours and
 * optionally bolds the first occurrence of an extra substring, producing a SpannableStringBuilder.
 * setExtra returns the same instance for chaining, and fillColor builds and stores the spans.
 * getResult returns null until fillColor has succeeded, so the call order is constructor, optional
 * setExtra, fillColor, then getResult.
 */
package com.synovo.publicmodel.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class StringColorUtils {

    private String wholeStr;
    private String highlightStr;

    private String extraStr;
    private int extraColor;

    private int color;
    private Context mContext;
    private int start = 0, end = 0;
    private SpannableStringBuilder spBuilder;
    private boolean extraBold;

    public StringColorUtils(Context context, String wholeStr, String highStr, int color) {
        this.mContext = context;
        this.wholeStr = wholeStr;
        this.highlightStr = highStr;
        this.color = color;
    }

    public StringColorUtils setExtra(String extraStr, int extraColor, boolean extraBold) {

        this.extraStr = extraStr;
        this.extraColor = extraColor;

        this.extraBold = extraBold;

        return this;
    }


    public StringColorUtils fillColor() {
        //判断自己是否够参数
        if (TextUtils.isEmpty(wholeStr)
                || TextUtils.isEmpty(highlightStr)
                || !wholeStr.contains(highlightStr)) {
            // Returns null instead of this when either string is empty or the highlight is absent,
            // so a caller chaining getResult must check for null first.
            return null;
        }

        // indexOf finds only the first occurrence; for highlight "ab" in "xabab", start is 1 and
        // end is 3, with end exclusive as the span flags expect.
        start = wholeStr.indexOf(highlightStr);
        end = start + highlightStr.length();

        spBuilder = new SpannableStringBuilder(wholeStr);
        // The field holds a colour resource id; it is resolved into a local colour value here.
        int resolvedColor = mContext.getResources().getColor(color);

        ForegroundColorSpan span = new ForegroundColorSpan(resolvedColor);
        spBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The extra span is skipped without notice when extraStr is empty or absent; extraColor is
        // a resource id too and is resolved the same way as the main colour.
        if (!TextUtils.isEmpty(extraStr) && wholeStr.contains(extraStr)) {
            int extraStart = wholeStr.indexOf(extraStr);
            int extraEnd = extraStart + extraStr.length();
            spBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(extraColor)),
                    extraStart, extraEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (extraBold) {
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);//粗体
                spBuilder.setSpan(styleSpan, extraStart, extraEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        return this;
    }

    public SpannableStringBuilder getResult() {
        if (spBuilder != null) {
            return spBuilder;
        }

        return null;
    }
}
