/*
 * Shows a read-only list of reservation records that arrives as the serializable "data" extra,
 * using a PullLoadMoreRecyclerView with a linear layout. No requests are made: refresh and
 * load-more both end at once, and the MainView callbacks are empty.
 */
package com.synovo.fitter.module.order;

import android.os.Bundle;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.OrderReservationModel;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

/**
 *  预约流水
 */
@CreatePresenter(OrderPresenter.class)
public class ApplyTimeHistoryActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements  MainView {

    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    private ApplyTimeHistoryAdapter mAdapter;
    private List<OrderReservationModel.OrderReservationBean> mList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ViewFind.bind(this);
        mTvTitle.setText("预约记录");
        // Replaces the empty default list with the list from the intent. It is the only data
        // source, since this activity calls no presenter method.
        mList = (List<OrderReservationModel.OrderReservationBean>) getIntent().getSerializableExtra("data") ;
        mListView.setRefreshing(false);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mAdapter = new ApplyTimeHistoryAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
    }

    /**
     * Both gestures just stop the pull indicator, because all records are already present.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            mListView.setPullLoadMoreCompleted();
        }

        @Override
        public void onLoadMore() {
            mListView.setPullLoadMoreCompleted();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any pull state left showing when the screen comes back to the foreground.
        mListView.setPullLoadMoreCompleted();
    }

    /**
     * Left empty because this activity never starts a request through the presenter.
     */
    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object data, int flag) {

    }

    @Override
    public void resultFailure(String msg, String code, int flag) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
