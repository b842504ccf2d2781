package com.baidu.ocr.sdk.model;

/** Stands in for the Baidu OCR SDK's ID card result: name, number, sign date. */
public class IDCardResult {
    private Word name;
    private Word idNumber;
    private Word signDate;

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getSignDate() {
        return signDate;
    }

    @Override
    public String toString() {
        return "IDCardResult{name=" + name + ", idNumber=" + idNumber + ", signDate=" + signDate + "}";
    }
}
