package com.synovo.fitter.common;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * The image loader the screens hand to the image picker for its thumbnails.
 */
public class AppImageLoader implements ImageLoader {
}
