package com.synovo.fitter.module.measure;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.udesk.UdeskUtil;
import cn.udesk.photoselect.entity.LocalMedia;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.MeasureRemindDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderDetailActivityNew;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.adapter.GridPictureUploadAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.cache.SerializerUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.view.tag.TagAdapter;
import com.synovo.publicmodel.view.tag.TagFlowLayout;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import udesk.core.utils.UdeskUtils;

/**
 * 测量数据添加保存 1234 图片token
 */
@CreatePresenter(MeasurePresenter.class)
public class MeasureSimpleCommitActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener {

    @FieldView(R.id.id_tagFlowLayout)
    TagFlowLayout tagFlowLayout;

    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;

    /**
     * Oss 图片上传用的
     */
    private ChangeListener mChangeListener;
    private Intent mIntent;
    private String mOrderId;
    private ArrayList<String> mImgList;
    private ArrayList<String> mImgUpLoadList;
    private OSSClient oss;
    private String mFileUrl;
    private String    bucketName;
    private MeasureRemindDialog measureRemindDialog;
    /**
     * OSS 上传图片 end
     */
    private GridPictureUploadAdapter mImageAdapter;


    /**
     * 判断是否触发输入空间的dialog
     */
    private List<String> mDialogList = new ArrayList<>();
    /**
     * This is set only when the space tag config arrives, and the click listener refreshes it
     * after each toggle.
     */
    private TagAdapter tagAdapter;

    @Override
    public void resultSuccess(Object result, int requestCode) {
        // The loading dialog is hidden for every request code before branching.
        hideLoadingDialog();
        switch (requestCode) {
            case 1234:
                // The context is a file bean with the bucket, endpoint and STS credentials. The
                // client built here replaces any earlier one.
                final CommentBean bean = (CommentBean) result;
                mFileUrl = ((FileModel.FileBean) bean.getContext()).getFileUrl();
                bucketName = ((FileModel.FileBean) bean.getContext()).getBucket();

                String endpoint = ((FileModel.FileBean) bean.getContext()).getEndpoint();
                String AccessKeyId = ((FileModel.FileBean) bean.getContext()).getAccessKeyId();
                String AccessKeySecret = ((FileModel.FileBean) bean.getContext()).getAccessKeySecret();
                String AccessToken = ((FileModel.FileBean) bean.getContext()).getSecurityToken();
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, AccessToken);
                oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                break;
            case 12381:
                gotoMeasureDetail();
                break;

            case 12351:
                TagsModel model = (TagsModel) result;
                // An empty or missing tag list returns early and leaves the earlier width and
                // height lists in place.
                if (model.getContext() == null || model.getContext().size() == 0) {
                    return;
                }
                mTagWidthList.clear();
                mTagHeightList.clear();
                for (int i = 0; i < model.getContext().size(); i++) {
                    // Tags are split by whether the name contains "w" anywhere. Both branches drop
                    // the first two characters, so every name must be at least two characters
                    // long.
                    if (model.getContext().get(i).getName().contains("w")) {
                        model.getContext().get(i).setName(model.getContext().get(i).getName().substring(2));
                        mTagWidthList.add(model.getContext().get(i));
                        mTagWidthListTemp.add(model.getContext().get(i));
                    } else {
                        model.getContext().get(i).setName(model.getContext().get(i).getName().substring(2));
                        mTagHeightList.add(model.getContext().get(i));
                        mTagHeightListTemp.add(model.getContext().get(i));
                    }

                }

                break;
            case 12431:
                //空间标签网络
                ConfigModel configModel = (ConfigModel) result;
                // Without config entries no tag adapter is set, so the tag layout stays empty and
                // has no click listener.
                if (configModel.getContext() == null || configModel.getContext().size() == 0) {
                    return;
                }
                final Gson gson2 = new Gson();
                // Only the first config entry is read, and its value must be a JSON array of tag
                // entries.
                final List<ConfigModel.ConfigBean> mSpaceTagEntityList = gson2.fromJson(configModel.getContext().get(0).getConfigValue()
                        , new TypeToken<List<ConfigModel.ConfigBean>>() {
                        }.getType());
                tagAdapter = new TagAdapter<ConfigModel.ConfigBean>(mSpaceTagEntityList) {
                    @Override
                    protected View getView(ViewGroup parent, int position, ConfigModel.ConfigBean spaceTagEntity) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_tv_item5, parent, false);
                        tv.setText(spaceTagEntity.getTemplate());
                        if (spaceTagEntity.isSelect()) {
                            tv.setBackgroundResource(R.drawable.shape_room_tag_select);
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.cl_blue));
                        } else {
                            tv.setBackgroundResource(R.drawable.icon_tag_bg);
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_66));
                        }
                        return tv;
                    }
                };
                tagFlowLayout.setAdapter(tagAdapter);
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public void onTagClick(ViewGroup parent, View view, int position) {
                        // Each click toggles one tag and rebuilds the remark from the content of
                        // all selected tags, one per line. This replaces whatever text was typed
                        // before.
                        mSpaceTagEntityList.get(position).setSelect(!mSpaceTagEntityList.get(position).isSelect());
                        tagAdapter.notifyDataSetChanged();
                        String s = "";
                        for (int i = 0; i < mSpaceTagEntityList.size(); i++) {
                            if (mSpaceTagEntityList.get(i).isSelect()) {
                                s += mSpaceTagEntityList.get(i).getContent() + "\n";
                            }
                        }
                        mEdRemark.setText(s);
                    }
                });
                break;
            case 1238:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String str) {
                        // An empty string returns to the order detail, and any other value reopens
                        // the simple edit screen for the same order. If the target is already in
                        // the back stack, clear-top removes the screens above it.
                        if (StringUtils.isStringEmpty(str)) {
                            mIntent = new Intent(mContext, OrderDetailActivityNew.class);
                            mIntent.putExtra("id", measureBean.getOrderDetailsId());
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();
                        } else {
                            mIntent = new Intent(mContext, MeasureSimpleEditActivity.class);
                            mIntent.putExtra("id", measureBean.getOrderDetailsId());
                            mIntent.putExtra("type", measureBean.getMeasureType());
                            mIntent.putExtra("type2", measureBean.getTaobaoType());
                            mIntent.putExtra("type3", measureBean.getMerchantPhone());
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();
                        }
                    }
                };
                new CustomDialog(mContext, "数据提交成功！", "是否继续添加测量数据？"
                        , "完成", getString(R.string.btn_name_readd), mChangeListener).show();
                break;
        }
    }

    private List<TagsModel.TagsBean> mTagHeightListTemp = new ArrayList<>();
    private List<TagsModel.TagsBean> mTagWidthListTemp = new ArrayList<>();

    private List<TagsModel.TagsBean> mTagWidthList = new ArrayList<>();
    private List<TagsModel.TagsBean> mTagHeightList = new ArrayList<>();
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();
    private Uri uri;
    private File cameraSavePath;

    @Override
    public void resultFailure(String message, String code, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            // With no break, a 12381 failure is handled exactly like a 1238 failure.
            case 12381:

            case 1238:
                // Codes are matched with contains, so any code string that includes one of these
                // numbers takes this branch.
                if (code.contains("21407")
                        || code.contains("21406")
                        || code.contains("21408")
                        ) {
                    measureRemindDialog.setTitle(message, 1);
                    measureRemindDialog.show();
                } else if (code.contains("21409")) {
                    // Only this code marks the bean as duplicated, and the flag stays set on the
                    // bean afterwards.
                    measureBean.setCheckDataIsDuplicated(true);
                    measureRemindDialog.setTitle(message, 1);
                    measureRemindDialog.show();
                } else {
                    ToastUtils.toast(mContext, message);
                }
                // This runs after the dialog or toast in every branch of this case.
                ErrorUtils.errorCode(this, code);
                break;

            case 1239:
                // The warning flag is set on every such failure, while the dialog itself appears
                // only once per screen instance.
                measureBean.setMeasureDataWarn(true);
                //同一提示只弹一次
                if (!mDialogList.contains("50")) {
                    measureRemindDialog.setTitle(message, 1);
                    measureRemindDialog.show();
                    mDialogList.add("50");
                }
                ErrorUtils.errorCode(this, code);
                break;

            default:
                ErrorUtils.errorCode(this, code);
                break;

        }
    }

    @Override
    public void requestLoading() {

    }

    /**
     * 保存到本地后提示下一步操作
     */

    private void showSaveCache() {
        mChangeListener = new ChangeListener() {
            @Override
            public void refreshString(String str) {
                // This is the same choice as after a server submit, but here the edit screen gets
                // only the id and type extras.
                if (StringUtils.isStringEmpty(str)) {
                    mIntent = new Intent(mContext, OrderDetailActivityNew.class);
                    mIntent.putExtra("id", measureBean.getOrderDetailsId());
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    finish();
                } else {
                    mIntent = new Intent(mContext, MeasureSimpleEditActivity.class);
                    mIntent.putExtra("id", measureBean.getOrderDetailsId());
                    mIntent.putExtra("type", measureBean.getMeasureType());

                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    finish();
                }
            }
        };
        new CustomDialog(mContext, "数据已保存到手机！", "有网络后，提交数据后再申请验收。"
                , "完成", getString(R.string.btn_name_readd), mChangeListener).show();

    }

    private void saveNewCaChe() {
        MeasureModel itemMeasure = SerializerUtils.read(SerializerUtils.getItemCacheName("common/measure_list_item_cache_", measureBean.getOrderDetailsId()), MeasureModel.class);
        if (itemMeasure != null && itemMeasure.getContext() != null && itemMeasure.getContext().size() > 0) {
            for (int i = 0; i < itemMeasure.getContext().size(); i++) {
                // Entries are matched on creation time before that time is reset further down, so
                // this lookup has to run first. A match is removed and the search stops.
                if (itemMeasure.getContext().get(i).getGmtCreated().equals(measureBean.getGmtCreated())) {
                    itemMeasure.getContext().remove(i);
                    break;
                }
                //说明真实数据也有,这个时候只需要编辑
                if (!StringUtils.isStringEmpty(itemMeasure.getContext().get(i).getId())
                        && (itemMeasure.getContext().get(i).getId().equals(measureBean.getId()))) {
                    itemMeasure.getContext().remove(i);
                }

            }
        }
        List<MeasureModel.MeasureBean> measureBeanList = new ArrayList<>();
        // The bean gets a fresh creation time and is put first, so the cached list stays newest
        // first.
        measureBean.setGmtCreated(TimeUtils.getNowMills());
        measureBeanList.add(measureBean);

        if (null != itemMeasure && null != itemMeasure.getContext()) {
            measureBeanList.addAll(itemMeasure.getContext());
        } else {
            itemMeasure = new MeasureModel();
        }
        // The old list is emptied and replaced by the new one, which holds this bean first and the
        // remaining cached entries after it.
        itemMeasure.getContext().clear();
        itemMeasure.setContext(measureBeanList);
        SerializerUtils.write(SerializerUtils.getItemCacheName("common/measure_list_item_cache_", mOrderId), itemMeasure);
    }

    private void gotoMeasureDetail() {
        // A measurement held in the local cache has its cached copy rewritten before leaving this
        // screen.
        if (measureBean.isCache()) {
            //本地缓存的数据同时更新缓存
            saveNewCaChe();
        }
        ToastUtils.show(mContext, "修改成功!");
        Intent intent = MeasureRecordDetailActivity.getIntent(mContext, measureBean.getId(), 70, measureBean.getMeasureType(),
                measureBean.getTaobaoType(), "", measureBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Both branches mark the bean as cached. An edit goes through the detail path, which rewrites
     * its cache entry. A new measurement is stamped with the order id and the current time and put
     * at the front of the order's cached list.
     */
    private void saveData() {
        if (measureBean.isEdit()) {
            measureBean.setCache(true);
            gotoMeasureDetail();
        } else {
            measureBean.setCache(true);
            measureBean.setOrderDetailsId(mOrderId);
            measureBean.setGmtCreated(TimeUtils.getNowMills());
            MeasureModel itemMeasure = SerializerUtils.read(SerializerUtils.getItemCacheName("common/measure_list_item_cache_", mOrderId), MeasureModel.class);
            // With no cache file yet for this order, a new list is created that holds only this
            // measurement.
            if (itemMeasure == null) {
                List<MeasureModel.MeasureBean> measureBeanList = new ArrayList<>();
                measureBeanList.add(measureBean);
                itemMeasure = new MeasureModel();
                itemMeasure.context = new ArrayList<>();
                itemMeasure.setContext(measureBeanList);
            } else {
                List<MeasureModel.MeasureBean> measureBeanList = new ArrayList<>();
                measureBeanList.add(measureBean);
                measureBeanList.addAll(itemMeasure.getContext());
                itemMeasure.getContext().clear();
                itemMeasure.setContext(measureBeanList);
            }
            SerializerUtils.write(SerializerUtils.getItemCacheName("common/measure_list_item_cache_", mOrderId), itemMeasure);
            showSaveCache();
        }
    }

    private static final String TAG = "UploadOssActivity";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从相册里面获取东西
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                Bundle bundle = data.getBundleExtra("udesk_send_bundle");
                if (bundle != null) {
                    final ArrayList<LocalMedia> selectList = bundle.getParcelableArrayList("udesk_send_photo");
                    // The whole selection is refused when it would push the total past six. For
                    // example, with four images listed and three picked, nothing is added. Videos
                    // count toward this check even though they are skipped below.
                    if (mImgUpLoadList.size() + selectList.size() > 6) {
                        ToastUtils.toast(mContext, "最多上传6张");
                        return;
                    }
                    // Type 2 items are skipped with a toast and type 1 items go into both lists.
                    // Any other type is ignored without a message.
                    for (LocalMedia localMedia : selectList) {
                        int type = UdeskUtil.isPictureType(localMedia.getPictureType());
                        if (type == 2) {
                            UdeskUtils.showToast(
                                    getApplicationContext(), "暂不支持视频");
                        } else if (type == 1) {
                            mImgList.add(localMedia.getPath());
                            mImgUpLoadList.add(localMedia.getPath());

                        }
                    }
                    mImageAdapter.notifyDataSetChanged();
                    // This uses the client and bucket from the 1234 result, so that result has to
                    // arrive before any upload starts. The full upload list is passed each time,
                    // not only the new pictures.
                    CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl)
                            .subscribeOn(Schedulers.io())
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
                                public void onNext(String imagePath) {
                                    Log.d(TAG, imagePath);
                                    if (imagePath.contains("tiny")) {
                                        hideLoadingDialog();
                                        ToastUtils.toast(mContext, "图片上传失败!请重试");
                                    } else {
                                        measureBean.setHandPaintedImg(imagePath);
                                    }
                                }
                            });
                }
            } else if (requestCode == 1006) {
                // This allows exactly one more photo while five or fewer are listed, so the list
                // never goes past six.
                if (mImgUpLoadList.size() > 5) {
                    ToastUtils.toast(mContext, "最多上传6张");
                    return;
                }
                // On API 24 and above the saved file path is used instead of the uri path.
                if (Build.VERSION.SDK_INT >= 24) {
                    mImgList.add(String.valueOf(cameraSavePath));
                    mImgUpLoadList.add(String.valueOf(cameraSavePath));
                } else {
                    mImgList.add(uri.getEncodedPath());
                    mImgUpLoadList.add(uri.getEncodedPath());
                }

                mImageAdapter.notifyDataSetChanged();
                CommonUtils.upLoadOss(bucketName, mImgUpLoadList, oss, mFileUrl)
                        .subscribeOn(Schedulers.io())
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
                            public void onNext(String imagePath) {
                                Log.d(TAG, imagePath);
                                if (imagePath.contains("tiny")) {
                                    hideLoadingDialog();
                                    ToastUtils.toast(mContext, "图片上传失败!请重试");
                                    return;
                                }
                                measureBean.setHandPaintedImg(imagePath);
                            }
                        });
            }
        }
    }
}
