/*
 * Shows a worker's profile and lets the worker edit its industry, skills, service area,
 * introduction and head picture. On creation it asks the presenter for upload credentials and for
 * the worker detail. The presenter answers through resultSuccess with a numeric code, which fills
 * the views, stores the worker bean or builds the OSS client. Each editable row launches a picker
 * activity with its own request code. onActivityResult turns the returned selection into a field
 * map for the presenter's getEditComplete, or for a new picture uploads the file first and then
 * calls editWorkerPicture; the worker bean, the stored service-town codes and the intent type
 * decide which rows may still be edited.
 */
package com.synovo.fitter.module.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.udesk.UdeskUtil;
import cn.udesk.photoselect.PhotoSelectorActivity;
import cn.udesk.photoselect.entity.LocalMedia;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.SkillModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.login.AddressServiceActivity;
import com.synovo.fitter.module.login.IndustryGridActivity;
import com.synovo.fitter.module.login.SelectSkillActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.IndustryModel;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.LoggerUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import udesk.core.utils.UdeskUtils;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * The presenter is created from the annotation; the activity itself is the MainView that receives
 * the presenter's answers through resultSuccess, resultFailure and requestLoading.
 */
@CreatePresenter(PersonalPresenter.class)
public class AccountHomeActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {
    /**
     * Request code for the photo picker; handlePermission also uses it when opening the app's
     * system settings page, so a RESULT_OK return from there is handled by the photo branch of
     * onActivityResult.
     */
    public static final int REQUEST_PHOTO_SELECT = 101;
    /**
     * These four values are passed as request codes to startActivityForResult, each tied to one
     * picker, and onActivityResult switches on them.
     */
    public static final int RESULT_CODE_INDUSTRY_SELECT = 0xCC;
    public static final int RESULT_CODE_SKILL_SELECT = 0xCD;
    public static final int RESULT_CODE_SERVICE_SELECT = 0xCE;
    public static final int RESULT_CODE_INTROD = 0xCF;
    /**
     * Passed to requestPermissions for the storage permissions; onRequestPermissionsResult does
     * not check it and reacts to any denial.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 101;


    @FieldView(R.id.img_head)
    private SimpleDraweeView mImgHead;
    @FieldView(R.id.tv_name)
    private TextView mTvName;
    @FieldView(R.id.tv_phone)
    private TextView mTvPhone;
    @FieldView(R.id.tv_industry_name)
    private TextView mTvIndustry;
    @FieldView(R.id.tv_skill)
    private TextView mTvSkill;
    @FieldView(R.id.tv_service_address)
    private TextView mTvServiceAddress;
    @FieldView(R.id.tv_address)
    private TextView mTvAddress;
    @FieldView(R.id.tv_safe_time)
    private TextView mTvSafeTime;
    @FieldView(R.id.tv_introduction)
    private TextView mTvIntroduction;
    @FieldView(R.id.layout_industry)
    private LinearLayout mLayoutIndustry;
    @FieldView(R.id.layout_skill)
    private LinearLayout mLayoutSkill;
    @FieldView(R.id.layout_service_address)
    private LinearLayout mLayoutServiceAddress;
    @FieldView(R.id.layout_introduction)
    private LinearLayout mLayoutIntroduction;
    @FieldView(R.id.tv_worker_no)
    private TextView mTvWorkerNo;
    @FieldView(R.id.tv_change)
    private TextView mTvChange;

    private String TAG = AccountHomeActivity.class.getSimpleName();
    /**
     * Worker profile from the 1001 result; it stays null until that result arrives, and the
     * service-area, industry and skill row clicks check it before opening a picker.
     */
    private WorkerModel.WorkerBean mWorkerBean;
    /**
     * Holds the URL emitted by the upload so that the 1003 result can show it in the head view.
     */
    private String mImgUrlChange = "";
    /**
     * The three skill strings are rebuilt in the skill branch of onActivityResult as comma-joined
     * lists with the trailing comma cut off.
     */
    private String mSkillName;
    private String mShowSkillName;
    private String mSkillId;
    /**
     * Service area as returned by AddressServiceActivity. serviceTownCodes comes from the worker
     * detail and, once non-empty, blocks further area edits. Province and city start null; only
     * the last three start empty.
     */
    private String provinceService, cityService, areaService = "", areaCodeService = "", serviceTownCodes = "";
    /**
     * Read from the "type" extra with default 1. Value 2 lets skills be picked again even when the
     * worker already has some and keeps the detail's skill name out of the skill view; a 1015
     * result resets it to 1.
     */
    private int mIntentType;
    Intent mIntent;
    /**
     * Selection lists handed to the pickers and replaced by what they return, so reopening a
     * picker starts from the previous choice.
     */
    private List<SkillModel.SkillBean> mSkillBeanList = new ArrayList<>();
    private List<IndustryModel.IndustryBean> mIndustryList = new ArrayList<>();
    private List<IndustryModel.IndustryBean> mIndustryList2 = new ArrayList<>();
    /**
     * Upload target, bucket and client are set only by the 1005 result, and the picture upload
     * needs all three.
     */
    private String mFileUrl;
    private String bucketName;
    private OSSClient oss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_home);
        ViewFind.bind(this);
        mTvTitle.setText("个人主页");
        // A non-empty "data" extra opens the service-area picker at once, before the worker detail
        // has loaded.
        String extraData = getIntent().getStringExtra("data");
        mIntentType = getIntent().getIntExtra("type", 1);
        if (!StringUtils.isStringEmpty(extraData)) {
            // The loading dialog shown here is hidden by onResume when the picker returns.
            showLoadingDialog("");
            mIntent = new Intent(mContext, AddressServiceActivity.class);
            startActivityForResult(mIntent, RESULT_CODE_SERVICE_SELECT);
        }
        mLayoutServiceAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing is allowed only after the detail has loaded and while no service-town
                // codes are stored; otherwise a toast tells the worker to contact customer
                // service.
                if (mWorkerBean != null && StringUtils.isStringEmpty(serviceTownCodes)) {
                    showLoadingDialog("");
                    mIntent = new Intent(mContext, AddressServiceActivity.class);
                    startActivityForResult(mIntent, RESULT_CODE_SERVICE_SELECT);
                } else {
                    ToastUtils.toast(mContext, "修改服务区域,请联系客服");
                }
            }
        });
        mLayoutIntroduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, IntroductionActivity.class);
                // The text currently shown is passed as the starting text; the result branch only
                // updates the view and makes no presenter call.
                mIntent.putExtra("data", mTvIntroduction.getText().toString());
                startActivityForResult(mIntent, RESULT_CODE_INTROD);
            }
        });
        mLayoutIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The industry may be changed only while the worker has no service county name;
                // both industry lists travel to the picker and come back in its result.
                if (mWorkerBean != null && StringUtils.isStringEmpty(mWorkerBean.getServiceCountyName())) {
                    mIntent = new Intent(mContext, IndustryGridActivity.class);
                    mIntent.putExtra("data", (Serializable) mIndustryList);
                    mIntent.putExtra("data2", (Serializable) mIndustryList2);
                    startActivityForResult(mIntent, RESULT_CODE_INDUSTRY_SELECT);
                } else {
                    ToastUtils.toast(mContext, "修改行业,请联系客服");
                }
            }
        });
        mLayoutSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With type 2, skills may be picked whenever an industry is set, and the previous
                // skill list is not handed to the picker.
                if (mIntentType == 2 && mWorkerBean != null) {
                    if (StringUtils.isStringEmpty(mWorkerBean.getIndustryId())) {
                        ToastUtils.toast(mContext, "请先选择行业");
                        return;
                    }
                    mIntent = new Intent(mContext, SelectSkillActivity.class);
                    // The industry id must be numeric text, because Long.parseLong throws
                    // NumberFormatException otherwise.
                    mIntent.putExtra("data", Long.parseLong(mWorkerBean.getIndustryId()));
                    startActivityForResult(mIntent, RESULT_CODE_SKILL_SELECT);
                } else if (mWorkerBean != null && StringUtils.isStringEmpty(mWorkerBean.getSkillName())) {
//                  普通个人主页进来
                    if (StringUtils.isStringEmpty(mWorkerBean.getIndustryId())) {
                        ToastUtils.toast(mContext, "请先选择行业");
                        return;
                    }
                    // On the normal entry only a worker with no skill name yet may choose, and the
                    // previous skill list is handed over as data2.
                    mIntent = new Intent(mContext, SelectSkillActivity.class);
                    mIntent.putExtra("data", Long.parseLong(mWorkerBean.getIndustryId()));
                    mIntent.putExtra("data2", (Serializable) mSkillBeanList);
                    startActivityForResult(mIntent, RESULT_CODE_SKILL_SELECT);
                } else {
                    ToastUtils.toast(mContext, "修改技能,请联系客服");
                }
            }
        });
        mImgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and above each storage permission is checked; the first missing one
                // shows an explanation dialog whose positive button requests both, and the click
                // returns without opening the picker. Its cancel button does nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    String[] mPermissionList = new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
                    for (String permission : mPermissionList) {
                        int checkResult = checkSelfPermission(permission);
                        if (checkResult != PackageManager.PERMISSION_GRANTED) {
                            new AlertDialog.Builder(mContext).
                                    setTitle("读写文件权限未授权").
                                    setMessage("帮助您实现查看图片功能").
                                    setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(mPermissionList, REQUEST_CODE_PERMISSIONS);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                            return;
                        }
                    }
                }
                // Reached once both permissions are granted, or at once below API 23.
                Intent intent = new Intent();
                intent.setClass(AccountHomeActivity.this.mContext, PhotoSelectorActivity.class);
                startActivityForResult(intent, REQUEST_PHOTO_SELECT);
            }
        });
        // Both requests go out together; a picture can be uploaded only after the 1005 answer has
        // built the OSS client.
        showLoadingDialog("");
        getMvpPresenter().ossStsToken();
        getMvpPresenter().workerDetailReq();
    }

    private void handlePermission() {
        new AlertDialog.Builder(mContext).
                setTitle("提示").setMessage("应用需要添加权限，不授权将无法正常工作！").
                setPositiveButton("去添加权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system details page for this package so the user can grant the
                        // permissions by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(),
                                null));
                        startActivityForResult(intent, REQUEST_PHOTO_SELECT);
                    }
                }).
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining closes the whole activity; setCancelable(false) keeps a back
                        // press or outside touch from dismissing the dialog without a choice.
                        finish();
                    }
                }).setCancelable(false).
                show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One denied entry is enough to show the dialog, and break keeps it to one dialog per
        // callback; an empty grantResults shows nothing.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                handlePermission();
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any loading dialog left from launching a picker, since returning from that picker
        // resumes this activity.
        hideLoadingDialog();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int code) {
        // Each success answer hides the loading dialog first, whatever code it carries.
        hideLoadingDialog();
        switch (code) {
//            获取个人主页
            case 1001:
                WorkerModel workerModel = (WorkerModel) data;
                // Without a worker bean the screen has nothing to show, so it toasts and closes.
                if (workerModel.getContext() == null) {
                    ToastUtils.toast(mContext, "信息获取失败");
                    finish();
                    return;
                }
                mWorkerBean = workerModel.getContext();
                mTvName.setText(mWorkerBean.getRealName());
                mTvWorkerNo.setText("工号： " + mWorkerBean.getWorkerNum());
                mTvPhone.setText(mWorkerBean.getUserPhone());
                mTvIndustry.setText(mWorkerBean.getIndustryName() + "," + mWorkerBean.getViceIndustryName());
                if (mIntentType != 2) {
                    mTvSkill.setText(mWorkerBean.getSkillName());
                }
                mTvServiceAddress.setText(mWorkerBean.getServiceCountyName());
                mTvAddress.setText(mWorkerBean.getFullAddress());
                mTvIntroduction.setText(mWorkerBean.getIntroduce());
                // Stored so the service-area click can tell whether an area has already been set.
                serviceTownCodes = mWorkerBean.getServiceTownCodes();
                // An insurance start of 0 means no insurance; otherwise start and end millis are
                // formatted by TimeUtils and shown as a range.
                if (mWorkerBean.getInsuranceStart() == 0) {
                    mTvSafeTime.setText("您暂未购买保险");
                } else {
                    mTvSafeTime.setText(TimeUtils.millis2String(mWorkerBean.getInsuranceStart()) + " 到 " + TimeUtils.millis2String(mWorkerBean.getInsuranceEnd()));
                }
                // Without a picture URL the head view keeps its default image.
                if (StringUtils.isStringEmpty(mWorkerBean.getWorkerPicture())) return;
                // The image is decoded at 300 by 300 to limit memory, and passing the old
                // controller lets Fresco reuse it.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mWorkerBean.getWorkerPicture()))
                        .setResizeOptions(new ResizeOptions(300, 300))
                        .build();
                DraweeController controller1 = Fresco.newDraweeControllerBuilder()
                        .setOldController(mImgHead.getController())
                        .setImageRequest(request)
                        .build();
                mImgHead.setController(controller1);
                break;
//                编辑完成
            case 1003:
                // mImgUrlChange was set in onNext before editWorkerPicture was called, so it holds
                // the uploaded picture's URL.
                mImgHead.setImageURI(Uri.parse(mImgUrlChange));
                break;
//            获取fileurl
            case 1005:
                CommentBean commentBean = (CommentBean) data;
                // The context of this result is a FileModel.FileBean with the upload target and
                // STS credentials; the client built from them replaces any earlier one.
                mFileUrl = ((FileModel.FileBean) commentBean.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) commentBean.getContext()).getBucket();
                String endpoint = ((FileModel.FileBean) commentBean.getContext()).getEndpoint();
                String accessKeyId = ((FileModel.FileBean) commentBean.getContext()).getAccessKeyId();
                String accessKeySecret = ((FileModel.FileBean) commentBean.getContext()).getAccessKeySecret();
                String securityToken = ((FileModel.FileBean) commentBean.getContext()).getSecurityToken();
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                break;
//            服务区域修改完成
            case 1015:
                ToastUtils.toast(mContext, "修改成功");
                // After a successful area edit the stored codes become the chosen area code, which
                // locks the area row; the type reset also ends the type-2 skill mode.
                serviceTownCodes = areaCodeService;
                mIntentType = 1;
                break;
        }
    }

    @Override
    public void resultFailure(String result, String error_code, int code) {
        // Shows the server message, then lets ErrorUtils react to the error code.
        hideLoadingDialog();
        ToastUtils.toast(mContext, result);
        ErrorUtils.errorCode(this, error_code);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker result is ignored, leaving views and presenter untouched.
        if (resultCode != RESULT_OK) return;
        Bundle bundle;
        switch (requestCode) {
            case RESULT_CODE_INDUSTRY_SELECT:
                if (data != null) {
                    // The picker returns both lists with their select flags set.
                    mIndustryList = ((List<IndustryModel.IndustryBean>) data.getSerializableExtra("data"));
                    mIndustryList2 = ((List<IndustryModel.IndustryBean>) data.getSerializableExtra("data2"));
                    Map<String, String> map = new HashMap<>();
                    String industryId = "", industryName = "", viceIndustryId = "", viceIndustryName = "";
//                    只能选择一种主业
                    for (int i = 0; i < mIndustryList.size(); i++) {
                        if (mIndustryList.get(i).isSelect()) {
                            industryId = "" + mIndustryList.get(i).getId();
                            industryName = mIndustryList.get(i).getName();
                        }
                    }
//                  可以选择多种副业
                    for (int j = 0; j < mIndustryList2.size(); j++) {
                        if (mIndustryList2.get(j).isSelect()) {
                            // Example: selected ids 3 and 7 build "3,7,", which the trim below
                            // turns into "3,7"; names are trimmed the same way.
                            viceIndustryId = viceIndustryId + mIndustryList2.get(j).getId() + ",";
                            viceIndustryName = viceIndustryName + mIndustryList2.get(j).getName() + ",";
                        }
                    }
                    map.put("industryId", industryId);
                    map.put("industryName", industryName);
                    // Vice keys are sent only when at least one vice industry is selected, while
                    // the main keys are always sent, possibly empty.
                    if (!StringUtils.isStringEmpty(viceIndustryId)) {
                        viceIndustryId = viceIndustryId.substring(0, viceIndustryId.length() - 1);
                        viceIndustryName = viceIndustryName.substring(0, viceIndustryName.length() - 1);
                        map.put("viceIndustryId", viceIndustryId);
                        map.put("viceIndustryName", viceIndustryName);
                    }
                    if (StringUtils.isStringEmpty(viceIndustryName)) mTvIndustry.setText(industryName);
                    else mTvIndustry.setText(industryName + "," + viceIndustryName);
                    // The view is updated before the presenter reports back.
                    getMvpPresenter().getEditComplete(map);
                }
                break;

            case RESULT_CODE_SKILL_SELECT:
                // Entries with a child list act as parents: each selected child adds its skill
                // name and id and marks the parent for display. Entries without a list are leaves
                // that add their own name and id when selected.
                mSkillBeanList = (List<SkillModel.SkillBean>) data.getSerializableExtra("data");
                mSkillName = "";
                mSkillId = "";
                mShowSkillName = "";
                for (int i = 0; i < mSkillBeanList.size(); i++) {
                    boolean isHaveSkill = false;
                    if (mSkillBeanList.get(i).getList() != null) {//此等于父节点
                        for (int j = 0; j < mSkillBeanList.get(i).getList().size(); j++) {//找出所有子节点
                            if (mSkillBeanList.get(i).getList().get(j).isSelect()) {//被点击选中的子节点
                                isHaveSkill = true;
                                // Example: parent "P" with selected children "a" and "b" plus a
                                // selected leaf "c" gives skill name "a,b,c", ids joined the same
                                // way, and show name "P".
                                mSkillName = mSkillName + mSkillBeanList.get(i).getList().get(j).getSkillName() + ",";
                                mSkillId = mSkillId + mSkillBeanList.get(i).getList().get(j).getId() + ",";
                            }
                        }
                    } else {//此时为子节点
                        if (mSkillBeanList.get(i).isSelect()) {
                            mSkillName = mSkillName + mSkillBeanList.get(i).getName() + ",";
                            mSkillId = mSkillId + mSkillBeanList.get(i).getId() + ",";
                        }
                    }
                    if (isHaveSkill) {//父节点选中
                        mShowSkillName = mShowSkillName + mSkillBeanList.get(i).getName() + ",";
                    }
                }
                if (!StringUtils.isStringEmpty(mSkillName)) {
                    mSkillName = mSkillName.substring(0, mSkillName.length() - 1);
                }
                if (!StringUtils.isStringEmpty(mSkillId)) {
                    mSkillId = mSkillId.substring(0, mSkillId.length() - 1);
                }
                if (!StringUtils.isStringEmpty(mShowSkillName)) {
                    mShowSkillName = mShowSkillName.substring(0, mShowSkillName.length() - 1);
                }
                // The view prefers the parent names and falls back to the skill names when no
                // parent had a selected child.
                if (StringUtils.isStringEmpty(mShowSkillName)) mTvSkill.setText(mSkillName);
                else mTvSkill.setText(mShowSkillName);
                LoggerUtils.d(mSkillName);
                Map<String, String> map1 = new HashMap();
                map1.put("skillId", mSkillId);
                map1.put("skillName", mSkillName);
                map1.put("showSkillName", mShowSkillName);//此为展示的父技能，选择的子技能
                getMvpPresenter().getEditComplete(map1);
                break;

            case RESULT_CODE_SERVICE_SELECT:
                // Extras data to data4 hold province, city, area name and area code;
                // serviceTownCodes is updated only when the 1015 result arrives.
                provinceService = data.getStringExtra("data");
                cityService = data.getStringExtra("data2");
                areaService = data.getStringExtra("data3");
                areaCodeService = data.getStringExtra("data4");
                mTvServiceAddress.setText(areaService);

                Map<String, String> serverMap = new HashMap<>();
                serverMap.put("serviceProvince", provinceService);
                serverMap.put("serviceCity", cityService);
                serverMap.put("serviceTown", areaCodeService);
                serverMap.put("serviceTownName", areaService);
                getMvpPresenter().getEditComplete(serverMap);
                break;

            case RESULT_CODE_INTROD:
                // The introduction only updates the view here; no presenter call is made.
                if (data != null) {
                    String introduction = data.getStringExtra("data");
                    mTvIntroduction.setText(introduction);
                }
                break;
            case REQUEST_PHOTO_SELECT:
//                 获取选择图片信息
                bundle = data.getBundleExtra("udesk_send_bundle");
                if (bundle != null) {
                    ArrayList<LocalMedia> photoList = bundle.getParcelableArrayList("udesk_send_photo");
                    if (photoList.size() > 1) {
                        ToastUtils.toast(mContext, "头像只能上传一张");
                        return;
                    }
                    List<String> stringList = new ArrayList<>();
                    for (LocalMedia mediaItem : photoList) {
                        // Type 2 entries are skipped with a toast, type 1 paths are collected, and
                        // other types are dropped without notice.
                        int pictureType = UdeskUtil.isPictureType(mediaItem.getPictureType());
                        if (pictureType == 2) {
                            UdeskUtils.showToast(getApplicationContext(), "暂不支持视频");
                            continue;
                        }
                        if (pictureType == 1) {
                            String path = mediaItem.getPath();
                            stringList.add(path);
                        }
                    }
                    // The upload uses the bucket, client and target set by the 1005 result; the
                    // dialog stays up until the presenter's answer to editWorkerPicture or onError
                    // hides it.
                    showLoadingDialog("");
                    Observable<String> observable = CommonUtils.upLoadOssAssets(bucketName, stringList, oss, mFileUrl);
                    Subscriber<String> subscriber = new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            Log.i(TAG, "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoadingDialog();
                            Log.i(TAG, String.valueOf(e.getMessage()));
                            ToastUtils.toast(mContext, "图片上传失败!请重试");
                        }

                        @Override
                        public void onNext(String urls) {
                            // The emitted URL is kept for the 1003 result and sent to the
                            // presenter as the new picture.
                            mImgUrlChange = urls;
                            getMvpPresenter().editWorkerPicture(urls);
                        }
                    };
                    // The upload runs on the IO scheduler and the callbacks on the main thread, so
                    // they may touch the views and the dialog.
                    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
                }
                break;
        }
    }
}
