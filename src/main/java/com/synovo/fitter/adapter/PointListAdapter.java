/*
 * Fills TextRowAdapter rows from MyPointEntity items: centent as title, integral as content, and
 * the creation day.
 */
package com.synovo.fitter.adapter;

import android.content.Context;

import com.synovo.fitter.entity.MyPointEntity;

import java.util.List;

/**
 * The worker's point entries: what they were for, how many, when.
 */
public class PointListAdapter extends TextRowAdapter {

    public PointListAdapter(Context context, List points) {
        super(context, points);
    }

    @Override
    protected void bind(Holder holder, Object item) {
        MyPointEntity point = (MyPointEntity) item;
        holder.title.setText(point.centent);
        // Converted to a string first so that setText takes it as text, not as a string resource
        // id.
        holder.content.setText(String.valueOf(point.integral));
        holder.time.setText(day(point.gmtCreated));
    }
}
