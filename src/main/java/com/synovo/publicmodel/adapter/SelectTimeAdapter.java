/*
 * One row per string in the list; the row whose position equals mPos gets blue text and every
 * other row dark text.
 */
package com.synovo.publicmodel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovo.publicmodel.R;

import java.util.List;

/**
 * The slot column of SelectTimeDialog. The slot at setPos is shown in blue; -1 marks none.
 */
public class SelectTimeAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mList;
    /**
     * Starts at -1, which no row position equals, so no slot is highlighted at first.
     */
    private int mPos = -1;

    public SelectTimeAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    public void setPos(int pos) {
        mPos = pos;
        // Redraws all rows so the text colours follow the new position.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_date_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_content);
        textView.setText(mList.get(position));
        // Set on every bind because a recycled row keeps the colour of the slot it showed before.
        textView.setTextColor(ContextCompat.getColor(mContext, position == mPos ? R.color.cl_blue : R.color.cl_text_33));
        return convertView;
    }
}
