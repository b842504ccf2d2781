package com.umeng.socialize.weixin.controller;

import android.content.Context;

/** Stands in for the old Umeng social SDK's WeChat platform handler (chat or moments). */
public class UMWXHandler {
    private String targetUrl;
    private String title;
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    /** Nothing to add it to: there is no share service. */
    public void addToSocialSDK() {
    }
}
