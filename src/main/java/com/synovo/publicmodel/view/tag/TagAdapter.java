package com.synovo.publicmodel.view.tag;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout from a list. The list is held by reference: change it,
 * then call notifyDataSetChanged.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * Rebuilds the tags of the layout showing this adapter.
     */
    public void notifyDataSetChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    protected abstract View getView(ViewGroup parent, int position, T t);

    /**
     * Called when a tap selects the tag.
     */
    protected void onSelect(ViewGroup parent, View view, int position) {
    }

    /**
     * Called when a tap on a selected tag unselects it.
     */
    protected void onUnSelect(ViewGroup parent, View view, int position) {
    }
}
