/*
 * Lists team members in a ListView through TextRowListAdapter, with the name as title and the
 * phone as detail.
 */
package com.synovo.fitter.adapter;

import android.content.Context;

import com.synovo.fitter.entity.MyGroupEntity;

import java.util.List;

/**
 * The members of the worker's team: name and phone.
 */
public class TeamMemberListAdapter extends TextRowListAdapter {

    public TeamMemberListAdapter(Context context, List members) {
        super(context, members);
    }

    @Override
    protected void bind(TextRowAdapter.Holder holder, Object item) {
        MyGroupEntity member = (MyGroupEntity) item;
        holder.title.setText(member.workerName);
        holder.content.setText(member.workerPhone);
        // The time slot is set to empty so a recycled row does not keep text from an earlier bind.
        holder.time.setText("");
    }
}
