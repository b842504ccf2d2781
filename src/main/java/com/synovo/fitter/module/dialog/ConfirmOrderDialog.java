/*
 * Shows a full-screen overlay built from dialog_confirm_order, with a top spacer sized to the
 * status bar so the picture below it starts under the bar, and closes when the picture is tapped.
 * All wiring happens in the constructor, so the dialog is ready to show as soon as it is built.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.CommonUtils;

public class ConfirmOrderDialog extends Dialog {

    LinearLayout mImgTop;
    ImageView mImg;
    int mBarHeight;

    public ConfirmOrderDialog(Context ctx) {
        super(ctx, R.style.FullDialog2);
        setContentView(R.layout.dialog_confirm_order);

        mImgTop = ((LinearLayout) findViewById(R.id.img_top));
        mImg = ((ImageView) findViewById(R.id.img));

        // Window type, fullscreen flag and match-parent layout are set before show, so the dialog
        // covers the whole screen instead of wrapping its content.
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // 顶部占位高度与状态栏一致
        mBarHeight = CommonUtils.getStatusBarHeight(ctx);
        // The cast holds only while img_top sits directly inside a LinearLayout in the layout
        // file; moving it into another parent type would throw here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImgTop.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = mBarHeight;
        mImgTop.setLayoutParams(layoutParams);

        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmOrderDialog.this.dismiss();
            }
        });
    }

}
