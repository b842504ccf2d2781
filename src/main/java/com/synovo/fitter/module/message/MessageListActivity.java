/*
 * Shows one category of notice messages in a pull-to-refresh list and opens a detail screen for
 * the tapped message. The category comes from the launching intent's "data" extra and sets the
 * title, the hint row and which requests the presenter sends. Loads go through
 * MessagePresenter.noticeMessagePage with the current page number. Results come back through the
 * MainView callbacks resultSuccess and resultFailure, which fill mList, the list the adapter
 * shows. mPageNo is the shared state: refresh and onResume reset it to 1, load-more increments it,
 * and a failed load-more rolls it back.
 */
package com.synovo.fitter.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.module.order.OrderPraiseActivity;
import com.synovo.fitter.module.personal.SuggestReplyActivity;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.NoticeMessageModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(MessagePresenter.class)
public class MessageListActivity extends AbstractMvpAppCompatActivity<MainView, MessagePresenter> implements MainView {

    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    /**
     * Backing list shared with the adapter by reference; it is changed in place and followed by
     * notifyDataSetChanged, so replacing it with a new list would leave the adapter showing the
     * old one.
     */
    private List<NoticeMessageModel.NoticeMessageBean> mList = new ArrayList<>();
    private MessageNewAdapter mAdapter;
    /**
     * Page number of the request in flight or last loaded; resultSuccess reads it to decide
     * between replacing the list and appending to it.
     */
    private int mPageNo = 1;
    @FieldView(R.id.layout_remind)
    private LinearLayout mLayoutRemind;
    @FieldView(R.id.tv_message_type)
    private TextView mTvMessageType;
    /**
     * Message category, expected 1 to 4; category 4 is handled apart: hint row hidden, taps
     * ignored, unread state not cleared, and MessageMode sends it to a different endpoint.
     */
    private int type = 1;
    private int pos = 0;
    private Intent mIntent;
    /**
     * Half the status bar height, sent to the web pages as the navHeight query parameter.
     */
    int mBarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ViewFind.bind(this);
        // Defaults to 1 when the extra is absent; a value outside 1..4 matches no case below, so
        // the title and hint are not set here.
        type = getIntent().getIntExtra("data", 1);
        mBarHeight = CommonUtils.getStatusBarHeight(mContext) / 2;
        switch (type) {
            case 1:
                mTvTitle.setText("系统消息");
                mTvMessageType.setText("仅显示近6个月系统消息");
                break;
            case 2:
                mTvTitle.setText("订单消息");
                mTvMessageType.setText("仅显示近6个月订单消息");
                break;
            case 3:
                mTvTitle.setText("处罚消息");
                mTvMessageType.setText("仅显示近6个月处罚消息");
                break;
            case 4:
                mTvTitle.setText("奖惩消息");
                mLayoutRemind.setVisibility(View.GONE);
                break;
        }

        // Starts with no refresh indicator; the first load is sent from onResume, which runs after
        // onCreate.
        mListView.setRefreshing(false);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();

        mAdapter = new MessageNewAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        // Routing checks template ids before message types, so a message whose template id is
        // listed goes to its web page even if its message type also matches a later branch.
        mAdapter.setOnItemClickLitener(new MessageNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                pos = position1;
                // Category 4 messages are display-only; the tap is recorded in pos and nothing
                // opens.
                if (type == 4) {
                    return;
                }
                AbkUtils.setEvent(mContext, "消息", "查看消息");
                int messageType = mList.get(position1).getMessageType();

                // These template ids open the claim web page; the URL is Config.claim followed by
                // the URL-encoded token and navHeight.
                if (mList.get(position1).getTemplateId() == 141 ||
                        mList.get(position1).getTemplateId() == 142
                        || mList.get(position1).getTemplateId() == 139
                        || mList.get(position1).getTemplateId() == 140
                        || mList.get(position1).getTemplateId() == 147) {//理赔页面
                    mIntent = new Intent(mContext, WebViewActivity.class);
                    try {
                        mIntent.putExtra("data", Config.claim + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    startActivity(mIntent);
                } else if (mList.get(position1).getTemplateId() == 146) {
                    // 卡账详情
                    mIntent = new Intent(mContext, WebViewActivity.class);
                    // Only credit bill types 2 and 3 add a URL; for any other type the intent gets
                    // no data extra, and the hasExtra check below keeps it from starting.
                    if (mList.get(position1).getCreditBillType() == 2) {
                        // 类型投诉理赔
                        try {
                            mIntent.putExtra("data", Config.cardDetail + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight + "&title=" + URLEncoder.encode("投诉理赔", "utf-8") + "&pageType=card&type=" + mList.get(position1).getCreditBillType());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (mList.get(position1).getCreditBillType() == 3) {
                        // 类型拒单扣分
                        try {
                            mIntent.putExtra("data", Config.cardDetail + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight + "&title=" + URLEncoder.encode("拒单扣分", "utf-8") + "&pageType=card&type=" + mList.get(position1).getCreditBillType());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    if (mIntent.hasExtra("data")) {
                        startActivity(mIntent);
                    }
                } else if (mList.get(position1).getTemplateId() == 145) {
                    // 影响订单详情
                    mIntent = new Intent(mContext, WebViewActivity.class);
                    try {
                        mIntent.putExtra("data", Config.cardDetail + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight + "&title=" + URLEncoder.encode("影响订单", "utf-8") + "&pageType=influence");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    startActivity(mIntent);
                } else if (mList.get(position1).getTemplateId() == 185 || mList.get(position1).getTemplateId() == 188 || mList.get(position1).getTemplateId() == 189) {// 待处理问题
                    // These template ids send the ticket id as syncWorkerId, while template 187
                    // below sends it as problemId to a different page.
                    mIntent = new Intent(mContext, WebViewActivity.class);
                    try {
                        mIntent.putExtra("data", Config.urgentPendingIssuesDetail + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight + "&syncWorkerId=" + mList.get(position1).getTicketId());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    startActivity(mIntent);
                } else if (mList.get(position1).getTemplateId() == 187) {// 帮助历史详情
                    mIntent = new Intent(mContext, WebViewActivity.class);
                    try {
                        mIntent.putExtra("data", Config.helpHistoryDetails + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight + "&problemId=" + mList.get(position1).getTicketId());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    startActivity(mIntent);
                } else if (messageType == AbkEnums.MessageTypeEnum.MERCHANT.getValue()) {//商家邀请
                    mIntent = new Intent(mContext, MerchantInviteDetailActivity.class);
                    mIntent.putExtra("id", mList.get(position1).getWorkerMerchantId());
                    mIntent.putExtra("data", mList.get(position1).getCompanyName());
                    mIntent.putExtra("data2", mList.get(position1).getCompanyNameShort());
                    mIntent.putExtra("data3", mList.get(position1).getMerchantPhone());
                    startActivity(mIntent);
                } else if (messageType == AbkEnums.MessageTypeEnum.ORDER.getValue() || messageType == AbkEnums.MessageTypeEnum.CLAIM.getValue() || messageType == AbkEnums.MessageTypeEnum.CUSTOMER.getValue() || messageType == AbkEnums.MessageTypeEnum.PUNISH_MESSAGE.getValue()) {
                    if (StringUtils.isStringEmpty(mList.get(position1).getOrderDetailsId())) {
                        return;
                    }
                    // The choice between the praise screen and the order detail screen rests on
                    // this text appearing in the message content.
                    if (mList.get(position1).getContent().contains("店铺好评图片验收不通过")) {
                        mIntent = new Intent(mContext, OrderPraiseActivity.class);
                        mIntent.putExtra("id", mList.get(position1).getOrderDetailsId());
                        startActivity(mIntent);
                    } else {
                        mIntent = new Intent(mContext, OrderDetailActivity.class);
                        mIntent.putExtra("id", mList.get(position1).getOrderDetailsId());
                        startActivity(mIntent);
                    }
                } else if (messageType == AbkEnums.MessageTypeEnum.REPLY.getValue()) {
                    // Reply messages open the suggestion reply screen keyed by group id.
                    mIntent = new Intent(mContext, SuggestReplyActivity.class);
                    mIntent.putExtra("id", mList.get(position1).getGroupId());
                    startActivity(mIntent);
                }
            }
        });
        if (type != 4) {
            // Sent once per activity creation, not on each resume.
            getMvpPresenter().removeUnreadMessage(type);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is handled as a back press.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning from a detail screen refreshes the
        // list.
        mPageNo = 1;
        getMvpPresenter().noticeMessagePage(type, mPageNo);
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            mPageNo = 1;
            getMvpPresenter().noticeMessagePage(type, mPageNo);
        }

        @Override
        public void onLoadMore() {
            // Incremented before the request, so resultSuccess sees a page above 1 and appends;
            // resultFailure undoes the step if the request fails.
            mPageNo++;
            getMvpPresenter().noticeMessagePage(type, mPageNo);
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object result, int tag) {
        hideLoadingDialog();
        // Only tag 1001 is handled as a page of messages; any other tag only dismisses the loading
        // dialog.
        if (tag == 1001) {
            mListView.setPullLoadMoreCompleted();
            NoticeMessageModel model = (NoticeMessageModel) result;
            // Page 1 replaces the list: after a refresh with 25 rows shown, those rows are cleared
            // before the new page is added, while page 2 is appended after the existing rows.
            if (mPageNo == 1) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
            // With a null context, page 1 ends up empty because the clear above has already run.
            if (model.getContext() == null) {
                return;
            }
            mList.addAll(model.getContext().getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resultFailure(String type, String msg, int tag) {
        hideLoadingDialog();
        mListView.setPullLoadMoreCompleted();
        // Rolls back a failed load-more so the next one asks for the same page; failing on page 3
        // resets mPageNo to 2, and the next load-more requests 3 again. Page 1 is never
        // decremented.
        if (mPageNo > 1) {
            mPageNo--;
        }
        // The parameter type shadows the category field; the toast shows this string, not msg.
        ToastUtils.toast(mContext, type);
    }
}
