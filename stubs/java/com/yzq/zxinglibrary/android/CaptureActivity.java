/*
 * Typed text is trimmed before it is returned, and OK does nothing while the field is blank or
 * holds only spaces, whereas the library returns whatever its camera decoded.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands in for yzq zxinglibrary's scanner screen. It has no camera scanning: the code is typed
 * or pasted, and OK returns it (RESULT_OK) under "codedContent".
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        root.setBackgroundColor(Color.WHITE);
        TextView hint = new TextView(this);
        hint.setText("输入条码/二维码内容");
        hint.setTextColor(Color.parseColor("#333333"));
        root.addView(hint);
        final EditText code = new EditText(this);
        code.setSingleLine(true);
        root.addView(code);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
                finish();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
