/*
 * Shows the help records for one order. onCreate reads the order id and a reply count from the
 * intent, stores the count in AppPreference, attaches an OrderHelpAdapter over two lists, and asks
 * the presenter for the records. resultSuccess splits the response: records whose parentHelpId is
 * "0" go into mList as the visible rows, and all records go into mListAll so the adapter can find
 * replies. Pull-to-refresh and load-more only end the indicator and do not request again.
 */
package com.synovo.fitter.module.order;

import android.os.Bundle;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.ServiceHelpModel;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(OrderPresenter.class)
public class OrderHelpListActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {
    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;

    private OrderHelpAdapter mAdapter;
    private List<ServiceHelpModel.ServiceHelpBean> mList = new ArrayList<>();
    private List<ServiceHelpModel.ServiceHelpBean> mListAll = new ArrayList<>();
    private String mOrderId;
    /**
     * Read from the intent extra "data", defaulting to 0 when it is absent.
     */
    private int mReplyCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ViewFind.bind(this);
        mTvTitle.setText("申请帮助记录");

        mOrderId = getIntent().getStringExtra("id");
        mReplyCount = getIntent().getIntExtra("data", 0);

        // Saved as soon as the screen opens, before any records load.
        AppPreference.setReplyCount(mContext, mReplyCount);

        // The indicator stays on until a result callback calls setPullLoadMoreCompleted.
        mListView.setRefreshing(true);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        // The adapter holds these two list instances, so they are cleared and refilled in place
        // rather than replaced.
        mAdapter = new OrderHelpAdapter(mContext, mList, mListAll);
        mListView.setAdapter(mAdapter);

        getMvpPresenter().serviceHelpList(mOrderId);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object response, int method) {
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();
        // Every success response is cast to ServiceHelpModel, whatever the method code.
        ServiceHelpModel serviceHelpModel = (ServiceHelpModel) response;
        // A null record list leaves the current rows untouched.
        if (serviceHelpModel.getContext() != null) {
            mList.clear();
            mListAll.clear();
            for (int i = 0; i < serviceHelpModel.getContext().size(); i++) {
                // For example, record A with parent "0" and record B with A's id as parent give
                // mList [A] and mListAll [A, B], so A's row shows B as its reply.
                if (serviceHelpModel.getContext().get(i).getParentHelpId().equals("0")) {
                    mList.add(serviceHelpModel.getContext().get(i));
                }
            }
            mListAll.addAll(serviceHelpModel.getContext());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resultFailure(String error, String errorCode, int method) {
        // Ends the refresh indicator and the dialog just as success does, then shows the error.
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();
        ToastUtils.toast(mContext, error);
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Neither callback issues a request; each only stops the pull indicator.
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
}
