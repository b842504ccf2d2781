/*
 * Puts a SwipeRefreshLayout around a RecyclerView, with a footer text view below that is shown
 * only while more items are loading. The isRefresh and isLoadMore flags keep the two operations
 * apart: a pull during a load-more is cancelled, and no load-more starts while a refresh runs.
 * Both flags are cleared only by setPullLoadMoreCompleted (or setRefreshing(false) for refresh),
 * so the screen must call it when its data arrives or no later load-more fires.
 */
package com.synovo.fitter.view.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表：下拉时回调 onRefresh，滑到最后一项时回调 onLoadMore，
 * 数据回来后调用 setPullLoadMoreCompleted 结束刷新/加载状态。
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final TextView mFooterView;
    private PullLoadMoreListener mPullLoadMoreListener;
    private boolean isRefresh = false;
    /**
     * Set just before onLoadMore is called, which stops repeated scroll events from calling it
     * again.
     */
    private boolean isLoadMore = false;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        // A vertical list unless the screen sets another layout (ApplyDetailActivity sets none).
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 lets the list fill the space the footer leaves.
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mFooterView = new TextView(context);
        mFooterView.setText("正在加载...");
        mFooterView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooterView.setPadding(padding, padding, padding, padding);
        mFooterView.setVisibility(View.GONE);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a load-more only hides the spinner; onRefresh is not called.
                if (isLoadMore) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                refresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) with no operation running and a listener set can
                // start a load-more.
                if (dy <= 0 || isRefresh || isLoadMore || mPullLoadMoreListener == null) {
                    return;
                }
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager and passes this test; any other
                // manager never loads more.
                if (!(manager instanceof LinearLayoutManager)) {
                    return;
                }
                int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                // Fires once the last item is visible: with 20 items and last visible position 19,
                // 19 >= 19 holds.
                if (last >= manager.getItemCount() - 1) {
                    isLoadMore = true;
                    mFooterView.setVisibility(View.VISIBLE);
                    mPullLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    private void refresh() {
        // The flag is set even without a listener, which blocks load-more until it is cleared.
        isRefresh = true;
        if (mPullLoadMoreListener != null) {
            mPullLoadMoreListener.onRefresh();
        }
    }

    /**
     * 竖直的线性列表
     */
    public void setLinearLayout() {
        // Replaces whatever layout manager the list had.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 同 setLinearLayout
     */
    public void initLayout() {
        setLinearLayout();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    /**
     * 显示/隐藏下拉刷新的圈（不回调 onRefresh）
     */
    public void setRefreshing(final boolean refreshing) {
        // Does not call onRefresh, but while true it still blocks load-more.
        isRefresh = refreshing;
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * 显示刷新的圈并回调 onRefresh
     */
    public void startRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        // Unlike a pull, this path does not check isLoadMore before calling onRefresh.
        refresh();
    }

    /**
     * 刷新或加载更多结束
     */
    public void setPullLoadMoreCompleted() {
        // Both flags are cleared whichever operation finished.
        isRefresh = false;
        isLoadMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        mFooterView.setVisibility(View.GONE);
    }

    /**
     * 同 setPullLoadMoreCompleted
     */
    public void setLoadCompleted() {
        setPullLoadMoreCompleted();
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The listener type the older screens implement.
     */
    public interface OnPullLoadMoreListener extends PullLoadMoreListener {
    }
}
