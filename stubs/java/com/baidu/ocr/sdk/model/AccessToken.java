package com.baidu.ocr.sdk.model;

/** Stands in for the Baidu OCR SDK's access token. */
public class AccessToken {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
