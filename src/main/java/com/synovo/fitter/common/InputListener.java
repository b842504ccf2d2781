package com.synovo.fitter.common;

/**
 * Receives what the user entered or picked in an input or picker dialog: the typed text, the name
 * of the picked item, or the ids of the picked items joined with ",".
 */
public interface InputListener {
    void onInput(String value);
}
