package com.lzy.imagepicker.loader;

/**
 * Stands in for the lzy image picker's image loader, which the app sets. The stand-in screens
 * draw their own thumbnails, so nothing is called on it.
 */
public interface ImageLoader {
}
