/*
 * Shows a full-width bottom dialog for choosing the default map, stored in AppPreference as 1 or
 * 2. When the dialog opens, the checkbox matching the stored value is pre-checked. Tapping either
 * row writes that row's number and dismisses, while cancel dismisses without writing. Callers find
 * out the choice by reading the preference back.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;

public class SelectMapDefaultDialog extends Dialog implements View.OnClickListener {
    LinearLayout mLayout1;
    LinearLayout mLayout2;
    TextView mTvCancel;
    private Context mContext;
    ChangeListener listener;
    CheckBox mCb1;
    CheckBox mCb2;
    public SelectMapDefaultDialog(Context context) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.select_map_default_map);
        mContext = context;


        mLayout1 = findViewById(R.id.layout1);
        mLayout2 = findViewById(R.id.layout2);
        mCb1 = findViewById(R.id.cb1);
        mCb2 = findViewById(R.id.cb2);


        mTvCancel = findViewById(R.id.tv_cancel);

        mLayout1.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        // Sets the window width to the display width in pixels so the dialog spans the whole
        // screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(params);


        // Any stored value other than 1 or 2 leaves both checkboxes unchecked.
        int mapDefualt = AppPreference.getMapDefualt(mContext);
        if(mapDefualt==1){
            mCb1.setChecked(true);
        }
        if(mapDefualt==2){
            mCb2.setChecked(true);
        }
    }

    /**
     * The choice is identified by the clicked view's id, and every handled branch dismisses. The
     * checkboxes are not updated on click because the dialog closes straight away.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout1) {
            AppPreference.setMapDefualt(mContext,1);
            dismiss();
        } else if (v.getId() == R.id.layout2) {
            AppPreference.setMapDefualt(mContext,2);
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }
}
