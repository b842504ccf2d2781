package com.synovo.fitter.dialog;

import android.content.Context;

import com.synovo.fitter.R;
import com.synovo.fitter.callback.ResultCallback;
import com.synovo.fitter.entity.MeasureProductEntity;

import java.util.List;

/**
 * Lists the products (or surfaces) a measurement can be recorded for, with the current choice
 * checked. Picking one hands its position to the callback.
 */
public class ProductSelectDialog extends PickerDialog {

    private final ResultCallback callback;

    public ProductSelectDialog(Context context, ResultCallback callback, List<MeasureProductEntity> products, int selected) {
        super(context, context.getString(R.string.select_product), namesOf(products), selected);
        this.callback = callback;
    }

    private static String[] namesOf(List<MeasureProductEntity> products) {
        String[] names = new String[products.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = products.get(i).name;
        }
        return names;
    }

    @Override
    void onPicked(int position) {
        callback.onResult(position);
    }
}
