package com.baidu.ocr.sdk.exception;

/** Stands in for the Baidu OCR SDK's error. */
public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
