/*
 * Shows a paged, pull-to-refresh list of deposit records, filtered by one of three record kinds
 * picked from a radio group. The activity holds the current kind and page number. Each refresh,
 * kind change or load-more sets them and calls the presenter's bailMoneyList, and resultSuccess
 * either replaces the list (page 1) or appends to it. The adapter holds the same list instance, so
 * new rows appear by changing mList and calling notifyDataSetChanged. A failed load steps the page
 * number back, so the next load-more asks for the same page again.
 */
package com.synovo.fitter.module.personal.wallet;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.WalletDetailModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

/**
 * 保证金记录
 */
@CreatePresenter(WalletPresenter.class)
public class BailDetailActivity extends AbstractMvpAppCompatActivity<MainView, WalletPresenter> implements MainView, RadioGroup.OnCheckedChangeListener {

    @FieldView(R.id.rg_record_type)
    RadioGroup mRgType;
    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;

    /**
     * Shared by reference with the adapter; it is cleared and filled here but never reassigned.
     */
    private List<WalletDetailModel.WalletDetailBean> mList = new ArrayList<>();
    private BailDetailAdapter mAdapter;
    /**
     * Record kind sent with every request and given to the adapter; it starts at 1 until a radio
     * button is checked.
     */
    private int mType = 1;
    /**
     * Page of the latest request; when it is 1, the next result replaces the rows instead of
     * extending them.
     */
    private int mPageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bail_detail);
        ViewFind.bind(this);

        mRgType.setOnCheckedChangeListener(this);
        mTvTitle.setText("保证金记录");
        mListView.setRefreshing(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        // The adapter gets this same list and the starting kind; later kind changes reach it
        // through setType.
        mAdapter = new BailDetailAdapter(mContext, mList, mType);
        mListView.setAdapter(mAdapter);

        // The first page of the starting kind is requested as soon as the screen is built.
        getMvpPresenter().bailMoneyList(mPageNo, mType);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A kind change restarts paging at page 1, so the result replaces the rows of the previous
        // kind.
        mPageNo = 1;
        switch (checkedId) {
            case R.id.rb1:
                mPageNo = 1;
                mType = AbkEnums.BailTypeEnum.PAY.getValue();
                // The adapter label kind is set before the request, so the rows rebound after the
                // result use the new labels.
                mAdapter.setType(AbkEnums.BailTypeEnum.PAY.getValue());
                getMvpPresenter().bailMoneyList(mPageNo, mType);
                break;
            case R.id.rb2:
                mPageNo = 1;
                mType = AbkEnums.BailTypeEnum.WITHDRAW.getValue();
                mAdapter.setType(AbkEnums.BailTypeEnum.WITHDRAW.getValue());
                getMvpPresenter().bailMoneyList(mPageNo, mType);
                break;
            case R.id.rb3:
                mPageNo = 1;
                mType = AbkEnums.BailTypeEnum.WITHHOLD.getValue();
                mAdapter.setType(AbkEnums.BailTypeEnum.WITHHOLD.getValue());
                getMvpPresenter().bailMoneyList(mPageNo, mType);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object o, int tag) {
        // Ends the refresh or load-more indicator whether or not rows arrived.
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();
        WalletDetailModel model = (WalletDetailModel) o;
        // Page 1 drops the old rows first, so a refresh or a kind switch never mixes results.
        // Later pages are appended: after two pages of 10 rows each, the list holds 20.
        if (mPageNo == 1) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A response with no context or no list leaves the rows unchanged, which is empty after a
        // page-1 clear.
        if (model.getContext() != null && model.getContext().getList() != null) {
            mList.addAll(model.getContext().getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resultFailure(String error, String exfrom, int tag) {
        mListView.setPullLoadMoreCompleted();
        // Undoes the increment from onLoadMore. If page 3 fails, the page goes back to 2 so the
        // next pull asks for 3 again; page 1 is never lowered.
        if (mPageNo > 1) {
            mPageNo = mPageNo - 1;
        }
        hideLoadingDialog();
        ToastUtils.toast(mContext, error);
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            mPageNo =1;
            getMvpPresenter().bailMoneyList(mPageNo, mType);
        }

        @Override
        public void onLoadMore() {
            // Advances before the request; resultFailure steps it back if the request fails.
            mPageNo = mPageNo + 1;
            getMvpPresenter().bailMoneyList(mPageNo, mType);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
