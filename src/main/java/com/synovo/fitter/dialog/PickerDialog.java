package com.synovo.fitter.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A titled list of names with the current choice checked; a tap picks one and closes the dialog.
 * Base of the region, bank and product pickers.
 */
abstract class PickerDialog extends AlertDialog {

    PickerDialog(Context context, String title, String[] names, int checked) {
        super(context);
        setTitle(title);
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, names));
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPicked(position);
                dismiss();
            }
        });
        setView(listView);
    }

    abstract void onPicked(int position);
}
