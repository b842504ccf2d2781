/*
 * Feeds window types to PickGridAdapter with their image resource and typeName, and passes the
 * picked list to a WindowTypeListener.
 */
package com.synovo.fitter.adapter;

import android.content.Context;

import com.synovo.fitter.activity.measure.WindowTypeListener;
import com.synovo.fitter.entity.WindowTypeEntity;

import java.util.List;

/**
 * The window types to measure, as pictures with names; one can be picked.
 */
public class WindowTypeAdapter extends PickGridAdapter {

    /**
     * Null until setListener is called; while it is null, onPicked drops the selection.
     */
    private WindowTypeListener listener;

    public WindowTypeAdapter(Context context, List windowTypes) {
        super(context, windowTypes);
    }

    public void setListener(WindowTypeListener listener) {
        this.listener = listener;
    }

    @Override
    int imageOf(Object item) {
        return ((WindowTypeEntity) item).resImgId;
    }

    @Override
    String nameOf(Object item) {
        // Unlike the bay-type adapter, each cell here gets a caption from typeName.
        return ((WindowTypeEntity) item).typeName;
    }

    @Override
    void onPicked(List selected) {
        if (listener != null) {
            listener.onWindowTypeSelected(selected);
        }
    }
}
