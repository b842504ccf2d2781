package com.synovo.fitter.a;

import android.content.Context;

import com.synovo.fitter.adapter.TextRowAdapter;
import com.synovo.fitter.adapter.TextRowListAdapter;
import com.synovo.fitter.entity.MyGroupEntity;

import java.util.List;

/**
 * The members of the worker's team: name and phone.
 */
public class ao extends TextRowListAdapter {

    public ao(Context context, List members) {
        super(context, members);
    }

    @Override
    protected void bind(TextRowAdapter.Holder holder, Object item) {
        MyGroupEntity member = (MyGroupEntity) item;
        holder.title.setText(member.workerName);
        holder.content.setText(member.workerPhone);
        holder.time.setText("");
    }
}
