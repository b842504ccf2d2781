/*
 * ListView counterpart of TextRowAdapter: it inflates the same item_text_row layout, keeps a
 * TextRowAdapter.Holder in each row's tag, and leaves bind() to subclasses, which fill the three
 * text views from one entity.
 */
package com.synovo.fitter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.synovo.fitter.R;

import java.util.List;

/**
 * TextRowAdapter's rows for a ListView: a title, a detail line and a time for each entity.
 */
public abstract class TextRowListAdapter extends BaseAdapter {

    protected final Context context;
    protected final List items;

    protected TextRowListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /** Fills the row for one item. */
    protected abstract void bind(TextRowAdapter.Holder holder, Object item);

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the order of the rows, not the items
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated and given its holder; a recycled row reuses the holder in its
        // tag, so bind() must set all three views every time.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_row, parent, false);
            convertView.setTag(new TextRowAdapter.Holder(convertView));
        }
        bind((TextRowAdapter.Holder) convertView.getTag(), items.get(position));
        return convertView;
    }
}
