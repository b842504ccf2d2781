/*
 * Shows the user's received evaluations as an average star score with a matching half-star image,
 * and a paged list that grows with pull-to-load-more. onResume and pull-to-refresh request page 1,
 * and onLoadMore requests the next page, all through the presenter's queryEvaluation. The
 * presenter answers through the MainView callbacks. mPageNo is shared by the listener and those
 * callbacks: resultSuccess reads it to decide whether to clear the list, and resultFailure reads
 * it to undo a failed page step.
 */
package com.synovo.fitter.module.personal.reliable;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.EvaluationModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.personal.PersonalPresenter;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

//我的评价
@CreatePresenter(PersonalPresenter.class)
public class EvaluationActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {
    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    @FieldView(R.id.img_evaluate)
    private ImageView mImgEvaluation;
    @FieldView(R.id.tv_evaluate)
    private TextView mTvEvaluation;
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLaoutNotData;
    private float sumStar;  //总评分
    private EvaluateAdapter mEvaluateAdapter;
    /**
     * Owned by this activity and handed to the adapter by reference, so it is changed in place and
     * then followed by notifyDataSetChanged rather than being replaced.
     */
    private List<EvaluationModel.EvaluationBean> mList = new ArrayList<>();
    /**
     * 1-based page number of the most recent request.
     */
    private int mPageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // Fills the @FieldView fields from the layout just set, so it must come after
        // setContentView and before any of those fields are used.
        ViewFind.bind(this);
        mTvTitle.setText("我的评价");
        // Shows the refresh indicator until a response calls setPullLoadMoreCompleted.
        mListView.setRefreshing(true);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mEvaluateAdapter = new EvaluateAdapter(mContext, mList);
        mListView.setAdapter(mEvaluateAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from another screen, and reloads from
        // page 1, so rows already loaded are not appended a second time.
        mPageNo = 1;
        getMvpPresenter().queryEvaluation(mPageNo);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int type) {
        hideLoadingDialog();
        mListView.setPullLoadMoreCompleted();
        EvaluationModel model = (EvaluationModel) data;
        if(model != null && model.getContext() != null) {
            // When profits is missing, the whole response is ignored, and neither the score nor
            // the list changes.
            if (model.getContext().getProfits() != null) {
                sumStar = model.getContext().getProfits().getSumStar();

                mTvEvaluation.setText("" + sumStar);

                // Rounds down to the nearest half star: 3.7 falls in [3.5, 4.0) and shows
                // ic_star_big3_5, anything below 0.5 shows the empty image, and 5.0 or above falls
                // through to the full one.
                if (sumStar < 0.5) {
                    mImgEvaluation.setBackgroundResource(R.drawable.ic_star_big0_0);
                } else if (sumStar >= 0.5 && sumStar < 1.0) {
                    mImgEvaluation.setBackgroundResource(R.drawable.ic_star_big0_5);
                } else if (sumStar >= 1.0 && sumStar < 1.5) {
                    mImgEvaluation.setBackgroundResource(R.drawable.ic_star_big1);
                } else if (sumStar >= 1.5 && sumStar < 2.0) {
                    mImgEvaluation.setBackgroundResource(R.drawable.ic_star_big1_5);
                } else if (sumStar >= 2.0 && sumStar < 2.5) {
                    mImgEvaluation.setBackgroundResource(R.drawable.ic_star_big2);
                } else if (sumStar >= 2.5 && sumStar < 3.0) {
                    mImgEvaluation.setBackgroundResource(R.drawable.ic_star_big2_5);
                } else if (sumStar >= 3.0 && sumStar < 3.5) {
                    mImgEvaluation.setBackgroundResource(R.drawable.ic_star_big3);
                } else if (sumStar >= 3.5 && sumStar < 4.0) {
                    mImgEvaluation.setBackgroundResource(R.drawable.ic_star_big3_5);
                } else if (sumStar >= 4.0 && sumStar < 4.5) {
                    mImgEvaluation.setBackgroundResource(R.drawable.ic_star_big4);
                } else if (sumStar >= 4.5 && sumStar < 5.0) {
                    mImgEvaluation.setBackgroundResource(R.drawable.ic_star_big4_5);
                } else {
                    mImgEvaluation.setBackgroundResource(R.drawable.ic_star_big5);
                }

                // A first page replaces earlier rows. The empty-state view is shown here and
                // hidden below only if rows arrive, so an empty first page leaves it visible.
                if (mPageNo == 1) {
                    mLaoutNotData.setVisibility(View.VISIBLE);
                    mList.clear();
                }

                if (model.getContext().getList() == null || model.getContext().getList().size() == 0) {
                    // Still notified so that a list just cleared for page 1 is redrawn as empty.
                    mEvaluateAdapter.notifyDataSetChanged();
                    return;
                }
                mLaoutNotData.setVisibility(View.GONE);
                mList.addAll(model.getContext().getList());
                mEvaluateAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void resultFailure(final String info, final String errorCode, int type) {
        hideLoadingDialog();
        mListView.setPullLoadMoreCompleted();
        // Undoes the increment made in onLoadMore so the next load-more asks for the same page
        // again; page 1 is never lowered.
        if (mPageNo > 1) {
            mPageNo--;
        }
        ToastUtils.toast(mContext, info);
        ErrorUtils.errorCode(this, errorCode);
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            mPageNo = 1;
            getMvpPresenter().queryEvaluation(mPageNo);
        }

        @Override
        public void onLoadMore() {
            // Advanced before the request is sent; resultFailure steps it back if the request
            // fails.
            mPageNo++;
            getMvpPresenter().queryEvaluation(mPageNo);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow closes the screen the same way as the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
