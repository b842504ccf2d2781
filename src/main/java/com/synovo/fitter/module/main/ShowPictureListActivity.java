/*
 * Shows a grid of images and videos for an order, taken either from a list passed in the intent or
 * from a request made through OrderPresenter. With no order id, the passed list is shown at once,
 * and tapping an entry whose path contains .mp4 opens a video player. With an order id, the extra
 * data2 picks between two requests. resultSuccess then splits the returned comma-separated image
 * string into the list and rebuilds the grid adapter. The bottom button forwards the order id, the
 * current list and the remark text to MeasureHandAddActivity and closes this screen.
 */
package com.synovo.fitter.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.udesk.photoselect.PictureVideoPlayActivity;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.EvaluationModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.order.MeasureHandAddActivity;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.MeasureHandModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;

import java.util.ArrayList;

@CreatePresenter(OrderPresenter.class)
public class ShowPictureListActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {

    private GridView mGridView;
    private GridPictureAdapter pictureAdapter;
    private ArrayList<String> mInfoApplyList = new ArrayList<>();
    private TextView mBtnBottom, mTvRemark;
    private String mOrderId;
    private int type; //1 店铺好评有图
    private int orderFlowStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_grid_view);

        mTvTitle.setText("查看图片");
        mGridView = (GridView) findViewById(R.id.grid_view);

        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mBtnBottom = (TextView) findViewById(R.id.btn_bottom);

        // Intent extras: id is the order id, data2 fills type and type fills orderFlowStatus, with
        // both ints defaulting to 0 when absent.
        mOrderId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("data2", 0);
        orderFlowStatus = getIntent().getIntExtra("type", 0);

        // When an order id is present, this list is later replaced by the one built from the
        // response.
        mInfoApplyList = getIntent().getStringArrayListExtra("data");
        if (type > 0) {
            mTvTitle.setText("查看店铺好评图");
        }
        // An empty order id means the pictures were handed in directly, so no request is made.
        if (StringUtils.isStringEmpty(mOrderId)) {
            pictureAdapter = new GridPictureAdapter(mContext, mInfoApplyList);
            mGridView.setAdapter(pictureAdapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only entries whose path contains .mp4 react to a tap; the path goes to the
                    // player under the udeskkeyVideoPath key.
                    if ((mInfoApplyList.get(position)).contains(".mp4")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, PictureVideoPlayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("udeskkeyVideoPath", mInfoApplyList.get(position));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                }
            });
        } else {
            // The dialog stays up until resultSuccess or resultFailure hides it.
            showLoadingDialog("");
            if (type == 0) {
                getMvpPresenter().getMeasureHandList(mOrderId);
                mBtnBottom.setVisibility(View.VISIBLE);
                // The button stays visible only while the order flow status equals IN_SERVICE or
                // IN_SERVICE2; every other status hides it.
                if (orderFlowStatus == AbkEnums.OrderFlowStatusEnum.IN_SERVICE2.getValue() || orderFlowStatus == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue()) {
                    mBtnBottom.setVisibility(View.VISIBLE);
                } else {
                    mBtnBottom.setVisibility(View.GONE);
                }
            } else {
                // Any nonzero type, such as 1, fetches the store comment instead and leaves the
                // button as the layout defines it.
                getMvpPresenter().getStoreComment(mOrderId);
            }
        }

        mBtnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先跳转再回来这个页面，关闭这个页面
                Intent intent = new Intent(mContext, MeasureHandAddActivity.class);
                intent.putExtra("id", mOrderId);
                intent.putExtra("data", mInfoApplyList);
                intent.putExtra("data2", mTvRemark.getText().toString());
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves the same as the Back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object dataModel, int code) {
        hideLoadingDialog();
        switch (code) {
            // This result carries a CommentBean whose context holds the evaluation. A null context
            // leaves the grid unchanged, although the loading dialog has already been hidden.
            case 1003:
                CommentBean commentBean = (CommentBean) dataModel;
                if (commentBean.getContext() == null) return;
                EvaluationModel.EvaluationBean comment = (EvaluationModel.EvaluationBean) commentBean.getContext();
                if (!StringUtils.isStringEmpty(comment.getRemark())) {
                    mTvRemark.setVisibility(View.VISIBLE);
                    mTvRemark.setText(comment.getRemark());
                }
                mInfoApplyList = new ArrayList<>();
                // imgs is a comma-separated string, so "a.jpg,b.jpg" gives two grid cells. An
                // empty string still gives one empty entry, because split keeps a lone empty
                // token.
                String[] imgs = comment.getImgs().split(",");
                for (int i = 0; i < imgs.length; i++) {
                    mInfoApplyList.add(imgs[i]);
                }
                // A new adapter is needed because the field now points at a new ArrayList, not the
                // one the old adapter was built with.
                pictureAdapter = new GridPictureAdapter(mContext, mInfoApplyList);
                mGridView.setAdapter(pictureAdapter);
                break;
            // Only the first MeasureHandBean in the returned list is used; a null or empty list
            // returns early without touching the grid.
            case 1241:
                MeasureHandModel detai = (MeasureHandModel) dataModel;
                if (detai.getContext() == null || detai.getContext().size() == 0) return;
                MeasureHandModel.MeasureHandBean first = (MeasureHandModel.MeasureHandBean) detai.getContext().get(0);
                mInfoApplyList = new ArrayList<>();
                String[] imgs2 = first.getImg().split(",");
                for (int i = 0; i < imgs2.length; i++) {
                    mInfoApplyList.add(imgs2[i]);
                }
                pictureAdapter = new GridPictureAdapter(mContext, mInfoApplyList);
                mGridView.setAdapter(pictureAdapter);
                if (!StringUtils.isStringEmpty(first.getRemark())) {
                    mTvRemark.setVisibility(View.VISIBLE);
                    mTvRemark.setText(first.getRemark());
                }
                break;
        }
    }

    @Override
    public void resultFailure(String err, String code, int reCode) {
        hideLoadingDialog();
        // The message is shown first, then ErrorUtils handles the server code in the context of
        // this activity.
        ToastUtils.toast(mContext, err);
        ErrorUtils.errorCode(this, code);
    }
}
