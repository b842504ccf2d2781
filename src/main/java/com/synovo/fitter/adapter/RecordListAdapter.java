package com.synovo.fitter.adapter;

import android.content.Context;

import com.synovo.fitter.entity.MeasureRecordEntity;

import java.util.List;

/**
 * The measure records of a task: space, window type, when. A tap opens the record.
 */
public class RecordListAdapter extends TextRowAdapter {

    public RecordListAdapter(Context context, List records) {
        super(context, records);
    }

    @Override
    protected void bind(Holder holder, Object item) {
        MeasureRecordEntity record = (MeasureRecordEntity) item;
        holder.title.setText(record.spaceName);
        holder.content.setText(record.windowType + " " + record.productIdRemark);
        holder.time.setText(day(record.gmtCreated));
    }
}
