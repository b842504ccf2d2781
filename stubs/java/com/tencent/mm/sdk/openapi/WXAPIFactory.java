package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stands in for the old WeChat SDK (libammsdk). It can't reach WeChat: the app counts as not
 * installed, and nothing is registered or sent.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(com.tencent.mm.sdk.modelpay.PayReq req) {
                return false;
            }
        };
    }
}
