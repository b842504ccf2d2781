/*
 * Collects an acceptance submission for one order: a remark, an SN code typed or scanned, an SN
 * photo, three effect photos, an optional praise photo and, for non-zero business types, a fault
 * choice. Intent extras supply the order id, service child type, industry id and
 * subOrderBusinessType, which decides the visible sections and the presenter call made. On start
 * the presenter is asked for an upload token, and resultSuccess tag 1234 stores the token and file
 * URL that both uploads need. Confirm validates the inputs, uploads the photos through
 * CommonUtils.upLoad2, builds a parameter map from the returned bean and submits it; presenter
 * outcomes come back by tag. The picker, scanner and fault type screens report back through
 * onActivityResult by request code.
 */
package com.synovo.fitter.module.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.YunMiImageBean;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.cache.LogUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.qiniu.android.storage.UploadManager;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 云米验收
 */

@CreatePresenter(OrderPresenter.class)
public class ApplyYunMiActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView, View.OnClickListener {

    /**
     * Tag for the Log calls in both upload subscribers.
     */
    private static String TAG = ApplyTaskActivity.class.getSimpleName();

    @FieldView(R.id.tv_remark_title)
    private TextView mTvRamarkTitle;

    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;

    @FieldView(R.id.layout_type)
    private LinearLayout mLayoutType;

    @FieldView(R.id.tv_type)
    private TextView mTvType;

    //故障类型选择的时候使用到的数据
    private String mIndustryId;

    //故障类型选择的结果
    private String mSelectType;
    //服务措施，可以不传
    private String serviceMeasures;

    /**
     * Hidden when subOrderBusinessType is 0 or 1; checking rb_type1 shows mLayoutType and makes
     * the fault type required on confirm.
     */
    @FieldView(R.id.layout_rg_type)
    private LinearLayout mLayoutRgType;

    @FieldView(R.id.rg_type)
    private RadioGroup mRgType;

    /**
     * Holds the SN code that is sent as snCode, either typed or filled from the scanner result.
     */
    @FieldView(R.id.edit_code)
    private EditText mEdQrCode;

    @FieldView(R.id.img_code)
    private ImageView mImgCode;

    /**
     * Preview of the SN photo whose local path is kept in mStrSn.
     */
    @FieldView(R.id.img_sn)
    private SimpleDraweeView mImgSn;

    @FieldView(R.id.img_upload_sn)
    private ImageView mImgUploadSn;

    @FieldView(R.id.tv_qr_code)
    private TextView mTvQrCode;

    /**
     * Preview of the praise photo; its uploaded address ends up in mStrHaopin.
     */
    @FieldView(R.id.img_haopin)
    private SimpleDraweeView mImgHaopin;

    @FieldView(R.id.img_upload_haopin)
    private ImageView mImgUploadHaopin;

    /**
     * 施工完成 上传
     */
    @FieldView(R.id.grid_img)
    private GridView mGridImgs;
    //七牛上传token
    private String mQiniuToken;
    //上传文件的访问地址
    private String mImgUrl;
    //选择照片后返回的集合
    private ArrayList<String> mImgList;
    //待上传的本地图片路径
    private ArrayList<String> mImgUpLoadList;

    /**
     * Built over mImgList itself, whose index 0 is always the add tile, so a grid position is one
     * more than the matching index in mImgUpLoadList.
     */
    private GridPictureUploadAdapter mImgagesAdapter;

    /**
     * Removes a photo from both lists by path, which keeps the one-position offset between grid
     * and upload list intact.
     */
    private GridPictureUploadAdapter.OnItemButtonClickListener onItemButtonDeleteListener;

    /**
     * Shared by the confirm upload and the praise photo upload.
     */
    private UploadManager mUploadManager;

    /**
     * Created anew for each failure whose code contains "54052" and handed to the dialog shown for
     * it.
     */
    private ChangeListener mChangeListener;


    @FieldView(R.id.btn_confirm)
    private Button mBtn;


    /**
     * Reused for every screen this activity launches.
     */
    private Intent mIntent;

    /**
     * 调用摄像头的常量定义
     */
    private static final int REQUEST_CODE = 12;

    /**
     * Request codes must differ from each other and from PhotoPicker.REQUEST_CODE, since
     * onActivityResult picks its branch by code alone.
     */
    private static final int REQUEST_SN_CODE = 11;

    /**
     * Praise photo picker; this branch uploads right away instead of waiting for confirm.
     */
    private static final int REQUEST_HAOPIN_CODE = 13;

    /**
     * 接收选中产品故障信息
     */
    public static final int RESULT_CODE_SELECT = 205;

    /**
     * Order id from extra "id"; sent as orderDetailsId and passed on to ApplyCodeTaskActivity
     * after success.
     */
    private String mOrderId;

    /**
     * getIntExtra falls back to 0, so a missing extra is sent as serviceChildType "0".
     */
    private Integer mOrderServiceChildType;

    /**
     * Local path of the SN photo; while empty, confirm is refused, and on confirm it is added to
     * the upload list.
     */
    private String mStrSn;

    /**
     * Holds the baseImg of the uploaded praise photo, not a local path; sent as praiseImgs only
     * when non-empty.
     */
    private String mStrHaopin;

    /**
     * 0 takes the plain path; 1 hides only the radio group; other values show both fault sections;
     * 2 also adds two fixed keys on submit.
     */
    int subOrderBusinessType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_yunmi);
        // Fills the @FieldView fields from the layout just set, so it must follow setContentView
        // and precede every view use below.
        ViewFind.bind(this);
        mTvTitle.setText("申请验收");
        mOrderId = getIntent().getStringExtra("id");
        mOrderServiceChildType = getIntent().getIntExtra("data", 0);
        mIndustryId = getIntent().getStringExtra("data2");
        subOrderBusinessType = getIntent().getIntExtra("data3", 0);
        // The plain path has no fault questions, so both fault sections are hidden and the remark
        // label becomes a generic note.
        if (subOrderBusinessType == 0) {
            mLayoutRgType.setVisibility(View.GONE);
            mLayoutType.setVisibility(View.GONE);
            mTvRamarkTitle.setText("备注信息");
            mEdRemark.setHint("需要说明的备注");
        } else if (subOrderBusinessType == 1) {
            // Only the radio group is hidden here; the fault type row keeps the visibility the
            // layout gives it.
            mLayoutRgType.setVisibility(View.GONE);
        }
        mUploadManager = new UploadManager();
        // Both lists must exist before the adapter is built over mImgList.
        mImgUpLoadList = new ArrayList<>();
        mImgList = new ArrayList<>();
        //GridView控件
        mImgList.add("res:///" + R.drawable.ic_upload_add);

        //默认加载
        showLoadingDialog("");
        // The loading dialog shown before this call is closed in resultSuccess or resultFailure.
        // Until tag 1234 arrives, mQiniuToken is empty and confirm refuses to upload.
        getMvpPresenter().qiNiuUpToken();

        //编辑时候有删除按钮
        onItemButtonDeleteListener = new GridPictureUploadAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(String view) {
                // remove(Object) drops the first equal path from each list; the grid copy sits one
                // position later than the upload copy.
                mImgUpLoadList.remove(view);
                mImgList.remove(view);
                mImgagesAdapter.notifyDataSetChanged();
            }
        };
        mImgagesAdapter = new GridPictureUploadAdapter(this, mImgList, true);
        mImgagesAdapter.setOnItemButtonClickLitener(onItemButtonDeleteListener);
        mGridImgs.setAdapter(mImgagesAdapter);
        mGridImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int idx, long id) {
                // Position 0 is the add tile: it opens the picker for up to three photos,
                // preselecting the current ones. Any other position previews photo idx - 1, so
                // tapping the third tile (idx 2) shows mImgUpLoadList item 1.
                if (idx == 0) {
                    PhotoPicker.builder()
                            .setPhotoCount(3)
                            .setShowCamera(true)
                            .setSelected(mImgUpLoadList)
                            .setShowGif(false)
                            .setPreviewEnabled(true)
                            .start(ApplyYunMiActivity.this, PhotoPicker.REQUEST_CODE);
                } else {
                    new showBigPictureDialog(mContext, mImgUpLoadList, idx - 1).show();
                }
            }
        });

        mBtn.setOnClickListener(this);
        mTvType.setOnClickListener(this);
        mImgCode.setOnClickListener(this);
        mTvQrCode.setOnClickListener(this);
        mTvType.setOnClickListener(this);
        mImgUploadSn.setOnClickListener(this);
        mImgUploadHaopin.setOnClickListener(this);
        mImgSn.setOnClickListener(this);
        // rb_type1 reveals the fault type row and rb_type2 hides it again; mSelectType is kept
        // either way.
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_type1:
                        mLayoutType.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_type2:
                        mLayoutType.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar up-navigation behaves like the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onClick(View v) {
        // When checkClick.isClickEvent returns false, the click is dropped before any branch runs.
        if (!checkClick.isClickEvent()) return;
        switch (v.getId()) {
            case R.id.btn_confirm: {
                String strRemark = mEdRemark.getText().toString();
                String strQrCode = mEdQrCode.getText().toString();
                // The fault type is required only outside the plain path and only while rb_type1
                // is checked.
                if (subOrderBusinessType != 0 && mRgType.getCheckedRadioButtonId() == R.id.rb_type1 && StringUtils.isStringEmpty(mSelectType)) {
                    ToastUtils.toast(mContext, "请选择故障类型");
                    return;
                }
                //判断
                if (StringUtils.isStringEmpty(strRemark)) {
                    ToastUtils.toast(mContext, "输入不能为空");
                    return;
                } else if (StringUtils.isStringEmpty(strQrCode)) {
                    ToastUtils.toast(mContext, "输入或扫描SN编码");
                    return;
                } else if (StringUtils.isStringEmpty(mStrSn)) {
                    ToastUtils.toast(mContext, "请上传产品SN码图片");
                    return;
                } else if (mImgUpLoadList.size() < 3) {
                    ToastUtils.toast(mContext, "请上传3张安装效果图");
                    return;
                } else if (StringUtils.isStringEmpty(mQiniuToken)) {
                    ToastUtils.toast(mContext, R.string.upload_fail);
                    return;
                }
                // The SN photo is added to a copy of the list of the three effect photos, so the upload
                // sends four paths and its single result carries all of them. mImgUpLoadList keeps
                // only the effect photos across retries. mImgList is
                // left alone, so the grid still shows only the three photos.
                ArrayList<String> upLoadList = new ArrayList<>(mImgUpLoadList);
                // Skips the SN path if the same file was also picked as an effect photo, so no
                // path is uploaded twice.
                if (!upLoadList.contains(mStrSn)) {
                    upLoadList.add(mStrSn);
                }
                //遍历上传集合
                showLoadingDialog("");
                // The upload runs on an IO thread and its result is delivered on the main thread,
                // where views and the presenter are used.
                CommonUtils.upLoad2(upLoadList, mUploadManager, mQiniuToken, mImgUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<YunMiImageBean>() {
                            @Override
                            public void onCompleted() {
                                // Does nothing to the dialog; it is closed by onError, by the
                                // rejected-result branch in onNext, or by the presenter's result
                                // callbacks.
                                Log.i(TAG, "onCompleted");

                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoadingDialog();
                                ToastUtils.toast(mContext, "图片上传失败!请重试");
                                Log.i(TAG, String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onNext(YunMiImageBean bean) {
                                Log.d(TAG, bean.getImg());

                                // A result whose img contains "tiny" counts as a failed upload:
                                // nothing is submitted and the user can retry.
                                if (bean.getImg().contains("tiny")) {
                                    hideLoadingDialog();
                                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                                    return;
                                }
                                Map<String, String> map = new HashMap<>();
                                map.put("orderDetailsId", mOrderId);
                                //备注
                                map.put("remark", strRemark);
                                //服务照片
                                map.put("img", bean.getImg());
                                //服务照片
                                map.put("baseImg", bean.getBaseImg());
                                // The boxed Integer is turned into text, e.g. 0 becomes "0".
                                map.put("serviceChildType", "" + String.valueOf(mOrderServiceChildType));
                                //Sn管理码
                                map.put("snCode", strQrCode);
                                // The praise photo is optional; it is sent only after its own
                                // upload has stored a value.
                                if (!StringUtils.isStringEmpty(mStrHaopin)) {
                                    map.put("praiseImgs", mStrHaopin);
                                }

                                // The plain path sends the base map through applyForNormal. All
                                // other types add business type and fault keys and go through
                                // applyForYunMiNormal.
                                if (subOrderBusinessType == 0) {
                                    getMvpPresenter().applyForNormal(map);
                                } else {
                                    map.put("subOrderBusinessType", "" + subOrderBusinessType);

                                    // Reads the radio group again at result time. With rb_type1,
                                    // faultType is mSelectType, which the check above made
                                    // non-empty; serviceMeasures is added only if the fault screen
                                    // returned one.
                                    if (mRgType.getCheckedRadioButtonId() == R.id.rb_type1) {
                                        map.put("isFault", "是");
                                        map.put("faultType", mSelectType);
                                        if(!StringUtils.isStringEmpty(serviceMeasures)) {
                                            map.put("serviceMeasures", serviceMeasures);
                                        }
                                    } else {
                                        map.put("isFault", "否");
                                    }
                                    //特殊选项key下的值
                                    if (subOrderBusinessType == 2) {
                                        map.put("checkValidateResult", "性能故障");
                                        map.put("packValidate", "纸箱缺损");
                                    }
                                    getMvpPresenter().applyForYunMiNormal(map);
                                }
                            }
                        });
            }
            break;
            case R.id.tv_qr_code:
                // Shows a single sample image that explains where the SN code is found.
                ArrayList<String> images = new ArrayList<>();
                images.add("https://files.example/sn_remark.png");
                new showBigPictureDialog(mContext, images, 0).show();
                break;
            case R.id.img_upload_sn:
                // Single-photo picker for the SN image, not preselected, so a new pick replaces
                // the old one in onActivityResult.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(ApplyYunMiActivity.this, REQUEST_SN_CODE);
                break;
            case R.id.img_upload_haopin:
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(ApplyYunMiActivity.this, REQUEST_HAOPIN_CODE);
                break;
            case R.id.img_code:
                // The scanner reply carries the code in extra "codedContent", handled in
                // onActivityResult.
                mIntent = new Intent(mContext, CaptureActivity.class);
                startActivityForResult(mIntent, REQUEST_CODE);
                break;
            case R.id.tv_type:
                // Passes the industry id and the current choice; the reply returns the fault type
                // in "data" and the service measures in "data2".
                mIntent = new Intent(mContext, FaultTypeActivity.class);
                mIntent.putExtra("data", mIndustryId);
                mIntent.putExtra("data2", mSelectType);
                startActivityForResult(mIntent, RESULT_CODE_SELECT);
                break;
            case R.id.img_sn:
                if (StringUtils.isStringEmpty(mStrSn)) return;
                break;

            default:
                break;
        }
    }

    @Override
    public void requestLoading() {
        // Shows the loading dialog whenever the presenter signals that a request has started.
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object o, int tag) {
        // The dialog is closed first for every tag, including unknown ones.
        hideLoadingDialog();
        switch (tag) {
            // Both success tags do the same thing: record the time, open ApplyCodeTaskActivity for
            // this order, then finish so back does not return to this form.
            case 1012:
                //提交成功
                ToastUtils.toast(mContext, "提交成功!");
                AppPreference.setCodeTime(mContext, System.currentTimeMillis());
                mIntent = new Intent(mContext, ApplyCodeTaskActivity.class);
                mIntent.putExtra("id", mOrderId);
                mIntent.putExtra("data", 3);
                mIntent.putExtra("data6", 1);
                startActivity(mIntent);
                finish();
                break;

            case 1013:
                //提交成功
                ToastUtils.toast(mContext, "提交成功!");
                AppPreference.setCodeTime(mContext, System.currentTimeMillis());
                mIntent = new Intent(mContext, ApplyCodeTaskActivity.class);
                mIntent.putExtra("id", mOrderId);
                mIntent.putExtra("data", 3);
                mIntent.putExtra("data6", 1);
                startActivity(mIntent);
                finish();
                break;

            // Upload credentials: the token and base file URL that both upLoad2 calls read.
            case 1234:
                FileModel fileModel = (FileModel) o;
                mQiniuToken = fileModel.getContext().getUpToken();
                mImgUrl = fileModel.getContext().getFileUrl();
                break;
            default:
                break;
        }
    }

    @Override
    public void resultFailure(final String message, String code, int tag) {
        hideLoadingDialog();
        // For codes containing "54052", message is the order that already uses this SN. It is
        // shown in a dialog with an option to copy it; every other failure is shown as a toast.
        if (code.contains("54052")) {
            mChangeListener = new ChangeListener() {
                @Override
                public void refreshString(String s) {
                    // Copies message to the clipboard only when the dialog reports an empty string
                    // back.
                    if (StringUtils.isStringEmpty(s)) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        //创建一个新的文本clip对象
                        ClipData clip = ClipData.newPlainText("copy", message);
                        //把clip对象放在剪贴板中
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.toast(mContext, "复制成功!");
                    }
                }
            };

            new CustomDialog(mContext, "SN码已被使用", String.format("您输入的SN码已被订单%s使用，请联系客服提供已使用的订单编号由客服处理！", message), "复制单号", "我知道了", mChangeListener).show();
        } else {
            ToastUtils.toast(mContext, message);
        }
        // Runs for every failure, after the dialog or toast.
        ErrorUtils.errorCode(this, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and replies without data leave all state unchanged.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // The picker was preselected with the old list, so its reply is the full new
                // selection; both lists are rebuilt, with the add tile put back at index 0.
                mImgList.clear();
                mImgUpLoadList.clear();
                //默认加载
                mImgList.add("res:///" + R.drawable.ic_upload_add);
                mImgList.addAll(photos);
                mImgUpLoadList.addAll(photos);
                mImgagesAdapter.notifyDataSetChanged();
                return;
            }
            if (requestCode == REQUEST_SN_CODE) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // Only the first path is used, replacing any earlier SN photo. The preview decodes
                // the file at 300x300 and reuses the old controller.
                mStrSn = photos.get(0);
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse("file://" + mStrSn)).setResizeOptions(new ResizeOptions(300, 300))
                        .build();
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                PipelineDraweeController controller = (PipelineDraweeController) builder
                        .setOldController(mImgSn.getController())
                        .setImageRequest(request)
                        .build();
                mImgSn.setController(controller);
                return;
            }
            // The praise photo is previewed and uploaded at once, unlike the SN photo, which waits
            // for confirm.
            if (requestCode == REQUEST_HAOPIN_CODE) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                //显示在控件
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse("file://" + photos.get(0))).setResizeOptions(new ResizeOptions(300, 300))
                        .build();
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                PipelineDraweeController controller = (PipelineDraweeController) builder
                        .setOldController(mImgHaopin.getController())
                        .setImageRequest(request)
                        .build();
                mImgHaopin.setController(controller);
                showLoadingDialog("");
                CommonUtils.upLoad2(photos, mUploadManager, mQiniuToken, mImgUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<YunMiImageBean>() {
                            @Override
                            public void onCompleted() {
                                Log.i(TAG, "onCompleted");

                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoadingDialog();
                                ToastUtils.toast(mContext, "图片上传失败!请重试");
                                Log.i(TAG, String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onNext(YunMiImageBean bean) {
                                // Closes the dialog before anything else, so both a rejected
                                // result and a good one end the loading state.
                                hideLoadingDialog();
                                Log.d(TAG, bean.getImg());

                                if (bean.getImg().contains("tiny")) {
                                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                                    return;
                                }
                                // On a rejected or failed upload this line is not reached, so
                                // mStrHaopin keeps its earlier value (null at first) and
                                // praiseImgs is left out.
                                mStrHaopin = bean.getBaseImg();
                            }
                        });
                return;
            }

            // Stores the fault type and optional service measures used on submit, and shows the
            // chosen type in the row.
            if (requestCode == RESULT_CODE_SELECT) {
                //请求故障类型返回值
                mSelectType = data.getStringExtra("data");
                serviceMeasures = data.getStringExtra("data2");
                mTvType.setText(mSelectType);
                return;
            }
            //响应二维码
            if (requestCode == REQUEST_CODE) {
                // The scanned text replaces whatever was typed in the SN field.
                String scanResult = data.getStringExtra("codedContent");
                LogUtils.d("111", "scanResult = %s", scanResult);
                mEdQrCode.setText(scanResult);
            }
        }
    }
}
