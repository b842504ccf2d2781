/*
 * Shows a paged list of penalty deduction records from the wallet, fetched through
 * WalletPresenter.paymentPage and optionally limited by a start and end date. Every request reuses
 * one shared parameter map, so pageNo, the page size and the date range stay in place until
 * overwritten. The first page is requested in onCreate, pull-to-refresh and load-more move pageNo,
 * and a range returned from DateSelectActivity restarts at page 1. Responses reach resultSuccess,
 * which fills the list shared with WithholdListAdapter and toggles the empty-state layout, while
 * resultFailure rolls the page counter back.
 */
package com.synovo.fitter.module.personal.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.WalletDetailModel;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 钱包 - 违规扣款记录界面
* */
@CreatePresenter(WalletPresenter.class)
public class WithholdListActivity extends AbstractMvpAppCompatActivity<MainView, WalletPresenter> implements MainView {

    /**
     * Request code for DateSelectActivity; onActivityResult applies a returned range only when it
     * comes back under this code.
     */
    public static final int RESULT_CODE_DATE_SELECT = 206;

    @FieldView(R.id.layout_not_data)
    private LinearLayout mLayoutNotData;

    @FieldView(R.id.layout_top)
    private LinearLayout mLayoutTop;

    @FieldView(R.id.tv_count)
    private TextView mTvCount;


    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;

    private WithholdListAdapter mAdapter;

    /**
     * Same list instance handed to the adapter, so rows are added or cleared here and then shown
     * through notifyDataSetChanged.
     */
    private List<WalletDetailModel.WalletDetailBean> mList = new ArrayList<>();

    int pageNo = 1;
    String startDate = "";
    String endDate = "";
    int timeType = 1;

    /**
     * Parameters shared by every paymentPage call; only the changed keys are rewritten, so start
     * and end persist while paging.
     */
    private Map<String, String> map = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withhold_list);
        mTvTitle.setText("违规扣款记录");

        ViewFind.bind(this);

        mListView.setRefreshing(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        mAdapter = new WithholdListAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new WithholdListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // Opens the order detail with the record's outTradeNo as the id extra; position
                // indexes mList directly because the adapter displays that list in order.
                intent.putExtra("id", mList.get(position).getOutTradeNo());
                startActivity(intent);
            }
        });

        map.put("pageNo", pageNo+"");
        map.put("pageSize", Config.pageSize+"");
        map.put("start", startDate);
        map.put("end", endDate);
        showLoadingDialog("");
        getMvpPresenter().paymentPage(map);

        mLayoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DateSelectActivity.class);
                intent.putExtra("data", startDate);
                intent.putExtra("data2", endDate);
                intent.putExtra("type", timeType);
                startActivityForResult(intent, RESULT_CODE_DATE_SELECT);
            }
        });
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // Refresh restarts at page 1; the old rows stay on screen until resultSuccess clears
            // them for page 1.
            pageNo = 1;
            map.put("pageNo", pageNo+"");
            getMvpPresenter().paymentPage(map);
        }

        @Override
        public void onLoadMore() {
            // Advance before requesting, e.g. from 2 to 3; if that request fails, resultFailure
            // steps back to 2, so the next load-more asks for 3 again.
            pageNo++;
            map.put("pageNo", pageNo+"");
            getMvpPresenter().paymentPage(map);

        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object item, int flag) {
        hideLoadingDialog();

        // Only responses tagged 1003 are handled, and each one ends the pull or load-more spinner.
        if (flag == 1003){
            mListView.setPullLoadMoreCompleted();
            CommentBean<WalletDetailModel.WalletDetailBean> data = (CommentBean) item;
            // On page 1 the old rows are dropped and the empty view is shown up front; it is
            // hidden below only if this page has rows.
            if(pageNo == 1) {
                mList.clear();
                mLayoutNotData.setVisibility(View.VISIBLE);
            }
            // Rows and the total deduction text are updated only when the response carries a
            // non-empty list.
            if(data.getContext() != null && data.getContext().getList() != null && data.getContext().getList().size() != 0){
                mTvCount.setText("总扣款金额 ¥" + StringUtils.formatString0(data.getContext().getProfits().getPayment()));
                mLayoutNotData.setVisibility(View.GONE);
                mList.addAll(data.getContext().getList());
                mAdapter.notifyDataSetChanged();
            }else{
                // An empty first page still needs a notify so the rows cleared above disappear; an
                // empty later page changes nothing on screen.
                if(pageNo == 1){
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void resultFailure(String error, String flag, int tr) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, error);
        ErrorUtils.errorCode(this, flag);
        // Undoes the increment from onLoadMore so the failed page is requested again; page 1 is
        // never lowered.
        if (pageNo > 1) {
            pageNo--;
        }
        mListView.setPullLoadMoreCompleted();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case RESULT_CODE_DATE_SELECT:{
                    startDate = data.getStringExtra("data");
                    endDate = data.getStringExtra("data2");
                    timeType = data.getIntExtra("type", 1);

                    // A new range restarts at page 1, so the next successful response replaces the
                    // list instead of appending to it.
                    pageNo = 1;
                    map.put("pageNo", pageNo+"");
                    map.put("start", startDate);
                    map.put("end", endDate);
                    getMvpPresenter().paymentPage(map);
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
