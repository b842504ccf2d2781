/*
 * Lists dispatched express orders under two tabs, in delivery and signed for. Each onResume asks
 * the OrderPresenter, injected through @CreatePresenter, for the data. resultSuccess caches the
 * returned OrderExpressBean, writes its counts into the tab labels and copies the checked tab's
 * orders into mOrderBeanList. Tab switches copy from that cache without a new request.
 */
package com.synovo.fitter.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OrderExpressBean;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderAdapterNew;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.fitter.module.order.memo.LookOrderMemoActivity;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(OrderPresenter.class)
public class OrderExpressListActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter>
        implements MainView {

    @FieldView(R.id.plv_order_list)
    private PullLoadMoreRecyclerView mListView;
    private OrderAdapterNew mAdapter;
    /**
     * The adapter is built with this list. It is cleared and refilled in place, never reassigned,
     * so the adapter and the click handlers see the same rows.
     */
    private List<OrderModel.OrderBean> mOrderBeanList = new ArrayList<>();
    @FieldView(R.id.rg_type1)
    private RadioGroup mRgType;
    @FieldView(R.id.rb2)
    private RadioButton mRbType2;
    @FieldView(R.id.rb1)
    private RadioButton mRbType1;
    private OrderExpressBean mOrderExpressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_order_list);
        ViewFind.bind(this);
        // The refresh indicator is shown before the first load. resultSuccess and resultFailure
        // both end it with setPullLoadMoreCompleted.
        mListView.setRefreshing(true);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mAdapter = new OrderAdapterNew(mContext, mOrderBeanList);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OrderAdapterNew.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The adapter's position indexes mOrderBeanList, which holds exactly the rows
                // shown. The order detail id goes out as the "id" extra.
                intent.putExtra("id", mOrderBeanList.get(position).getOrderDetailsId());
                startActivity(intent);
            }
        });
        mAdapter.setOnMemoClickListener(new OrderAdapterNew.OnMemoClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, LookOrderMemoActivity.class);
                intent.putExtra("id", mOrderBeanList.get(position).getOrderDetailsId());
                startActivity(intent);
            }
        });
        mTvTitle.setText("已派送订单");
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int type) {
                // Switching tabs refills the rows from the cached response. A tab whose list is
                // null, or no response yet, leaves the current rows in place.
                switch (type) {
                    case R.id.rb1:
                        if (mOrderExpressBean != null && mOrderExpressBean.getDispatchOrderList() != null) {
                            mOrderBeanList.clear();
                            mOrderBeanList.addAll(mOrderExpressBean.getDispatchOrderList());
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.rb2:
                        if (mOrderExpressBean != null && mOrderExpressBean.getSignedOrderList() != null) {
                            mOrderBeanList.clear();
                            mOrderBeanList.addAll(mOrderExpressBean.getSignedOrderList());
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes counts and rows when returning from the detail or
        // memo screens.
        getMvpPresenter().listDispatchExpressOrder();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int code) {
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();
        CommentBean commentBean = (CommentBean) object;
        mOrderExpressBean = (OrderExpressBean) commentBean.getContext();
        if (mOrderExpressBean != null && mOrderExpressBean.getDispatchCount() > 0) {
            // A positive count is appended after a space, e.g. a dispatch count of 3 gives the
            // label followed by " 3". Zero or a missing payload keeps the bare label.
            mRbType1.setText("派送中 " + ((OrderExpressBean) commentBean.getContext()).getDispatchCount());
        } else {
            mRbType1.setText("派送中");
        }
        if (mOrderExpressBean != null && mOrderExpressBean.getSignedCount() > 0) {
            mRbType2.setText("已签收 " + ((OrderExpressBean) commentBean.getContext()).getSignedCount());
        } else {
            mRbType2.setText("已签收");
        }
        // Each load fills the rows with the list of the checked tab. A missing list keeps the rows
        // already shown.
        List<OrderModel.OrderBean> list = null;
        if (mOrderExpressBean != null) {
            // The signed list is used only when rb2 is checked. With rb1 or no checked button (id
            // -1), the dispatch list is used.
            list = mRgType.getCheckedRadioButtonId() == R.id.rb2 ? mOrderExpressBean.getSignedOrderList() : mOrderExpressBean.getDispatchOrderList();
        }
        if (list == null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mOrderBeanList.clear();
            mOrderBeanList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resultFailure(String message, String code, int action) {
        // Failure leaves mOrderExpressBean and the rows from the last success unchanged. Only the
        // dialog and the refresh indicator are cleared before the message is shown and the code is
        // handed to ErrorUtils.
        hideLoadingDialog();
        mListView.setPullLoadMoreCompleted();
        ToastUtils.toast(mContext, message);
        ErrorUtils.errorCode(this, code);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves as the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // cancelAllTimers is called so that the adapter's timers stop together with the
            // screen.
            mAdapter.cancelAllTimers();
        }
    }

    /**
     * Pull-to-refresh and load-more only close the indicator and send no request. The presenter is
     * called only from onResume.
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
