/*
 * Shows the user's bound bank cards in a pull-to-refresh list and lets them add a card, re-edit an
 * unverified one or unbind one. The list is fetched from the presenter on every resume. Results
 * come back through resultSuccess, keyed by request code, which rebuilds or trims the shared mList
 * that the adapter reads directly. Unbinding records the tapped index in pos before calling the
 * presenter, so the later removal result knows which row to drop.
 */
package com.synovo.fitter.module.personal.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.BankModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.personal.PersonalPresenter;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(PersonalPresenter.class)
public class BankListActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {

    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    private BankListAdapter mAdapter;
    /**
     * This is the same list instance handed to the adapter, so it is changed in place with clear,
     * addAll and remove, each followed by notifyDataSetChanged. Assigning a new list here would
     * leave the adapter showing the old one.
     */
    private List<BankModel.BankBean> mList = new ArrayList<>();
    ChangeListener mChangeListener;
    /**
     * Passed through unchanged to BankEditActivity as "data". It starts as "" and is overwritten
     * in onCreate with the incoming extra, which may be null.
     */
    String mNameStr = "";
    @FieldView(R.id.layout_remind)
    private LinearLayout mLayoutRemind;
    /**
     * Index of the row whose unbind was confirmed. It is read when request 10021 succeeds.
     */
    private int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        mTvTitle.setText("银行卡");
        // Binding must run after setContentView and before mListView or mLayoutRemind are used,
        // because those fields are filled from their @FieldView annotations.
        ViewFind.bind(this);

        mNameStr = getIntent().getStringExtra("data");
        mListView.setRefreshing(true);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mAdapter = new BankListAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);

        mTvRight.setText("添加");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BankEditActivity.class);
                intent.putExtra("data", mNameStr);
                startActivity(intent);
            }
        });

        // The reminder is visible only when the list is non-empty and the first card has status 0.
        // So mList.get(0) here is that card, and its id, number and bank name prefill the edit
        // screen.
        mLayoutRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BankEditActivity.class);
                intent.putExtra("data", mNameStr);
                intent.putExtra("id", mList.get(0).getId());
                intent.putExtra("data2", mList.get(0).getCardNum());
                intent.putExtra("data3", mList.get(0).getBankName());
                startActivity(intent);
            }
        });

        mAdapter.setOnItemClickListener(new BankListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A new listener is made on each tap and captures that tap's position. The
                // presenter is called only when the dialog reports a non-empty string, and pos is
                // set just before so the success handler removes the same row.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String str) {
                        if (!StringUtils.isStringEmpty(str)) {
                            pos = position;
                            getMvpPresenter().removeBank(mList.get(position).getId());
                        }
                    }
                };
                CustomDialog dialog = new CustomDialog(mContext, "是否解绑？", "解绑后将不能使用该银行卡提现", "取消",
                        "确定", mChangeListener);
                dialog.show();

            }
        });
    }

    /**
     * Both callbacks only stop the spinner; the list is actually reloaded in onResume, not on
     * pull.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate also refreshes the list after returning from
        // BankEditActivity.
        getMvpPresenter().getBindBankList();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void resultSuccess(Object data, int errorCode) {

        // The spinner and the loading dialog are both cleared before the switch, so any result
        // code, handled or not, ends the loading state.
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();

        switch (errorCode) {
            case 1002://获取已绑定银行列表
                BankModel model = (BankModel) data;
                // A null payload leaves the current list, reminder and button states untouched.
                if (model.getContext() != null) {
                    mList.clear();
                    mList.addAll(model.getContext());
                    mAdapter.notifyDataSetChanged();
                    if(!mList.isEmpty() && mList.get(0).getStatus() == 0){
                        mLayoutRemind.setVisibility(View.VISIBLE);
                    }else {
                        mLayoutRemind.setVisibility(View.GONE);
                    }
                    // The add button is hidden while any card is bound: one card gives GONE, zero
                    // cards gives VISIBLE.
                    if (mList.size() > 0) {
                        mTvRight.setVisibility(View.GONE);
                    } else {
                        mTvRight.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 10021: //删除银行卡
                mList.remove(pos);
                mAdapter.notifyDataSetChanged();
                if(!mList.isEmpty() && mList.get(0).getStatus() == 0){
                    mLayoutRemind.setVisibility(View.VISIBLE);
                }else {
                    mLayoutRemind.setVisibility(View.GONE);
                }
                // After any successful removal the add button is shown again, even if cards
                // remain.
                mTvRight.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void resultFailure(String message, String context, int errorCode) {
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();
        ToastUtils.toast(mContext, message);
        // Besides the toast of the message, the server's context string is handed to ErrorUtils
        // together with this activity.
        ErrorUtils.errorCode(this, context);
    }
}
