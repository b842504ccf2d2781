/*
 * Lists, page by page in a pull-to-refresh list, the orders that affected the user's reliability
 * score. Refresh and onResume request page 1 and load-more requests the next page, both via
 * queryReliableDetails. Results come back through resultSuccess or resultFailure, which share
 * mPageNo with the listener to choose between replacing and appending rows. OrderReliableAdapter
 * draws the rows straight from mList, the same list instance this activity fills.
 */
package com.synovo.fitter.module.personal.reliable;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OrderReliableModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.personal.PersonalPresenter;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

//影响靠谱值的订单
@CreatePresenter(PersonalPresenter.class)
public class OrderReliableActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {
    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    @FieldView(R.id.tv_not_data)
    private TextView mTvNotData;
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLaoutNotData;
    private OrderReliableAdapter mAdapter;
    private List<OrderReliableModel.OrderReliableBean> mList = new ArrayList<>();
    private int mPageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ViewFind.bind(this);
        mTvTitle.setText("影响靠谱值的订单");
        mListView.setRefreshing(true);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        // The adapter keeps this list reference, so rows are added to mList in place rather than
        // by swapping in a new list.
        mAdapter = new OrderReliableAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        // Sets the empty-state text used by this screen's generic recycler layout.
        mTvNotData.setText("暂无影响靠谱值订单");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and reloads from page 1, so loaded rows are not appended again.
        mPageNo = 1;
        getMvpPresenter().queryReliableDetails(mPageNo);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int type) {
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();
        OrderReliableModel model = (OrderReliableModel) data;
        // Page 1 replaces old rows and starts with the empty view shown; the empty view is hidden
        // only once rows are added below.
        if (mPageNo == 1) {
            mLaoutNotData.setVisibility(View.VISIBLE);
            mList.clear();
        }
        // A missing or empty page adds nothing, but still notifies the adapter so that a page-1
        // clear is drawn.
        if(model.getContext() == null || model.getContext().getList() == null || model.getContext().getList().size() == 0) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        mLaoutNotData.setVisibility(View.GONE);
        mList.addAll(model.getContext().getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void resultFailure(final String info, final String errorCode, int type) {
        hideLoadingDialog();
        mListView.setPullLoadMoreCompleted();
        ToastUtils.toast(mContext, info);
        ErrorUtils.errorCode(this, errorCode);
        // Rolls back the increment from onLoadMore so a retry asks for the same page; a failed
        // page 1 stays at 1.
        if (mPageNo > 1) {
            mPageNo--;
        }
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            mPageNo = 1;
            getMvpPresenter().queryReliableDetails(mPageNo);
        }

        @Override
        public void onLoadMore() {
            mPageNo++;
            getMvpPresenter().queryReliableDetails(mPageNo);

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes the screen the same way as the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
