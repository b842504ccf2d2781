package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stands in for the lzy image picker's picked image. The app reads the path both as path and
 * as b (its name in an obfuscated build), so both hold it.
 */
public class ImageItem implements Serializable {
    public String path;
    public String b;

    public ImageItem(String path) {
        this.path = path;
        this.b = path;
    }
}
