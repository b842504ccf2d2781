/*
 * Opened from a chat notification, this activity reads a company id from the launching intent's
 * extras, cancels that company's notification and opens its chat, then finishes at once without
 * showing anything of its own.
 */
package com.landaria.echatsdk.ui.notificationGoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.base.BaseActivity;
import com.landaria.echatsdk.core.utils.ToastUtils;
import com.landaria.echatsdk.utils.pub.notification.EChatNotificationManager;

public class NotificationGotoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();

            // The id may have been stored as an int or as a long; a Bundle returns 0 when the
            // stored type does not match. For example, a long extra of 42 reads as int 0 and long
            // 42, so companyId becomes 42.
            Long companyId = (long) extras.getInt("activity_extra_companyid");
            if (extras.getLong("activity_extra_companyid") != 0) {
                companyId = extras.getLong("activity_extra_companyid");
            }
            // Zero means neither form held an id, so the user gets a toast and the activity
            // closes.
            if (companyId == 0) {
                ToastUtils.showLong(R.string.echat_open_chat_from_notification);
                finish();
                return;
            }
            // The notification manager is looked up by the int form of the id, while openChat
            // receives the full long.
            EChatNotificationManager.getInstance(Integer.valueOf(companyId.intValue())).cancel();
            EChatCore.getInstance().openChat(this, companyId, null, null);
        }
        // This also runs when there is no intent, so the activity never stays open.
        finish();
    }

    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onDebouncingClick(View view) {

    }
}
