/*
 * Shows the reward application for one order and the platform's handling of it. onCreate sends the
 * order id from the intent to queryWantedInfo, and resultSuccess with flag 1247 fills the views
 * from the returned RewardBean. The numeric status decides which handling remark, reply block,
 * state text and handling time are visible. The comma-separated image string is split into a
 * picture grid.
 */
package com.synovo.fitter.module.order.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.RewardBean;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;

@CreatePresenter(OrderPresenter.class)
public class RewardDetailActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {
    @FieldView(R.id.tv_time)
    private TextView mTvTime1;
    @FieldView(R.id.tv_remark)
    private TextView mTvRemark1;
    @FieldView(R.id.tv_time2)
    private TextView mTvTime2;
    @FieldView(R.id.tv_remark2)
    private TextView mTvRemark2;
    @FieldView(R.id.grid_view_img)
    private GridView mGridView;
    @FieldView(R.id.layout_reply)
    private LinearLayout mLayoutReply;
    @FieldView(R.id.tv_state)
    private TextView mTvState;
    private String mOrderId;
    private GridPictureAdapter pictureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_detail);
        ViewFind.bind(this);
        mTvTitle.setText("悬赏信息");
        mOrderId = getIntent().getStringExtra("id");
        // The dialog stays up until resultSuccess or resultFailure hides it.
        showLoadingDialog("");
        getMvpPresenter().queryWantedInfo(mOrderId);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object o, int methodFlag) {
        hideLoadingDialog();
        switch (methodFlag) {
            case 1247:
                CommentBean<RewardBean> commentBean = (CommentBean<RewardBean>) o;
                // A null body or payload leaves the layout as inflated, with the dialog already
                // hidden.
                if (commentBean == null || commentBean.getContext() == null) {
                    return;
                }
                mTvRemark1.setText(commentBean.getContext().getApplyRemark());
                if (StringUtils.isStringEmpty(commentBean.getContext().getApplyRemark())) {
                    mTvRemark1.setVisibility(View.GONE);
                }
                mTvTime1.setText("申请时间:" + commentBean.getContext().getApplyTimeVO());
                mTvState.setText(commentBean.getContext().getWantedStatus());
                // Status 3 shows the handling result and status 4 shows the rejection reason;
                // either is hidden when the handling remark is empty, and other statuses hide this
                // line.
                if (commentBean.getContext().getStatus() == 3 || commentBean.getContext().getStatus() == 4) {
                    mTvRemark2.setVisibility(View.VISIBLE);
                    if (commentBean.getContext().getStatus() == 4) {
                        mTvRemark2.setText("拒绝原因: " + commentBean.getContext().getHandleRemark());
                    } else {
                        mTvRemark2.setText("处理结果: " + StringUtils.formatString(commentBean.getContext().getHandleRemark()));
                    }
                    if (StringUtils.isStringEmpty(commentBean.getContext().getHandleRemark())) {
                        mTvRemark2.setVisibility(View.GONE);
                    }
                } else {
                    mTvRemark2.setVisibility(View.GONE);
                }
                // The reply block is shown for statuses 2 through 5 and hidden for all others.
                if (commentBean.getContext().getStatus() == 2 || commentBean.getContext().getStatus() == 3 ||
                        commentBean.getContext().getStatus() == 4 || commentBean.getContext().getStatus() == 5) {
                    mLayoutReply.setVisibility(View.VISIBLE);
                } else {
                    mLayoutReply.setVisibility(View.GONE);
                }
                // Status 5 overrides the server's state text with "已通过" and never shows a handling
                // remark.
                if (commentBean.getContext().getStatus() == 5) {
                    mTvState.setText("已通过");
                    mTvRemark2.setVisibility(View.GONE);
                }
                // Status 2 hides the handling time, although its text is still set below.
                if (commentBean.getContext().getStatus() == 2) {
                    mTvTime2.setVisibility(View.GONE);
                }
                // gmtModified is taken as epoch milliseconds and formatted by TimeUtils.
                mTvTime2.setText("处理时间:" + TimeUtils.millis2String(commentBean.getContext().getGmtModified()));
                if (!StringUtils.isStringEmpty(commentBean.getContext().getApplyImgs())) {
                    // Empty pieces between commas are skipped, e.g. "a.jpg,,b.jpg" gives [a.jpg,
                    // b.jpg]; with no image string, the grid gets no adapter.
                    String[] filepath = commentBean.getContext().getApplyImgs().split(",");
                    ArrayList<String> imgList = new ArrayList<>();
                    for (int i = 0; i < filepath.length; i++) {
                        if (!TextUtils.isEmpty(filepath[i])) {
                            imgList.add(filepath[i]);
                        }
                    }
                    pictureAdapter = new GridPictureAdapter(mContext, imgList, true);
                    mGridView.setAdapter(pictureAdapter);
                }
                break;
        }
    }

    @Override
    public void resultFailure(String msg, String code, int methodFlag) {
        // Failures hide the dialog, show the message and pass the code to ErrorUtils, leaving the
        // views unfilled.
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, code);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
