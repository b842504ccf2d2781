/*
 * Shows skill titles as a multi-choice list with none ticked; on confirm it collects the ids of
 * ticked rows in list order, joins them with commas and hands the result to the listener.
 */
package com.synovo.fitter.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.synovo.fitter.R;
import com.synovo.fitter.common.InputListener;
import com.synovo.fitter.entity.SkillEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the worker tick the skills he offers. Confirming hands the ids of the ticked skills, joined
 * with ",", to the listener.
 */
public class SkillChooseDialog extends AlertDialog {

    public SkillChooseDialog(Context context, final InputListener listener, final List<SkillEntity> skills) {
        super(context);
        setTitle(R.string.hint_select_skill);
        // Row i shows the title of skills.get(i), so a list position maps straight to that skill's
        // id on confirm.
        String[] titles = new String[skills.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = skills.get(i).title;
        }
        final android.widget.ListView listView = new android.widget.ListView(context);
        listView.setChoiceMode(android.widget.ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new android.widget.ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_multiple_choice, titles));
        setView(listView);
        // Cancel has no click listener, so the dialog just closes and the listener is not called.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(R.string.affirm), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<String> ids = new ArrayList<String>();
                for (int i = 0; i < skills.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        ids.add(String.valueOf(skills.get(i).id));
                    }
                }
                // With skills of ids 3, 7 and 9 and the first and last ticked, this hands on
                // "3,9"; with nothing ticked it hands on an empty string.
                listener.onInput(TextUtils.join(",", ids));
            }
        });
    }
}
