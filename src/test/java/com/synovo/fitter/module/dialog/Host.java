package com.synovo.fitter.module.dialog;

import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;

import org.robolectric.Robolectric;

/** A screen of the app's theme that shows a dialog the app builds nowhere (or builds in a screen that needs more). */
final class Host {
    private Host() {
    }

    static AppCompatActivity screen() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** A bean as the server's JSON gives it. */
    static <T> T bean(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
