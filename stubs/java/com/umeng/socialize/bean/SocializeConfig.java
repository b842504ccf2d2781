package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/** Stands in for the old Umeng social SDK's config. No sign-in handler is ever registered. */
public class SocializeConfig {
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
