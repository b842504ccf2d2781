/*
 * Shows a confirmation screen after an acceptance is submitted, and offers a jump to the reward
 * application for the same order. The "data3" extra switches the message to say a video is still
 * uploading and shows an OK button that just closes the screen. The commit button forwards the
 * order id, amount and specification to ApplyRewardActivity under the same extra keys, and then
 * finishes. The MainView callbacks do nothing, because this screen makes no requests of its own.
 */
package com.synovo.fitter.module.order.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainPresenter;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

public class ApplySuccessActivity extends AbstractMvpAppCompatActivity<MainView, MainPresenter> implements MainView {
    @FieldView(R.id.layout_bottom)
    private LinearLayout mLayoutBottom;
    @FieldView(R.id.tv_remind)
    private TextView mTvRemind;
    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;
    @FieldView(R.id.btn_ok)
    private Button mBtnOk;
    private String mOrderId;
    private float wantedMoney;
    private String specification;
    private boolean isVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success);
        ViewFind.bind(this);
        mOrderId = getIntent().getStringExtra("id");
        wantedMoney = getIntent().getFloatExtra("data", 0);
        specification = getIntent().getStringExtra("data2");
        // The video flag defaults to false, leaving the layout's default text and button
        // visibility.
        isVideo = getIntent().getBooleanExtra("data3", false);
        if (isVideo) {
            mTvRemind.setText("提交成功,视频还在上传中，你可以继续操作，但请勿退出师傅端App");
            mBtnOk.setVisibility(View.VISIBLE);
            // With no order id there is nothing to apply a reward for, so the bottom area is
            // hidden.
            if (StringUtils.isStringEmpty(mOrderId)) {
                mLayoutBottom.setVisibility(View.GONE);
            } else {
                mLayoutBottom.setVisibility(View.VISIBLE);
            }
        }
        mTvTitle.setText("验收成功提醒");
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No "type" extra is sent, so ApplyRewardActivity uses its default of 1 and
                // finishes right after a successful submission.
                Intent i = new Intent(mContext, ApplyRewardActivity.class);
                i.putExtra("id", mOrderId);
                i.putExtra("data", wantedMoney);
                i.putExtra("data2", specification);
                startActivity(i);
                finish();
            }
        });
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Left empty, since nothing on this screen calls the presenter.
     */
    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object o, int methodFlag) {
    }

    @Override
    public void resultFailure(String msg, String code, int methodFlag) {
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
