/*
 * Shows a paged list of notices for the city and industry codes passed in the launching intent,
 * and lets the user open one or mark all of them as read. onCreate wires the list view, the shared
 * AdviceAdapter and the title-bar button, then asks MessagePresenter for page 1. The presenter
 * answers through resultSuccess or resultFailure, and a numeric tag picks the branch. The pull
 * listener, the click handler and the result callbacks all share mList and mPageNo, so mPageNo
 * must be set before each list request. A broadcast with the school action, which
 * AdviceDetailActivity sends, closes this screen too.
 */
package com.synovo.fitter.module.message;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 公告界面
 */
@CreatePresenter(MessagePresenter.class)
public class AdviceActivity extends AbstractMvpAppCompatActivity<MainView, MessagePresenter> implements MainView {

    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    private AdviceAdapter mAdapter;
    /**
     * The adapter reads this same list instance, so every change made here must be followed by
     * notifyDataSetChanged before the rows update.
     */
    private List<AdviceModel.AdviceBean> mList = new ArrayList<>();
    /**
     * Page of the last list request: refresh sets it to 1, load-more raises it, and a failed list
     * request lowers it again.
     */
    private int mPageNo = 1;

    private String cityCode;
    private String industryId;

    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ViewFind.bind(this);
        mTvTitle.setText("公告");
        // Both extras are null if the caller did not set them; they are passed unchanged to every
        // list request.
        cityCode = getIntent().getStringExtra("data");
        industryId = getIntent().getStringExtra("data2");

        mListView.setRefreshing(false);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mAdapter = new AdviceAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mAdapter.setOnItemClickLitener(new AdviceAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row is marked read locally before navigating, so its unread tag is already
                // gone when the user comes back.
                mList.get(position).setReadFlag(true);
                mAdapter.notifyDataSetChanged();
                // Type 1 opens the notice's URL in WebViewActivity and also sends a details query
                // for its id behind a loading dialog; resultSuccess hides that dialog whatever the
                // tag.
                if (mList.get(position).getType() == 1) {
                    mIntent = new Intent(mContext, WebViewActivity.class);
                    mIntent.putExtra("data", mList.get(position).getUrl());
                    mContext.startActivity(mIntent);
                    showLoadingDialog("");
                    getMvpPresenter().queryNoticeDetails(mList.get(position).getId());
                } else {
                    // Any other type opens AdviceDetailActivity, which fetches the notice itself
                    // from the id passed as a long extra.
                    mIntent = new Intent(mContext, AdviceDetailActivity.class);
                    mIntent.putExtra("id", mList.get(position).getId());
                    mContext.startActivity(mIntent);
                }
            }
        });
        mImgRight1.setImageResource(R.mipmap.ic_message_clear_see);
        mImgRight1.setVisibility(View.VISIBLE);
        mImgRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext).setTitle("温馨提示").setMessage("确定全部标记已读?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs only after the user confirms; the 10011 success branch
                                // below then flags every loaded row as read.
                                getMvpPresenter().removeUnreadMessage(0);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });
        // The first load always starts from page 1.
        mPageNo = 1;
        getMvpPresenter().getAdviceList(mPageNo, cityCode, industryId);

        // The receiver is registered here and unregistered in onDestroy; the two calls must stay
        // paired, or the receiver leaks or the unregister call throws.
        mBroadcastReciver = new MyBroadcastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.action.school");
        registerReceiver(mBroadcastReciver, intentFilter);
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
    public void resultSuccess(Object model, int tag) {
        hideLoadingDialog();
        switch (tag) {
            case 1004:
                mListView.setPullLoadMoreCompleted();
                AdviceModel adviceModel = (AdviceModel) model;
                // A first-page result replaces the list and later pages append to it. For example,
                // after a refresh mPageNo is 1, so the old rows are cleared and then the new rows
                // are added.
                if (mPageNo == 1) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // A null context or list leaves the current rows as they are; the pull indicator
                // has already been stopped above.
                if (adviceModel.getContext() != null) {
                    if (adviceModel.getContext().getList() != null) {
                        mList.addAll(adviceModel.getContext().getList());
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 10011:
                // Only rows that are already loaded get flagged; pages loaded later keep whatever
                // read flags the server sends.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setReadFlag(true);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void resultFailure(String info, String code, int tag) {
        hideLoadingDialog();
        mListView.setPullLoadMoreCompleted();
        // Rolls back a failed load-more so the same page is asked for again. A failure on page 3
        // leaves mPageNo at 2, and the next load-more requests page 3.
        if (tag == 1004 && mPageNo > 1) {
            mPageNo--;
        }
        ToastUtils.toast(mContext, info);
    }

    /**
     * Refresh and load-more both call the presenter with the current cityCode and industryId.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            mPageNo = 1;
            getMvpPresenter().getAdviceList(mPageNo, cityCode, industryId);
        }

        @Override
        public void onLoadMore() {
            mPageNo++;
            getMvpPresenter().getAdviceList(mPageNo, cityCode, industryId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReciver);
    }

    private MyBroadcastReciver mBroadcastReciver;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return super.onSupportNavigateUp();
    }

    /**
     * Finishes the list on any broadcast it receives; its filter holds only the school action.
     */
    private class MyBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

}
