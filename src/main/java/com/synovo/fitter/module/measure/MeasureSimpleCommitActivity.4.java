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
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.dialog.MeasureDataDialog;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.BitmapUtils;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.alibaba.sdk.android.oss.OSSClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Measurement commit screen: it picks width and height tags, adjusts the dependent inputs and
 * uploads the result through MeasurePresenter.
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureSimpleCommitActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter>
        implements MainView, View.OnClickListener {

    private static final String TAG;

    @FieldView(R.id.tv1)
    private TextView mBtn1;
    @FieldView(R.id.tv2)
    private TextView mBtn2;
    @FieldView(R.id.tv3)
    private TextView mBtn3;
    @FieldView(R.id.tv_height_remark)
    private TextView mTvHeightRemark;
    @FieldView(R.id.tv_with_remark)
    private TextView mTvWidthRemark;

    @FieldView(R.id.tv_width_left_title)
    private TextView mTvWidthLeftTitle;
    @FieldView(R.id.tv_width_right_title)
    private TextView mTvWidthRightTitle;
    @FieldView(R.id.layout_width_left)
    private LinearLayout mLayoutWidthLeft;

    @FieldView(R.id.check_curtain)
    private CheckBox mCheckCurtain;

    @FieldView(R.id.tv_height_left_title)
    private TextView mTvHeightLeftTitle;
    @FieldView(R.id.tv_height_right_title)
    private TextView mTvHeightRightTitle;
    @FieldView(R.id.layout_height_left)
    private LinearLayout mLayoutHeightLeft;
    @FieldView(R.id.layout_measure)
    private LinearLayout mLayoutMeasure;

    @FieldView(R.id.layout_boom_length)
    private LinearLayout mLayoutBoomLength;
    @FieldView(R.id.rg_boom_length)
    private RadioGroup mRgBoomLength;
    @FieldView(R.id.layout_height_rg_type)
    private LinearLayout mLayoutHeightType;
    @FieldView(R.id.layout_height_prepare_ladder)
    private LinearLayout mLayoutHeightPrepareLadder;

    @FieldView(R.id.layout_height_ThanFourHundredFive)
    private LinearLayout mLayoutThanFourHundredFive;

    @FieldView(R.id.rg_fieldElevation_type)
    private RadioGroup mRgFieldElevation;

    @FieldView(R.id.layout_height_fieldElevation)
    private LinearLayout mLayoutFieldElevation;

    @FieldView(R.id.edit_width_left)
    private EditText mEditWidthLeft;
    @FieldView(R.id.edit_width_right)
    private EditText mEditWidthRight;
    @FieldView(R.id.edit_height_left)
    private EditText mEditHeightLeft;
    @FieldView(R.id.edit_height_right)
    private EditText mEditHeightRight;
    @FieldView(R.id.edit_fieldElevation)
    private EditText mEdFieldElevation;
    @FieldView(R.id.edit_height)
    private EditText mEdHeight;

    @FieldView(R.id.layout_edit_fieldElevation)
    private LinearLayout mLayoutEditFieldElevation;

    @FieldView(R.id.tv_floor_distance_title)
    private TextView mTvFloorDistanceTitle;

    /**
     * The Temp height list is what mTagHeightList is reset to, and the Temp width list is the
     * filtered view handed to the width dialog.
     */
    private List<TagsModel.TagsBean> mTagHeightListTemp = new ArrayList<>();
    private List<TagsModel.TagsBean> mTagWidthListTemp = new ArrayList<>();
    private List<TagsModel.TagsBean> mTagWidthList = new ArrayList<>();
    private List<TagsModel.TagsBean> mTagHeightList = new ArrayList<>();

    private ChangeListener mChangeListener;
    /**
     * This collects the tags and choices made on this screen, and its id, once present, is sent as
     * measureId.
     */
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();

    private String bucketName;
    private String mFileUrl;
    private Intent mIntent;
    private String mOrderId;
    private OSSClient oss;

    @Override
    public void onClick(View v) {
        // When checkClick.isClickEvent() returns false, the click is dropped.
        if (!checkClick.isClickEvent()) {
            return;
        }
        switch (v.getId()) {
        //上传图片
            case R.id.btn_next:
                // Validation fails before any dialog or upload starts.
                if (isNull()) {
                    return;
                }

                // The loading dialog is shown before branching, and the success paths leave it to
                // uploadPic().
                showLoadingDialog("上传中...");
                //重新生成了说明图片需要再次上传
                if (isU() || isL() || isR() || isOne()) {
                    Bitmap bitmap = BitmapUtils.createViewBitmap(mLayoutMeasure);
                    String path = BitmapUtils.saveImageToGallery(getApplicationContext(), bitmap);
                    List<String> list = new ArrayList<>();
                    list.add(path);
                    CommonUtils.upLoadOss(bucketName,
                            list, oss, mFileUrl).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                    Log.i(TAG, "onCompleted");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.i(TAG, e.getMessage());
                                }

                                @Override
                                public void onNext(String s) {
                                    Log.d(TAG, s);
                                    // The returned string is stored as the measure image before it
                                    // is checked, so a result containing "tiny" is kept in
                                    // measureBean even though it is reported as a failed upload.
                                    measureBean.setMeasureImg(s);
                                    if (s.contains("tiny")) {
                                        hideLoadingDialog();
                                        ToastUtils.toast(mContext, "图片上传失败!请重试");
                                    } else {
                                        //上传信息到后台
                                        uploadPic();
                                    }
                                }
                            });
                } else {
                    uploadPic();
                }
                break;

                //高度说明
            case R.id.layout_height_remark:
                String heightTemp = mEdHeight.getText().toString();
                if (StringUtils.isStringEmpty(heightTemp)) {
                    ToastUtils.toast(mContext, "请输入高度");
                    return;
                }
                // The listener captures heightTemp as it was when the dialog opened, so edits to
                // mEdHeight while the dialog is showing are not seen.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            mTvHeightRemark.setText(string);
                            measureBean.setHeightTag(string);

                            Map map = new HashMap<>();
                            map.put("orderDetailsId", mOrderId);
                            map.put("heightTag", string);
                            // The height is sent as the input times 10, truncated to an int, so
                            // "265.7" becomes "2657". A measureId is added only once measureBean
                            // has an id.
                            map.put("height", (int) (Double.parseDouble(heightTemp) * 10) + "");
                            if (!StringUtils.isStringEmpty(measureBean.getId())) {
                                map.put("measureId", measureBean.getId());
                            }
                            getMvpPresenter().checkMeasureData(map);


                            //判断是否高度关键词为成品尺寸
                            //如果是则窗帘离地变已扣窗帘离地
                            if (measureBean.getHeightTag().contains("挂钩成品尺寸") || measureBean.getHeightTag().contains("打孔成品尺寸") || measureBean.getHeightTag().contains("成品尺寸")) {
                                mTvFloorDistanceTitle.setText("已扣窗帘离地/离台距离");
                                // The box is unchecked before it is hidden so that a hidden box
                                // cannot stay selected.
                                mCheckCurtain.setChecked(false);
                                mCheckCurtain.setVisibility(View.GONE);
                            } else {
                                mTvFloorDistanceTitle.setText("窗帘离地/离台距离");
                            }
                            // The left height inputs are hidden first and shown again only for
                            // TYPE2 installs in Config.industryId, excluding the two named
                            // categories. In that case a tag containing "成品" switches the labels
                            // to the "已加" wording, and any other tag uses the "需加" wording.
                            mLayoutHeightLeft.setVisibility(View.GONE);

                            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue() && measureBean.getIndustryId().equals(Config.industryId) && !measureBean.getCategoryName().equals("梦幻帘") && !measureBean.getCategoryName().equals("垂直帘")) {
                                if (measureBean.getHeightTag().contains("成品")) {
                                    mLayoutHeightLeft.setVisibility(View.VISIBLE);
                                    mTvHeightLeftTitle.setText("上边已加");
                                    mTvHeightRightTitle.setText("下边已加");

                                    mEditHeightLeft.setHint("请输入上边已加尺寸");
                                    mEditHeightRight.setHint("请输入下边已加尺寸");
                                } else {
                                    mTvHeightLeftTitle.setText("上边需加");
                                    mTvHeightRightTitle.setText("下边需加");
                                    mEditHeightLeft.setHint("请输入上边需加尺寸");
                                    mEditHeightRight.setHint("请输入下边需加尺寸");
                                }
                            }

                            // The check multiplies the entered height by 10, so the window (3000,
                            // 3500] means an input of more than 300 and at most 350, and only when
                            // the height tag has no "地". For example, 320 with a tag without "地"
                            // shows the field-elevation layout.
                            if (Double.parseDouble(heightTemp) * 10 > 3000 && Double.parseDouble(heightTemp) * 10 <= 3500 && !measureBean.getHeightTag().contains("地")) {
                                mLayoutFieldElevation.setVisibility(View.VISIBLE);
                            } else {
                                mLayoutFieldElevation.setVisibility(View.GONE);
                                mRgFieldElevation.clearCheck();
                                measureBean.setFieldElevation(0);
                                mLayoutEditFieldElevation.setVisibility(View.GONE);
                                mEdFieldElevation.setText("");
                                measureBean.setInstallationHeight(0);

                                // These thresholds use the raw input. For example, 380 shows the
                                // type and ladder layouts, 420 shows only the type layout, and 500
                                // shows the type layout and the one for 450 and above.
                                float height = Float.parseFloat(heightTemp);
                                if (height > 350) {
                                    //显示
                                    mLayoutHeightType.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutHeightType.setVisibility(View.GONE);
                                }
                                if (height > 350 && height <= 400) {
                                    mLayoutHeightPrepareLadder.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutHeightPrepareLadder.setVisibility(View.GONE);
                                }

                                if (height >= 450) {
                                    mLayoutThanFourHundredFive.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutThanFourHundredFive.setVisibility(View.GONE);
                                }
                            }

                        }
                    }
                };
                RoomEditDialog dialog = new RoomEditDialog(mContext, "高度说明", "请输入哪里到哪里的高度",
                        mTvHeightRemark.getText().toString(), mTagHeightList, mChangeListener);
                // Not cancelable, so the dialog closes only through its own controls and never
                // through back or an outside tap.
                dialog.setCancelable(false);
                dialog.show();
                break;

            //宽度说明
            case R.id.layout_width_remark:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            mTvWidthRemark.setText(string);
                            measureBean.setWidthTag(string);

                            // Each loop removes at most the first matching tag. Two loops are used
                            // because removing an item shifts the indices.
                            if (string.equals("框内尺寸")) {
                                for (int i = 0; i < mTagHeightList.size(); i++) {
                                    if (mTagHeightList.get(i).getName().equals("顶到台面")) {
                                        mTagHeightList.remove(i);
                                        break;
                                    }
                                }
                                for (int i = 0; i < mTagHeightList.size(); i++) {
                                    if (mTagHeightList.get(i).getName().equals("顶到地面")) {
                                        mTagHeightList.remove(i);
                                        break;
                                    }
                                }
                            } else {
                                // This assigns the same list object rather than a copy, so a later
                                // pick of "框内尺寸" removes tags from mTagHeightListTemp as well.
                                mTagHeightList = mTagHeightListTemp;
                            }

                            //选择框内尺寸和成品尺寸时，后面的提示需要进行重置
                            mLayoutBoomLength.setVisibility(View.GONE);
                            mRgBoomLength.clearCheck();
                            measureBean.setBoomLength(0);

                            // This is the width counterpart of the height rule: the layout is
                            // hidden, then shown with "已加" labels only under the same install,
                            // industry and category conditions.
                            mLayoutWidthLeft.setVisibility(View.GONE);
                            /*如果是成品尺寸，左右变为已加*/
                            if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE2.getValue() && measureBean.getIndustryId().equals(Config.industryId) && !measureBean.getCategoryName().equals("梦幻帘") && !measureBean.getCategoryName().equals("垂直帘")) {
                                if (measureBean.getWidthTag().contains("成品")) {
                                    mLayoutWidthLeft.setVisibility(View.VISIBLE);
                                    mTvWidthLeftTitle.setText("左边已加");
                                    mTvWidthRightTitle.setText("右边已加");
                                    mEditWidthLeft.setHint("请输入左边已加尺寸");
                                    mEditWidthRight.setHint("请输入右边已加尺寸");
                                } else {
                                    mTvWidthLeftTitle.setText("左边需加");
                                    mTvWidthRightTitle.setText("右边需加");
                                    mEditWidthLeft.setHint("请输入左边需加尺寸");
                                    mEditWidthRight.setHint("请输入右边需加尺寸");
                                }
                            }
                        }
                    }
                };
                // The filtered list is rebuilt on every open. Tags with neither "s" nor "d" are
                // always kept. HAND adds tags containing "s", ELECTRIC adds tags containing "d",
                // and any other drive type keeps only the tags with neither letter. The matching
                // is case-sensitive.
                mTagWidthListTemp.clear();
                /*为了筛选出来适合的驱动方式进行展示标签需要进行筛选，筛选逻辑为如果
                * 是有d或者s的标签，则只显示对应的部分*/
                for (int i = 0; i < mTagWidthList.size(); i++) {
                    if (!mTagWidthList.get(i).getName().contains("s") && !mTagWidthList.get(i).getName().contains("d")) {
                        mTagWidthListTemp.add(mTagWidthList.get(i));
                    }
                    /*筛选对应的驱动方式*/
                    /*手拉*/
                    if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.HAND.getValue()) {
                        if (mTagWidthList.get(i).getName().contains("s")) {
                            mTagWidthListTemp.add(mTagWidthList.get(i));
                        }
                    }
                    /*电动*/
                    else if (measureBean.getDriveType() == MeasureEnums.DriveTypeEnum.ELECTRIC.getValue()) {
                        if (mTagWidthList.get(i).getName().contains("d")) {
                            mTagWidthListTemp.add(mTagWidthList.get(i));
                        }
                    }
                }
                RoomEditDialog dialog2 = new RoomEditDialog(mContext, "宽度说明", "请输入哪里到哪里的宽度",
                        mTvWidthRemark.getText().toString(), mTagWidthListTemp, mChangeListener);
                dialog2.setCancelable(false);
                dialog2.show();
                break;
            case R.id.tv1:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        // Unlike the remark dialogs, the result is applied even when it is empty,
                        // and showSuper() runs after every pick.
                        mBtn1.setText(string);
                        mBtn1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                        showSuper();
                    }
                };
                new MeasureDataDialog(mContext, "", mBtn1.getText().toString(), mChangeListener).show();
                break;
            case R.id.tv2:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        mBtn2.setText(string);
                        mBtn2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                        showSuper();
                    }
                };
                new MeasureDataDialog(mContext, "", mBtn2.getText().toString(), mChangeListener).show();
                break;
            case R.id.tv3:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        mBtn3.setText(string);
                        mBtn3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.measure_white_all));
                        showSuper();
                    }
                };
                new MeasureDataDialog(mContext, "", mBtn3.getText().toString(), mChangeListener).show();
                break;
            // Help pages open in WebViewActivity, with the page address passed in the "data"
            // extra.
            case R.id.tv_width_title:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("data", "https://help.example/guide/width?singleDoc#");
                startActivity(mIntent);
                break;
            case R.id.tv_floor_distance_title:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("data", "https://help.example/guide/floor-distance?singleDoc#");
                startActivity(mIntent);
                break;
        }
    }
}
