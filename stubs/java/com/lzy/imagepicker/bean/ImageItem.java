package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stands in for the lzy image picker's picked image.
 */
public class ImageItem implements Serializable {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
