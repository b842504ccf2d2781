package cn.udesk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands in for the Udesk SDK's customer-service chat screen. The Udesk service can't be reached,
 * so the screen says the service is not available and offers a way back.
 */
public class UdeskChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(this);
        title.setText("在线客服");
        title.setTextSize(20);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);
        TextView message = new TextView(this);
        message.setText("客服暂不可用，请稍后再试");
        message.setTextColor(Color.parseColor("#666666"));
        message.setPadding(0, 24, 0, 24);
        root.addView(message);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        root.addView(back);
        setContentView(root);
    }
}
