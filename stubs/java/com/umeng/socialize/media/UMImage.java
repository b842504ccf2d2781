package com.umeng.socialize.media;

import android.content.Context;

/** Stands in for the old Umeng social SDK's shared image (a file or URL). */
public class UMImage {
    private final String image;

    public UMImage(Context context, String image) {
        this.image = image;
    }
}
