/*
 * Shows the user's favorite school items in a pull-to-refresh, load-more list backed by
 * SchoolPresenter.pageForApp. One request map is shared by every call. onCreate fills the collect
 * flag and page size and sends the first request, and the refresh and load-more handlers set
 * pageNo before sending it again. Results arrive in resultSuccess, where page 1 replaces the list
 * and later pages append to it. Tapping a row opens SchoolDetailActivity when AbkUtils.schoolClick
 * allows it.
 */
package com.synovo.fitter.module.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.SchoolBean;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏列表
 */
@CreatePresenter(SchoolPresenter.class)
public class SchoolCollectListActivity extends AbstractMvpAppCompatActivity<MainView, SchoolPresenter> implements MainView {
    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLayoutNotdata;
    private SchoolCollectAdapter mAdapter;
    /**
     * Page last requested; raised before each load-more and rolled back on failure.
     */
    private int mPageNo = 1;
    /**
     * Same list instance the adapter displays, so click positions index it directly.
     */
    private List<SchoolBean> mList = new ArrayList<>();
    /**
     * Reused across requests; its entries persist, so the collect and pageSize values set once in
     * onCreate go along with each later pageNo.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_collect_list);
        ViewFind.bind(this);
        mTvTitle.setText("我的收藏");
        mListView.setRefreshing(false);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mAdapter = new SchoolCollectAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new SchoolCollectAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (AbkUtils.schoolClick(mContext,mList.get(position)
                        .getLimits(),mList.get(position)
                        .getLimitStr(),mList.get(position)
                        .getGrade())) {
                    Intent intent = new Intent(mContext, SchoolDetailActivity.class);
                    intent.putExtra("id", mList.get(position).getId());
                    intent.putExtra("data", mList.get(position).getLink());
                    startActivity(intent);
                }
            }
        });

        // The first request carries no pageNo entry; every later one does.
        map.put("collect", "1");
        map.put("pageSize", Config.pageSize + "");
        showLoadingDialog("");
        getMvpPresenter().pageForApp(map);
    }


    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object result, int type) {
        hideLoadingDialog();
        // Only responses of type 1001 update the list; any other type just closes the dialog.
        if (type == 1001) {
            mListView.setPullLoadMoreCompleted();
            CommentBean bean = (CommentBean) result;
            // On page 1 the old items are dropped and the empty view is shown first, so an empty
            // first page leaves the empty view visible, while an empty later page returns without
            // changing anything.
            if (mPageNo == 1) {
                mLayoutNotdata.setVisibility(View.VISIBLE);
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
            if (bean.getContext() == null || ((SchoolBean) bean.getContext()).getList() == null || (((SchoolBean) bean.getContext()).getList().size() == 0))
                return;

            mLayoutNotdata.setVisibility(View.GONE);
            mList.addAll(((SchoolBean) bean.getContext()).getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resultFailure(String message, String errorCode, int type) {
        hideLoadingDialog();
        mListView.setPullLoadMoreCompleted();
        // Rolls back the page counter so the next load-more asks again for the failed page, e.g. a
        // failed page 3 sets it back to 2 and the next load-more requests 3.
        if (mPageNo > 1) {
            mPageNo--;
        }
        ToastUtils.toast(mContext, message);
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            mPageNo = 1;
            map.put("pageNo", mPageNo + "");
            getMvpPresenter().pageForApp(map);
        }

        @Override
        public void onLoadMore() {
            mPageNo++;
            map.put("pageNo", mPageNo + "");
            getMvpPresenter().pageForApp(map);
        }
    }

}
