/*
 * Shows an order's measurement records in a list and opens the edit or detail screen that fits
 * each record's window and measure type. On create it asks the presenter for an OSS STS token. The
 * reply with request code 1234 builds the OSSClient, bucket and file URL that the upload chain
 * needs. An upload runs in order: measure image, then hand-painted images, then ordinary images,
 * and finally addMeasure. Presenter results come back through resultSuccess, keyed by request
 * code. When an audit confirm remark is passed in, the screen becomes a data confirmation step
 * whose Next button stays disabled through a ten-second countdown run on a background thread.
 */
package com.synovo.fitter.module.measure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.measure.difficult.MeasureFTSDetailActivity;
import com.synovo.fitter.module.order.ApplyMeasureTaskActivity;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.cache.SerializerUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@CreatePresenter(MeasurePresenter.class)
public class MeasureRecordActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView {

    private String TAG = MeasureRecordActivity.class.getSimpleName();
    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;
    @FieldView(R.id.tv_top_remark)
    private TextView mTvTopRemark;
    @FieldView(R.id.tv_bottom_remark)
    private TextView mTvBottomRemark;


    /**
     * Backing list shared with the adapter; it is refilled in place with clear and addAll so the
     * adapter keeps the same reference.
     */
    private List<MeasureModel.MeasureBean> mList = new ArrayList<>();
    /**
     * Replaced in onCreate by the "data3" extra, which may be null when absent; it is only
     * forwarded to the wallpaper editor.
     */
    private List<OrderGoodsModel.OrderGoodsBean> mListShop = new ArrayList<>();

    private MeasureRecordAdapter mAdapter;

    /**
     * These start empty but are overwritten in onCreate by getStringExtra, which yields null for a
     * missing extra; an empty or null auditConfirmRemark keeps the normal record-list mode.
     */
    private String auditConfirmRemark = "";
    private String remark = "";
    private String img = "";
    private String mOrderId;
    private Intent mIntent;
    private int mTaobaoType;
    private int mMeasureType;
    private String merchantPhone;
    private int orderBusinessType;
    private int mTaskState;

    /**
     * Seconds left on the Next button countdown; the countdown thread decrements it and sets it
     * back to 10 when its loop ends.
     */
    private int mTimerCount = 10;

    //当前是否在倒计时中
    private boolean isInTiming = false;
    /**
     * Created when the activity is constructed on the main thread, so runnables posted from the
     * countdown thread run on the UI thread.
     */
    private Handler handler = new Handler();
    private Thread mCutThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ViewFind.bind(this);
        mTvTitle.setText(R.string.title_name_measure_record);

        // Extras read here: "id" is the order id, "data" the task state, "data2" the measure type,
        // "type2", "type3" the merchant phone, "data3" the goods list and "data9" the business
        // type; missing ints default to 0.
        mOrderId = getIntent().getStringExtra("id");
        remark = getIntent().getStringExtra("data4");
        auditConfirmRemark = getIntent().getStringExtra("data5");
        img = getIntent().getStringExtra("data6");
        mTaskState = getIntent().getIntExtra("data", 0);
        mMeasureType = getIntent().getIntExtra("data2", 0);
        mTaobaoType = getIntent().getIntExtra("type2", 0);
        merchantPhone = getIntent().getStringExtra("type3");
        mListShop = (List<OrderGoodsModel.OrderGoodsBean>) getIntent().getSerializableExtra("data3");
        orderBusinessType = getIntent().getIntExtra("data9", 0);

        // The token reply arrives as request code 1234; until then oss, bucketName and mFileUrl
        // are unset.
        getMvpPresenter().ossStsToken();

        mListView.setRefreshing(false);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mAdapter = new MeasureRecordAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        // The Add action is wired only while the order is in service; in other states the
        // right-hand text keeps its layout default.
        if (mTaskState == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue()) {
            mTvRight.setText("添加");
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NORMEL opens the simple editor, ALL and TMALL open window selection, and
                    // every other measure type opens the wallpaper editor with the goods list.
                    if (mMeasureType == AbkEnums.MeasureTypeEnum.NORMEL.getValue()) {
                        mIntent = new Intent(mContext, MeasureSimpleEditActivity.class);
                    } else if (mMeasureType == AbkEnums.MeasureTypeEnum.ALL.getValue() || mMeasureType == AbkEnums.MeasureTypeEnum.TMALL.getValue()) {
                        mIntent = new Intent(mContext, MeasureWindowsSelectActivity.class);
                    } else {
                        mIntent = new Intent(mContext, MeasureWallpaperActivity.class);
                        mIntent.putExtra("data", (Serializable) mListShop);
                    }
                    mIntent.putExtra("id", mOrderId);
                    mIntent.putExtra("type", mMeasureType);
                    mIntent.putExtra("type2", mTaobaoType);
                    mIntent.putExtra("type3", merchantPhone);
                    startActivity(mIntent);
                }
            });
        }
        // Confirmation mode: shows both red remarks and the Next button, hides Add, retitles the
        // screen and starts the countdown.
        if (!StringUtils.isStringEmpty(auditConfirmRemark)) {
            mTvTopRemark.setVisibility(View.VISIBLE);
            mTvBottomRemark.setVisibility(View.VISIBLE);
            mBtnCommit.setVisibility(View.VISIBLE);
            mTvTopRemark.setText("请仔细核对数据，若出现尺寸错误产生的理赔，需师傅自己承担");
            mTvTopRemark.setTextColor(ContextCompat.getColor(mContext, R.color.cl_red));
            mTvBottomRemark.setTextColor(ContextCompat.getColor(mContext, R.color.cl_red));
            mTvRight.setVisibility(View.GONE);
            mBtnCommit.setText("下一步");
            mTvTitle.setText("测量数据确认");

            mCutThread = new Thread(new ClassCut());
            mCutThread.start();
        }

        mAdapter.setOnItemClickLitener(new MeasureRecordAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on an empty list does nothing.
                if (mList.size() > 0) {
                    // The FTS window type is checked first, so an FTS record opens the FTS detail
                    // whatever its measure type.
                    if (mList.get(position).getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_FTS.getValue()) {
                        startActivity(MeasureFTSDetailActivity.getIntent(mContext,
                                mList.get(position).getId(), mTaskState, mList.get(position)));
                        //墙纸、墙布详情
                    } else if (mList.get(position).getMeasureType() == AbkEnums.MeasureTypeEnum.WALL_PAPER.getValue()
                            || mList.get(position).getMeasureType() == AbkEnums.MeasureTypeEnum.WALL_CLOTH.getValue() ||
                            mList.get(position).getMeasureType() == AbkEnums.MeasureTypeEnum.WALL_PAPER_ADD_CLOTH.getValue()) {
                        startActivity(MeasureWallpaperDetailActivity.getIntent(mContext, mList.get(position).getId(), mTaskState));
                    } else {
                        // Cached records exist only on the device, so the bean itself is passed to
                        // the detail screen along with its id.
                        if (mList.get(position).isCache()) {
                            //本地缓存的测量记录
                            startActivity(MeasureRecordDetailActivity.getIntent(mContext, mList.get(position).getId(),
                                    mTaskState, mMeasureType, mTaobaoType, auditConfirmRemark, mList.get(position)));
                        } else {
                            startActivity(MeasureRecordDetailActivity.getIntent(mContext, mList.get(position).getId(),
                                    mTaskState, mMeasureType, mTaobaoType, auditConfirmRemark));
                        }
                    }
                }
            }
        });

        //上传
        mAdapter.setOnUploadClickLitener(new MeasureRecordAdapter.OnUploadClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Remembers which record is being uploaded; deleteCaChe matches cache entries
                // against this field.
                measureRecordEntity = mList.get(position);
                showLoadingDialog("上传中...");
                // With no measure image the chain skips straight to the ordinary images; otherwise
                // it starts with the measure image.
                if(StringUtils.isStringEmpty(measureRecordEntity.getMeasureImg())){
                    uploadImg(measureRecordEntity);
                }else{
                    uploadMeasureImg(measureRecordEntity);
                }
            }
        });

        //下一步
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkClick.isClickEvent()) {
                    return;
                }
                // Passes "type" as the Taobao type and "data" as the measure type, the reverse of
                // the keys used for the Add editors. This screen then finishes.
                mIntent = new Intent(mContext, ApplyMeasureTaskActivity.class);
                mIntent.putExtra("id", mOrderId);
                mIntent.putExtra("type", mTaobaoType);
                mIntent.putExtra("data", mMeasureType);
                mIntent.putExtra("data2", orderBusinessType);
                startActivity(mIntent);
                finish();
            }
        });
    }

    /**
     * Pull actions only close the indicator; data is loaded by the query in onResume.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            mListView.setPullLoadMoreCompleted();
        }

        @Override
        public void onLoadMore() {
            mListView.setPullLoadMoreCompleted();
        }
    }

    /**
     * Formats the countdown label, for example 7 gives "下一步(7s)" and 0 gives the plain "下一步".
     */
    private void setVerifyCodeTime(int timeCount) {
        if (timeCount == 0) {
            mBtnCommit.setText("下一步");
        } else {
            String text = String.format("下一步(%ds)", timeCount);
            mBtnCommit.setText(text);
        }
    }

    /**
     * Set only by the 1234 token reply and read by the three upload methods.
     */
    private OSSClient oss;
    private String bucketName;
    private String mFileUrl;

    //当前上传的测量记录
    private MeasureModel.MeasureBean measureRecordEntity;

    /**
     * Uploads the single measure image. The returned string replaces the bean's measure image, and
     * the chain then goes through the hand-painted images if there are any, otherwise straight to
     * the ordinary images.
     */
    private void uploadMeasureImg(MeasureModel.MeasureBean measureBean) {
        // 上传测量图
        final MeasureModel.MeasureBean temp = measureBean;
        List<String> urls = new ArrayList<>();
        urls.add(measureBean.getMeasureImg());
        CommonUtils.upLoadOss(bucketName, urls, oss, mFileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error anywhere in the chain ends it: the dialog is hidden, a toast is
                        // shown and no later step runs.
                        hideLoadingDialog();
                        ToastUtils.toast(mContext, Config.FailMessage);
                        Log.i(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(String str) {
                        Log.d(TAG, str);
                        temp.setMeasureImg(str);
                        if(StringUtils.isStringEmpty(temp.getHandPaintedImg())){
                            uploadImg(temp);
                        }else{
                            uploadHandImg(temp);
                        }
                    }
                });
    }

    /**
     * Called only when getHandPaintedImg is non-empty. Its upload result replaces the field, and
     * the chain then moves on to the ordinary images.
     */
    private void uploadHandImg(MeasureModel.MeasureBean measureBean) {
        //上传手绘图
        final MeasureModel.MeasureBean temp = measureBean;
        List<String> urls = new ArrayList<>();
        // The field holds comma-separated paths; empty pieces are dropped, so "a,,b" uploads two
        // files.
        String[] handImgList = measureBean.getHandPaintedImg().split(",");
        for (int i = 0; i < handImgList.length; i++) {
            if (!StringUtils.isStringEmpty(handImgList[i])) {
                urls.add(handImgList[i]);
            }
        }
        CommonUtils.upLoadOss(bucketName, urls, oss, mFileUrl)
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
                        ToastUtils.toast(mContext, Config.FailMessage);
                        Log.i(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(String str) {
                        Log.d(TAG, str);
                        temp.setHandPaintedImg(str);
                        uploadImg(temp);
                    }
                });
    }
    /**
     * Last upload step: uploads the comma-separated images, stores the result and submits the
     * record as a map through addMeasure.
     */
    private void uploadImg(MeasureModel.MeasureBean measureBean) {
        final MeasureModel.MeasureBean temp = measureBean;
        List<String> urls = new ArrayList<>();
        String[] imgList = measureBean.getImg().split(",");
        for (int i = 0; i < imgList.length; i++) {
            if (!StringUtils.isStringEmpty(imgList[i])) {
                urls.add(imgList[i]);
            }
        }
        CommonUtils.upLoadOss(bucketName, urls, oss, mFileUrl)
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
                        ToastUtils.toast(mContext, Config.FailMessage);
                        Log.i(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(String str) {
                        Log.d(TAG, str);
                        temp.setImg(str);
                        try {
                            Map<String, String> map = CommonUtils.getMeasureMap(temp);
                            // A child measurement is sent as a JSON object under "fullWallMeasure"
                            // inside the parent's map.
                            if (temp.getMeasureSon() != null) {

                                Map<String, String> mapson = CommonUtils.getMeasureMap(temp.getMeasureSon());
                                map.put("fullWallMeasure", new Gson().toJson(mapson));
                            }
                            getMvpPresenter().addMeasure(map);
                        } catch (Exception e) {
                            ToastUtils.toast(mContext, Config.FailMessage);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and after returning from any editor or detail screen, so the list
        // reflects records changed there.
        getMvpPresenter().queryMeasureList(mOrderId, mTaskState);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object result, int requestCode) {
        // Every result ends the pull indicator and hides the loading dialog before branching on
        // the request code.
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();
        switch (requestCode) {
            // Token reply: the file bean carries the bucket, endpoint and temporary key, secret
            // and security token used to build the OSS client.
            case 1234:
                CommentBean measureRecordBean = (CommentBean) result;
                FileModel.FileBean fileBean = (FileModel.FileBean) measureRecordBean.getContext();
                mFileUrl = fileBean.getFileUrl();
                bucketName = fileBean.getBucket();
                String endpoint = fileBean.getEndpoint();
                String akId = fileBean.getAccessKeyId();
                String sk = fileBean.getAccessKeySecret();
                String token = fileBean.getSecurityToken();

                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(akId, sk, token);
                oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
                break;
            case 1239:
                MeasureModel measureRecord = ((MeasureModel) result);
                // A null record list leaves the current list untouched.
                if (measureRecord.getContext() != null) {
                    mList.clear();
                    mList.addAll(measureRecord.getContext());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Upload accepted: confirm it and reload the list so the record shows its server
            // state.
            case 1238:
                ToastUtils.show(mContext, "上传成功");
                getMvpPresenter().queryMeasureList(mOrderId, mTaskState);
                break;
            // Returns to the order detail screen; FLAG_ACTIVITY_CLEAR_TOP drops activities above
            // an existing instance, and this one finishes.
            case 1237:
                mIntent = new Intent(mContext, OrderDetailActivity.class);
                mIntent.putExtra("id", mOrderId);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
                finish();
                break;
        }
    }

    @Override
    public void resultFailure(String error, String code, int requestCode) {
        mListView.setPullLoadMoreCompleted();
        hideLoadingDialog();
        ToastUtils.toast(mContext, error);
        // The error code is also passed to ErrorUtils along with this activity.
        ErrorUtils.errorCode(this, code);
    }

    private void deleteCaChe() {
        // The cache is keyed by the record's order detail id. The first entry whose creation time
        // equals the current record's is removed, and the list is written back.
        MeasureModel measureRecord = SerializerUtils.read(SerializerUtils.getItemCacheName("common/measure_list_item_cache_", measureRecordEntity.getOrderDetailsId()), MeasureModel.class);
        for (int i = 0; i < measureRecord.getContext().size(); i++) {
            if (measureRecord.getContext().get(i).getGmtCreated().equals(measureRecordEntity.getGmtCreated())) {
                measureRecord.getContext().remove(i);
                break;
            }
        }
        SerializerUtils.write(SerializerUtils.getItemCacheName("common/measure_list_item_cache_", measureRecordEntity.getOrderDetailsId()), measureRecord);
    }


    @Override
    protected void onDestroy() {
        // Interrupting wakes the countdown thread from its sleep, and it returns without posting
        // the re-enable step.
        if (mCutThread != null) {
            mCutThread.interrupt();
        }
        // Drops countdown updates still queued so they do not touch views after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Counts down on a background thread and posts each UI change to the main thread through the
     * handler.
     */
    class ClassCut implements Runnable {
        @Override
        public void run() {
            // Decrements before each post, so starting from 10 it posts ten updates, nominally 9
            // down to 0, one per second. Each posted runnable reads mTimerCount when it runs, not
            // when it was posted.
            while (mTimerCount > 0) {
                //让倒计时秒数减一
                mTimerCount = mTimerCount - 1;

                //在主线程更新按钮
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isInTiming = true;
                        mBtnCommit.setEnabled(!isInTiming);
                        setVerifyCodeTime(mTimerCount);
                    }
                });
                try {
                    //每次倒计数休眠1秒
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // After the loop the button is enabled again and the counter goes back to 10, so a new
            // countdown thread would count the full ten seconds.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    isInTiming = false;
                    mBtnCommit.setEnabled(!isInTiming);
                }
            });
            mTimerCount = 10;
        }

    }
}
