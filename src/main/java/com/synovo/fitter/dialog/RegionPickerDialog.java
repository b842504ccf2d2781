/*
 * Turns one level of regions into a name picker, checks the row whose name equals current, and
 * passes the tapped name to the listener.
 */
package com.synovo.fitter.dialog;

import android.content.Context;

import com.briretor.ui.views.choosecity.model.CityData;
import com.synovo.fitter.common.InputListener;

import java.util.List;

/**
 * Lists the regions of one level (provinces, cities or districts), with the current choice
 * checked. Picking one hands its name to the listener.
 */
public class RegionPickerDialog extends PickerDialog {

    private final InputListener listener;
    private final String[] names;

    public RegionPickerDialog(Context context, InputListener listener, String title,
                              List<CityData> regions, String current) {
        this(context, listener, title, namesOf(regions), current);
    }

    private RegionPickerDialog(Context context, InputListener listener, String title, String[] names, String current) {
        // indexOf gives -1 when current matches no name, and PickerDialog then checks nothing;
        // with names A, B, C and current B, index 1 is checked.
        super(context, title, names, java.util.Arrays.asList(names).indexOf(current));
        this.listener = listener;
        this.names = names;
    }

    private static String[] namesOf(List<CityData> regions) {
        // A null regions list yields an empty array, so the dialog opens with no rows instead of
        // throwing.
        String[] names = new String[regions == null ? 0 : regions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = regions.get(i).getName();
        }
        return names;
    }

    @Override
    void onPicked(int position) {
        listener.onInput(names[position]);
    }
}
