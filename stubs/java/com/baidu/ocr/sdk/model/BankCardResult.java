package com.baidu.ocr.sdk.model;

/** Stands in for the Baidu OCR SDK's bank card result: number, bank and card type. */
public class BankCardResult {

    public enum BankCardType {
        Unknown
    }

    private String bankCardNumber;
    private String bankName;
    private BankCardType bankCardType = BankCardType.Unknown;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public BankCardType getBankCardType() {
        return bankCardType;
    }
}
