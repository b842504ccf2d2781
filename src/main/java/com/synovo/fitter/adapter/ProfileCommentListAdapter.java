/*
 * Fills rows like CommentListAdapter does, but on TextRowListAdapter: nickname, comment text, and
 * the creation day from TextRowAdapter's static day helper.
 */
package com.synovo.fitter.adapter;

import android.content.Context;

import com.synovo.fitter.entity.CommentEntity;

import java.util.List;

/**
 * The comments on a worker's profile: who commented, what, and when.
 */
public class ProfileCommentListAdapter extends TextRowListAdapter {

    public ProfileCommentListAdapter(Context context, List comments) {
        super(context, comments);
    }

    @Override
    protected void bind(TextRowAdapter.Holder holder, Object item) {
        // Items must be CommentEntity objects, or this cast throws.
        CommentEntity comment = (CommentEntity) item;
        holder.title.setText(comment.userNicke);
        holder.content.setText(comment.description);
        holder.time.setText(TextRowAdapter.day(comment.gmtCreated));
    }
}
