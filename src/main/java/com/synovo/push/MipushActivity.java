/*
 * Opens the screen that matches a tapped push notification. onCreate loads the stored token into
 * Config, then onMessage parses the JSON body into a UMessage and picks a target from its extras.
 * A body that cannot be parsed falls back to the main tab.
 */
package com.synovo.push;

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

/**
 * 接收处理友盟通知栏的点击事件
 */
public class MipushActivity extends UmengNotifyClickActivity {
    private static String TAG = MipushActivity.class.getName();
    /**
     * Set in onCreate and used as the source context for every navigation intent.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
        context = this;
        // The token is copied before any navigation so the opened screens can read it from Config.
        Config.setsToken(AppPreference.getToken(this));
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");

        Log.d(TAG, body);
        try {
            JSONObject json = new JSONObject(body);
            UMessage msg = new UMessage(json);

            // A messageType of "2" opens order details, passing orderDetailsId as the "id" extra.
            if ("2".equals(msg.extra.get("messageType"))) {

                Intent orderPush = new Intent(context, OrderDetailActivity.class);
                orderPush.putExtra("id", msg.extra.get("orderDetailsId"));
                // NEW_TASK lets the target start as a task of its own.
                orderPush.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(orderPush);
                finish();
            } else if (msg.extra.get("title") != null && (msg.extra.get("title").contains("小师妹") || msg.extra.get("title").contains("接收到新消息"))) {

                Intent chatIntent = new Intent(context, UdeskChatActivity.class);
                chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(chatIntent);

            } else {
                Intent mainIntent = new Intent(context, MainTabActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
                finish();
            }

        } catch (JSONException e) {
            // A JSON parse failure opens the main tab, the same as the final else branch.
            e.printStackTrace();
            Intent mainIntent = new Intent(context, MainTabActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
            finish();

        }
    }
}
