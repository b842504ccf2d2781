/*
 * Shows two paged lists behind a radio group, notice messages and advice items, and routes taps on
 * them to detail screens. onActivityCreated finds the views and sizes the top bar to the status
 * bar. It also builds both adapters over fragment-owned lists and wires pull-to-refresh,
 * load-more, item clicks and the tab switch. Requests go through the presenter, which answers in
 * resultSuccess and resultFailure with a flag: 1001 carries a NoticeMessageModel and 1004 an
 * AdviceModel. mPageNo and mPageNoAdvice hold the page each list last requested; page 1 clears the
 * list before appending, and later pages append.
 */
package com.synovo.fitter.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.module.personal.SuggestReplyActivity;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.basemvp.view.AbstractFragment;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.bean.NoticeMessageModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(MessagePresenter.class)
public class MessageFragment extends AbstractFragment<MainView, MessagePresenter> implements MainView {

    private View mView;
    private RadioGroup mRgType;

    String workerIndustryId;
    String cityCode;

    /**
     * Set by onHiddenChanged and read by onResume, so a hidden fragment does not reload messages.
     */
    boolean isHidden = false;

    private PullLoadMoreRecyclerView mListView; // 上下拉动的容器
    private MessageAdapter mMessageAdapter;         // 列表适配器
    private List<NoticeMessageModel.NoticeMessageBean> mMessageBeanList = new ArrayList<>();
    private AdviceAdapter mAdviceAdapter;

    private PullLoadMoreRecyclerView lvAdvice; // 上下拉动的容器
    private List<AdviceModel.AdviceBean> mList = new ArrayList<>();
    /**
     * Page counters start at 1; load-more raises them before the request, and a failed request
     * lowers them again.
     */
    private int mPageNo = 1;
    private int mPageNoAdvice = 1;

    private LinearLayout mLayoutTopBar;

    public Intent mIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.message_fragment, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLayoutTopBar = (LinearLayout) mView.findViewById(R.id.layout_top_bar);
        mListView = (PullLoadMoreRecyclerView) mView.findViewById(R.id.list);
        lvAdvice = (PullLoadMoreRecyclerView) mView.findViewById(R.id.plv_advice);
        mRgType = (RadioGroup) mView.findViewById(R.id.rg_type);

        lvAdvice.setRefreshing(false);
        lvAdvice.setHasFixedSize(true);
        lvAdvice.setLinearLayout();
        lvAdvice.setOnPullLoadMoreListener(new PullLoadMoreAdviceListener());

        // 下拉刷新，上拉加载更多列表设置
        mListView.setRefreshing(true);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();  // 列表样式
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        // 顶部区域设置
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayoutTopBar.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The top bar is sized to the status bar height, so the content below starts under it.
        params.height = CommonUtils.getStatusBarHeight(getContext());
        mLayoutTopBar.setLayoutParams(params);

        // Both adapters hold these same list objects, so later clear and addAll calls on
        // mMessageBeanList and mList show up after notifyDataSetChanged.
        mMessageAdapter = new MessageAdapter(getActivity(), mMessageBeanList);
        mListView.setAdapter(mMessageAdapter);
        mAdviceAdapter = new AdviceAdapter(getActivity(), mList);
        lvAdvice.setAdapter(mAdviceAdapter);

        // 上下拉动列表项设置触发事件
        mMessageAdapter.setOnItemClickLitener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The message is marked read before any navigation, so the request is sent even
                // when the order branch below returns without opening a screen.
                getMvpPresenter().messageRead(mMessageBeanList.get(position).getId());
                AbkUtils.setEvent(getContext(), "消息", "查看消息");
                int type = mMessageBeanList.get(position).getMessageType();
                // MERCHANT messages pass the worker-merchant id and three texts under the extra
                // keys that MerchantInviteDetailActivity reads.
                if (type == AbkEnums.MessageTypeEnum.MERCHANT.getValue()) {
                    mIntent = new Intent(getActivity(), MerchantInviteDetailActivity.class);
                    mIntent.putExtra("id", mMessageBeanList.get(position).getWorkerMerchantId());
                    mIntent.putExtra("data", mMessageBeanList.get(position).getCompanyName());
                    mIntent.putExtra("data2", mMessageBeanList.get(position).getCompanyNameShort());
                    mIntent.putExtra("data3", mMessageBeanList.get(position).getMerchantPhone());
                    startActivity(mIntent);
                } else if (type == AbkEnums.MessageTypeEnum.ORDER.getValue()
                        || type == AbkEnums.MessageTypeEnum.CLAIM.getValue()
                        || type == AbkEnums.MessageTypeEnum.CUSTOMER.getValue()) {
                    // ORDER, CLAIM and CUSTOMER messages open the order detail only when they
                    // carry a non-empty order details id.
                    if (StringUtils.isStringEmpty(mMessageBeanList.get(position).getOrderDetailsId())) return;
                    mIntent = new Intent(getActivity(), OrderDetailActivity.class);
                    mIntent.putExtra("id", mMessageBeanList.get(position).getOrderDetailsId());
                    startActivity(mIntent);
                } else if (type == AbkEnums.MessageTypeEnum.REPLY.getValue()) {
                    mIntent = new Intent(getActivity(), SuggestReplyActivity.class);
                    mIntent.putExtra("id", mMessageBeanList.get(position).getGroupId());
                    startActivity(mIntent);
                }
            }
        });
        // 列表子项目条目监听
        mAdviceAdapter.setOnItemClickLitener(new AdviceAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mList.get(position).getType() == 1) { // 跳转H5
                    mIntent = new Intent(getActivity(), WebViewActivity.class);
                    mIntent.putExtra("data", mList.get(position).getUrl());
                    startActivity(mIntent);
                } else { // 跳转原生的建议详情
                    // Any type other than 1 opens the native detail, passing id, title, content
                    // and creation time under the extra keys "id", "data", "data2" and "data3".
                    mIntent = new Intent(getActivity(), AdviceDetailActivity.class);
                    mIntent.putExtra("id", mList.get(position).getId());
                    mIntent.putExtra("data", mList.get(position).getTitle());
                    mIntent.putExtra("data2", mList.get(position).getContent());
                    mIntent.putExtra("data3", mList.get(position).getGmtCreated());
                    startActivity(mIntent);
                }
            }
        });
        // 获取城市的编号和擅长的行业
        cityCode = Config.getCityCode();
        workerIndustryId = Config.getWorkerIndustryId();

        // 切换消息列表和建议列表
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Each switch to the second tab reloads advice from page 1; switching back to the
                // first tab only toggles visibility and sends no request.
                switch (id) {
                    case R.id.rb_2:
                        mListView.setVisibility(View.GONE);
                        lvAdvice.setVisibility(View.VISIBLE);
                        // 建议列表
                        mPageNoAdvice = 1;
                        getMvpPresenter().getAdviceList(mPageNoAdvice, cityCode, workerIndustryId);
                        break;
                    case R.id.rb_1:
                        mListView.setVisibility(View.VISIBLE);
                        lvAdvice.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    // 下拉列表动作
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            // Refresh restarts at page 1, which makes resultSuccess clear the list before adding
            // the new page.
            mPageNo = 1;
            getMvpPresenter().messageReq(mPageNo);
        }

        @Override
        public void onLoadMore() {
            // The page is raised before the request; if the request fails, resultFailure lowers it
            // so the next load-more asks for the same page.
            mPageNo++;
            getMvpPresenter().messageReq(mPageNo);
        }
    }

    // 下拉建议列表条目
    class PullLoadMoreAdviceListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            // Mirrors the message listener for advice, using the city and industry captured in
            // onActivityCreated.
            mPageNoAdvice = 1;
            getMvpPresenter().getAdviceList(mPageNoAdvice, cityCode, workerIndustryId);
        }

        @Override
        public void onLoadMore() {
            mPageNoAdvice++;
            getMvpPresenter().getAdviceList(mPageNoAdvice, cityCode, workerIndustryId);
        }
    }

    // 隐藏状态改变
    @Override
    public void onHiddenChanged(boolean hidden) {
        isHidden = hidden;
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume while not hidden reloads messages from page 1, replacing the list in
        // resultSuccess.
        if (!isHidden) {
            mPageNo = 1;
            getMvpPresenter().messageReq(mPageNo);
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object baseBean, int flag) {
        hideLoadingDialog();
        switch (flag) {
            case 1001:
                // The refresh or load-more indicator stops before the body is checked, so it also
                // stops when the body carries no context.
                mListView.setPullLoadMoreCompleted();
                NoticeMessageModel messageModel = (NoticeMessageModel) baseBean;
                // On page 1 the old rows are cleared and the adapter notified at once, so a page-1
                // reply with no context leaves the list empty.
                if (mPageNo == 1) {
                    mMessageBeanList.clear();
                    mMessageAdapter.notifyDataSetChanged();
                }
                if (messageModel.getContext() == null) return;
                // Later pages append; for example, page 2 with 10 items after a first page of 10
                // leaves the list holding 20 rows.
                mMessageBeanList.addAll(messageModel.getContext().getList());
                mMessageAdapter.notifyDataSetChanged();
                break;
            case 1004:
                lvAdvice.setPullLoadMoreCompleted();
                AdviceModel adviceModel = (AdviceModel) baseBean;
                if (mPageNoAdvice == 1) {
                    mList.clear();
                    mAdviceAdapter.notifyDataSetChanged();
                }
                // An advice reply with no context or an empty list returns early; on page 1 the
                // list has already been cleared above.
                if (adviceModel.getContext() == null || adviceModel.getContext().getList().size() == 0)
                    return;
                mList.addAll(adviceModel.getContext().getList());
                mAdviceAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void resultFailure(String errorCode, String errorStr, int flag) {
        hideLoadingDialog();
        // Both indicators stop whichever request failed, since flag is only checked for the page
        // rollback.
        mListView.setPullLoadMoreCompleted();
        lvAdvice.setPullLoadMoreCompleted();
        // Rolling back keeps the counter on the last page that loaded: a failed load-more of page
        // 3 returns it to 2, so the next load-more asks for 3 again; page 1 is never lowered.
        if (flag == 1001 && mPageNo > 1) mPageNo--;
        if (flag == 1004 && mPageNoAdvice > 1) mPageNoAdvice--;
        ToastUtils.toast(getActivity(), errorCode);
    }
}
