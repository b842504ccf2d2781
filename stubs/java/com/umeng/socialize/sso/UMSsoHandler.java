package com.umeng.socialize.sso;

import android.content.Intent;

/** Stands in for the old Umeng social SDK's sign-in handler, which gets a sign-in screen's result. */
public class UMSsoHandler {
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
