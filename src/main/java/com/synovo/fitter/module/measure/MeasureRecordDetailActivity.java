/*
 * Shows one window measure record read-only and lets the worker edit or delete it while the order
 * is in service. Launch extras are read once in onCreate, and a bean passed in is drawn at once.
 * onResume then asks the presenter for the server copy by record id, unless that bean is
 * cache-only. The presenter answers through resultSuccess or resultFailure by request code: a
 * loaded record replaces measureRecordEntity and is redrawn by bindDataToView, while a delete
 * closes the page. measureRecordEntity is shared by the edit button, the resume check and the
 * binder.
 */
package com.synovo.fitter.module.measure;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.briretor.ui.views.GridInScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 测量数据详情页（普通窗户）。Server records are loaded by id on every resume; a record kept only
 * in the local cache comes as a bean and is shown as it is.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureRecordDetailActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter>
        implements MainView {

    @FieldView(R.id.tv_remind)
    private TextView mTvRemind;
    @FieldView(R.id.tv_record_time)
    private TextView mTvTime;
    @FieldView(R.id.tv_space_name)
    private TextView mTvRoomName;
    @FieldView(R.id.tv_product)
    private TextView mTvProduct;
    @FieldView(R.id.tv_width)
    private TextView mTvWidth;
    @FieldView(R.id.tv_height)
    private TextView mTvHeight;
    @FieldView(R.id.tv_install_surface)
    private TextView mTvSubFace;
    @FieldView(R.id.tv_install_type)
    private TextView mTvInstallType;
    @FieldView(R.id.tv_action_type)
    private TextView mTvActionType;
    @FieldView(R.id.layout_layer)
    private LinearLayout mLayoutLayer;
    @FieldView(R.id.tv_layer)
    private TextView mTvLayer;
    @FieldView(R.id.layout_kaihe)
    private LinearLayout mLayoutKaiHe;
    @FieldView(R.id.tv_kaihe)
    private TextView mTvKaiHe;
    @FieldView(R.id.tv_curtain_box)
    private TextView mTvBox;
    @FieldView(R.id.layout_floor_distance)
    private LinearLayout mLayoutFloorDistance;
    @FieldView(R.id.tv_distance_floor)
    private TextView mTvFloor;
    @FieldView(R.id.layout_cord_fabric)
    private LinearLayout mLayoutCordFabric;
    @FieldView(R.id.tv_cord_fabric)
    private TextView mTvCordFabric;
    @FieldView(R.id.layout_remark)
    private LinearLayout mLayoutRemark;
    @FieldView(R.id.tv_record_remark)
    private TextView mTvRemark;
    @FieldView(R.id.img_measure)
    private SimpleDraweeView mImgMeasure;
    @FieldView(R.id.gisv_measure_hand)
    private GridInScrollView gvImgsHand;
    @FieldView(R.id.gisv_measure_imgs)
    private GridInScrollView gvImgs;

    /**
     * Record id from the "id" extra, used for both the detail query and the delete; an empty one
     * ends the page in onResume unless a cache bean was passed.
     */
    private String mRecordId;
    /**
     * Order flow state from "data", only compared with IN_SERVICE to decide whether edit and
     * delete appear.
     */
    private int taskState;
    /**
     * The measure type and taobao type are not used on this page except to be passed on to the
     * edit page.
     */
    private int mMeasureType;
    private int mTaobaoType;
    /**
     * Record on screen: the launch bean at first, then whatever the latest detail query picked. It
     * is null until one of those arrives, which is why edit ignores clicks and onCreate skips
     * binding.
     */
    private MeasureModel.MeasureBean measureRecordEntity;
    /**
     * Kept for the dialog built in showDeleteDialog; each new dialog replaces it.
     */
    private ChangeListener mChangeListener;

    /**
     * "id" the record id, "data" the order flow state, "type" the measure type, "type2" the
     * taobao type and "data3" the audit confirm remark shown on top.
     */
    public static Intent getIntent(Context context, String id, int state, int measureType, int taobaoType, String remark) {
        Intent intent = new Intent(context, MeasureRecordDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("data", state);
        intent.putExtra("type", measureType);
        intent.putExtra("type2", taobaoType);
        intent.putExtra("data3", remark);
        return intent;
    }

    /**
     * Same as above for a record kept in the local cache, passed under "data2".
     */
    public static Intent getIntent(Context context, String id, int state, int measureType, int taobaoType, String remark,
                                   MeasureModel.MeasureBean bean) {
        // Builds on the plain overload so both carry the same five extras.
        Intent intent = getIntent(context, id, state, measureType, taobaoType, remark);
        intent.putExtra("data2", bean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_record_detail);
        // Runs after setContentView, since the @FieldView views are used right below.
        ViewFind.bind(this);
        mTvTitle.setText("测量数据");
        mRecordId = getIntent().getStringExtra("id");
        taskState = getIntent().getIntExtra("data", 0);
        mMeasureType = getIntent().getIntExtra("type", 0);
        mTaobaoType = getIntent().getIntExtra("type2", 0);
        // Null when started through the first overload; then nothing is drawn until the detail
        // query answers.
        measureRecordEntity = (MeasureModel.MeasureBean) getIntent().getSerializableExtra("data2");

        String remark = getIntent().getStringExtra("data3");
        // Nothing is done to the remind line when the remark is empty or null.
        if (!StringUtils.isStringEmpty(remark)) {
            mTvRemind.setVisibility(View.VISIBLE);
            mTvRemind.setText(remark);
            mTvRemind.setTextColor(ContextCompat.getColor(mContext, R.color.cl_red));
        }

        // Edit and delete only while the order is in service; a cached record has nothing to
        // delete on the server.
        if (taskState == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue()) {
            mTvRight.setText("编辑");
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before any record is known are ignored.
                    if (measureRecordEntity == null) {
                        return;
                    }
                    // The flag is set on the same bean this page shows; after editing, onResume
                    // reloads the record from the server unless it is a cache record.
                    measureRecordEntity.setEdit(true);
                    Intent intent = new Intent(mContext, MeasureSimpleEditActivity.class);
                    // The edit page gets the order details id, not mRecordId.
                    intent.putExtra("id", measureRecordEntity.getOrderDetailsId());
                    intent.putExtra("type", mMeasureType);
                    intent.putExtra("type2", mTaobaoType);//淘宝单
                    intent.putExtra("data", measureRecordEntity);
                    startActivity(intent);
                }
            });
            // A null bean here means a server record not yet loaded, so delete is offered for it
            // too.
            if (measureRecordEntity == null || !measureRecordEntity.isCache()) {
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

        if (measureRecordEntity != null) {
            bindDataToView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cache records never query the server, so they keep the launch bean drawn in onCreate.
        if (measureRecordEntity != null && measureRecordEntity.isCache()) {
            return;
        }
        if (!StringUtils.isStringEmpty(mRecordId)) {
            // Runs on every resume, so returning from the edit page redraws the saved values.
            getMvpPresenter().queryMeasureDetail(mRecordId);
        } else {
            // With neither a cache bean nor an id there is nothing to show.
            finish();
        }
    }

    private void showDeleteDialog() {
        mChangeListener = new ChangeListener() {
            @Override
            public void refreshString(String string) {
                // The delete request goes out only when the dialog reports a non-empty string; an
                // empty or null one leaves the record.
                if (!StringUtils.isStringEmpty(string)) {
                    getMvpPresenter().deleteMeasure(mRecordId);
                }
            }
        };
        new CustomDialog(mContext, getString(R.string.remind_title), getString(R.string.dlg_record_delete), getString(R.string.cancel),
                getString(R.string.affirm), mChangeListener).show();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int code) {
        // Hidden first for every answer, including codes that match no case.
        hideLoadingDialog();
        switch (code) {
            case MeasurePresenter.CODE_GET_MEASURE:
                MeasureModel measureModel = (MeasureModel) data;
                // A missing or empty list keeps whatever record is already on screen.
                if (measureModel.getContext() == null || measureModel.getContext().size() == 0) {
                    return;
                }
                // The parent record (parentId 0) is the one shown.
                measureRecordEntity = measureModel.getContext().get(0);
                // The last bean with parentId 0 wins, and if none has it the first stays. For
                // example, beans with parentId 5, 0 and 7 show the second one.
                for (MeasureModel.MeasureBean bean : measureModel.getContext()) {
                    if (bean.getParentId() != null && bean.getParentId().equals(0L)) {
                        measureRecordEntity = bean;
                    }
                }
                bindDataToView();
                break;
            case MeasurePresenter.CODE_DELETE_MEASURE:
                ToastUtils.show(mContext, "删除成功!");
                finish();
                break;
        }
    }

    @Override
    public void resultFailure(String mError, String mCode, int code) {
        hideLoadingDialog();
        // A missing record closes the page instead of showing the error; the error code is passed
        // on in both cases.
        if (mError != null && mError.contains("测量数据不存在")) {
            finish();
        } else {
            ToastUtils.toast(mContext, mError);
        }
        ErrorUtils.errorCode(this, mCode);
    }

    /**
     * Called from onCreate and after every detail answer, so each row whose visibility can change
     * is first made visible and then hidden again when needed.
     */
    private void bindDataToView() {
        MeasureModel.MeasureBean bean = measureRecordEntity;
        if (bean.getGmtCreated() != null) {
            mTvTime.setText(TimeUtils.millis2String(bean.getGmtCreated()));
        }
        mTvRoomName.setText(bean.getMeasureName());
        mTvProduct.setText(bean.getCategoryName());
        // For example, a width tag "left" adds 厘米(left) after the formatted width, and an empty
        // tag adds only 厘米.
        mTvWidth.setText(CommonUtils.getFormatNum(bean.getWidth()) + "厘米" + tag(bean.getWidthTag()));
        mTvHeight.setText(CommonUtils.getFormatNum(bean.getHeight()) + "厘米" + tag(bean.getHeightTag()));
        mTvSubFace.setText(bean.getInstallationSurfaceName());

        String installType = "";
        // Any installation type outside the four known values shows an empty text.
        if (bean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue()) {
            installType = MeasureEnums.InstallTypeEnum.TYPE1.getText();
        } else if (bean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
            installType = MeasureEnums.InstallTypeEnum.TYPE2.getText();
        } else if (bean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE3.getValue()) {
            installType = MeasureEnums.InstallTypeEnum.TYPE3.getText();
        } else if (bean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
            installType = MeasureEnums.InstallTypeEnum.TYPE4.getText();
        }
        mTvInstallType.setText(installType);

        // Any drive type other than HAND is shown as electric.
        MeasureEnums.DriveTypeEnum driveTypeEnum = bean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()
                ? MeasureEnums.DriveTypeEnum.HAND : MeasureEnums.DriveTypeEnum.ELECTRIC;
        mTvActionType.setText(driveTypeEnum.getText());

        mLayoutLayer.setVisibility(View.VISIBLE);
        // A layer value outside FLOAT, DOUBLE and NOT hides the whole row.
        if (bean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
            mTvLayer.setText(MeasureEnums.LayerTypeEnum.FLOAT.getText());
        } else if (bean.getLayers() == MeasureEnums.LayerTypeEnum.DOUBLE.getValue()) {
            mTvLayer.setText(MeasureEnums.LayerTypeEnum.DOUBLE.getText());
        } else if (bean.getLayers() == MeasureEnums.LayerTypeEnum.NOT.getValue()) {
            mTvLayer.setText(MeasureEnums.LayerTypeEnum.NOT.getText());
        } else {
            mLayoutLayer.setVisibility(View.GONE);
        }

        mLayoutKaiHe.setVisibility(View.VISIBLE);
        // Only FLOAT and DOUBLE are shown; any other value hides the row.
        if (bean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
            mTvKaiHe.setText(MeasureEnums.KaiHeTypeEnum.FLOAT.getText());
        } else if (bean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
            mTvKaiHe.setText(MeasureEnums.KaiHeTypeEnum.DOUBLE.getText());
        } else {
            mLayoutKaiHe.setVisibility(View.GONE);
        }

        // 0 means no curtain box.
        if (bean.getCurtainBox() == 0) {
            mTvBox.setText("无");
        } else {
            // Any non-zero box value shows the box width and height, both through getFormatNum.
            mTvBox.setText(String.format("宽%s厘米，高%s厘米", CommonUtils.getFormatNum(bean.getBoxWidth()),
                    CommonUtils.getFormatNum(bean.getBoxHeight())));
        }

        // -1 is left to the customer; -2 and 0 hide the row.
        mLayoutFloorDistance.setVisibility(View.VISIBLE);
        if (bean.getGroundHeight() == -1) {
            mTvFloor.setText("客户自定");
        } else if (bean.getGroundHeight() == -2 || bean.getGroundHeight() == 0) {
            mLayoutFloorDistance.setVisibility(View.GONE);
        } else {
            // Any other value, positive or below -2, is shown in centimetres.
            mTvFloor.setText(CommonUtils.getFormatNum(bean.getGroundHeight()) + "厘米");
        }

        // The text is set even when the row is hidden.
        mLayoutCordFabric.setVisibility(StringUtils.isStringEmpty(bean.getCordFabricType()) ? View.GONE : View.VISIBLE);
        mTvCordFabric.setText(bean.getCordFabricType());

        mTvRemark.setText(bean.getRemark());
        mLayoutRemark.setVisibility(StringUtils.isStringEmpty(bean.getRemark()) ? View.GONE : View.VISIBLE);

        // An empty image path leaves the image view as it was.
        if (!StringUtils.isStringEmpty(bean.getMeasureImg())) {
            if (bean.getMeasureImg().contains("http")) {
                mImgMeasure.setImageURI(Uri.parse(bean.getMeasureImg()));
            } else {
                mImgMeasure.setImageURI(Uri.parse("file://" + bean.getMeasureImg()));
            }
        }
        // A new adapter is built on every bind, so the grids always match the current bean.
        gvImgsHand.setAdapter(new GridPictureAdapter(mContext, split(bean.getHandPaintedImg())));
        gvImgs.setAdapter(new GridPictureAdapter(mContext, split(bean.getImg())));
    }

    /**
     * For example, "left" gives "(left)", and a null or empty tag gives nothing.
     */
    private static String tag(String tag) {
        return StringUtils.isStringEmpty(tag) ? "" : "(" + tag + ")";
    }

    /**
     * Comma-separated image list, empty pieces skipped.
     */
    private static ArrayList<String> split(String imgs) {
        // For example, "a.jpg,,b.jpg" gives [a.jpg, b.jpg]; null or empty input gives an empty
        // list, never null.
        ArrayList<String> list = new ArrayList<>();
        if (!StringUtils.isStringEmpty(imgs)) {
            for (String img : imgs.split(",")) {
                if (!StringUtils.isStringEmpty(img)) {
                    list.add(img);
                }
            }
        }
        return list;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
