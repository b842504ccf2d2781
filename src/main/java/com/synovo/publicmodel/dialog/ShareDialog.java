/*
 * Bottom sheet with three choices that reports the chosen share target as a string to a
 * ChangeListener and then closes. The constructor inflates the layout, binds all three buttons to
 * one onClick and places the window full-width at the bottom of the screen.
 */
package com.synovo.publicmodel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.synovo.publicmodel.R;
import com.synovo.publicmodel.utils.ChangeListener;

/**
 * Full-width sheet choosing where to share. The listener gets "weixin" for a WeChat chat and
 * "pengyouquan" for the WeChat timeline; cancel closes without calling it.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    private final ChangeListener mListener;

    public ShareDialog(Context context, ChangeListener listener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.share_dialog);
        mListener = listener;
        findViewById(R.id.tv_weixin).setOnClickListener(this);
        findViewById(R.id.tv_pengyouquan).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_weixin) {
            mListener.refreshString("weixin");
        } else if (v.getId() == R.id.tv_pengyouquan) {
            mListener.refreshString("pengyouquan");
        }
        // Runs for every button, so cancel and both targets close the dialog, and for a target the
        // listener is called before closing.
        dismiss();
    }
}
