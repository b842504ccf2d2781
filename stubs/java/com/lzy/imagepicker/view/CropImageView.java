package com.lzy.imagepicker.view;

/** Stands in for the lzy image picker's crop view: only its frame shapes are used. */
public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
