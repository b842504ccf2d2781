/*
 * Shows the detail of one wall-covering measurement record and, while its order is in service,
 * lets the user delete it. A caller builds the launch intent with the static getIntent, and
 * onCreate reads the record id and order state back from it, binds the views and asks
 * MeasurePresenter for the detail. The presenter answers through resultSuccess or resultFailure,
 * keyed by request code: 1239 fills the wallpaper and wall-copper blocks, the remark and the
 * picture grid, and 1240 confirms the deletion and closes the screen. Deletion starts from the
 * title-bar icon, passes through a confirmation dialog and ends with a presenter call whose result
 * comes back as 1240.
 */
package com.synovo.fitter.module.measure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.udesk.photoselect.PictureVideoPlayActivity;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.MeasureWallBean;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.briretor.ui.views.GridInScrollView;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(MeasurePresenter.class)
public class MeasureWallpaperDetailActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView {

    private static final String TAG = MeasureRecordDetailActivity.class.getSimpleName();
    private String mRecordId;
    /**
     * Order flow status passed by the caller; it is 0 when the "data" extra is missing and only
     * decides whether the delete icon is shown.
     */
    private int taskState;
    private ChangeListener mChangeListener;
    private GridPictureAdapter mImgagesAdapter;
    /**
     * Media URLs split from the first entry's img field; resultSuccess only appends to it, and the
     * grid's click listener reads it by position, so it must stay in step with the adapter.
     */
    private ArrayList<String> mImgList = new ArrayList<>();

    /**
     * The keys "id" and "data" must match the ones onCreate reads. This static overload differs in
     * parameters from the activity's own getIntent(), which onCreate calls to read the launching
     * intent.
     */
    public static Intent getIntent(Context activity, String recordId, int state) {
        Intent intent = new Intent(activity, MeasureWallpaperDetailActivity.class);
        intent.putExtra("id", recordId);
        intent.putExtra("data", state);
        return intent;
    }

    @FieldView(R.id.grid_img)
    private GridInScrollView gvImgs;

    @FieldView(R.id.layout_wallpaper)
    private LinearLayout mLayoutWallpaper;
    @FieldView(R.id.tv_wallpaper_type)
    private TextView mTvWallpaper;
    @FieldView(R.id.tv_wallpaper_flower)
    private TextView mTvWallpaperFlower;
    @FieldView(R.id.tv_wallpaper_square)
    private TextView mTvWallpaperSquare;
    @FieldView(R.id.tv_wallpaper_num)
    private TextView mTvWallpaperNum;

    /**
     * This block is made visible only when an entry with a product type other than 10 arrives.
     */
    @FieldView(R.id.layout_wall_copper)
    private LinearLayout mLayoutWallcopper;
    @FieldView(R.id.tv_wall_copper_type)
    private TextView mTvWallcopper;
    @FieldView(R.id.tv_wallcopper_flower)
    private TextView mTvWallcopperFlower;
    @FieldView(R.id.tv_wall_copper_square)
    private TextView mTvWallcopperSquare;
    @FieldView(R.id.tv_wall_copper_num)
    private TextView mTvWallcopperNum;
    @FieldView(R.id.tv_remark)
    private TextView mTvRemark;
    /**
     * The flower-distance rows are hidden when the matching entry has an empty distance; nothing
     * here shows them again.
     */
    @FieldView(R.id.layout_flower1)
    private LinearLayout mLayoutFlower1;
    @FieldView(R.id.layout_flower2)
    private LinearLayout mLayoutFlower2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_wallpaper_detail);
        // Must run before any bound field is used; mTvTitle and mImgRight1 are not declared in
        // this class.
        ViewFind.bind(this);
        mTvTitle.setText("测量数据");
        mRecordId = getIntent().getStringExtra("id");
        taskState = getIntent().getIntExtra("data", 0);
        // The loading dialog is closed again in both resultSuccess and resultFailure, whichever
        // answer comes back.
        showLoadingDialog("");
        getMvpPresenter().queryMeasureDetail2(mRecordId);
        // For any other state the title bar's right image is left untouched, so no delete action
        // exists.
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

    }


    /**
     * Lets the presenter show the same loading dialog for its own requests.
     */
    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int requestCode) {
        // Closes the dialog for every request code, including codes the switch does not handle,
        // which do nothing else.
        hideLoadingDialog();
        switch (requestCode) {
            // measure detail loaded
            case 1239:
                // The payload is cast to CommentBean and its context unchecked to
                // List<MeasureWallBean>; any other payload type throws ClassCastException here.
                if (data!=null) {
                    CommentBean commentBean= (CommentBean)data;
                if (commentBean != null) {
                    if (commentBean.getContext() != null&&((List<MeasureWallBean>) commentBean.getContext()).size()!=0) {
                        for (int i = 0; i < ((List<MeasureWallBean>) commentBean.getContext()).size(); i++) {
                            // Every entry that is not wallpaper (10) fills the wall-copper block. If
                            // several entries share a block, the last one in the list overwrites
                            // the earlier ones.
                            if (((List<MeasureWallBean>) commentBean.getContext()).get(i).getProductType() == 10) {//产品类型(10:墙纸,11:墙布)
                                mLayoutWallpaper.setVisibility(View.VISIBLE);
                                mTvWallpaper.setText(((List<MeasureWallBean>) commentBean.getContext()).get(i).getWallSpecsName());
                                // Wallpaper quantity is shown in rolls (卷) and wall-copper in
                                // metres (米), both with area in ㎡; for example getNumber 3 and
                                // getPm 12.5 show "3卷" and "12.5㎡".
                                mTvWallpaperNum.setText(((List<MeasureWallBean>) commentBean.getContext()).get(i).getNumber()+"卷");
                                mTvWallpaperSquare.setText(((List<MeasureWallBean>) commentBean.getContext()).get(i).getPm()+"㎡");
                                // The row is hidden for an empty distance, but the text is still
                                // set below.
                                if (StringUtils.isStringEmpty(((List<MeasureWallBean>) commentBean.getContext()).get(i).getFlowerDistance())) {
                                    mLayoutFlower1.setVisibility(View.GONE);
                                }
                                mTvWallpaperFlower.setText(((List<MeasureWallBean>) commentBean.getContext()).get(i).getFlowerDistance());

                            } else {
                                mLayoutWallcopper.setVisibility(View.VISIBLE);
                                mTvWallcopper.setText(((List<MeasureWallBean>) commentBean.getContext()).get(i).getWallSpecsName());
                                mTvWallcopperNum.setText(((List<MeasureWallBean>) commentBean.getContext()).get(i).getNumber()+"米");
                                mTvWallcopperSquare.setText(((List<MeasureWallBean>) commentBean.getContext()).get(i).getPm()+"㎡");
                                if (StringUtils.isStringEmpty(((List<MeasureWallBean>) commentBean.getContext()).get(i).getFlowerDistance())) {
                                    mLayoutFlower2.setVisibility(View.GONE);
                                }
                                mTvWallcopperFlower.setText(((List<MeasureWallBean>) commentBean.getContext()).get(i).getFlowerDistance());
                            }
                        }
                        // Remark and media come from the first entry only; index 0 is present
                        // because the size check above passed.
                        mTvRemark.setText(((List<MeasureWallBean>) commentBean.getContext()).get(0).getRemark());
                        if(!StringUtils.isStringEmpty(((List<MeasureWallBean>) commentBean.getContext()).get(0).getImg())) {
                            // Empty pieces are dropped, so "a.jpg,,b.mp4" yields two items.
                            String[] imgs = (((List<MeasureWallBean>) commentBean.getContext()).get(0).getImg()).split(",");
                            for (int j = 0; j < imgs.length; j++) {
                                if (!StringUtils.isStringEmpty(imgs[j])) {
                                    mImgList.add(imgs[j]);
                                }
                            }
                        }
                        // With no media the grid gets no adapter and no click listener.
                        if (mImgList.size() > 0) {
                            mImgagesAdapter = new GridPictureAdapter(mContext,mImgList,false);
                            gvImgs.setAdapter(mImgagesAdapter);
                            gvImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Only items whose URL contains ".mp4" react to a tap, opening
                                    // the video player with the URL under "udeskkeyVideoPath";
                                    // taps on other items do nothing.
                                    if (mImgList.get(position).contains(".mp4")) {
                                        Intent intent = new Intent();
                                        intent.setClass(mContext, PictureVideoPlayActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("udeskkeyVideoPath", mImgList.get(position));
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }

                                }
                            });
                        }

                    }

                }
                }
                break;
            // measure record deleted
            case 1240:
                // Confirms the deletion and finishes the activity, returning to the previous
                // screen.
                ToastUtils.show(mContext, "删除成功!");
                finish();
                break;
        }

    }

    @Override
    public void resultFailure(String msg, String code, int requestCode) {
        // Handles every request code alike: closes the dialog, shows the message and passes the
        // code to ErrorUtils.errorCode, leaving the screen open.
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, code);
    }

    /**
     * The listener is kept in a field and rebuilt on each call; the delete request goes out only
     * when the dialog reports a non-empty string.
     */
    private void showDeleteDialog() {
        mChangeListener = new ChangeListener() {
            @Override
            public void refreshString(String string) {
                if (!StringUtils.isStringEmpty(string)) {
                    getMvpPresenter().deleteMeasure(mRecordId);
                }
            }
        };
        CustomDialog dialog = new CustomDialog(mContext, getString(R.string.remind_title), getString(R.string.dlg_record_delete), getString(R.string.cancel), getString(R.string.affirm), mChangeListener);
        dialog.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Treats the toolbar's up arrow like the back key, then returns the superclass result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
