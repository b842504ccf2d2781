/*
 * Shows a paged list of orders of the type passed in the intent, and lets the user pick one to
 * send. Tapping an order asks the presenter for a token and prepares a broadcast with the order's
 * number, address, creation time and contact. When a result tagged 1243 arrives with non-empty
 * content, the broadcast is sent inside the app's package with a link built from a config prefix
 * plus that content, and the screen closes. The page number is shared state: refresh and resume
 * reset it, load-more advances it, and failures roll it back.
 */
package com.synovo.fitter.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(OrderPresenter.class)
public class OrderSendActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLaoutNotData;
    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    private OrderAdapterNew mAdapter;
    /**
     * Read from the "type" extra (default 0) and passed with every list request.
     */
    private int type;
    private List<OrderModel.OrderBean> mOrderBeanList = new ArrayList<>();
    /**
     * One-based page last requested; resultSuccess checks it to decide between replacing and
     * appending rows.
     */
    private int mPageNo = 1;
    /**
     * Built on item click and completed and sent in resultSuccess, so each tap replaces it and the
     * last tapped order is the one sent.
     */
    Intent mIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        // Must follow setContentView so the annotated fields can find their views.
        ViewFind.bind(this);
        type = getIntent().getIntExtra("type", 0);
        mListView.setRefreshing(true);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mAdapter = new OrderAdapterNew(mContext, mOrderBeanList);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OrderAdapterNew.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The token request starts first; the intent is filled in meanwhile and only
                // broadcast once the 1243 result comes back.
                getMvpPresenter().createCardToken(mOrderBeanList.get(position).getOrderDetailsId());
                mIntent = new Intent();
                mIntent.setAction("com.broadcast.action.send.order");
                mIntent.setPackage(getPackageName());
                mIntent.putExtra("id", mOrderBeanList.get(position).getOrderNum());
                mIntent.putExtra("data", mOrderBeanList.get(position).getAddress());
                mIntent.putExtra("data2", TimeUtils.millis2String(mOrderBeanList.get(position).getGmtCreated()));
                mIntent.putExtra("data3", mOrderBeanList.get(position).getContactName()+" "+ mOrderBeanList.get(position).getContactPhone());
            }
        });
        mTvTitle.setText("点击订单发送");
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            mPageNo = 1;
            getMvpPresenter().orderListReq(type, mPageNo);
        }

        @Override
        public void onLoadMore() {
            // After pages 1 and 2 have loaded, this asks for page 3; if that fails, resultFailure
            // sets it back to 2.
            mPageNo++;
            getMvpPresenter().orderListReq(type, mPageNo);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, giving the first load; returning to the screen reloads
        // from page 1 instead of appending.
        mPageNo = 1;
        getMvpPresenter().orderListReq(type, mPageNo);
    }


    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object result, int method) {
        if(method == 1243){
            hideLoadingDialog();
            CodeMsgModel mCodeMsgModel = (CodeMsgModel) result;
            // With empty content the dialog is hidden but nothing is sent and the screen stays
            // open.
            if (StringUtils.isStringEmpty(mCodeMsgModel.getContent())) {
                return;
            }
            mIntent.putExtra("data4", Config.cardFundOrder + mCodeMsgModel.getContent());
            sendBroadcast(mIntent);
            finish();
        }else {
            mListView.setPullLoadMoreCompleted();
            hideLoadingDialog();
            OrderModel orderModel = (OrderModel) result;
            // Page 1 drops old rows and shows the empty layout until data proves otherwise; later
            // pages append.
            if (mPageNo == 1){
                mLaoutNotData.setVisibility(View.VISIBLE);
                mOrderBeanList.clear();
            }
            // The adapter is still notified so a cleared first page shows as empty.
            if (orderModel.getContext() == null || orderModel.getContext().getList() == null || orderModel.getContext().getList().size() == 0) {
                mAdapter.notifyDataSetChanged();
                return;
            }
            mLaoutNotData.setVisibility(View.GONE);
            mOrderBeanList.addAll(orderModel.getContext().getList());
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void resultFailure(String msg, String code, int method) {
        hideLoadingDialog();
        // Only list failures roll back the page, and never below 1; a failed 1243 request leaves
        // it unchanged.
        if (method != 1243 && mPageNo > 1) {
            mPageNo--;
        }
        mLaoutNotData.setVisibility(View.VISIBLE);
        mListView.setPullLoadMoreCompleted();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, code);
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mAdapter != null){
            // Stops the adapter's timers so they do not keep running after the screen is gone.
            mAdapter.cancelAllTimers();
        }
    }
}
