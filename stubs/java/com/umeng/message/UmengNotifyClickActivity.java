package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

/**
 * Stands in for Umeng push's screen that a vendor push channel opens when its notification is
 * tapped; the SDK hands the message to onMessage. No vendor channel delivers here.
 */
public class UmengNotifyClickActivity extends Activity {
    public void onMessage(Intent intent) {
    }
}
