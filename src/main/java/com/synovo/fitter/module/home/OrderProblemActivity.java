/*
 * Shows exceptional orders in four categories, request types 5 to 8, chosen by radio buttons or by
 * swiping a four-page ViewPager. All four pages hold their own pull-to-refresh list, but the lists
 * share one adapter and one backing list, so every page shows whichever category was loaded last.
 * On each resume the presenter is asked for the per-category counts (request 10032) and for page 1
 * of the current type (request 1003). Refresh, load-more and category changes set mPageNo before
 * asking again, and resultSuccess and resultFailure handle the replies by request code. Swiping a
 * page checks its radio button, and that button's change listener sets the type and reloads from
 * page 1.
 */
package com.synovo.fitter.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.bean.OrderNumModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.fitter.module.order.memo.LookOrderMemoActivity;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单问题
 */
@CreatePresenter(OrderPresenter.class)
public class OrderProblemActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {
    /**
     * Page number of the current order request. It is reset to 1 on resume, on refresh and on a
     * category change, and raised by load-more. resultSuccess checks it to decide whether to clear
     * the list or add to it.
     */
    private int mPageNo = 1;
    //请求的类型
    private int type = 5;

    /**
     * A single adapter instance is attached to all four lists. It is built with the starting type
     * and is updated through setType after each non-empty load.
     */
    private OrderProblemAdapter mAdapter;
    /**
     * Backing list shared with the adapter, so an item position reported by the adapter indexes
     * straight into it.
     */
    private List<OrderModel.OrderBean> mOrderBeanList = new ArrayList<>();

    private PullLoadMoreRecyclerView mListView;
    private PullLoadMoreRecyclerView mListView2;
    private PullLoadMoreRecyclerView mListView3;
    private PullLoadMoreRecyclerView mListView4;
    /**
     * Count badges for categories 5 to 8, filled from request 10032 and hidden when the count is
     * not positive.
     */
    @FieldView(R.id.tv_one)
    private TextView mTvOne;
    @FieldView(R.id.tv_two)
    private TextView mTvTwo;
    @FieldView(R.id.tv_three)
    private TextView mTvThree;
    @FieldView(R.id.tv_four)
    private TextView mTvFour;
    /**
     * Empty-state layouts, one per page, always shown or hidden together.
     */
    private LinearLayout mLayoutNotData;
    private LinearLayout mLayoutNotData2;
    private LinearLayout mLayoutNotData3;
    private LinearLayout mLayoutNotData4;
    @FieldView(R.id.rg_record_type)
    private RadioGroup mRgOrderType;
    @FieldView(R.id.rb1)
    private RadioButton mRbType1;
    @FieldView(R.id.rb2)
    private RadioButton mRbType2;
    @FieldView(R.id.rb3)
    private RadioButton mRbType3;
    @FieldView(R.id.rb4)
    private RadioButton mRbType4;
    @FieldView(R.id.viewPager)
    private ViewPager viewPager;

    /**
     * The four inflated pages in rb1 to rb4 order, so pager index i stands for type 5 + i.
     */
    private List<View> mViewList;
    /**
     * Latest counts from request 10032, for types 5, 6, 7 and 8 in that order.
     */
    private int pageOne;
    private int pageTwo;
    private int pageThree;
    private int pageFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_order_list);
        // Must run after setContentView, because the @FieldView fields are looked up in the
        // inflated layout.
        ViewFind.bind(this);
        mTvTitle.setText("即将扣款");

        mViewList = new ArrayList<>();
        // The same layout is inflated four times, so the ids inside it repeat. Each list and empty
        // view must be looked up through its own page view.
        View view1 = View.inflate(mContext, R.layout.layout_list_view, null);
        View view2 = View.inflate(mContext, R.layout.layout_list_view, null);
        View view3 = View.inflate(mContext, R.layout.layout_list_view, null);
        View view4 = View.inflate(mContext, R.layout.layout_list_view, null);
        mListView = (PullLoadMoreRecyclerView) view1.findViewById(R.id.list);
        mListView2 = (PullLoadMoreRecyclerView) view2.findViewById(R.id.list);
        mListView3 = (PullLoadMoreRecyclerView) view3.findViewById(R.id.list);
        mListView4 = (PullLoadMoreRecyclerView) view4.findViewById(R.id.list);
        mLayoutNotData = (LinearLayout) view1.findViewById(R.id.layout_not_data);
        mLayoutNotData2 = (LinearLayout) view2.findViewById(R.id.layout_not_data);
        mLayoutNotData3 = (LinearLayout) view3.findViewById(R.id.layout_not_data);
        mLayoutNotData4 = (LinearLayout) view4.findViewById(R.id.layout_not_data);
        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);
        mViewList.add(view4);


        // The refresh indicator stays on until a reply calls setPullLoadMoreCompleted.
        mListView.setRefreshing(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mListView2.setRefreshing(true);
        mListView2.setLinearLayout();
        mListView2.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mListView3.setRefreshing(true);
        mListView3.setLinearLayout();
        mListView3.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mListView4.setRefreshing(true);
        mListView4.setLinearLayout();
        mListView4.setOnPullLoadMoreListener(new PullLoadMoreListener());

        // Because one adapter and one list serve all four lists, loading any category changes the
        // content of every page.
        mAdapter = new OrderProblemAdapter(mContext, mOrderBeanList, type);
        mListView.setAdapter(mAdapter);
        mListView2.setAdapter(mAdapter);
        mListView3.setAdapter(mAdapter);
        mListView4.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OrderProblemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // Safe to index mOrderBeanList by position, since the adapter was built on this
                // same list.
                intent.putExtra("id", mOrderBeanList.get(position).getOrderDetailsId());
                startActivity(intent);
            }
        });
        mAdapter.setOnMemoClickListener(new OrderProblemAdapter.OnMemoClickListener() {
            @Override
            public void onItemClick(int position) {
                AbkUtils.setEvent(mContext, "订单", "查看备忘");
                Intent intent = new Intent(mContext, LookOrderMemoActivity.class);
                intent.putExtra("id", mOrderBeanList.get(position).getOrderDetailsId());
                startActivity(intent);
            }
        });
        mRgOrderType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves type unchanged, but the reload below still runs.
                switch (checkedId) {
                    case R.id.rb1:
                        type = 5;
                        break;
                    case R.id.rb2:
                        type = 6;
                        break;
                    case R.id.rb3:
                        type = 7;
                        break;
                    case R.id.rb4:
                        type = 8;
                        break;
                    default:
                        break;
                }
                // Resetting to page 1 makes the reply clear the previous category's items instead
                // of appending to them.
                mPageNo = 1;
                getMvpPresenter().exceptionalOrders(type, mPageNo);

            }
        });
        // The pager serves the pre-built pages, and its change listener keeps the radio buttons in
        // sync with swipes.
        viewPager.setAdapter(new MyPagerAdapter());
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One dialog covers two requests. Each reply calls hideLoadingDialog, so the first reply
        // to arrive closes it.
        showLoadingDialog("");
        // Counts are fetched again on every resume, including a return from the detail or memo
        // screens.
        getMvpPresenter().exceptionalOrdersCount();
        mPageNo = 1;
        getMvpPresenter().exceptionalOrders(type, mPageNo);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            // The config reply is only checked for content; nothing else is done with it here.
            case 1245://获取订单配置
                ConfigModel configModel = (ConfigModel) object;
                if (configModel.getContext() == null || configModel.getContext().size() == 0) {
                    return;
                }
                break;
            case 1003://获取订单列表

                // The reply does not record which list started the request, so all four indicators
                // are stopped.
                mListView.setPullLoadMoreCompleted();
                mListView2.setPullLoadMoreCompleted();
                mListView3.setPullLoadMoreCompleted();
                mListView4.setPullLoadMoreCompleted();
                CommentBean commentBean = (CommentBean) object;
                // Page 1 replaces the items and later pages append. For example, page 1 returning
                // 10 orders gives 10 items, and page 2 returning 10 more gives 20.
                if (mPageNo == 1) {
                    mOrderBeanList.clear();
                }
                // A null or empty reply on page 1 clears the list and shows every empty state. On
                // a later page the items already loaded are kept and nothing else changes.
                if (commentBean == null || commentBean.getContext() == null || ((OrderModel.OrderBean) commentBean.getContext()).getList() == null || ((OrderModel.OrderBean) commentBean.getContext()).getList().size() == 0) {
                    if (mPageNo == 1) {
                        mAdapter.notifyDataSetChanged();
                        mLayoutNotData.setVisibility(View.VISIBLE);
                        mLayoutNotData2.setVisibility(View.VISIBLE);
                        mLayoutNotData3.setVisibility(View.VISIBLE);
                        mLayoutNotData4.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                mLayoutNotData.setVisibility(View.GONE);
                mLayoutNotData2.setVisibility(View.GONE);
                mLayoutNotData3.setVisibility(View.GONE);
                mLayoutNotData4.setVisibility(View.GONE);
                mOrderBeanList.addAll(((OrderModel.OrderBean) commentBean.getContext()).getList());
                // The adapter gets the type that was requested, so its rows match the category
                // just loaded.
                mAdapter.setType(type);
                break;
            case 10032://获取异常订单列表数量
                OrderNumModel orderNumModel = (OrderNumModel) object;
                if (orderNumModel.getContext() == null) {
                    return;
                }
                // Count fields five to eight belong to types 5 to 8 and feed badges one to four.
                pageOne = orderNumModel.getContext().getPageFive();
                pageTwo = orderNumModel.getContext().getPageSix();
                pageThree = orderNumModel.getContext().getPageSeven();
                pageFour = orderNumModel.getContext().getPageEight();
                // For example, pageOne of 3 shows a badge reading "3", while 0 or a negative count
                // hides it.
                if (pageOne > 0) {
                    mTvOne.setText(pageOne + "");
                    mTvOne.setVisibility(View.VISIBLE);
                } else {
                    mTvOne.setVisibility(View.GONE);
                }
                if (pageTwo > 0) {
                    mTvTwo.setText(pageTwo + "");
                    mTvTwo.setVisibility(View.VISIBLE);
                } else {
                    mTvTwo.setVisibility(View.GONE);
                }
                if (pageThree > 0) {
                    mTvThree.setText(pageThree + "");
                    mTvThree.setVisibility(View.VISIBLE);
                } else {
                    mTvThree.setVisibility(View.GONE);
                }
                if (pageFour > 0) {
                    mTvFour.setText(pageFour + "");
                    mTvFour.setVisibility(View.VISIBLE);
                } else {
                    mTvFour.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void resultFailure(String msg, String code, int requestCode) {
        // A failure of any request stops all the indicators, so none keeps spinning.
        mListView.setPullLoadMoreCompleted();
        mListView2.setPullLoadMoreCompleted();
        mListView3.setPullLoadMoreCompleted();
        mListView4.setPullLoadMoreCompleted();
        // Undoes the load-more increment so the next load-more asks for the same page again. For
        // example, if page 3 fails, mPageNo drops to 2 and the next load-more asks for 3. Page 1
        // is never lowered.
        if (requestCode == 1003 && mPageNo > 1) {
            mPageNo--;
        }
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        // Shows the message first, then passes the server code to ErrorUtils with this activity.
        ErrorUtils.errorCode(this, code);
    }

    /**
     * 下拉刷新上拉加载监听器
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        /**
         * Each list gets its own listener instance, but all of them change the shared mPageNo and
         * ask for the current type, whichever page is on screen.
         */
        @Override
        public void onRefresh() {
            mPageNo = 1;
            getMvpPresenter().exceptionalOrders(type, mPageNo);
        }

        @Override
        public void onLoadMore() {
            // The increment happens before the request, and resultFailure rolls it back if request
            // 1003 fails.
            mPageNo++;
            getMvpPresenter().exceptionalOrders(type, mPageNo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdapter is assigned in onCreate, and the null check covers a destroy that happens
        // before that assignment.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    /**
     * Serves the four views kept in mViewList. instantiateItem returns the view itself as the page
     * key, which is why isViewFromObject compares by identity.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in mViewList, so instantiateItem can add the same
            // view again later.
            container.removeView(mViewList.get(position));//删除页卡
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {  //这个方法用来实例化页卡
            container.addView(mViewList.get(position));//添加页卡
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            return mViewList.size();//返回页卡的数量
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Checking a button that was not already checked fires the RadioGroup listener, which
            // sets type to 5 + position and reloads from page 1.
            switch (position) {
                case 0:
                    mRbType1.setChecked(true);
                    break;
                case 1:
                    mRbType2.setChecked(true);
                    break;
                case 2:
                    mRbType3.setChecked(true);
                    break;
                case 3:
                    mRbType4.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed closes the screen, and the superclass result is still returned to the
        // toolbar.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
