package com.landaria.echatsdk.logs.net;

/**
 * The log server's answer: code 0 is success.
 */
public class TempResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
