/*
 * Bottom-style dialog stretched to screen width with a custom window animation; its one click
 * handler dismisses and, for the close view, also records preferences.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.AppPreference;

public class CpbyMeasureDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private Button mBtnRight;

    public CpbyMeasureDialog(Context context) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.cpby_measure_dailog);

        mContext = context;
        // The animation is set on the window attributes before show so enter and exit use the
        // DialogAnimation style.
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        mBtnRight = findViewById(R.id.btn_right);
        mBtnRight.setOnClickListener(this);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = context.getResources().getDisplayMetrics().widthPixels;    //宽度设置为屏幕宽度
        getWindow().setAttributes(p);     //设置生效
    }

    @Override
    public void onClick(View v) {
        // Closing clears the weight flag and stamps the current time as the login time, after
        // dismissing; the other buttons only dismiss.
        if (v.getId() == R.id.img_close) {
            dismiss();
            AppPreference.setIsWeight(mContext, false);
            AppPreference.setLoginTime(mContext, System.currentTimeMillis());
        } else if (v.getId() == R.id.btn_left) {
            dismiss();
        } else if (v.getId() == R.id.btn_right) {
            dismiss();
        } else {
        }
    }
}
