package com.lidroid.xutils.core;

/** Stands in for xUtils 2's wanted bitmap size. */
public class BitmapSize {
    final int width;
    final int height;

    public BitmapSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
