/*
 * Builds a full-width dialog that shows up to four text rows and one button that closes it. The
 * constructor does all the work. It inflates the layout and fills each row whose text is
 * non-empty, making that row's container visible. It then recolours parts of the first three texts
 * when they contain certain phrases, and finally stretches the window to the screen width. After
 * construction only the view references are kept.
 */
package com.synovo.publicmodel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.publicmodel.R;
import com.synovo.publicmodel.utils.StringUtils;

public class BottomRemarkDialog extends Dialog implements View.OnClickListener {


    Button mBtn;
    TextView mTv1;
    TextView mTv2;
    TextView mTv3;
    TextView mTv4;
    LinearLayout mLayout1;
    LinearLayout mLayout2;
    LinearLayout mLayout3;
    LinearLayout mLayout4;

    public BottomRemarkDialog(Context context, String str1, String str2, String str3, String str4, String strBtn) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.bottom_remark_dialog);
        mLayout1 = (LinearLayout) findViewById(R.id.layout1);
        mLayout2 = (LinearLayout) findViewById(R.id.layout2);
        mLayout3 = (LinearLayout) findViewById(R.id.layout3);
        mLayout4 = (LinearLayout) findViewById(R.id.layout4);
        mTv1 = (TextView) findViewById(R.id.tv1);
        mTv2 = (TextView) findViewById(R.id.tv2);
        mTv3 = (TextView) findViewById(R.id.tv3);
        mTv4 = (TextView) findViewById(R.id.tv4);
        mBtn = (Button) findViewById(R.id.btn);
        mBtn.setOnClickListener(this);
        mBtn.setText(strBtn);
        // A row is filled and shown only when StringUtils.isStringEmpty rejects its text;
        // otherwise its container keeps the visibility the layout gives it.
        if (!StringUtils.isStringEmpty(str1)) {
            mLayout1.setVisibility(View.VISIBLE);
            mTv1.setText(str1);
        }
        if (!StringUtils.isStringEmpty(str2)) {
            mLayout2.setVisibility(View.VISIBLE);
            mTv2.setText(str2);
        }
        if (!StringUtils.isStringEmpty(str3)) {
            mLayout3.setVisibility(View.VISIBLE);
            mTv3.setText(str3);
        }
        if (!StringUtils.isStringEmpty(str4)) {
            mLayout4.setVisibility(View.VISIBLE);
            mTv4.setText(str4);
        }
        // These phrase checks call contains on str1 and str3 directly, so callers must pass
        // non-null values for both even when those rows stay hidden. A match swaps the plain text
        // for a SpannableString whose first character is red.
        if (str1.contains("个位置的尺寸")) {
            SpannableString s = new SpannableString(str1);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.cl_red)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTv1.setText(s);
        }
        if (str3.contains("拍照片验收")) {
            SpannableString s = new SpannableString(str3);
            // The range 13 to 16 is end-exclusive, so characters 13, 14 and 15 turn blue; str3
            // must be at least 16 characters long or setSpan throws.
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.cl_blue)), 13, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTv3.setText(s);
        }
        // This check runs after the first one, so when str1 contains both phrases this span
        // replaces the earlier text on mTv1. It reds the first 3 characters, the length of the
        // phrase, and the first 4 characters of str2, which must then be at least 4 characters
        // long.
        if (str1.contains("飘窗:")) {
            SpannableString s = new SpannableString(str1);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.cl_red)), 0, "飘窗:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTv1.setText(s);
            SpannableString s1 = new SpannableString(str2);
            s1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.cl_red)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTv2.setText(s1);
        }
        // Setting the width to widthPixels after setContentView makes the window span the full
        // screen width.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 设置宽度
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Only the button is registered with this listener, so this id test covers the single case
        // that needs handling.
        if (v.getId() == R.id.btn) {
            dismiss();
        }
    }
}
