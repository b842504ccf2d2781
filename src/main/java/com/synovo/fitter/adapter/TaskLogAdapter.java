package com.synovo.fitter.adapter;

import android.content.Context;

import com.synovo.fitter.entity.ApplyLogEntity;

import java.util.List;

/**
 * The acceptance applications of a task: the worker's note, the customer's answer, when.
 */
public class TaskLogAdapter extends TextRowAdapter {

    public TaskLogAdapter(Context context, List logs) {
        super(context, logs);
    }

    @Override
    protected void bind(Holder holder, Object item) {
        ApplyLogEntity log = (ApplyLogEntity) item;
        holder.title.setText(log.workerCenter);
        holder.content.setText(log.userCenter);
        holder.time.setText(day(log.gmtCreated));
    }
}
