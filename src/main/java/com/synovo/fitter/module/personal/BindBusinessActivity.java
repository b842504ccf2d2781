/*
 * Lists the merchants bound to the worker and lets the user unbind one after confirming in a
 * dialog. onCreate wires the pull-to-refresh list to an adapter over mList, then requests the
 * list. Results arrive in resultSuccess: type 1011 fills the list, and type 1012 confirms an
 * unbind, toasts and closes the screen. The activity and the adapter share a single ArrayList
 * instance, so it is cleared and refilled in place before notifyDataSetChanged.
 */
package com.synovo.fitter.module.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.WorkerMerchantModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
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
public class BindBusinessActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {
    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLayoutNotData;//无数据

    /**
     * The same object is handed to the adapter. Replacing this reference instead of mutating it
     * would leave the adapter showing the old list.
     */
    private List<WorkerMerchantModel.WorkerMerchantBean> mList = new ArrayList<>();
    private BindBusinessAdapter mAdapter;
    ChangeListener mChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_business);
        ViewFind.bind(this);
        mTvTitle.setText("绑定商户");

        // Shows the refresh indicator until the first result, success or failure, calls
        // setPullLoadMoreCompleted.
        mListView.setRefreshing(true);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mAdapter = new BindBusinessAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BindBusinessAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // A new listener is built on each click and captures the tapped position. A
                // non-empty value from the dialog counts as confirmation and sends that row's
                // merchant id to merchatDelete.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String val) {
                        if (!StringUtils.isStringEmpty(val)) {
                            getMvpPresenter().merchatDelete(mList.get(position).getWorkerMerchantId());
                        }
                    }
                };
                CustomDialog dialog = new CustomDialog(mContext, "确定要解绑？", "", getResources().getString(R.string.cancel), getResources().getString(R.string.affirm), mChangeListener);
                dialog.show();
            }
        });
        getMvpPresenter().merchatList();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object model, int type) {
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();
        switch (type) {
            case 1011://商户列表
                WorkerMerchantModel mode = (WorkerMerchantModel) model;
                // A null or empty result only shows the placeholder. mList is not cleared in that
                // branch, so earlier rows stay in it.
                if (mode.getContext() != null && mode.getContext().size() > 0) {
                    mList.clear();
                    mList.addAll(mode.getContext());
                    mAdapter.notifyDataSetChanged();
                    mLayoutNotData.setVisibility(View.GONE);
                } else {
                    mLayoutNotData.setVisibility(View.VISIBLE);
                }
                break;
            case 1012://解绑商户
                ToastUtils.toast(mContext, "解绑成功！");
                // The screen closes after an unbind, so the list is not refreshed here.
                finish();
                break;
        }
    }

    @Override
    public void resultFailure(String errorMsg, String errorCode, int type) {
        // Failure also stops the refresh indicator and hides the loading dialog before the toast.
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();
        ToastUtils.toast(mContext, errorMsg);
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    /**
     * Pull-to-refresh and load-more only end the animation; neither gesture requests data again.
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
