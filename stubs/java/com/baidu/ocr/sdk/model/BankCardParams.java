package com.baidu.ocr.sdk.model;

import java.io.File;

/** Stands in for the Baidu OCR SDK's bank card request: the photo. */
public class BankCardParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
