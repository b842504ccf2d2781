/*
 * Lists review records passed in under the "data" extra in a pull-to-refresh list. Nothing is
 * fetched from a server, so the presenter callbacks are empty and pull gestures only end the
 * loading indicator.
 */
package com.synovo.fitter.module.order;

import android.os.Bundle;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.OrderReviewModel;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(OrderPresenter.class)
public class ApplyDetailActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {

    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;

    private ApplyDetailAdapter mAdapter;
    private List<OrderReviewModel.OrderReviewBean> mList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ViewFind.bind(this);
        mTvTitle.setText("验收记录");
        // The extra replaces the empty initial list, and the adapter is built on that same list.
        mList= (List<OrderReviewModel.OrderReviewBean>) getIntent().getSerializableExtra("data");
        mListView.setRefreshing(false);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mAdapter=new ApplyDetailAdapter(mContext,mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        // Loading is marked finished at once, because all the data is already present.
        mListView.setPullLoadMoreCompleted();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Left empty because this screen sends no requests.
     */
    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object data, int requestCode) {

    }

    @Override
    public void resultFailure(String error, String code, int requestCode) {

    }

    /**
     * Both gestures only stop the indicator. The list never reloads or pages.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener{

        @Override
        public void onRefresh() {

            mListView.setPullLoadMoreCompleted();
        }

        @Override
        public void onLoadMore() {

            mListView.setPullLoadMoreCompleted();
        }
    }


}
