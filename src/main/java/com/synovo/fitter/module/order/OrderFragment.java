/*
 * Shows a pull-to-refresh, paged list of orders, filtered by a state tab, by a reservation status
 * and, on the finished tab, by a date range. The fields type, taskType, reservationStatus,
 * mPageNo, startDate and endDate are shared by every listener and decide which of the presenter's
 * two orderListReq overloads is called. Answers come back through resultSuccess and resultFailure,
 * keyed by request code. Page 1 replaces the list and later pages append to it. Successful SERVICE
 * pages are cached through SerializerUtils per state, and a failure carrying Config.FailCode
 * restores that cache.
 */
package com.synovo.fitter.module.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.memo.LookOrderMemoActivity;
import com.synovo.fitter.module.personal.wallet.DateSelectActivity;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.basemvp.view.AbstractFragment;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.cache.SerializerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter type comes from CreatePresenter. Every request goes through getMvpPresenter(), and
 * the fragment receives the answers as the MainView it implements, so the callbacks can only touch
 * views after onActivityCreated has bound them.
 */
@CreatePresenter(OrderPresenter.class)
public class OrderFragment extends AbstractFragment<MainView, OrderPresenter> implements MainView, RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "OrderFragment";
    /**
     * Request code handed to startActivityForResult for the date picker and matched again in
     * onActivityResult.
     */
    public static final int RESULT_CODE_DATE_SELECT = 206;

    private View mView;
    private PullLoadMoreRecyclerView mListView;
    /**
     * Handed to the adapter at construction. The class only clears and refills this list and never
     * reassigns it, so item click positions index the same rows the adapter shows.
     */
    private List<OrderModel.OrderBean> mOrderBeanList = new ArrayList<>();
    private OrderAdapterNew mAdapter;
    /**
     * Starts on APPLY_TIME, so the first onResume also asks for the waiting-reservation count.
     */
    private int type = AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue();
    /**
     * Not reassigned anywhere in this class, so every SERVICE check below compares against its
     * initial value.
     */
    private int taskType = AbkEnums.OrderTypeEnum.SERVICE.getValue();
    private RadioGroup mRgOrderType;
    /**
     * One-based page number. Filter changes, refreshes and onResume reset it to 1, onLoadMore
     * raises it, and resultFailure lowers it again when a later page fails.
     */
    private int mPageNo = 1;
    private ImageView mImgSearch;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private RadioButton mRb3;
    private RadioButton mRb4;
    private RadioButton mRb5;
    /**
     * Takes -1, 0 or 2 from the reservation radio group and is sent only with the four-argument
     * orderListReq overload.
     */
    private int reservationStatus = -1;
    private RadioGroup mRgReservationType;
    private TextView mTvNum;
    private TextView mTvTime;
    private TextView mTvCount;
    private LinearLayout mLaoutNotData;
    private LinearLayout mLayoutTop;

    private LinearLayout mLayoutTopBar;
    private RadioGroup mRadioGroup;
    /**
     * The date range chosen in DateSelectActivity; startDate is checked for emptiness when the
     * label is set.
     */
    String startDate = "";
    String endDate = "";
    /**
     * Returned by the date picker; the value 2 makes the label show only startDate.
     */
    int timeType=1;
    private String eventId="订单";
    /**
     * Kept by onHiddenChanged so that onResume can skip reloading while the fragment is hidden.
     */
    boolean isHidden = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that onActivityCreated can look up every child view from it.
        mView = inflater.inflate(R.layout.order_fragment, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLayoutTopBar = (LinearLayout) mView.findViewById(R.id.layout_top_bar);
        mLayoutTop = (LinearLayout) mView.findViewById(R.id.layout_top);
        mTvTime = (TextView) mView.findViewById(R.id.tv_time);
        mTvCount = (TextView) mView.findViewById(R.id.tv_count);
        mLaoutNotData = (LinearLayout) mView.findViewById(R.id.layout_not_data);
        mRgOrderType = (RadioGroup) mView.findViewById(R.id.rg_order_type);
        mRadioGroup = (RadioGroup) mView.findViewById(R.id.rg_record_type);
        mTvNum = (TextView) mView.findViewById(R.id.btn_num);
        mRgReservationType = (RadioGroup) mView.findViewById(R.id.rg_reservation_type);
        mImgSearch = (ImageView) mView.findViewById(R.id.img_search);
        mRb1 = (RadioButton) mView.findViewById(R.id.rb1);
        mRb2 = (RadioButton) mView.findViewById(R.id.rb2);
        mRb3 = (RadioButton) mView.findViewById(R.id.rb3);
        mRb4 = (RadioButton) mView.findViewById(R.id.rb4);
        mRb5 = (RadioButton) mView.findViewById(R.id.rb5);

        mRadioGroup.setOnCheckedChangeListener(this);
        mRgOrderType.setOnCheckedChangeListener(this);
        // Maps each reservation radio to a status value and reloads from page 1 of the current
        // tab.
        mRgReservationType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                switch (i) {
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
                // Always uses the four-argument overload, because this group is only made visible
                // on the APPLY_TIME tab.
                getMvpPresenter().orderListReq(taskType, type, reservationStatus, mPageNo);

            }
        });


        // Sizes the top bar to the status bar height and stretches it to full width.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutTopBar.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = CommonUtils.getStatusBarHeight(getContext());
        mLayoutTopBar.setLayoutParams(layoutParams);


        mListView = (PullLoadMoreRecyclerView) mView.findViewById(R.id.plv_order_list);
        // Shows the refresh indicator before the first request; resultSuccess and resultFailure
        // both clear it with setPullLoadMoreCompleted.
        mListView.setRefreshing(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());


        mAdapter = new OrderAdapterNew(getActivity(), mOrderBeanList);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OrderAdapterNew.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The position indexes mOrderBeanList directly, which holds exactly the rows last
                // shown by notifyDataSetChanged.
                intent.putExtra("id", mOrderBeanList.get(position).getOrderDetailsId());
                startActivity(intent);
            }
        });

        mAdapter.setOnMemoClickListener(new OrderAdapterNew.OnMemoClickListener() {
            @Override
            public void onItemClick(int position) {
                AbkUtils.setEvent(getActivity(),eventId,"查看备忘");
                Intent intent = new Intent(getActivity(), LookOrderMemoActivity.class);
                intent.putExtra("id", mOrderBeanList.get(position).getOrderDetailsId());
                startActivity(intent);
            }
        });

        mImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbkUtils.setEvent(getActivity(),eventId,"订单搜索");
                Intent intent = new Intent(getActivity(), OrderSearchActivity.class);
                startActivity(intent);
            }
        });

        mLayoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbkUtils.setEvent(getActivity(),eventId,"已完成筛选");
                // Passes the current range and timeType so the picker opens on them; the answer is
                // handled in onActivityResult.
                Intent intent = new Intent(getActivity(), DateSelectActivity.class);
                intent.putExtra("data",startDate);
                intent.putExtra("data2",endDate);
                intent.putExtra("type",timeType);
                startActivityForResult(intent,RESULT_CODE_DATE_SELECT);
            }
        });
    }

    /**
     * Pull-down and load-more share one routing rule: a SERVICE task on the FINISH state uses the
     * date-range overload, and every other combination uses the status overload.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            mPageNo = 1;

            if (taskType==AbkEnums.OrderTypeEnum.SERVICE.getValue()) {
                if (type==AbkEnums.OrderTypeStateEnum.FINISH.getValue()) {
                    getMvpPresenter().orderListReq(type, mPageNo,startDate,endDate);
                }else {
                    getMvpPresenter().orderListReq(taskType, type, reservationStatus, mPageNo);
                }
            }else {
                getMvpPresenter().orderListReq(taskType, type,reservationStatus, mPageNo);
            }

        }

        @Override
        public void onLoadMore() {
            // Raised before the request is sent. If the request fails, resultFailure lowers it
            // again for request code 1001, so the same page is asked for next time.
            mPageNo++;
            if (taskType==AbkEnums.OrderTypeEnum.SERVICE.getValue()) {
                if (type==AbkEnums.OrderTypeStateEnum.FINISH.getValue()) {
                    getMvpPresenter().orderListReq(type, mPageNo, startDate, endDate);
                }else {
                    getMvpPresenter().orderListReq(taskType, type, reservationStatus, mPageNo);
                }

            }else {
                getMvpPresenter().orderListReq(taskType, type,reservationStatus, mPageNo);
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stored before the super call so that onResume sees the latest state.
        isHidden = hidden;
        if (hidden) {
            Log.d(TAG,"hidden1");
        }else {
            Log.d(TAG,"show1");
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG,isVisibleToUser+"");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any loading dialog left open from before the pause, then reloads page 1 only if
        // the fragment is visible.
        hideLoadingDialog();
        if (!isHidden) {
            mPageNo = 1;
            if (taskType==AbkEnums.OrderTypeEnum.SERVICE.getValue() && type==AbkEnums.OrderTypeStateEnum.FINISH.getValue()) {
                getMvpPresenter().orderListReq(type, mPageNo,startDate,endDate);
            }else {
                getMvpPresenter().orderListReq(taskType, type,reservationStatus, mPageNo);
            }

            // The badge count is only relevant to the APPLY_TIME tab, so it is refreshed only
            // there.
            if (type== AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue()){
                getMvpPresenter().countWaitReservation();
            }
        }

    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");

    }

    @Override
    public void resultSuccess(Object object, int requestCode) {

        switch (requestCode) {
            case 1001:
                // Ends the pull or load-more indicator whatever the payload holds.
                mListView.setPullLoadMoreCompleted();
                hideLoadingDialog();
                OrderModel model = (OrderModel) object;
                // Page 1 replaces the list, while later pages append. For example, after pages 1
                // and 2 the list holds both, and a refresh clears it first.
                if (mPageNo == 1) {
                    mOrderBeanList.clear();
                }
                // A null or empty page shows the empty-data layout only on page 1; on later pages
                // the list stays as it is.
                if (model == null
                        || model.getContext() == null
                        || model.getContext().getList() == null
                        || model.getContext().getList().size() == 0) {
                    if (mPageNo == 1) {
                        mAdapter.notifyDataSetChanged();
                        mLaoutNotData.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mPageNo==1){
                        // The count label comes from the first page only, so appended pages do not
                        // rewrite it.
                        mTvCount.setText("已完成: "+model.getContext().getCount());
                    }
                    mLaoutNotData.setVisibility(View.GONE);
                    mOrderBeanList.addAll(model.getContext().getList());
                    mAdapter.notifyDataSetChanged();
                    if (taskType == AbkEnums.OrderTypeEnum.SERVICE.getValue()) {
                        // Wraps the whole accumulated list, not just this page, in a fresh
                        // OrderModel and caches it under a name built from type. For example,
                        // after loading page 2 on one tab, the cache for that tab holds pages 1
                        // and 2 together.
                        OrderModel model1 = new OrderModel();
                        model1.context=new OrderModel.OrderBean();
                        model1.getContext().list=new ArrayList<>();
                        model1.getContext().setList(mOrderBeanList);
                        SerializerUtils.write(SerializerUtils.getItemCacheName("common/order_list_state_", type), model1);
                    }
                }
                break;
            case 13214:
                 CommentBean commentBean = (CommentBean) object;
                 if (commentBean.getContext()==null){
                     return;
                 }
                 // The context is cast to Integer. A positive count shows the badge with that
                 // number, and zero or less hides it.
                 if ((Integer) commentBean.getContext()>0){
                     mTvNum.setVisibility(View.VISIBLE);
                     mTvNum.setText(""+commentBean.getContext());
                 }else {
                     mTvNum.setVisibility(View.GONE);
                 }
                break;
        }
    }

    @Override
    public void resultFailure(String message, String code, int requestCode) {
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();
        ToastUtils.toast(getActivity(), message);
        // Rolls back the load-more step: if going from page 2 to 3 fails, mPageNo returns to 2, so
        // the next load-more asks for page 3 again.
        if (requestCode == 1001 && mPageNo > 1) {
            mPageNo--;
        }
        // On Config.FailCode, the list cached for the current type replaces what is shown; any
        // other code goes to ErrorUtils.errorCode instead.
        if (code.equals(Config.FailCode)) {
            OrderModel model = SerializerUtils.read(SerializerUtils.getItemCacheName("common/order_list_state_", type), OrderModel.class);
            if (model!=null) {
                mOrderBeanList.clear();
                mOrderBeanList.addAll(model.getContext().getList());
                mAdapter.notifyDataSetChanged();
            }
        }else {
            ErrorUtils.errorCode(getActivity(),code);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing; only RESULT_OK updates the range and reloads.
        if (resultCode==Activity.RESULT_OK){

            switch (requestCode) {
                case RESULT_CODE_DATE_SELECT:
                    startDate=data.getStringExtra("data");
                    endDate=data.getStringExtra("data2");
                    timeType=data.getIntExtra("type",1);
                    // The label is overwritten in order: first the range, then the single start
                    // date when timeType is 2, and finally the all label whenever startDate is
                    // empty, which wins over both.
                    mTvTime.setText(startDate+"至"+endDate);
                    if (timeType==2){
                        mTvTime.setText(startDate);
                    }
                    mPageNo=1;
                    if (StringUtils.isStringEmpty(startDate)){
                        mTvTime.setText("全部");
                    }
                    // Always uses the date-range overload, because the row that opens the picker
                    // is only visible on the finished tab.
                    getMvpPresenter().orderListReq(type, mPageNo,startDate,endDate);
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Resets shared views first; only the waiting-reservation tab shows the reservation filter
        // and asks for the count again, and only the finished tab shows the date filter.
        mLayoutTop.setVisibility(View.GONE);
        mRgReservationType.setVisibility(View.GONE);
        mTvNum.setVisibility(View.GONE);
        if (checkedId == R.id.rb1) {
            type = AbkEnums.OrderTypeStateEnum.ALL.getValue();
            AbkUtils.setEvent(getActivity(),eventId,"全部tab");
        } else if (checkedId == R.id.rb2) {
            type = AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue();
            AbkUtils.setEvent(getActivity(),eventId,"待预约tab");
            mRgReservationType.setVisibility(View.VISIBLE);
            getMvpPresenter().countWaitReservation();
        } else if (checkedId == R.id.rb3) {
            type = AbkEnums.OrderTypeStateEnum.SERVICE.getValue();
            AbkUtils.setEvent(getActivity(),eventId,"待服务tab");
        } else if (checkedId == R.id.rb4) {
            type = AbkEnums.OrderTypeStateEnum.APPLY_CHECK.getValue();
            AbkUtils.setEvent(getActivity(),eventId,"待验收tab");
        } else if (checkedId == R.id.rb5) {
            type = AbkEnums.OrderTypeStateEnum.FINISH.getValue();
            AbkUtils.setEvent(getActivity(),eventId,"已完成tab");
            mLayoutTop.setVisibility(View.VISIBLE);
        }
        mPageNo = 1;
        // 已完成 接口不一样 特殊处理下
        if (taskType==AbkEnums.OrderTypeEnum.SERVICE.getValue()) {
            if (type==AbkEnums.OrderTypeStateEnum.FINISH.getValue()) {
                getMvpPresenter().orderListReq(type, mPageNo,startDate,endDate);
            }else {
                getMvpPresenter().orderListReq(taskType, type,reservationStatus, mPageNo);
            }
        }else {
            getMvpPresenter().orderListReq(taskType, type,reservationStatus, mPageNo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter!=null) {
            // Stops the adapter's timers when the fragment is destroyed; the null check covers a
            // destroy that happens before onActivityCreated built the adapter.
            mAdapter.cancelAllTimers();
        }
    }
}
