package com.baidu.ocr.sdk.model;

/** Stands in for the Baidu OCR SDK's recognized text of one field. */
public class Word {
    private String words;

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return String.valueOf(words);
    }
}
