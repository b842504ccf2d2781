/*
 * Shows the user's sign-place entries in a pull-to-refresh list that is filled by one presenter
 * request made in onCreate. onCreate binds the views, attaches an adapter to the shared mList and
 * calls signPlace(). The presenter answers through resultSuccess or resultFailure. Both stop the
 * refresh indicator and hide the loading dialog, and resultSuccess then switches between the list
 * layout and the no-data layout. Pull gestures only end the spinner and never send a new request.
 */
package com.synovo.fitter.module.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.SignPlaceModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(PersonalPresenter.class)
public class SignPlaceWorkerActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {

    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    @FieldView(R.id.layout_list)
    private LinearLayout mLayoutList;
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLayoutNotData;
    private SignPlaceAdapter mAdapter;
    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps the
     * same reference and notifyDataSetChanged sees the new rows.
     */
    private List<SignPlaceModel.SignPlaceBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signplace);
        ViewFind.bind(this);
        mTvTitle.setText("我的签约地区");
        // The indicator is switched on before the request so it spins until a result callback
        // calls setPullLoadMoreCompleted.
        mListView.setRefreshing(true);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mAdapter = new SignPlaceAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        getMvpPresenter().signPlace();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object o, int requestId) {
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();
        SignPlaceModel signPlaceModel = (SignPlaceModel) o;
        // A null or empty context list shows the no-data layout and leaves any earlier mList rows
        // untouched; only a non-empty list replaces the rows.
        if (signPlaceModel.getContext() != null && signPlaceModel.getContext().size() > 0) {
            mList.clear();
            mList.addAll(signPlaceModel.getContext());
            mAdapter.notifyDataSetChanged();
            mLayoutNotData.setVisibility(View.GONE);
            mLayoutList.setVisibility(View.VISIBLE);
        } else {
            mLayoutNotData.setVisibility(View.VISIBLE);
            mLayoutList.setVisibility(View.GONE);
        }
    }

    @Override
    public void resultFailure(String message, String resultCode, int requestId) {
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();
        ToastUtils.toast(mContext, message);
        ErrorUtils.errorCode(this, resultCode);
        mListView.setPullLoadMoreCompleted();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Both callbacks only close the indicator, so pulling down or up never fetches data again.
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
