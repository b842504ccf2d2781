/*
 * Bottom sheet with three choices that reports the picked navigation app as a string code to a
 * ChangeListener and then closes. The constructor inflates the layout, wires all three buttons to
 * the same onClick and stretches the window to the screen width at the bottom.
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
 * Full-width sheet choosing the navigation app. The listener gets "1" for Gaode and "2" for Baidu;
 * cancel closes without calling it.
 */
public class SelectMapDialog extends Dialog implements View.OnClickListener {
    private final ChangeListener mListener;

    public SelectMapDialog(Context context, ChangeListener listener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.select_map_dialog);
        mListener = listener;
        findViewById(R.id.tv_gaode).setOnClickListener(this);
        findViewById(R.id.tv_baidu).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // The attributes are read, changed and written back; the width is set in pixels from the
        // display metrics, so the sheet spans the whole screen width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_gaode) {
            mListener.refreshString("1");
        } else if (v.getId() == R.id.tv_baidu) {
            mListener.refreshString("2");
        }
        dismiss();
    }
}
