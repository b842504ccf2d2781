/*
 * Shows one category of orders, picked by the "type" intent extra, as a paged pull-to-refresh list
 * with a search button, a count badge and, for one category, reservation filter buttons. Each page
 * is asked of OrderPresenter with type, reservationStatus and mPageNo, and the presenter answers
 * through resultSuccess or resultFailure with a code. Code 1001 puts the page's rows into
 * mOrderBeanList, the list handed to the adapter. The SIGN type never requests pages: its rows
 * come whole from the "data" extra, and refresh or load-more only stops the spinner. mPageNo is
 * shared state: refresh, a filter change and onResume set it to 1, so the next 1001 result
 * replaces the rows instead of adding to them.
 */
package com.synovo.fitter.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.memo.LookOrderMemoActivity;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(OrderPresenter.class)
public class OrderListViewActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {

    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;

    private OrderAdapterNew mAdapter;

    @FieldView(R.id.btn_num)
    private TextView mTvNum;

    @FieldView(R.id.rg_reservation_type)
    private RadioGroup mRgReservationType;

    /**
     * The click handlers index this list by adapter position, so it must hold the same rows, in
     * the same order, that the adapter shows.
     */
    private List<OrderModel.OrderBean> mOrderBeanList = new ArrayList<>();

    /**
     * Page number starting at 1; page 1 makes the next list result clear the rows first, higher
     * pages add to them, and a failed load-more steps it back by one.
     */
    private int mPageNo = 1;

    private int type;       //显示哪种类型的订单
    /**
     * -1 is both the start value and the first radio button's value, so until another filter is
     * chosen every request is sent with -1.
     */
    private int reservationStatus = -1; //显示哪种类型的预约订单

    @FieldView(R.id.layout_not_data)
    private LinearLayout mLaoutNotData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recycler);
        ViewFind.bind(this);
        // Falls back to 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);

        // SIGN rows arrive ready-made in the serializable "data" extra, so no spinner is shown;
        // every other type starts in the refreshing state and gets its first page from onResume.
        if (type == AbkEnums.OrderTypeStateEnum.SIGN.getValue()) {
            mListView.setRefreshing(false);
            mOrderBeanList = (List<OrderModel.OrderBean>) getIntent().getSerializableExtra("data");
        } else {
            mListView.setRefreshing(true);
        }

        /**
         * 如果你事先知道RecyclerView的子控件尺寸不会被改变，这样就可以提高性能
         */
        mListView.setHasFixedSize(true);
        // 使用默认的垂直布局
        mListView.setLinearLayout();

        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        //创建并设置Adapter
        mAdapter = new OrderAdapterNew(mContext, mOrderBeanList);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OrderAdapterNew.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent_to_order_detail = new Intent(mContext, OrderDetailActivity.class);
                // The detail screen is opened with the tapped row's order-details id under the key
                // "id"; the memo screen below uses the same key.
                intent_to_order_detail.putExtra("id", mOrderBeanList.get(position).getOrderDetailsId());
                startActivity(intent_to_order_detail);
            }
        });
        mAdapter.setOnMemoClickListener(new OrderAdapterNew.OnMemoClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent_order_memo = new Intent(mContext, LookOrderMemoActivity.class);
                intent_order_memo.putExtra("id", mOrderBeanList.get(position).getOrderDetailsId());
                startActivity(intent_order_memo);
            }
        });

        mImgRight1.setImageResource(R.mipmap.ic_title_search);
        mImgRight1.setVisibility(View.VISIBLE);
        mImgRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_search_order = new Intent(mContext, OrderSearchActivity.class);
                startActivity(intent_search_order);
            }
        });

        // Both start hidden: the badge appears only after a positive count arrives, and the filter
        // only for APPLY_TIME.
        mTvNum.setVisibility(View.GONE);
        mRgReservationType.setVisibility(View.GONE);


        // A type matching none of these branches keeps the layout's default title; TRANSFER also
        // hides the search button made visible above.
        if (type == AbkEnums.OrderTypeStateEnum.TASK_CENTER.getValue()) {
            mTvTitle.setText("抢单大厅");
        } else if (type == AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue()) {
            mTvTitle.setText("待预约订单");
            mRgReservationType.setVisibility(View.VISIBLE);
        } else if (type == AbkEnums.OrderTypeStateEnum.APPLY.getValue()) {
            mTvTitle.setText("已申请订单");
        } else if (type == AbkEnums.OrderTypeStateEnum.ACCPET.getValue()) {
            mTvTitle.setText("待接受订单");
        } else if (type == AbkEnums.OrderTypeStateEnum.SERVICE.getValue()) {
            mTvTitle.setText("待服务订单");
        } else if (type == AbkEnums.OrderTypeStateEnum.APPLY_CHECK.getValue()) {
            mTvTitle.setText("催上门订单");
        } else if (type == AbkEnums.OrderTypeStateEnum.XUJIA.getValue()) {
            mTvTitle.setText("虚假预约");
        } else if (type == AbkEnums.OrderTypeStateEnum.GUAQI.getValue()) {
            mTvTitle.setText("挂起订单");
        } else if (type == AbkEnums.OrderTypeStateEnum.BIGEN.getValue()) {
            mTvTitle.setText("必跟订单");
        } else if (type == AbkEnums.OrderTypeStateEnum.SIGN.getValue()) {
            mTvTitle.setText("待签到订单");
        } else if (type == AbkEnums.OrderTypeStateEnum.TRANSFER.getValue()) {
            mTvTitle.setText("转派订单");
            mImgRight1.setVisibility(View.GONE);    //转派订单没有搜索按钮
        }

        mRgReservationType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // An id outside the three buttons leaves reservationStatus unchanged; either way
                // the request restarts at page 1, so its result replaces the shown rows.
                switch (checkedId) {
                    case R.id.rb_reservation_type1:
                        reservationStatus = -1;
                        break;
                    case R.id.rb_reservation_type2:
                        reservationStatus = 0;
                        break;
                    case R.id.rb_reservation_type3:
                        reservationStatus = 2;
                        break;
                }

                mPageNo = 1;
                getMvpPresenter().orderListReqYuYue(type, reservationStatus, mPageNo);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on each return to this screen, reloading page 1 so changes
        // made in the detail, memo or search screens appear; SIGN only clears the spinner because
        // its rows never change.
        if (type == AbkEnums.OrderTypeStateEnum.SIGN.getValue()) {
            mListView.setPullLoadMoreCompleted();
        } else {
            mPageNo = 1;
            getMvpPresenter().orderListReqYuYue(type, reservationStatus, mPageNo);
        }

        // The answer comes back as result code 13214 and drives the badge.
        if (type == AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue()) {
            //请求待预约数量
            getMvpPresenter().countWaitReservation();
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object result, int code) {

        // The code tells the two requests apart: 1001 carries an OrderModel page, 13214 a
        // CommentBean whose context is an Integer count.
        switch (code) {
            case 1001:
                mListView.setPullLoadMoreCompleted();
                hideLoadingDialog();
                OrderModel orderModel = (OrderModel) result;

                // The empty view is shown and old rows are dropped before the new page is checked,
                // so an empty first page leaves an empty list with the empty view, and a non-empty
                // page hides it again.
                if (mPageNo == 1) {
                    mLaoutNotData.setVisibility(View.VISIBLE);
                    mOrderBeanList.clear();
                }


                // An empty later page keeps the earlier rows without notifying: if page 3 comes
                // back empty, the rows of pages 1 and 2 stay, mPageNo stays 3, and the next
                // load-more asks for page 4.
                if (orderModel.getContext() == null || orderModel.getContext().getList() == null || orderModel.getContext().getList().size() == 0) {
                    if (mPageNo == 1) {
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    mLaoutNotData.setVisibility(View.GONE);
                    mOrderBeanList.addAll(orderModel.getContext().getList());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 13214:
                CommentBean commentBean = (CommentBean) result;

                // A null count leaves the method at once, so the badge keeps its state.
                if (commentBean.getContext() == null)
                    return;

                if ((Integer) commentBean.getContext() > 0) {
                    mTvNum.setVisibility(View.VISIBLE);
                    mTvNum.setText(commentBean.getContext() + "");
                } else {
                    mTvNum.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void resultFailure(String msg, String errocode, int code) {
        hideLoadingDialog();
        // Undoes the increment made in onLoadMore so the next load-more asks for the same page
        // again: failing on page 3 sets mPageNo back to 2, and the next pull requests 3. On any
        // failure the empty view is shown, even with rows already on screen.
        if (code == 1001 && mPageNo > 1) {
            mPageNo = mPageNo - 1;
        }
        mLaoutNotData.setVisibility(View.VISIBLE);
        mListView.setPullLoadMoreCompleted();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, errocode);
    }

    /* 给返回键设置单击事件监听器 */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * 下拉上拉刷新
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            // A pull-down always starts again from the first page.
            mPageNo = 1;
            if (type == AbkEnums.OrderTypeStateEnum.SIGN.getValue()) {
                mListView.setPullLoadMoreCompleted();
            } else {
                getMvpPresenter().orderListReqYuYue(type, reservationStatus, mPageNo);
            }
        }

        @Override
        public void onLoadMore() {
            // Incremented before the request is sent; resultFailure lowers it again if that page
            // fails.
            mPageNo = mPageNo + 1;
            if (type == AbkEnums.OrderTypeStateEnum.SIGN.getValue()) {
                mListView.setPullLoadMoreCompleted();
            } else {
                getMvpPresenter().orderListReqYuYue(type, reservationStatus, mPageNo);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the timers the adapter keeps for its rows once the screen is gone.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }
}
