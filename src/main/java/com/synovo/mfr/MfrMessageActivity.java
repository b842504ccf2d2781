/*
 * Handles a tap on a push notification through UmengNotifyClickActivity. onCreate restores the
 * saved token into Config. onMessage parses the JSON "body" extra into a UMessage and routes on
 * its extras. messageType "2" opens the order detail for orderDetailsId. A title containing either
 * of two fixed phrases opens the Udesk chat. Anything else, or a body that fails to parse, opens
 * MainTabActivity.
 */
package com.synovo.mfr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.udesk.activity.UdeskChatActivity;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainTabActivity;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.publicmodel.utils.AppPreference;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MfrMessageActivity extends UmengNotifyClickActivity {
    private static final String TAG = MfrMessageActivity.class.getSimpleName();
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
        context = this;
        // The token is copied from preferences into Config so that the screens started from
        // onMessage find it there.
        Config.setsToken(AppPreference.getToken(this));
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);  //此方法必须调用，否则无法统计打开数
        String body = intent.getStringExtra("body");
        Log.d(TAG, body);
        JSONObject mJson;
        try {
            mJson = new JSONObject(body);
            UMessage msg = new UMessage(mJson);
            // messageType is compared as the string "2", so a missing key falls through to the
            // title check.
            if ("2".equals(msg.extra.get("messageType"))) {
                Intent mIntent = new Intent(context, OrderDetailActivity.class);
                // The order id is forwarded as the raw string taken from the push extras.
                mIntent.putExtra("id", msg.extra.get("orderDetailsId"));
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
                finish();
            } else {
                // The null check must come first, because contains is called on the title and a
                // message without one has to skip to the main-tab branch.
                if (msg.extra.get("title") != null && (msg.extra.get("title").contains("小师妹") || msg.extra.get("title").contains("接收到新消息"))) {
                    Intent chatIntent = new Intent(context, UdeskChatActivity.class);
                    chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Unlike the other branches, the chat branch does not call finish().
                    startActivity(chatIntent);
                } else {
                    Intent mainIntent = new Intent(context, MainTabActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mainIntent);
                    finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body still lands the user on the main tabs instead of leaving them on
            // this screen.
            Intent mainIntent = new Intent(context, MainTabActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
            finish();
        }

    }
}
