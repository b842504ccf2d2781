package com.synovo.fitter.module.measure;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.udesk.UdeskUtil;
import cn.udesk.photoselect.entity.LocalMedia;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.MeasureRemindDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.ProductModel;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.findview.FieldView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import udesk.core.utils.UdeskUtils;

/**
 * Measurement screen for the inside of a bay window. It applies the product, picture and camera
 * results returned to it.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureBayInsideActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @FieldView(R.id.edit_curtain)
    private EditText mEdCurtain;
    @FieldView(R.id.edit_man_width)
    private EditText mEdManWidth;
    @FieldView(R.id.layout_man_width)
    private LinearLayout mLayoutManWidth;
    @FieldView(R.id.layout_floor_distance)
    private LinearLayout mLayoutFloorDistance;
    @FieldView(R.id.layout_product_bottom)
    private LinearLayout mLayoutProductBottom;
    @FieldView(R.id.layout_man_input)
    private LinearLayout mLayoutManInput;
    @FieldView(R.id.tv_product)
    private TextView mTvProductName;
    @FieldView(R.id.layout_boom_length)
    private LinearLayout mLayoutBoomLength;
    @FieldView(R.id.tv_height_remark)
    private TextView mTvHeightRemark;
    @FieldView(R.id.tv_with_remark)
    private TextView mTvWidthRemark;

    @FieldView(R.id.rg_install_type)
    private RadioGroup mRgInstallType;
    @FieldView(R.id.layout_man)
    private LinearLayout mLayoutMan;
    @FieldView(R.id.rb_install_type3)
    private RadioButton mRbInstallType3;
    @FieldView(R.id.rb_install_type5)
    private RadioButton mRbInstallType5;
    @FieldView(R.id.rb_install_type4)
    private RadioButton mRbInstallType;
    @FieldView(R.id.rb_kaihe_type2)
    private RadioButton mRbKaiHeType2;

    @FieldView(R.id.layout_layer)
    private LinearLayout mLayoutLayer;
    @FieldView(R.id.rg_layer_type)
    private RadioGroup mRgLayer;
    @FieldView(R.id.rb_layer_type1)
    private RadioButton mRbLayerType1;
    @FieldView(R.id.rb_layer_type2)
    private RadioButton mRbLayerType2;

    @FieldView(R.id.img_measure)
    private ImageView mImgMeasure;

    @FieldView(R.id.rb_kaihe_type1)
    private RadioButton mRbKaiHeType1;

    @FieldView(R.id.tv_order_remind)
    private TextView mTvRemind;

    @FieldView(R.id.rg_man_type)
    private RadioGroup mRgMan;

    private MeasureRemindDialog measureRemindDialog;

    private File cameraSavePath;
    private Uri uri;

    /**
     * Results are handled only on RESULT_OK. Request 4 is the product pick, 101 is the picture
     * pick and 1006 is a camera shot. Cases 4 and 101 read extras, so they expect a non-null
     * Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    // The returned list replaces the previous one. Only the first selected product
                    // is applied, because the break below ends the loop. If no product is
                    // selected, the screen is left unchanged.
                    mProductList = (List<ProductModel.ProductBean>) data.getSerializableExtra("data");
                    for (int i = 0; i < mProductList.size(); i++) {
                        if (mProductList.get(i).isSelect()) {
                            mTvProductName.setText(mProductList.get(i).getSkillName());
                            measureBean.setCategoryId(mProductList.get(i).getId());
                            measureBean.setCategorySonId(mProductList.get(i).getIndustryId());
                            measureBean.setIndustryId(mProductList.get(i).getIndustryId());
                            measureBean.setCategoryName(mProductList.get(i).getSkillName());

                            // The "333" marker is added right after the dialog is shown, so this
                            // kitchen/bathroom reminder appears at most once for this activity,
                            // however often the product is changed. It requires getMeasureName()
                            // to be non-null.
                            if (!mDialogList.contains("333") && (measureBean.getCategoryName().contains("罗马杆") || measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) && (measureBean.getMeasureName().contains("厨房") || measureBean.getMeasureName().contains("卫生间"))) {
                                measureRemindDialog.setTitle("厨房、卫生间通常是安装成品帘,请问是否确认？", 1);
                                measureRemindDialog.show();
                                mDialogList.add("333");
                            }

                            // The man choice is cleared and its input hidden before the new
                            // category decides whether the man layout is shown.
                            mRgMan.clearCheck();
                            mLayoutManInput.setVisibility(View.GONE);


                            // Only bay window types 1 and 2 change the image. For any other type
                            // the previous image stays.
                            if (measureBean.getBayWindowType() == 1) {
                                if (measureBean.getCategoryName().contains("弯轨") && measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_left);
                                } else {
                                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_left2);
                                }
                            } else if (measureBean.getBayWindowType() == 2) {
                                if (measureBean.getCategoryName().contains("弯轨") && measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                                    mImgMeasure.setBackgroundResource(R.drawable.ic_mark_right);
                                } else {
                                    mImgMeasure.setBackgroundResource(R.mipmap.ic_mark_piao_right2);
                                }
                            }

                            // Roman rod is matched exactly, the rail types by substring. Every
                            // category that hides the man layout also sets WindowCurtain to -1, so
                            // the WindowCurtain == 1 block below can only run for the rail
                            // categories.
                            if (measureBean.getCategoryName().equals("罗马杆")) {
                                mLayoutMan.setVisibility(View.GONE);
                                mRgMan.clearCheck();
                                measureBean.setWindowCurtain(-1);
                                mRbLayerType1.setText("单杆");
                                mRbLayerType2.setText("双杆");
                            } else if (measureBean.getCategoryName().contains("直轨") || measureBean.getCategoryName().contains("弯轨") || measureBean.getCategoryName().contains("蛇形帘")) {
                                mLayoutMan.setVisibility(View.VISIBLE);
                                mRbLayerType1.setText("单层");
                                mRbLayerType2.setText("双层");
                            } else {
                                mLayoutMan.setVisibility(View.GONE);
                                mRgMan.clearCheck();
                                measureBean.setWindowCurtain(-1);
                                mRbLayerType1.setText("单层");
                                mRbLayerType2.setText("双层");
                            }

                            // The width field shows only for a 直轨 product with bay window type 3.
                            // Otherwise cmWidth is reset to 0 and the field is emptied, so a width
                            // entered for an earlier product is not kept.
                            if (measureBean.getWindowCurtain() == 1) {
                                if (measureBean.getCategoryName().contains("直轨") && measureBean.getBayWindowType() == 3) {
                                    mLayoutManWidth.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutManWidth.setVisibility(View.GONE);
                                    measureBean.setCmWidth(0);
                                    mEdManWidth.setText("");
                                }
                            }


                            // For the configured industry, the layer choice is hidden, and the
                            // curtain field is forced to "0" unless the product is 梦幻帘 or 垂直帘.
                            // Install type 4 and type 5 swap visibility, with type 4 shown only
                            // for 梦幻帘. getIndustryId() must be non-null here.
                            if (measureBean.getIndustryId().equals(Config.industryId)) {
                                mLayoutLayer.setVisibility(View.GONE);
                                mLayoutFloorDistance.setVisibility(View.VISIBLE);
                                if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
                                    mLayoutFloorDistance.setVisibility(View.VISIBLE);
                                } else {
                                    mEdCurtain.setText("0");
                                }
                                mRbInstallType.setVisibility(View.GONE);
                                mRbInstallType5.setVisibility(View.VISIBLE);
                                if (measureBean.getCategoryName().equals("梦幻帘")) {
                                    mRbInstallType.setVisibility(View.VISIBLE);
                                    mRbInstallType5.setVisibility(View.GONE);
                                }
                                mRgLayer.clearCheck();
                                mRgInstallType.clearCheck();
                                // The 左拉/右拉 labels are set first and then overwritten for 梦幻帘 and
                                // 垂直帘, so these two steps must stay in this order.
                                mRbKaiHeType1.setText("左拉");
                                mRbKaiHeType2.setText("右拉");
                                if (measureBean.getCategoryName().equals("梦幻帘") || measureBean.getCategoryName().equals("垂直帘")) {
                                    mRbKaiHeType1.setText("单开");
                                    mRbKaiHeType2.setText("双开");
                                }
                                mTvRemind.setText("如产品安装在框内，注意测量上下两个宽度和左右两个高度，判断是否有倾斜，以免无法安装进框内或者有漏光，填写数据只需填写一个合适的宽度和高度即可");
                            } else {
                                mLayoutFloorDistance.setVisibility(View.VISIBLE);
                                mRbInstallType.setVisibility(View.VISIBLE);
                                mRbInstallType5.setVisibility(View.GONE);
                                mLayoutLayer.setVisibility(View.VISIBLE);
                                mRbKaiHeType1.setText("单开");
                                mRbKaiHeType2.setText("双开");
                                mTvRemind.setText("请认真填写，避免数据出错！确认无误后，再进行提交！");
                            }

                            // The second open-type button is first made visible again, so that the
                            // INVISIBLE state set for an earlier 直轨 selection does not carry over.
                            // INVISIBLE still keeps its layout space.
                            mRbKaiHeType2.setVisibility(View.VISIBLE);
                            if (mProductList.get(i).getSkillName().contains("直轨")) {
                                mRbInstallType3.setVisibility(View.GONE);
                                if (measureBean.getBayWindowType() == 0 || measureBean.getBayWindowType() == 1 || measureBean.getBayWindowType() == 2) {
                                    mRbKaiHeType2.setVisibility(View.INVISIBLE);
                                }
                            } else if (mProductList.get(i).getSkillName().contains("弯轨")) {
                                mRbInstallType3.setVisibility(View.GONE);
                            } else {
                                mRbInstallType3.setVisibility(View.VISIBLE);
                            }

                            showPowerLine();
                            initSelectItem();
                            mLayoutProductBottom.setVisibility(View.VISIBLE);
                            // Tags are rebuilt from the new category, curtain box and plaster line
                            // before the remark query is sent. The old remarks are cleared while
                            // it is pending, and boom length is reset to 0 with its layout hidden.
                            tags = CommonUtils.getWidthTag(3, 1, measureBean.getCategoryId(), measureBean.getCurtainBox(), measureBean.getPlasterLine());
                            getMvpPresenter().queryMeasureWidthAndHeightRemark(tags);
                            mTvWidthRemark.setText("");
                            mTvHeightRemark.setText("");
                            mLayoutBoomLength.setVisibility(View.GONE);
                            measureBean.setBoomLength(0);
                            break;
                        }
                    }
                    break;
                case 101:
                    // Videos are rejected with a toast and only picture items are kept. Each path
                    // goes to both the display list and the upload list, and the adapter is
                    // refreshed once after the loop.
                    Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                    if (bundle != null) {
                        List<LocalMedia> list = bundle.getParcelableArrayList("udesk_send_photo");
                        for (LocalMedia localMedia : list) {
                            int type = UdeskUtil.isPictureType(localMedia.getPictureType());
                            if (type == 2) {
                                // 视频
                                UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                            } else if (type == 1) {
                                // 图片
                                mImgList.add(localMedia.getPath());
                                mImgUpLoadList.add(localMedia.getPath());
                            }
                        }
                        mImageAdapter.notifyDataSetChanged();
                    }
                    break;
                case 1006: {
                    // On N and above the saved camera file path is used, and below that the
                    // encoded path of the URI is used. Both lists always get the same path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//当前系统的版本号是否符合要求
                        mImgList.add(String.valueOf(cameraSavePath));
                        mImgUpLoadList.add(String.valueOf(cameraSavePath));
                    } else {
                        mImgList.add(uri.getEncodedPath());
                        mImgUpLoadList.add(uri.getEncodedPath());
                    }
                    mImageAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private List<ProductModel.ProductBean> mProductList = new ArrayList<>();
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();
    /**
     * The two image lists have no initial value here, so they must be assigned before a 101 or
     * 1006 result arrives.
     */
    private ArrayList<String> mImgList;
    private ArrayList<String> mImgUpLoadList;//上传
    private GridPictureUploadAdapter mImageAdapter;
    String tags = "";
    /**
     * Holds markers of reminder dialogs that have already been shown, so each one is not repeated.
     */
    private List<String> mDialogList = new ArrayList<>();

}
