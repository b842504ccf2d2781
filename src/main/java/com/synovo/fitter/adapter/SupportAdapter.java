/*
 * Shows each support request as one ListView row through TextRowListAdapter: the request text as
 * title, an empty detail line and the creation time.
 */
package com.synovo.fitter.adapter;

import android.content.Context;

import com.synovo.fitter.entity.UpdateTaskSupportEntity;

import java.util.List;

/**
 * The after-sale support requests of a task: what was asked, when.
 */
public class SupportAdapter extends TextRowListAdapter {

    public SupportAdapter(Context context, List supports) {
        super(context, supports);
    }

    @Override
    protected void bind(TextRowAdapter.Holder holder, Object item) {
        UpdateTaskSupportEntity support = (UpdateTaskSupportEntity) item;
        holder.title.setText(support.supportContext);
        // The detail line is cleared rather than left alone, since a recycled row would still show
        // the previous item's text.
        holder.content.setText("");
        // Qualified with TextRowAdapter because this ListView base does not inherit day(); a time
        // of 0 or less shows empty.
        holder.time.setText(TextRowAdapter.day(support.gmtCreated));
    }
}
