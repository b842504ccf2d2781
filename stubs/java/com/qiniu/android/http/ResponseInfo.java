package com.qiniu.android.http;

/**
 * Stands in for the Qiniu SDK's upload result: the HTTP status of the upload host's answer, or -1
 * with the error when no answer came.
 */
public class ResponseInfo {

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
