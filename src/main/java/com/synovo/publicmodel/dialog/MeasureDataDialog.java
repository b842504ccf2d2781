package com.synovo.publicmodel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.publicmodel.R;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.view.CashierInputFilter1;

/**
 * Asks for one measurement in centimetres. It opens filled with the current value when that is a
 * measurement, and confirm hands the typed text (possibly empty) to the listener. An empty title keeps
 * the default one.
 */
public class MeasureDataDialog extends Dialog implements View.OnClickListener {
    private final EditText mEtData;
    private final ChangeListener mChangeListener;

    public MeasureDataDialog(Context context, String title, String value, ChangeListener changeListener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.measure_data_dialog);
        mChangeListener = changeListener;
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mEtData = (EditText) findViewById(R.id.et_data);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // The filter also applies to setText, so a current text that is no measurement is dropped.
        mEtData.setFilters(new InputFilter[]{new CashierInputFilter1()});
        mEtData.setText(value);
        mEtData.setSelection(mEtData.length());
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            mChangeListener.refreshString(mEtData.getText().toString());
        }
        dismiss();
    }
}
