/*
 * Shows the outcome of a store praise review for the order whose id arrives in the "id" intent
 * extra. On creation it asks the presenter for the stored comment, and the reply comes back
 * through resultSuccess keyed by a numeric tag. Reply 1003 fills in the remark, review result,
 * processing time and image grid. Reply 10033, and the commit button, open
 * ApplyStoreCommentActivity for the same order and close this screen. Failures hide the loading
 * dialog, show the error text and pass the error code to ErrorUtils.
 */
package com.synovo.fitter.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.EvaluationModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 好评（已提交订单详情）
 */
@CreatePresenter(OrderPresenter.class)
public class OrderPraiseActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {

    private GridView mGridView;
    private TextView mTvRemark;
    private TextView mTvTime;
    private TextView mTvPrice;
    private LinearLayout mLayoutState;
    private String mOrderId;
    private Button mBtnCommit;

    private ArrayList<String> mInfoApplyList = new ArrayList<String>();
    private GridPictureAdapter pictureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_praise);

        mGridView = (GridView) findViewById(R.id.grid_view);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mLayoutState = (LinearLayout) findViewById(R.id.layout_state);
        mBtnCommit = (Button) findViewById(R.id.btn_commit);
        mOrderId = getIntent().getStringExtra("id");


        mTvTitle.setText("好评详情");

        // The request is sent once per creation; its result arrives asynchronously in
        // resultSuccess or resultFailure.
        getMvpPresenter().getStoreComment(mOrderId);

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ApplyStoreCommentActivity.class);
                intent.putExtra("id", mOrderId);
                startActivity(intent);
                // This screen is finished after opening the apply screen, so returning from it
                // does not land back here.
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Calls onBackPressed first, then still lets the support implementation report its result.
        return super.onSupportNavigateUp();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int tag) {
        hideLoadingDialog();
        switch (tag){
            case 1003 :
                // Every reply under this tag is cast to CommentBean, and its payload is then cast
                // to EvaluationModel.EvaluationBean; a null payload leaves the screen as laid out.
                CommentBean commentBean = (CommentBean) object;
                if (commentBean.getContext() == null) {
                    return;
                }
                EvaluationModel.EvaluationBean evaluationBean = (EvaluationModel.EvaluationBean) commentBean.getContext();
                if (!StringUtils.isStringEmpty(evaluationBean.getRemark())) {
                    mTvRemark.setVisibility(View.VISIBLE);
                    mTvRemark.setText(evaluationBean.getRemark());
                }
                // The resubmit button stays hidden unless the review was rejected.
                mBtnCommit.setVisibility(View.GONE);
                // Status 1 shows the reward amount, e.g. a cost of 5 gives "处理结果: 5元好评奖励"; status
                // -1 shows the rejection remark and re-shows the button; any other status leaves
                // the result row hidden.
                if (evaluationBean.getVerifyStatus() == 1) {
                    mLayoutState.setVisibility(View.VISIBLE);
                    mTvPrice.setText("处理结果: " + evaluationBean.getCost()
                            + "元好评奖励");
                } else if (evaluationBean.getVerifyStatus() == -1) {
                    mLayoutState.setVisibility(View.VISIBLE);
                    mTvPrice.setText("处理结果: 验收不通过; "
                            + evaluationBean.getVerifyRemark());
                    mBtnCommit.setVisibility(View.VISIBLE);
                }
                mTvTime.setText("处理时间: " + TimeUtils.millis2String(evaluationBean.getGmtModified()));
                // Image URLs arrive as one comma-separated string; e.g. "a.jpg,b.jpg" becomes two
                // grid cells. An empty string yields an empty grid.
                mInfoApplyList = new ArrayList<String>();
                if (!StringUtils.isStringEmpty(evaluationBean.getImgs())) {
                    String[] imgs = evaluationBean.getImgs().split(",");
                    for (int i = 0; i < imgs.length; i++) {
                        mInfoApplyList.add(imgs[i]);
                    }
                }
                pictureAdapter = new GridPictureAdapter(mContext, mInfoApplyList);
                mGridView.setAdapter(pictureAdapter);
                break;
            case 10033 :

                // Under this tag the result object is ignored and the user goes straight to the
                // apply screen.
                Intent intent = new Intent(mContext, ApplyStoreCommentActivity.class);
                intent.putExtra("id", mOrderId);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void resultFailure(String errorStr, String errorCode, int tag) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, errorStr);
        ErrorUtils.errorCode(OrderPraiseActivity.this, errorCode);

    }
}
