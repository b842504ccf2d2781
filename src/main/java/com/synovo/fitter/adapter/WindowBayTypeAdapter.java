/*
 * Feeds bay-window sub-types to PickGridAdapter as images only and hands the picked list to a
 * BayTypeListener.
 */
package com.synovo.fitter.adapter;

import android.content.Context;

import com.synovo.fitter.activity.measure.BayTypeListener;
import com.synovo.fitter.entity.WindowBayTypeEntity;

import java.util.List;

/**
 * The sub-types of a bay window, as pictures; one can be picked.
 */
public class WindowBayTypeAdapter extends PickGridAdapter {

    /**
     * Null until setListener is called; while it is null, onPicked drops the selection.
     */
    private BayTypeListener listener;

    public WindowBayTypeAdapter(Context context, List bayTypes) {
        super(context, bayTypes);
    }

    public void setListener(BayTypeListener listener) {
        this.listener = listener;
    }

    @Override
    int imageOf(Object item) {
        return ((WindowBayTypeEntity) item).resImgId;
    }

    @Override
    String nameOf(Object item) {
        // An empty name, so these cells carry no caption text.
        return "";
    }

    @Override
    void onPicked(List selected) {
        if (listener != null) {
            listener.onBayTypeSelected(selected);
        }
    }
}
