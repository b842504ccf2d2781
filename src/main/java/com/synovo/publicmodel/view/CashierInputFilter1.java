package com.synovo.publicmodel.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter of the measure fields: centimetres with at most one decimal place (the values are
 * stored in millimetres), no larger than MAX_VALUE. A leading point becomes "0.".
 */
public class CashierInputFilter1 implements InputFilter {
    private static final int POINTER_LENGTH = 1;
    private static final double MAX_VALUE = 99999;
    private static final String POINTER = ".";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (result.equals(POINTER)) {
            return "0" + POINTER;
        }
        if (!result.matches("\\d*\\.?\\d*")) {
            return "";
        }
        int index = result.indexOf(POINTER);
        if (index >= 0 && result.length() - index - 1 > POINTER_LENGTH) {
            return "";
        }
        if (Double.parseDouble(result) > MAX_VALUE) {
            return "";
        }
        return null;
    }
}
