/*
 * Shows a paged, pull-to-refresh list of wallet entries filtered by a status passed in the
 * launching intent. Pages are fetched through WalletPresenter and come back through the MainView
 * callbacks. The same list instance is handed to WalletDetailAdapter, so clearing or appending to
 * it here changes what the adapter draws after a notify. mPageNo is shared between the pull
 * listener, the result callbacks and the date picker: it is advanced or reset before each request
 * and read again when the response arrives to decide between replacing and appending. Only the
 * all-entries status exposes a date range, which is chosen in DateSelectActivity and sent with
 * later requests.
 */
package com.synovo.fitter.module.personal.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.WalletDetailModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(value = WalletPresenter.class)
public class WalletDetailActivity extends AbstractMvpAppCompatActivity<MainView, WalletPresenter> implements MainView {
    private WalletDetailAdapter mAdapter;

    /**
     * Backing rows for the adapter; the adapter holds this same reference, so it has to be changed
     * in place rather than reassigned.
     */
    private List<WalletDetailModel.WalletDetailBean> mList = new ArrayList<>();
    /**
     * One-based page of the latest request; onLoadMore increments it before requesting and
     * resultFailure rolls it back, so on success it equals the page just received.
     */
    private int mPageNo = 1;
    int payStatus = AbkEnums.WalletStatusEnum.ALL.getValue();

    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLayoutNotData;

    @FieldView(R.id.layout_top)
    private LinearLayout mLayoutTop;
    @FieldView(R.id.tv_count)
    private TextView mTvCount;

    @FieldView(R.id.tv_time)
    private TextView mTvTime;

    /**
     * Request code for the date picker, matched again in onActivityResult.
     */
    public final static int RESULT_CODE_DATE_SELECT = 206;

    /**
     * Current date range and range type; they are passed to the picker so it opens on the current
     * choice, and an empty start date is labelled as all.
     */
    String startDate = "";
    String endDate = "";
    int timeType = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
        ViewFind.bind(this);
        // A missing extra falls back to 0; the status picks the title, and only the all-entries
        // status shows the date filter bar.
        payStatus = getIntent().getIntExtra("data", 0);
        if (payStatus == AbkEnums.WalletStatusEnum.ALL.getValue()) {
            mTvTitle.setText("收支明细");
            mLayoutTop.setVisibility(View.VISIBLE);
        } else if(payStatus == AbkEnums.WalletStatusEnum.SETTLEMENT_FEE.getValue()) {
            mTvTitle.setText("结算中明细");
        } else {
            mTvTitle.setText("提现记录");
        }
        // Shows the refresh indicator for the first load; either result callback clears it through
        // setPullLoadMoreCompleted.
        mListView.setRefreshing(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mAdapter = new WalletDetailAdapter(mContext,mList);
        mListView.setAdapter(mAdapter);
        // The empty placeholder stays visible until a response brings at least one row.
        mLayoutNotData.setVisibility(View.VISIBLE);
        mLayoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(mContext, DateSelectActivity.class);
                intent1.putExtra("data",startDate);
                intent1.putExtra("data2",endDate);
                intent1.putExtra("type",timeType);
                startActivityForResult(intent1, RESULT_CODE_DATE_SELECT);
            }
        });
        showLoadingDialog("");
        // The first page is requested without a date range because none has been picked yet.
        getMvpPresenter().walletListRequest(mPageNo,payStatus);
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            // Restarting at page 1 makes resultSuccess clear the list before adding; the date
            // range is sent only for the all-entries status, matching where the filter bar is
            // shown.
            mPageNo = 1;
            if (payStatus == AbkEnums.WalletStatusEnum.ALL.getValue()) {
                getMvpPresenter().walletListRequest(mPageNo, payStatus, startDate,endDate);
            } else {
                getMvpPresenter().walletListRequest(mPageNo, payStatus);
            }
        }

        @Override
        public void onLoadMore() {
            // The page is advanced before the response arrives; resultFailure undoes this so the
            // next pull retries the same page.
            mPageNo++;
            if (payStatus == AbkEnums.WalletStatusEnum.ALL.getValue()) {
                getMvpPresenter().walletListRequest(mPageNo, payStatus, startDate,endDate);
            } else {
                getMvpPresenter().walletListRequest(mPageNo, payStatus);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int type) {
        hideLoadingDialog();
        // 1002 is the only result type handled here; other types only hide the dialog.
        if (type == 1002) {
            mListView.setPullLoadMoreCompleted();
            final WalletDetailModel model = (WalletDetailModel) object;
            // A first page replaces the list: rows are cleared, the placeholder is shown until
            // rows are known, and the income and expense totals are refreshed from the response.
            if (mPageNo == 1) {
                mList.clear();
                mLayoutNotData.setVisibility(View.VISIBLE);
                if (model.getContext() != null && model.getContext().getProfits() != null) {
                    mTvCount.setText(String.format("收入: ￥%s  支出: ￥%s", StringUtils.formatString0(model.getContext().getProfits().getIncome()),
                            StringUtils.formatString0(model.getContext().getProfits().getExpend())));
                }
            }
            // An empty page stops here; on page 1 the cleared list still needs a notify, while an
            // empty later page leaves the existing rows and mPageNo unchanged.
            if (model.getContext() == null || model.getContext().getList() == null || model.getContext().getList().size() == 0) {
                if (mPageNo == 1) {
                    mAdapter.notifyDataSetChanged();
                }
                return;
            }
            mLayoutNotData.setVisibility(View.GONE);
            mList.addAll(model.getContext().getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resultFailure(String error, String errorCode, int type) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, error);
        ErrorUtils.errorCode(this,errorCode);
        mListView.setPullLoadMoreCompleted();
        // Undoes the increment from onLoadMore so the failed page is requested again; page 1 is
        // never lowered.
        if (mPageNo > 1) {
            mPageNo--;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns start, end and type; type 2 shows a single date, and an empty start
        // is shown as all. The list is then reloaded from page 1 with the new range.
        if (resultCode == RESULT_OK && requestCode == RESULT_CODE_DATE_SELECT) {
            startDate = data.getStringExtra("data");
            endDate = data.getStringExtra("data2");
            timeType = data.getIntExtra("type",1);
            mTvTime.setText(startDate + "至" + endDate);
            if (timeType == 2) {
                mTvTime.setText(startDate);
            }
            mPageNo = 1;
            if (StringUtils.isStringEmpty(startDate)) {
                mTvTime.setText("全部");
            }
            getMvpPresenter().walletListRequest(mPageNo, payStatus,startDate, endDate);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
