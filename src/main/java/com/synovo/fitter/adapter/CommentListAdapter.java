/*
 * Fills TextRowAdapter's rows from CommentEntity items: the commenter's nickname as title, the
 * comment text as content, and the creation time formatted by day.
 */
package com.synovo.fitter.adapter;

import android.content.Context;

import com.synovo.fitter.entity.CommentEntity;

import java.util.List;

/**
 * The worker's comments: who commented, what, and when.
 */
public class CommentListAdapter extends TextRowAdapter {

    public CommentListAdapter(Context context, List comments) {
        super(context, comments);
    }

    @Override
    protected void bind(Holder holder, Object item) {
        // Every list item must be a CommentEntity, or this cast fails.
        CommentEntity comment = (CommentEntity) item;
        holder.title.setText(comment.userNicke);
        holder.content.setText(comment.description);
        holder.time.setText(day(comment.gmtCreated));
    }
}
