/*
 * Collects everything needed to apply for acceptance of one order: per-goods fault, handling
 * method, materials and SN codes picked in sub-screens, at least four result photos, an optional
 * product SN image and a completion code sent to the owner. The goods rows live in mList, and
 * onActivityResult writes each sub-screen result back into the row recorded by the adapter's click
 * handler in type and pos. Storage credentials are requested in onCreate, and the response fills
 * oss, bucketName and mFileUrl; commit cannot run before that, because the confirm check rejects
 * an empty mFileUrl. commit uploads the images through the presenter flow and then sends the form
 * map; success and failure arrive in resultSuccess and resultFailure, keyed by request number.
 */
package com.synovo.fitter.module.order.lvmi;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.udesk.UdeskUtil;
import cn.udesk.photoselect.PhotoSelectorActivity;
import cn.udesk.photoselect.entity.LocalMedia;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.LvmiApplyBean;
import com.synovo.fitter.bean.LvmiMaterialsBean;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.SelectPhotoDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.LvmiFaultBean;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.cache.LogUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import udesk.core.utils.UdeskUtils;

/**
 * The annotation makes the base activity create an OrderPresenter, and getMvpPresenter() returns
 * it; every presenter call reports back through resultSuccess or resultFailure with a numeric
 * request code.
 */
@CreatePresenter(OrderPresenter.class)
public class ApplyLvMiActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView, View.OnClickListener {


    private static final String TAG = ApplyLvMiActivity.class.getSimpleName();
    /**
     * Request code for the system camera; the photo is written to cameraSavePath rather than
     * returned in the result intent.
     */
    private static final int REQUEST_CAMERA = 1006;
    /**
     * 选择图片Activity请求CODE
     */
    public static final int REQUEST_PHOTO_SELECT = 0x65;
    /**
     * Used as the request code when opening InstallTypeActivity for a fault, method or material
     * choice, not as a result code.
     */
    public static final int RESULT_CODE_SELECT = 0xcd;
    private static final int REQUEST_CODE_PERMISSIONS = 0x65;
    /**
     * Request code for the picker that chooses the single product SN image stored in mStrSn.
     */
    private static final int REQUEST_SN_CODE = 0xb;
    /**
     * Request code for the barcode scanner; the scanned text becomes the SN code of the row at
     * pos.
     */
    private static final int REQUEST_CODE = 12;
    @FieldView(R.id.lv_list)
    private ListView mListView;
    @FieldView(R.id.grid_img)
    private GridView mGridImgs;
    @FieldView(R.id.grid_view_example)
    private GridView mGridImgsExample;
    @FieldView(R.id.edit_remark)
    private EditText mEtRemark;
    @FieldView(R.id.tv_get_code)
    private TextView mTextOrderCode;
    @FieldView(R.id.edit_code)
    private EditText mEditTextCode;
    @FieldView(R.id.btn_confirm)
    private Button mBtnCommit;
    @FieldView(R.id.img_sn)
    private SimpleDraweeView mImgSn;
    @FieldView(R.id.img_upload_sn)
    private ImageView mImgUploadSn;
    @FieldView(R.id.layout_sn)
    private LinearLayout mLayoutSn;
    @FieldView(R.id.tv_example)
    private TextView mTvExample;
    private int mOrderType;

    private ApplyLvmiAdapter mAdapter;
    private String bucketName;
    private String mOrderId;
    private String mFileUrl;
    private String mStrSn;
    private OSSClient oss;
    private long serviceDate;
    /**
     * Which choice the last row click asked for: 1 fault, 2 handling method, 4 scan, any other
     * value materials. pos is that row's index, and onActivityResult reads both, so only the most
     * recent row click is routed correctly.
     */
    private int type = 1;
    private int pos = 1;
    /**
     * Countdown seconds for the resend button; ClassCut decrements it on a worker thread and the
     * main thread reads it in posted runnables.
     */
    private int mTimerCount = 60;
    private int mOrderBusinessType;
    private List<OrderGoodsModel.OrderGoodsBean> mList = new ArrayList<>();
    /**
     * mImgList backs the photo grid and keeps the add tile at index 0, while mImgUpLoadList holds
     * only the picked paths in the same order, so grid position p matches upload index p - 1.
     */
    private ArrayList<String> mImgList;
    private ArrayList<String> mImgUpLoadList;
    private ArrayList<String> mTestList;
    private ArrayList<String> mImgListExample = new ArrayList<String>();
    private GridPictureUploadAdapter mImgagesAdapter;
    private GridPictureUploadAdapter mImgagesExampleAdapter;
    /**
     * cameraSavePath and uri are saved in onSaveInstanceState so a camera result can still be
     * matched to its file if the activity is recreated meanwhile.
     */
    private File cameraSavePath;
    private Uri uri;
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;
    private ChangeListener mChangeListener;
    private boolean isInTiming = false;
    private Handler handler = new Handler();
    private Thread mCutThread;
    /**
     * An extra image address from the intent that commit adds to the upload list when it is not
     * empty.
     */
    private String confirmUrl = "";
    private String serviceIndustryName;
    int repairType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera target; the camera app can push this activity out of memory
        // before its result arrives.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("camera_save_path");
            uri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_apply_lvmi);
        ViewFind.bind(this);
        // Order data comes from intent extras: the goods rows, the order id, extra image address,
        // industry name, business type, service time and the repair level in repairType (0, 1 or
        // 2).
        mList = (List<OrderGoodsModel.OrderGoodsBean>) getIntent().getSerializableExtra("data");
        mOrderId = getIntent().getStringExtra("id");
        confirmUrl = getIntent().getStringExtra("data2");
        serviceIndustryName = getIntent().getStringExtra("data4");
        mOrderBusinessType = getIntent().getIntExtra("data3", 0);
        serviceDate = getIntent().getLongExtra("data5", 0);
        mOrderType =  getIntent().getIntExtra("data6", 1);
        repairType = getIntent().getIntExtra("data7", 0);
        mTvTitle.setText("申请验收");
        // For an industry name equal to one value or containing another, the SN upload block is
        // shown and the example pictures hidden; only the exact-match case makes the SN image
        // mandatory on confirm.
        if (!StringUtils.isStringEmpty(serviceIndustryName) && (serviceIndustryName.equals("晾衣架") || serviceIndustryName.contains("锁"))){
            mLayoutSn.setVisibility(View.VISIBLE);
            mTvExample.setVisibility(View.GONE);
            mGridImgsExample.setVisibility(View.GONE);
        }
        mAdapter = new ApplyLvmiAdapter(mContext, mList,mOrderBusinessType);
        mListView.setAdapter(mAdapter);
        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<String>();
        mImgList.add("res:///" + R.drawable.ic_upload_add);
        // The dialog stays up until the credential request answers, since both result callbacks
        // hide it.
        showLoadingDialog("");
        getMvpPresenter().ossStsToken();
        mTextOrderCode.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mImgUploadSn.setOnClickListener(this);
        mImgSn.setOnClickListener(this);
        // A row click stores the requested choice and row, then opens the scanner for type 4 or
        // InstallTypeActivity otherwise, passing the row's current name so the sub-screen can show
        // it.
        mAdapter.setOnItemClickListener(new ApplyLvmiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                ApplyLvMiActivity.this.type = type;
                pos = position;
                if (ApplyLvMiActivity.this.type == 4) {
                    Intent intent1 = new Intent(mContext, CaptureActivity.class);
                    startActivityForResult(intent1, REQUEST_CODE);
                } else {
                    Intent intent = new Intent(mContext, InstallTypeActivity.class);
                    intent.putExtra("id", mOrderId);
                    intent.putExtra("data", ApplyLvMiActivity.this.type);
                    intent.putExtra("data2", mList.get(position).getGoodsId());
                    if (ApplyLvMiActivity.this.type == 1) {
                        intent.putExtra("data3", mList.get(position).getFaultName());
                    } else if (ApplyLvMiActivity.this.type == 2) {
                        intent.putExtra("data3", mList.get(position).getMethodName());
                    } else {
                        // For a materials request the sub-screen also gets the chosen fault and
                        // method codes and the row's current material list, so it can filter and
                        // preselect.
                        intent.putExtra("data3", mList.get(position).getBomName());
                        intent.putExtra("data4", mList.get(position).getFaultCode());
                        intent.putExtra("data5", mList.get(position).getMethodCode());
                        intent.putExtra("data6", (Serializable) mList.get(position).getLvmiFaultBeans());
                    }
                    startActivityForResult(intent, RESULT_CODE_SELECT);
                }
            }
        });

        // Deletes by value from both lists; if the same path was added twice, only the first copy
        // in each list is removed, which keeps the two lists aligned.
        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String url) {
                mImgUpLoadList.remove(url);
                mImgList.remove(url);
                mImgagesAdapter.notifyDataSetChanged();
            }
        };

        mImgListExample.add("res:///" + R.mipmap.img_lvmi_example1);
        mImgListExample.add("res:///" + R.mipmap.img_lvmi_example2);
        mImgListExample.add("res:///" + R.mipmap.img_lvmi_example3);
        mImgListExample.add("res:///" + R.mipmap.img_lvmi_example4);
        mImgListExample.add("res:///" + R.mipmap.img_lvmi_example5);

        // Remote versions of the five example pictures, in the same order, so tapping example n
        // opens item n of this list in the large viewer.
        mTestList = new ArrayList<String>();
        mTestList.add("https://abk-web.oss-cn-shanghai.aliyuncs.com/worker/2025/08/08/png/apply_lvmi1.png");
        mTestList.add("https://abk-web.oss-cn-shanghai.aliyuncs.com/worker/2025/08/08/png/apply_lvmi2.png");
        mTestList.add("https://abk-web.oss-cn-shanghai.aliyuncs.com/worker/2025/08/08/png/apply_lvmi3.png");
        mTestList.add("https://abk-web.oss-cn-shanghai.aliyuncs.com/worker/2025/08/08/png/apply_lvmi4.png");
        mTestList.add("https://abk-web.oss-cn-shanghai.aliyuncs.com/worker/2025/08/08/png/apply_lvmi5.png");

        mImgagesExampleAdapter = new GridPictureUploadAdapter(this,
                mImgListExample, false);
        mGridImgsExample.setAdapter(mImgagesExampleAdapter);
        mGridImgsExample.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showBigPictureDialog rcTipDialog = new showBigPictureDialog(mContext,
                        mTestList, position);
                rcTipDialog.show();
            }
        });

        mImgagesAdapter = new GridPictureUploadAdapter(this,
                mImgList, true);
        mImgagesAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImgagesAdapter);

        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the add tile and opens a source dialog whose callback returns "1"
                // for the camera and "2" for the gallery picker; any other position previews
                // photos from mImgUpLoadList.
                if (position == 0) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String str) {
                            if (str.equals("1")) {
                                goCamera();
                            } else if (str.equals("2")) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoSelectorActivity.class);
                                startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                            }
                        }
                    };
                    SelectPhotoDialog changeShowOrderDialog = new SelectPhotoDialog(mContext, mChangeListener);
                    changeShowOrderDialog.show();
                } else {
                    showBigPictureDialog rcTipDialog = new showBigPictureDialog(mContext,
                            mImgUpLoadList, position - 1);
                    rcTipDialog.show();
                }
            }
        });

        // Runtime permissions exist from Android 6.0 on; the loop stops at the first missing
        // permission and asks for all three in one request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //Android  6.0申请权限
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};

            for (int i = 0; i < permissions.length; i++) {
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
                    break;
                }
            }
        }

    }

    /**
     * Shown after any denial: the positive button opens this app's system settings page, and
     * cancelling closes the screen, because photos cannot be picked without the permissions.
     */
    private void handlePermission() {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("应用需要添加读写存储权限，不授权将无法上传图片！")
                .setPositiveButton("去添加权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_CODE_PERMISSIONS);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // One denied entry is enough to show the dialog; the break keeps it from opening once per
        // denied permission.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                handlePermission();
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each shot gets a new timestamped file in the app's own pictures folder, so earlier shots are
     * not overwritten.
     */
    private void goCamera() {
        cameraSavePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "abk" + System.currentTimeMillis() + ".jpg");

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(ApplyLvMiActivity.this,
                    mContext.getApplicationInfo().packageName + ".provider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    /**
     * A time of 0 restores the send label; any other value fills the countdown format string, for
     * example 42 seconds remaining.
     */
    private void setVerifyCodeTime(int time) {
        if (time == 0) {
            mTextOrderCode.setText("推送完工码给业主");
            return;
        }
        String string = String.format(getString(R.string.vefity_code_timer), time);
        mTextOrderCode.setText(string);
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps, as judged by checkClick.
        if (!checkClick.isClickEvent()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_confirm:
                mEditTextCode.clearFocus();
                String des = mEtRemark.getText().toString();
                String code = mEditTextCode.getText().toString();
                // Validates each row in order and stops at the first problem: fault or install
                // type, handling method, then materials only when the method sets useMaterial to
                // 1.
                for (int i = 0; i < mList.size(); i++) {
                    if (StringUtils.isStringEmpty(mList.get(i).getFaultCode())) {
                        if (mOrderBusinessType == AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()){
                            ToastUtils.toast(mContext, "请选择故障类型");
                        }else {
                            ToastUtils.toast(mContext, "请选择安装类型");
                        }
                        return;
                    }
                    if (StringUtils.isStringEmpty(mList.get(i).getMethodCode())) {
                        ToastUtils.toast(mContext, "请选择处理方法");
                        return;
                    }
                    if (mList.get(i).getUseMaterial() == 1 && StringUtils.isStringEmpty(mList.get(i).getBomName())) {
                        ToastUtils.toast(mContext, "请选择物料");
                        return;
                    }

                    // The method name must match the order's repair level: for level 0 it may not
                    // contain the medium or major marker, for level 1 it must contain the medium
                    // marker, for level 2 the major one. A level 1 order whose method lacks the
                    // medium marker gets the medium-repair mismatch toast.
                    if (repairType == 0 && (mList.get(i).getMethodName().contains("中修") ||  mList.get(i).getMethodName().contains("大修"))){
                        ToastUtils.toast(mContext, "处理方法不一致，该订单为小修单！");
                        return;
                    }
                    if (repairType == 1 && (!mList.get(i).getMethodName().contains("中修"))){
                        ToastUtils.toast(mContext, "处理方法不一致，该订单为中修单！");
                        return;
                    }
                    if (repairType == 2 && (!mList.get(i).getMethodName().contains("大修"))){
                        ToastUtils.toast(mContext, "处理方法不一致，该订单为大修单！");
                        return;
                    }
                }

                // The SN image is required only for the exact industry-name match, not for the
                // contains case that also shows the SN block.
                if (!StringUtils.isStringEmpty(serviceIndustryName) && serviceIndustryName.equals("晾衣架") && StringUtils.isStringEmpty(mStrSn)){
                    ToastUtils.toast(mContext, "请上传产品SN码图片");
                    return;
                }

                // Counts only the picked photos, because mImgUpLoadList excludes the add tile.
                // The SN image and confirmUrl are never added to it.
                if (mImgUpLoadList.size() < 4) {
                    ToastUtils.toast(mContext, "请上传至少4张效果图");
                    return;
                }
                if (StringUtils.isStringEmpty(code)) {
                    ToastUtils.toast(mContext, "请输入完工码");
                    return;
                }
                // mFileUrl is only set by the credential response (request 1234), so this blocks
                // submitting before the storage client exists.
                if (StringUtils.isStringEmpty(mFileUrl)) {
                    ToastUtils.toast(mContext, R.string.upload_fail);
                    return;
                }
                commit();
                break;
            case R.id.img_upload_sn:
                Intent intent = new Intent();
                intent.setClass(mContext, PhotoSelectorActivity.class);
                startActivityForResult(intent, REQUEST_SN_CODE);
                break;
            // Throttles the completion-code request to one per 60 seconds using the time saved on
            // success; with the last send at t, a tap at t + 45000 ms gives 45000 < 60000 and is
            // refused.
            case R.id.tv_get_code:
                mEditTextCode.clearFocus();
                long time = AppPreference.getCodeTime(mContext);
                long systemTime = System.currentTimeMillis();
                if (systemTime - time < 60000) {
                    ToastUtils.toast(mContext, "完工码发送过于频繁,请60秒后重试!");
                    return;
                }
                getMvpPresenter().sendLvMiCode(mOrderId);
                break;
        }

    }

    /**
     * Reads remark and code again because it is also entered from resultSuccess for request 1009,
     * not only from the confirm button.
     */
    private void commit() {
        String des = mEtRemark.getText().toString();
        String code = mEditTextCode.getText().toString();
        showLoadingDialog("");

        // The SN image and confirmUrl ride along with the photo upload in a copy of the photo
        // list, so a retried commit starts from the current photos and the current SN image.
        ArrayList<String> uploadList = new ArrayList<>(mImgUpLoadList);
        if (!StringUtils.isStringEmpty(mStrSn) && !uploadList.contains(mStrSn)){
            uploadList.add(mStrSn);
        }

        if (!StringUtils.isStringEmpty(confirmUrl) && !uploadList.contains(confirmUrl)){
            uploadList.add(confirmUrl);
        }

        // The upload runs on an IO thread and its results are delivered on the main thread, so the
        // callbacks may touch views and call the presenter.
        CommonUtils.upLoadOss(bucketName, uploadList, oss, mFileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        Log.i(TAG, String.valueOf(e.getMessage()));
                        ToastUtils.toast(mContext, "图片上传失败!请重试！！");
                    }

                    @Override
                    public void onNext(String data) {
                        Log.d(TAG, data);
                        // A result containing "tiny" is treated as a failed upload; any other
                        // result is taken as the image value for the form.
                        if (data.contains("tiny")) {
                            hideLoadingDialog();
                            ToastUtils.toast(mContext, "图片上传失败!请重试");
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("orderDetailsId", mOrderId);
                            map.put("remark", des);
                            map.put("img", data);
                            map.put("code", code);
                            List<LvmiApplyBean> list = new ArrayList<>();
                            // Only rows with a fault code are sent; after the confirm checks every
                            // row has one.
                            for (int i = 0; i < mList.size(); i++) {
                                if (!StringUtils.isStringEmpty(mList.get(i).getFaultCode())) {
                                    LvmiApplyBean bean = new LvmiApplyBean();
                                    bean.setProductDetailId(mList.get(i).getProductDetailId());
                                    bean.setGoodsId(mList.get(i).getGoodsId());
                                    bean.setFaultIds(mList.get(i).getFaultCode());
                                    bean.setFaultNames(mList.get(i).getFaultName());
                                    bean.setMethodIds(mList.get(i).getMethodCode());
                                    bean.setMethodNames(mList.get(i).getMethodName());
                                    // Only material entries marked selected are sent, each
                                    // carrying the row's SN code when it is not empty; rows
                                    // without a material list get no materials field.
                                    if (mList.get(i).getLvmiFaultBeans() != null && mList.get(i).getLvmiFaultBeans().size() > 0) {
                                        List<LvmiMaterialsBean> listm = new ArrayList<>();
                                        for (int j = 0; j < mList.get(i).getLvmiFaultBeans().size(); j++) {
                                            if (mList.get(i).getLvmiFaultBeans().get(j).isSelect()) {
                                                LvmiMaterialsBean materialsBean = new LvmiMaterialsBean();
                                                materialsBean.setBomCode(mList.get(i).getLvmiFaultBeans().get(j).getBomCode());
                                                materialsBean.setBomName(mList.get(i).getLvmiFaultBeans().get(j).getBomName());
                                                if (!StringUtils.isStringEmpty(mList.get(i).getSnCode())) {
                                                    materialsBean.setSnCode(mList.get(i).getSnCode());
                                                }
                                                listm.add(materialsBean);
                                            }
                                        }
                                        bean.setMaterials(listm);
                                    }
                                    list.add(bean);
                                }
                            }

                            // The per-row entries travel as one JSON string under "process", next
                            // to the flat order fields.
                            map.put("process", new Gson().toJson(list));

                            // The loading dialog is left up here and hidden by resultSuccess or
                            // resultFailure.
                            getMvpPresenter().applyForLvmi(map);
                        }
                    }
                });

    }


    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int request) {
        hideLoadingDialog();
        switch (request) {
            // 1013 means the code was sent: the send time is stored for the 60-second throttle and
            // the countdown thread starts.
            case 1013:

                AppPreference.setCodeTime(mContext, System.currentTimeMillis());
                mCutThread = new Thread(new ClassCut());
                mCutThread.start();

                break;
            // 1234 carries temporary storage credentials; the OSS client built from them and the
            // bucket and file address are what commit later needs.
            case 1234:
                CommentBean bean = (CommentBean) data;
                mFileUrl = ((FileModel.FileBean) bean.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) bean.getContext()).getBucket();
                String endpoint = ((FileModel.FileBean) bean.getContext()).getEndpoint();
                String accessKeyId = ((FileModel.FileBean) bean.getContext()).getAccessKeyId();
                String accessKeySecret = ((FileModel.FileBean) bean.getContext()).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) bean.getContext()).getSecurityToken();

                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);


                oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                break;
            // 10033 is a successful submit and closes the screen.
            case 10033:
                ToastUtils.toast(mContext, "提交成功");
                finish();
                break;
            // 1009 resets serviceDate to now and repeats the whole upload and submit.
            case 1009:
                serviceDate = System.currentTimeMillis();
                commit();
                break;
        }
    }

    @Override
    public void resultFailure(String msg, String code, int request) {
        // Any failure hides the dialog, shows the server message and lets ErrorUtils react to the
        // code; codes containing "000001" also close the screen.
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, code);
        if (code.contains("000001")) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断结果
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_SELECT) {
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                if (bundle != null) {
                    ArrayList<LocalMedia> photos = bundle.getParcelableArrayList("udesk_send_photo");
                    // Videos are refused with a toast; each image path is appended to both photo
                    // lists so their one-position offset is kept.
                    for (LocalMedia media : photos) {
                        int mediaType = UdeskUtil.isPictureType(media.getPictureType());
                        if (mediaType == 2) {
                            UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                        } else if (mediaType == 1) {
                            mImgList.add(media.getPath());
                            mImgUpLoadList.add(media.getPath());
                        }
                    }
                    mImgagesAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_CAMERA) {
                if (Build.VERSION.SDK_INT >= 24) {
                    mImgList.add(String.valueOf(cameraSavePath));
                    mImgUpLoadList.add(String.valueOf(cameraSavePath));
                } else {
                    String path = uri.getEncodedPath();
                    mImgList.add(path);
                    mImgUpLoadList.add(path);
                }
                mImgagesAdapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_SN_CODE) {
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                if (bundle != null) {
                    ArrayList<LocalMedia> photos = bundle.getParcelableArrayList("udesk_send_photo");
                    // If several images are chosen, the last one becomes the SN image.
                    for (LocalMedia media : photos) {
                        int mediaType = UdeskUtil.isPictureType(media.getPictureType());
                        if (mediaType == 2) {
                            UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                        } else if (mediaType == 1) {
                            mStrSn = media.getPath();
                        }
                    }

                    // Shows the SN image through Fresco, decoded at about 300 by 300 pixels;
                    // reusing the old controller lets the view swap images in place.
                    ImageRequest request = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse("file://" + mStrSn))
                            .setResizeOptions(new ResizeOptions(300, 300))
                            .build();
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setOldController(mImgSn.getController()).setImageRequest(request).build();
                    mImgSn.setController(controller);
                }
            } else if (requestCode == RESULT_CODE_SELECT) {
                String name = data.getStringExtra("data");
                String id = data.getStringExtra("id");
                int m = data.getIntExtra("data2", 0);
                // A new fault clears the row's materials, material name and SN state, because they
                // were chosen for the previous fault.
                if (type == 1) {
                    mList.get(pos).setFaultCode(id);
                    mList.get(pos).setFaultName(name);
                    mList.get(pos).setBomCode("");
                    mList.get(pos).setBomName("");
                    mList.get(pos).setSnState(0);
                    if (mList.get(pos).getLvmiFaultBeans() != null) {
                        mList.get(pos).getLvmiFaultBeans().clear();
                    }

                } else if (type == 2) {
                    mList.get(pos).setMethodCode(id);
                    mList.get(pos).setMethodName(name);
                    mList.get(pos).setUseMaterial(m);
                    mList.get(pos).setBomCode("");
                    mList.get(pos).setBomName("");
                    mList.get(pos).setSnCode("");
                    mList.get(pos).setSnState(0);
                    if (mList.get(pos).getLvmiFaultBeans() != null) {
                        mList.get(pos).getLvmiFaultBeans().clear();
                    }
                } else {
                    // For materials the row takes the returned list, and the selected names are
                    // joined; selecting A and C builds "A,C," and the last comma is cut to give
                    // "A,C".
                    mList.get(pos).setLvmiFaultBeans((List<LvmiFaultBean>) data.getSerializableExtra("data3"));
                    String bom = "";
                    for (int i = 0; i < mList.get(pos).getLvmiFaultBeans().size(); i++) {
                        if (mList.get(pos).getLvmiFaultBeans().get(i).isSelect()) {
                            bom += mList.get(pos).getLvmiFaultBeans().get(i).getBomName() + ",";
                        }
                    }

                    // The row's SN state becomes 1 as soon as one selected material has SN state
                    // 1; otherwise this branch leaves it unchanged.
                    for (int i = 0; i < mList.get(pos).getLvmiFaultBeans().size(); i++) {
                        if (mList.get(pos).getLvmiFaultBeans().get(i).isSelect() && mList.get(pos).getLvmiFaultBeans().get(i).getSnState() == 1) {
                            mList.get(pos).setSnState(mList.get(pos).getLvmiFaultBeans().get(i).getSnState());
                            break;
                        }
                    }

                    if (!StringUtils.isStringEmpty(bom)) {
                        mList.get(pos).setBomName(bom.substring(0, bom.length() - 1));
                    }
                }

                mAdapter.notifyDataSetChanged();
            } else if (requestCode == REQUEST_CODE) {
                // The scanned text is stored as the SN code of the row recorded in pos.
                String content = data.getStringExtra("codedContent");
                LogUtils.d("111", "scanResult = %s", content);
                mList.get(pos).setSnCode(content);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Writes an SN code typed into a row straight into mList without refreshing the list, so the
     * row being edited is not rebuilt.
     */
    public void saveEditData(int position, String content) {
        mList.get(position).setSnCode(content);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the start of onCreate.
        outState.putSerializable("camera_save_path", cameraSavePath);
        outState.putParcelable("camera_uri", uri);
    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes the countdown thread from sleep, and it then returns; removing
        // pending handler posts stops any queued label update from reaching a destroyed view.
        if (mCutThread != null) {
            mCutThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Counts down once per second off the main thread and posts each value to the main thread;
     * starting at 60, the label shows 59 down to 0, and at 0 setVerifyCodeTime restores the send
     * label.
     */
    class ClassCut implements Runnable {

        @Override
        public void run() {
            // The button stays unclickable while counting, which together with the stored-time
            // check keeps a second countdown thread from starting.
            while (mTimerCount > 0) {
                mTimerCount--;
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        isInTiming = true;
                        mTextOrderCode.setClickable(!isInTiming);
                        setVerifyCodeTime(mTimerCount);
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt ends the thread at once, without resetting mTimerCount or
                    // re-enabling the button, because onDestroy is the only caller of interrupt.
                    return;
                }
            }
            // After the last second the button is re-enabled and the counter reset to 60 for the
            // next send.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    isInTiming = false;
                    mTextOrderCode.setClickable(!isInTiming);
                }
            });
            mTimerCount = 60;
        }
    }
}
