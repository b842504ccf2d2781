package com.synovo.fitter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the window-type grids: each cell shows a picture and a name, and one cell at a time can
 * be picked (a second tap takes the pick back). The picked entities are kept in a list that is
 * handed on after each tap; setSelectedList puts a list (for example an emptied one) back.
 */
abstract class PickGridAdapter extends BaseAdapter {

    private static final int PICKED_COLOR = Color.parseColor("#FFE0B2");

    protected final Context context;
    private final List items;
    private List selected = new ArrayList();

    PickGridAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    abstract int imageOf(Object item);

    abstract String nameOf(Object item);

    /** Hands the picked list on after a tap. */
    abstract void onPicked(List selected);

    public void setSelectedList(List selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.addView(new ImageView(context));
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
        }
        final Object item = items.get(position);
        ((ImageView) cell.getChildAt(0)).setImageResource(imageOf(item));
        ((TextView) cell.getChildAt(1)).setText(nameOf(item));
        cell.setBackgroundColor(selected.contains(item) ? PICKED_COLOR : Color.TRANSPARENT);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List picked = new ArrayList();
                if (!selected.contains(item)) {
                    picked.add(item);
                }
                selected = picked;
                notifyDataSetChanged();
                onPicked(picked);
            }
        });
        return cell;
    }
}
