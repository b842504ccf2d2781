/*
 * Shows the details of one measurement record (hand-drawn images, site photos and a remark), read
 * from the Intent that getIntent builds, and lets the user delete the record while its order is in
 * service. onCreate reads the id, task state and serialized MeasureBean, fills two picture grids
 * through GridPictureAdapter, and wires a title-bar delete button. Deleting runs from
 * showDeleteDialog through CustomDialog to the presenter's deleteMeasure with mRecordId. The
 * outcome returns through the MainView callbacks, which hide the loading dialog and then either
 * finish the screen or report the error.
 */
package com.synovo.fitter.module.measure.difficult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.measure.MeasurePresenter;
import com.synovo.fitter.module.measure.MeasureRecordDetailActivity;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;

@CreatePresenter(MeasurePresenter.class)
public class MeasureFTSDetailActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter>
        implements MainView {

    private static final String TAG = MeasureRecordDetailActivity.class.getSimpleName();
    /**
     * Non-empty entries from the bean's comma-separated hand-drawn image string, shown in
     * mGridHead.
     */
    private ArrayList<String> mListHead = new ArrayList<>();
    /**
     * Non-empty entries from the bean's comma-separated photo string, shown in mGridImg.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private String mRecordId;

    @FieldView(R.id.grid_img)
    private GridView mGridHead;
    @FieldView(R.id.grid_img_now)
    private GridView mGridImg;
    @FieldView(R.id.tv_record_remark)
    private TextView mTvRemark;
    @FieldView(R.id.layout_remark)
    private LinearLayout mLayoutRemark;
    @FieldView(R.id.tv_head_img_num)
    private TextView mTvHeadImgNum;
    @FieldView(R.id.tv_img_num)
    private TextView mTvImgNum;


    private int taskState;
    /**
     * Both grids get adapters through this one field, so after onCreate it refers to the adapter
     * created last: the photo one when photos exist.
     */
    private GridPictureAdapter mGridPictureAdapter;
    private ChangeListener mChangeListener;
    private MeasureModel.MeasureBean measureRecordEntity;

    /**
     * The extra keys here must match those read in onCreate. The bean must not be null, because
     * onCreate dereferences it without a check.
     */
    public static Intent getIntent(Context context, String id, int taskState, MeasureModel.MeasureBean measureRecordEntity) {
        Intent intent = new Intent(context, MeasureFTSDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("data", taskState);
        intent.putExtra("data2", measureRecordEntity);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_detail_ceiling);
        ViewFind.bind(this);
        mTvTitle.setText("测量数据");
        mRecordId = getIntent().getStringExtra("id");
        taskState = getIntent().getIntExtra("data", 0);
        measureRecordEntity = (MeasureModel.MeasureBean) getIntent().getSerializableExtra("data2");
        // The delete action is wired only when the task state equals IN_SERVICE; for any other
        // state nothing is set on mImgRight1 here.
        if (taskState == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue()) {
            mImgRight1.setImageResource(R.drawable.ic_title_delete);
            mImgRight1.setVisibility(View.VISIBLE);
            mImgRight1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog();
                }
            });
        }
        // The split keeps empty pieces, so they are skipped; for example "a.jpg,,b.jpg" yields
        // three pieces but adds two entries, and the count text then shows 2.
        if (!StringUtils.isStringEmpty(measureRecordEntity.getHandPaintedImg())) {
            mListHead.clear();
            String[] os = StringUtils.formatString(measureRecordEntity.getHandPaintedImg()).split(",");
            for (int i = 0; i < os.length; i++) {
                if (!StringUtils.isStringEmpty(os[i]))
                    mListHead.add(os[i]);
            }
            // 创建 GridPictureAdapter
            mGridPictureAdapter = new GridPictureAdapter(mContext, mListHead);
            mGridHead.setAdapter(mGridPictureAdapter);
            mTvHeadImgNum.setText(String.format("已上传%d张手绘图", mListHead.size()));
        }
        if (!StringUtils.isStringEmpty(measureRecordEntity.getImg())) {
            mList.clear();
            String[] os = StringUtils.formatString(measureRecordEntity.getImg()).split(",");
            for (int i = 0; i < os.length; i++) {
                if (!StringUtils.isStringEmpty(os[i]))
                    mList.add(os[i]);
            }
            // 创建 GridPictureAdapter
            mGridPictureAdapter = new GridPictureAdapter(mContext, mList, true);
            mGridImg.setAdapter(mGridPictureAdapter);
            mTvImgNum.setText(String.format("已上传%d张实景图", mList.size()));
        }
        // The remark text is set even when empty; the surrounding layout is then hidden so no
        // blank section remains.
        mTvRemark.setText(measureRecordEntity.getRemark());
        if (StringUtils.isStringEmpty(measureRecordEntity.getRemark())) {
            mLayoutRemark.setVisibility(View.GONE);
        }

    }

    private void showDeleteDialog() {
        // The dialog reports through refreshString, and a delete request is sent only when the
        // value it passes is non-empty.
        mChangeListener = new ChangeListener() {
            @Override
            public void refreshString(String vaule) {
                if (!StringUtils.isStringEmpty(vaule))
                    getMvpPresenter().deleteMeasure(mRecordId);
            }
        };
        CustomDialog deleteDialog = new CustomDialog(mContext, getString(R.string.remind_title),
                getString(R.string.dlg_record_delete), getString(R.string.cancel),
                getString(R.string.affirm), mChangeListener);
        deleteDialog.show();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object response, int type) {
        // The loading dialog is hidden before checking the type, so every response clears it,
        // including types other than the delete request.
        hideLoadingDialog();
        // 1240: delete-measure request
        if (type == 1240) {
            ToastUtils.show(mContext, "删除成功!");
            finish();
        }
    }

    @Override
    public void resultFailure(String msg, String bizCode, int type) {
        // The failure path hides the loading dialog, toasts the message, then hands the business
        // code to ErrorUtils without finishing the screen.
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, bizCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed through the back action before the superclass result is
        // returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
