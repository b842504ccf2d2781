package com.zhpan.bannerview.holder;

/** Stands in for the banner's holder factory (one holder a page). */
public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
