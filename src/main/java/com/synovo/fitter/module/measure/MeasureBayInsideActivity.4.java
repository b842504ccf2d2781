package com.synovo.fitter.module.measure;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.MeasureRemindDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.ProductModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.dialog.MeasureDataDialog;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.BitmapUtils;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.alibaba.sdk.android.oss.OSSClient;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 飘窗内测量页面
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureBayInsideActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private static final String TAG = MeasureBayInsideActivity.class.getSimpleName();
    @FieldView(R.id.check_curtain)
    private CheckBox mCheckCurtain;
    @FieldView(R.id.layout_kaihe_child)
    private LinearLayout mLayoutKaiHeChild;
    @FieldView(R.id.layout_install_child)
    private LinearLayout mLayoutInstallChild;
    @FieldView(R.id.layout_rings_nums)
    private LinearLayout mLayoutRingsNums;
    @FieldView(R.id.tv_rings_nums)
    private TextView mTvRingsNums;
    @FieldView(R.id.tv_rings_nums_remark)
    private TextView mTvRingsNumsRemark;
    @FieldView(R.id.layout_roller_gap)
    private LinearLayout mLayoutRollerGap;
    @FieldView(R.id.edit_roller_gap)
    private EditText mEditRollerGap;
    @FieldView(R.id.layout_layer_weight)
    private LinearLayout mLayoutLayerWeight;
    @FieldView(R.id.edit_height)
    private EditText mEdHeight;
    @FieldView(R.id.tv_product)
    private TextView mTvProductName;
    @FieldView(R.id.tv_height_remark)
    private TextView mTvHeightRemark;
    @FieldView(R.id.tv_with_remark)
    private TextView mTvWidthRemark;
    @FieldView(R.id.rg_layer_weight)
    private RadioGroup mRgLayerWeight;
    @FieldView(R.id.rg_kaihe_child_type)
    private RadioGroup mRgKaiHeChildType;//开合帘子
    @FieldView(R.id.rg_install_child_type)
    private RadioGroup mRgInstallChildType; //装帘子
    @FieldView(R.id.tv1)
    private TextView mBtn1;
    @FieldView(R.id.tv2)
    private TextView mBtn2;
    @FieldView(R.id.tv3)
    private TextView mBtn3;
    @FieldView(R.id.layout_measure)
    private LinearLayout mLayoutMeasure;
    @FieldView(R.id.tv_floor_distance_title)
    private TextView mTvFloorDistanceTitle;

    private OSSClient oss;
    private ArrayList<String> mImgUpLoadList;
    private String mFileUrl;
    private Intent mIntent;
    private ChangeListener mChangeListener;

    private List<TagsModel.TagsBean> mTagWidthList = new ArrayList<>();
    private List<TagsModel.TagsBean> mTagHeightList = new ArrayList<>();
    private List<ProductModel.ProductBean> mProductList = new ArrayList<>();
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();
    private String mOrderId;
    private String bucketName;
    private MeasureRemindDialog measureRemindDialog;
    private List<String> mDialogList = new ArrayList<>();



    /**
     * Re-evaluates which optional sections are visible from the current measureBean. It also shows
     * one-time reminders for unusual product and installation combinations.
     */
    private void initSelectItem() {

        //条件满足显示布局
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() &&
                measureBean.getCategoryName().contains("弯轨") && measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {//电动弯轨
            mLayoutLayerWeight.setVisibility(View.VISIBLE);
        } else {
            // When the layer-weight section is hidden, its radio choice and stored location are
            // reset to 0, so a value chosen under an earlier product or drive type is not kept.
            mLayoutLayerWeight.setVisibility(View.GONE);
            mRgLayerWeight.clearCheck();
            measureBean.setElectricBendRailsLocation(0);
        }
        //手动
        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()) {
            if (measureBean.getCategoryName().equals("罗马杆")) {
                // mDialogList records which reminders have been shown, keyed "33", "30" and "32",
                // so each reminder appears at most once for this activity however often the
                // selection is re-evaluated.
                if (!mDialogList.contains("33")) {
                    measureRemindDialog.setTitle("一般飘窗内选择轨道，很少选罗马杆，请问是否确认？", 1);
                    measureRemindDialog.show();
                    mDialogList.add("33");
                }
                if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE1.getValue()) {
                    if (!mDialogList.contains("30")) {
                        measureRemindDialog.setTitle("罗马杆顶装比较少见，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("30");
                    }
                }
            } else if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨")
                    || measureBean.getCategoryName().contains("蛇形帘")) {
                // The key "32" is recorded only when side installation (TYPE2) actually triggers
                // the reminder, so choosing TYPE2 later still shows it once.
                if (!mDialogList.contains("32")) {
                    if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue()) {
                        measureRemindDialog.setTitle("轨道侧装较少见，请问是否确认？", 1);
                        measureRemindDialog.show();
                        mDialogList.add("32");
                    }
                }

            }
        }
        //淘宝 LVMI 订单
        if (measureBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue() && (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘"))) {
            // For LVMI orders with track products the curtain checkbox is hidden. Nothing in this
            // method shows it again.
            mCheckCurtain.setVisibility(View.GONE);
        }


        if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue() && !measureBean.getIndustryId().equals(Config.industryId)) {
            mLayoutKaiHeChild.setVisibility(View.VISIBLE);
        } else if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue() &&
                (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘"))) {
            mLayoutKaiHeChild.setVisibility(View.VISIBLE);
        } else {
            // Same rule as above: a hidden open/close sub-type is cleared and reset to 0. It shows
            // for FLOAT open/close when the industry differs from Config.industryId, or for 梦幻帘
            // and 垂直帘 in any industry.
            mLayoutKaiHeChild.setVisibility(View.GONE);
            mRgKaiHeChildType.clearCheck();
            measureBean.setKaiHeChild(0);
        }

        if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue() && (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) &&
                measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue() && measureBean.getLayers() == MeasureEnums.LayerTypeEnum.FLOAT.getValue()) {
            mLayoutInstallChild.setVisibility(View.VISIBLE);
        } else {
            // The install sub-type is shown only for electric track products (直轨, 弯轨, 蛇形帘) with
            // TYPE2 installation and FLOAT layers. Otherwise it is cleared and reset to 0.
            mLayoutInstallChild.setVisibility(View.GONE);
            mRgInstallChildType.clearCheck();
            measureBean.setInstallationTypeChild(0);
        }
        if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue() &&
                ((measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨")
                || measureBean.getCategoryName().contains("蛇形帘")) || measureBean.getCategoryName().equals("罗马杆"))) {
            mLayoutRingsNums.setVisibility(View.VISIBLE);
            // The label depends on the category: track products count hanging rings and show the
            // remark, 罗马杆 counts lifting rings and hides it.
            if((measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨")
                    || measureBean.getCategoryName().contains("蛇形帘"))){
                mTvRingsNums.setText("单层挂环数量");
                mTvRingsNumsRemark.setVisibility(View.VISIBLE);
            }
            if(measureBean.getCategoryName().equals("罗马杆")){
                mTvRingsNums.setText("单层吊环数量");
                mTvRingsNumsRemark.setVisibility(View.GONE);
            }
            
        } else {
            mLayoutRingsNums.setVisibility(View.GONE);
        }
        //蛇形帘、梦幻帘、垂直帘显示滚轮间距
        mLayoutRollerGap.setVisibility(View.GONE);
        if (measureBean.getCategoryName().contains("蛇形帘") || measureBean.getCategoryName().contains("梦幻帘")
                || measureBean.getCategoryName().contains("垂直帘")) {
            if(measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()){
                mLayoutRollerGap.setVisibility(View.VISIBLE);
                if (measureBean.getCurtainRollerGap() > 0) mEditRollerGap.setText(StringUtils.getFormatNum(measureBean.getCurtainRollerGap()));
            } else {
                mEditRollerGap.setText("");
            }
        }else {
            mEditRollerGap.setText("");
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_product:
                mIntent = new Intent(mContext, SelectProductActivity.class);
                mIntent.putExtra("data", (Serializable) mProductList);
                mIntent.putExtra("data2", mTvProductName.getText().toString());
                // Request code 4 marks the product selection result. The current list and product
                // name are passed so the picker can show them.
                startActivityForResult(mIntent, 4);
                break;

            case R.id.layout_height_remark:
                // A product must be chosen first, since the tag handling depends on the category
                // name.
                if (StringUtils.isStringEmpty(measureBean.getCategoryName())) {
                    ToastUtils.toast(mContext, "请先选择产品名称");
                    return;
                }
                final String heightTemp = mEdHeight.getText().toString();
                if (StringUtils.isStringEmpty(heightTemp)) {
                    ToastUtils.toast(mContext, "请输入高度");
                    return;
                }
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String title) {
                        if (!TextUtils.isEmpty(title)) {
                            mTvHeightRemark.setText(title);
                            measureBean.setHeightTag(title);
                            Map<String, String> param = new HashMap();
                            param.put("orderDetailsId", mOrderId);
                            param.put("heightTag", title);
                            // The entered height is multiplied by 10 and truncated to an int
                            // before sending, so "12.34" becomes "123". heightTemp is read when
                            // the dialog opens, so a later edit to the field is not sent.
                            param.put("height", ((int) (Double.parseDouble(heightTemp) * 10)) + "");
                            // measureId is sent only when the record already has an id, i.e. when
                            // it has been saved before.
                            if (!StringUtils.isStringEmpty(measureBean.getId())) param.put("measureId", measureBean.getId());
                            getMvpPresenter().checkMeasureData(param);
                            // Any tag containing "成品尺寸" means the floor distance is already
                            // deducted. The curtain checkbox is then unchecked and hidden; other
                            // tags only restore the title.
                            if (!measureBean.getHeightTag().contains("挂钩成品尺寸") && !measureBean.getHeightTag().contains("打孔成品尺寸") && !measureBean.getHeightTag().contains("成品尺寸")) {
                                mTvFloorDistanceTitle.setText("窗帘离地距离");
                            } else {
                                mTvFloorDistanceTitle.setText("已扣窗帘离地距离");
                                mCheckCurtain.setChecked(false);
                                mCheckCurtain.setVisibility(View.GONE);
                            }
                        }
                    }
                };
                RoomEditDialog dialog = new RoomEditDialog(mContext, "高度说明", "请输入哪里到哪里的高度", mTvHeightRemark.getText().toString(), mTagHeightList, mChangeListener);
                // Not cancelable, so the dialog is left only through its own buttons.
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.layout_width_remark:

                if (StringUtils.isStringEmpty(measureBean.getCategoryName())) {
                    ToastUtils.toast(mContext, "请先选择产品名称");
                    return;
                }
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String title) {
                        if (!TextUtils.isEmpty(title)) {
                            mTvWidthRemark.setText(title);
                            measureBean.setWidthTag(title);
                            showBoomLength();
                        }
                    }
                };
                // At most one tag is removed each time this dialog opens. Electric drive drops the
                // first tag whose name contains "s", hand drive the first containing "d". The list
                // is edited in place, so removals carry over to later openings.
                for (int i = 0; i < mTagWidthList.size(); i++) {
                    if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()){
                        if(mTagWidthList.get(i).getName().contains("s")){
                            mTagWidthList.remove(i);
                            break;
                        }
                    } else if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()){
                        if(mTagWidthList.get(i).getName().contains("d")){
                            mTagWidthList.remove(i);
                            break;
                        }
                    }
                }
                RoomEditDialog dialog2 = new RoomEditDialog(mContext, "宽度说明", "请输入哪里到哪里的宽度", mTvWidthRemark.getText().toString(), mTagWidthList, mChangeListener);
                dialog2.setCancelable(false);
                dialog2.show();
                break;
            case R.id.tv1:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String title) {
                        mBtn1.setText(title);
                        // A value entered through the dialog also switches the cell background to
                        // white.
                        mBtn1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                    }
                };
                new MeasureDataDialog(mContext, "", mBtn1.getText().toString(), mChangeListener).show();
                break;
            case R.id.tv2:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String title) {
                        mBtn2.setText(title);
                        mBtn2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                    }
                };
                new MeasureDataDialog(mContext, "", mBtn2.getText().toString(), mChangeListener).show();
                break;
            case R.id.tv3:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String title) {
                        mBtn3.setText(title);
                        mBtn3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                    }
                };
                new MeasureDataDialog(mContext, "", mBtn3.getText().toString(), mChangeListener).show();
                break;

            case R.id.btn_next:
                // Stops here when isNull reports incomplete input. Otherwise the measure layout is
                // rendered to a bitmap and saved before uploading.
                if (isNull())
                    return;
                Bitmap bitmap3 = BitmapUtils.createViewBitmap(mLayoutMeasure);
                String url2 = BitmapUtils.saveImageToGallery(getApplicationContext(), bitmap3);
                ArrayList<String> imgUrls = new ArrayList<>();
                imgUrls.add(url2);
                showLoadingDialog("");
                // Upload runs on the io scheduler and results are delivered on the main thread,
                // because the callbacks update views and dialogs.
                CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        hideLoadingDialog();
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both completion and error close the loading dialog; on error nothing is
                        // submitted.
                        hideLoadingDialog();
                        Log.i(TAG, e.getMessage());

                    }

                    @Override
                    public void onNext(String s) {
                        Log.d(TAG, s);
                        measureBean.setMeasureImg(s);
                        // The first upload result is stored as the measure image. If
                        // mImgUpLoadList is empty the record is submitted here; otherwise
                        // uploadPic runs a second upload for the hand-painted image and submits
                        // there.
                        if (mImgUpLoadList.size() == 0) {
                            try {
                                Map<String, String> param = CommonUtils.getMeasureMap(measureBean);
                                // isEdit decides between updating an existing record and adding a
                                // new one. An exception while building the parameter map is
                                // reported with Config.FailMessage instead of propagating.
                                if (measureBean.isEdit()) {
                                    getMvpPresenter().editMeasure(param);
                                } else {
                                    getMvpPresenter().addMeasure(param);
                                }
                            } catch (Exception e) {
                                ToastUtils.toast(mContext, Config.FailMessage);
                                e.printStackTrace();
                            }
                        } else {
                            uploadPic();
                        }
                    }
                });
                break;
        }
    }


    /**
     * Second upload step. The resulting URL becomes the hand-painted image, then the record is
     * submitted as an edit or an add.
     */
    private void uploadPic() {
        CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                hideLoadingDialog();
                Log.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                Log.i(TAG, e.getMessage());

            }

            @Override
            public void onNext(String s) {
                Log.d(TAG, s);
                // A result containing "tiny" is treated as a failed upload. The record is then not
                // submitted and the user is asked to retry.
                if (s.contains("tiny")) {
                    hideLoadingDialog();
                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                    return;
                }
                measureBean.setHandPaintedImg(s);

                try {
                    Map<String, String> param = CommonUtils.getMeasureMap(measureBean);
                    if (measureBean.isEdit()) {
                        getMvpPresenter().editMeasure(param);
                    } else {
                        getMvpPresenter().addMeasure(param);
                    }
                } catch (Exception e) {
                    ToastUtils.toast(mContext, Config.FailMessage);
                    e.printStackTrace();
                }
            }
        });
    }
}
