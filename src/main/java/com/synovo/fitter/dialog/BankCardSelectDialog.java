/*
 * Shows bank names in a picker with nothing checked and passes the tapped bank's name to the
 * listener.
 */
package com.synovo.fitter.dialog;

import android.content.Context;

import com.synovo.fitter.R;
import com.synovo.fitter.common.InputListener;
import com.synovo.fitter.entity.BankCardEntity;

import java.util.List;

/**
 * Lists the banks a card can be bound at. Picking one hands its name to the listener.
 */
public class BankCardSelectDialog extends PickerDialog {

    private final InputListener listener;
    private final String[] names;

    /**
     * The list must not be null, since namesOf calls size on it; an empty list gives a picker with
     * no rows.
     */
    public BankCardSelectDialog(Context context, InputListener listener, List<BankCardEntity> banks) {
        this(context, listener, namesOf(banks));
    }

    /**
     * Chaining through this constructor lets one names array feed both the superclass list and the
     * field, so a tapped position always indexes the same names that are shown.
     */
    private BankCardSelectDialog(Context context, InputListener listener, String[] names) {
        super(context, context.getString(R.string.select_bank), names, -1);
        this.listener = listener;
        this.names = names;
    }

    private static String[] namesOf(List<BankCardEntity> banks) {
        String[] names = new String[banks.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = banks.get(i).bankName;
        }
        return names;
    }

    @Override
    void onPicked(int position) {
        listener.onInput(names[position]);
    }
}
