package com.zhpan.bannerview.holder;

import android.view.View;

/** Stands in for the banner's page holder: the page layout and how an item is bound to it. */
public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
