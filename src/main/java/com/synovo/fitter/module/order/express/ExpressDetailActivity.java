/*
 * Shows the shipments of one order in a pull-to-refresh list, and opens a tracking screen for the
 * shipment that is tapped. onCreate reads the order id from the "id" extra and wires
 * ExpressDetailAdapter to the shared mList. Both onResume and pull-to-refresh ask OrderPresenter
 * for the shipments, and the answer comes back through the MainView callbacks. resultSuccess
 * refills mList in place and notifies the adapter, while resultFailure shows the message.
 * Load-more does no paging.
 */
package com.synovo.fitter.module.order.express;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.ExpressModel;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情类
 */

@CreatePresenter(OrderPresenter.class)
public class ExpressDetailActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {

    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;

    private ExpressDetailAdapter mAdapter;

    /**
     * The adapter is given this same list instance, so results are applied with clear and addAll;
     * assigning a new list here would leave the adapter showing the old rows.
     */
    private List<ExpressModel.ExpressBean> mList = new ArrayList<>();
    /**
     * Stays empty until onCreate reads the "id" extra; getStringExtra returns null when that extra
     * is absent.
     */
    private String mOrderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        // Runs after setContentView so the @FieldView-annotated fields such as mListView can be
        // looked up in the inflated layout before they are used below.
        ViewFind.bind(this);
        mTvTitle.setText("物流详情");
        mOrderId = getIntent().getStringExtra("id");
        // The refresh indicator shows at once and is stopped by setPullLoadMoreCompleted in
        // resultSuccess.
        mListView.setRefreshing(true);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mAdapter = new ExpressDetailAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mAdapter.setOnItemClickLitener(new ExpressDetailAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, ExpressListActivity.class);
                // The tapped shipment's tracking entries, company name and waybill number go under
                // "data", "data2" and "data3", the keys ExpressListActivity reads back; the info
                // list is cast to Serializable to fit putExtra.
                intent.putExtra("data", (Serializable) mList.get(position).getInfo());
                intent.putExtra("data2", mList.get(position).getExpressName());
                intent.putExtra("data3", mList.get(position).getExpressNum());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the shipments each time the screen comes
        // back to the foreground, for example on return from ExpressListActivity.
        getMvpPresenter().getExpressList(mOrderId);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");

    }

    @Override
    public void resultSuccess(Object object, int type) {
        hideLoadingDialog();
        mListView.setPullLoadMoreCompleted();
        ExpressModel model  = (ExpressModel) object;
        // A null or empty result keeps the rows already shown instead of clearing the list.
        if (model.getContext() != null && model.getContext().size() != 0){
            mList.clear();
            mList.addAll(model.getContext());
            mAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void resultFailure(String message, String code,int type) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, message);
        ErrorUtils.errorCode(this, code);

    }

    class PullLoadMoreListener implements com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // Pull-to-refresh sends the same request as onResume, and the result arrives through
            // resultSuccess.
            getMvpPresenter().getExpressList(mOrderId);
        }

        @Override
        public void onLoadMore() {
            // No paging is done, so load-more only ends the indicator.
            mListView.setPullLoadMoreCompleted();
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Finishes through the back handling, then returns the superclass result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
