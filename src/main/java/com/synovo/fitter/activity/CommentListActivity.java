/*
 * Lists the current user's comments page by page in a pull-to-refresh, load-more list. onResume
 * and pull-down both request page 1, and pull-up requests the next page. handleMessage passes each
 * reply to renderComments, which clears the list on page 1 and appends otherwise. pageNo is the
 * one piece of paging state these paths share, and a failed request steps it back.
 */
package com.synovo.fitter.activity;

import android.os.Bundle;
import android.os.Message;

import com.synovo.fitter.R;
import com.synovo.fitter.adapter.CommentListAdapter;
import com.synovo.fitter.http.controller.CommentController;
import com.synovo.fitter.http.response.CommentQueryListResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表界面,查看我的评价列表
 * 
 * 
 */
public class CommentListActivity extends BaseActivity2 {
    private static final String TAG = CommentListActivity.class.getSimpleName();


    private PullLoadMoreRecyclerView listView;
    private CommentListAdapter adapter;
    private CommentController commentController;

    /**
     * Given to the adapter in initViews. Each change made here is followed by
     * notifyDataSetChanged.
     */
    private List commentList = new ArrayList<>();

    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        titleBar.setTitle(R.string.my_comment);

        commentController = new CommentController(context, loadingDialog);
    }

    @Override
    public void initViews() {
        listView = (PullLoadMoreRecyclerView) findViewById(R.id.plv_list);
        adapter = new CommentListAdapter(context, commentList);
        listView.setAdapter(adapter);

        // Shows the refresh indicator while the first page loads. setPullLoadMoreCompleted in
        // handleMessage ends it after any reply.
        listView.setRefreshing(true);
        listView.setLinearLayout();
        listView.setOnPullLoadMoreListener(new PullLoadListener());
    }

    /**
     * 上拉下拉刷新页面监听
     */
    class PullLoadListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {

        @Override
        public void onRefresh() {
            pageNo = 1;
            // Clears at once, so the old rows vanish while the reload is pending.
            if (commentList != null && commentList.size() > 0) {
                commentList.clear();
                adapter.notifyDataSetChanged();
            }

            commentController.commentQueryListRequest(GuideShownPrefs.getUserId(context), pageNo);

        }

        @Override
        public void onLoadMore() {
            pageNo = pageNo + 1;
            commentController.commentQueryListRequest(GuideShownPrefs.getUserId(context), pageNo);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading("");
        // Resets to page 1 without clearing. renderComments drops the old rows when the page-1
        // reply has data.
        pageNo = 1;
        commentController.commentQueryListRequest(GuideShownPrefs.getUserId(context), pageNo);
    }

    @Override
    public void handleMessage(Message msg) {
        ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
        switch (msg.what) {
            case CommentController.MSG_COMMENT_QUERY_LIST_SUCCESS://查询评论列表
                renderComments((CommentQueryListResp) msg.obj);
                break;

            case CommentController.MSG_COMMENT_QUERY_LIST_FAILED://评论列表查询错误
                // Steps back so the next load-more asks for the same page again; a failed page 3
                // leaves pageNo at 2. Page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                AlertDialogUtils.showMessage(context, (String) msg.obj);
                break;

            default:
                break;
        }
        listView.setPullLoadMoreCompleted();
        dismissLoading();
    }

    private void renderComments(final CommentQueryListResp resp) {
        // A missing or empty page changes nothing. After the last page the list stays as it is,
        // while pageNo keeps the number just asked for.
        if (resp == null || resp.commentEntityList == null || resp.commentEntityList.size() == 0) {

        } else {
            if (pageNo == 1 && commentList != null&&commentList.size() > 0) {//第一页时先清空旧数据
                commentList.clear();
            }
            if (commentList == null) {
                commentList = new ArrayList<>();
            }
            commentList.addAll(resp.commentEntityList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }



}
