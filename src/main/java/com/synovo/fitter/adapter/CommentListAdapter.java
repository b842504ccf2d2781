package com.synovo.fitter.adapter;

public class CommentListAdapter {
}
