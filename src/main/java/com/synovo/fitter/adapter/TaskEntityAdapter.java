/*
 * Shows each Taobao goods line as a ListView row: space and goods name as title, size as detail,
 * and the price in the time slot.
 */
package com.synovo.fitter.adapter;

import android.content.Context;

import com.synovo.fitter.entity.TaskEntityListList;

import java.util.List;

/**
 * The goods of a Taobao task: space, goods, size and price.
 */
public class TaskEntityAdapter extends TextRowListAdapter {

    public TaskEntityAdapter(Context context, List goods) {
        super(context, goods);
    }

    @Override
    protected void bind(TextRowAdapter.Holder holder, Object item) {
        TaskEntityListList goods = (TaskEntityListList) item;
        holder.title.setText(goods.getSpaceName() + " " + goods.getShoppName());
        // getWeight(), "×", getHeight() and getUnit() are joined with no spaces, so 120, 150 and
        // "cm" give "120×150cm".
        holder.content.setText(goods.getWeight() + "×" + goods.getHeight() + goods.getUnit());
        holder.time.setText(String.valueOf(goods.getPrice()));
    }
}
