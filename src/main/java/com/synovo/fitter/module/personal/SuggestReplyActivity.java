/*
 * Shows one feedback entry and its reply, loaded by the id passed in the starting Intent. On each
 * onResume it asks PersonalPresenter for the details. resultSuccess then fills the two text/time
 * pairs and the picture grid from the returned ReplyModel. Failures hide the loading dialog, toast
 * the message and pass the exception text to ErrorUtils.
 */
package com.synovo.fitter.module.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.ReplyModel;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;

@CreatePresenter(PersonalPresenter.class)
public class SuggestReplyActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {

    @FieldView(R.id.tv_remark1)
    private TextView mTvRemark1;
    @FieldView(R.id.tv_remark2)
    private TextView mTvRemark2;
    @FieldView(R.id.tv_time1)
    private TextView mTvTime1;
    @FieldView(R.id.tv_time2)
    private TextView mTvTime2;
    @FieldView(R.id.grid_view_img)
    private GridView mGridView;
    private GridPictureAdapter pictureAdapter;

    /**
     * Set from the "id" extra in onCreate; it is null when the extra is absent and is passed
     * unchanged to the presenter.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_reply);
        ViewFind.bind(this);
        mTvTitle.setText("意见反馈详情");
        id = getIntent().getStringExtra("id");

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only on create, refreshes the reply each time the screen
        // comes back into view.
        getMvpPresenter().feedBackDetails(id);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int resultCode) {
        hideLoadingDialog();
        // Every result code is treated as a ReplyModel. A null model or context leaves the views
        // as they were.
        ReplyModel model = (ReplyModel) data;

        if (model != null && model.getContext() != null) {
            mTvRemark1.setText(model.getContext().getContent());
            mTvRemark2.setText(model.getContext().getReplyText());

            mTvTime1.setText(model.getContext().getGmtCreatedTime());
            mTvTime2.setText(model.getContext().getReplyDateTime());

            // An empty image string hides the grid entirely.
            if (StringUtils.isStringEmpty(model.getContext().getImg())) {
                mGridView.setVisibility(View.GONE);
            } else {
                // img holds comma-separated URLs and empty pieces are dropped, so "a.jpg,,b.jpg"
                // yields two grid items.
                String[] imgs = model.getContext().getImg().split(",");
                ArrayList<String> imgList = new ArrayList<>();
                for (int i = 0; i < imgs.length; i++) {
                    if (!StringUtils.isStringEmpty(imgs[i])) {
                        imgList.add(imgs[i]);
                    }
                }
                // A new adapter is built for each result, so a repeated load replaces the pictures
                // rather than appending to them.
                pictureAdapter = new GridPictureAdapter(mContext, imgList);
                mGridView.setAdapter(pictureAdapter);
                mGridView.setVisibility(View.VISIBLE);
            }


        }
    }

    @Override
    public void resultFailure(String message, String exceptionMessage, int resultCode) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, message);
        ErrorUtils.errorCode(this, exceptionMessage);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
