/*
 * Shows a worker's personal-center screen and routes its menu taps. On each resume, unless the
 * fragment is hidden, it asks the presenter for worker details. Result 1001 fills the name, phone,
 * insurance badge and avatar, then requests order stats. Result 10011 fills the order count,
 * grade, experience bar, star sum and reliability frame. Taps first pass the profile-complete gate
 * in checkState; mall and settings taps set the type field before requesting a login URL, and the
 * 1014 result reads that field to pick which page to open.
 */
package com.synovo.fitter.module.personal;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.JfBean;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.login.IdcardUploadActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.personal.reliable.CopperPlateActivity;
import com.synovo.fitter.module.personal.reliable.EvaluationActivity;
import com.synovo.fitter.module.personal.reliable.ReliableActivity;
import com.synovo.fitter.module.personal.wallet.BailHomeActivity;
import com.synovo.fitter.module.personal.wallet.WalletActivity;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.basemvp.view.AbstractFragment;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 个人中心
 */
@CreatePresenter(PersonalPresenter.class)
public class PersonalNewFragment extends AbstractFragment<MainView, PersonalPresenter> implements View.OnClickListener, MainView {

    /**
     * Root view inflated in onCreateView; onActivityCreated finds every child view through it, so
     * it must be set before that callback runs.
     */
    private View mView;
    private SimpleDraweeView mImgHead;
    private TextView mTvName, mTvPhone, mTvLookGrade, mTvGradeRemark, mTvGradeNum, mTvOderCount, mTvWallet, mTvBail, mTvCopperPlate, mTvMall, mTvEvaluate,
            mTvOrderFlows, mTvInvite, mTvSet, mTvReliable;
    private ProgressBar mProgressBarGrade;
    private ImageView mImgGrade, mImgBaoxian, mImgQuanzhi, mImgReliable;
    private LinearLayout mLayoutHead, mLayoutSignPlace, mLayoutSecurity, mLayoutRule, mLayoutEvaluate;
    private RelativeLayout mLayoutReliable;
    private Intent mIntent;
    /**
     * Worker details from the last 1001 result; null until one arrives. While null, the head, mall
     * and settings taps show a failure toast and stop.
     */
    private WorkerModel.WorkerBean mWorkerBean;
    /**
     * Taken from the reliability image's src drawable by cast, so the layout must give that image
     * an AnimationDrawable or the cast throws ClassCastException.
     */
    private AnimationDrawable mAnimDrawable;
    private ChangeListener mChangeListener;
    /**
     * Frame index derived from the reliable value with integer math, for example 60 * 17 / 100 =
     * 10; used to build the drawable name for the reliability image.
     */
    int indexDrawable = 0;
    /**
     * Last reliable value from a 10011 result, passed to ReliableActivity as "data"; stays 0 until
     * order stats have loaded.
     */
    int reliableValue = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here (false) because the fragment framework adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.personal_fragment_new, container, false);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // View lookups run here rather than in onCreateView, relying on mView already being
        // inflated.
        mImgHead = (SimpleDraweeView) mView.findViewById(R.id.img_head);
        mTvName = (TextView) mView.findViewById(R.id.tv_name);
        mTvPhone = (TextView) mView.findViewById(R.id.tv_phone);
        mTvLookGrade = (TextView) mView.findViewById(R.id.tv_look_grade);
        mTvGradeRemark = (TextView) mView.findViewById(R.id.tv_grade_remark);
        mTvGradeNum = (TextView) mView.findViewById(R.id.tv_grade_num);
        mTvOderCount = (TextView) mView.findViewById(R.id.tv_order_count);
        mTvWallet = (TextView) mView.findViewById(R.id.tv_wallet);
        mTvBail = (TextView) mView.findViewById(R.id.tv_bail);
        mTvCopperPlate = (TextView) mView.findViewById(R.id.tv_copper_plate);
        mTvMall = (TextView) mView.findViewById(R.id.tv_mall);
        mTvEvaluate = (TextView) mView.findViewById(R.id.tv_evaluate);
        mImgGrade = (ImageView) mView.findViewById(R.id.img_grade);
        mImgBaoxian = (ImageView) mView.findViewById(R.id.img_baoxian);
        mImgQuanzhi = (ImageView) mView.findViewById(R.id.img_quanzhi);
        mLayoutHead = (LinearLayout) mView.findViewById(R.id.layout_head);
        mLayoutSignPlace = (LinearLayout) mView.findViewById(R.id.layout_sign_place);
        mLayoutSecurity = (LinearLayout) mView.findViewById(R.id.layout_security);
        mLayoutRule = (LinearLayout) mView.findViewById(R.id.layout_rule);
        mLayoutEvaluate = (LinearLayout) mView.findViewById(R.id.layout_evaluate);
        mTvOrderFlows = (TextView) mView.findViewById(R.id.tv_order_flows);
        mTvInvite = (TextView) mView.findViewById(R.id.tv_invite);
        mTvSet = (TextView) mView.findViewById(R.id.tv_set);
        mLayoutReliable = (RelativeLayout) mView.findViewById(R.id.layout_reliable);
        mTvReliable = (TextView) mView.findViewById(R.id.tv_reliable);

        // Each view registered below sends its taps to onClick, which dispatches on the view id.
        mTvLookGrade.setOnClickListener(this);
        mTvWallet.setOnClickListener(this);
        mTvBail.setOnClickListener(this);
        mTvCopperPlate.setOnClickListener(this);
        mTvMall.setOnClickListener(this);
        mLayoutHead.setOnClickListener(this);
        mLayoutRule.setOnClickListener(this);
        mLayoutSignPlace.setOnClickListener(this);
        mLayoutSecurity.setOnClickListener(this);
        mLayoutEvaluate.setOnClickListener(this);
        mTvOrderFlows.setOnClickListener(this);
        mTvInvite.setOnClickListener(this);
        mTvSet.setOnClickListener(this);
        mLayoutReliable.setOnClickListener(this);

        mProgressBarGrade = (ProgressBar) mView.findViewById(R.id.progress_grade);
        mImgReliable = (ImageView) mView.findViewById(R.id.img_reliable);
        // getDrawable returns the image's src drawable, not its background, which is what is cast
        // here.
        mAnimDrawable = (AnimationDrawable) mImgReliable.getDrawable();

    }

    /**
     * Set from onHiddenChanged so onResume can skip the details request while the fragment is
     * hidden behind another one.
     */
    boolean isHidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        isHidden = hidden;
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Event category passed to AbkUtils.setEvent for each tracked tap in onClick.
     */
    private String eventId = "个人中心";

    @Override
    public void onResume() {
        // Reloading on every visible resume refreshes the screen after returning from any activity
        // opened below.
        if (!isHidden) {
            getMvpPresenter().workerDetailReq();
        }
        super.onResume();
    }

    /**
     * Chooses the page opened by the 1014 result: 1 (settings) opens the sign URL, 2 (mall) opens
     * the login URL plus the expiring copper plate value. It is set just before each login-URL
     * request, so the latest tap decides.
     */
    private int type = 1;

    @Override
    public void onClick(View v) {
        // When the profile is incomplete, checkState has already opened the ID upload screen, so
        // the tap is consumed and no branch below runs.
        if (checkState()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_look_grade:  //查看等级秘籍
                AbkUtils.setEvent(getActivity(), eventId, "查看师傅等级秘籍");
                mIntent = new Intent(getActivity(), WebViewActivity.class);
                mIntent.putExtra("data", Config.gradeH5);
                startActivity(mIntent);
                break;
            case R.id.tv_wallet:  //钱包
                mIntent = new Intent(getActivity(), WalletActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_bail:  //保证金
                mIntent = new Intent(getActivity(), BailHomeActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_copper_plate: //我的铜板
                AbkUtils.setEvent(getActivity(), eventId, "我的铜板");
                mIntent = new Intent(getActivity(), CopperPlateActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_mall:  //商城选购
                AbkUtils.setEvent(getActivity(), eventId, "商城选购");
                // The mall request needs the user id, so it cannot proceed before worker details
                // arrive.
                if (mWorkerBean == null) {
                    ToastUtils.toast(getActivity(), Config.FailMessage);
                    return;
                }
                // Must be set before the request, because resultSuccess reads it when the 1014
                // response comes back.
                type = 2;
                getMvpPresenter().getLoginUrl(mWorkerBean.getUserId() + "");
                break;
            case R.id.layout_head: //个人资料
                if (mWorkerBean == null) {
                    ToastUtils.toast(getActivity(), Config.FailMessage);
                    return;
                }
                mIntent = new Intent(getActivity(), AccountActivity.class);
                startActivity(mIntent);
                break;
            case R.id.layout_sign_place:  //区域师傅签约
                AbkUtils.setEvent(getActivity(), eventId, "区域师傅签约");
                mIntent = new Intent(getActivity(), SignWebViewActivity.class);
                try {
                    // The token is URL-encoded so characters such as + or & do not break the query
                    // string. If encoding throws, the catch only prints the trace and the page is
                    // not opened.
                    mIntent.putExtra("data", Config.contractWorker + URLEncoder.encode(Config.getsToken(), "utf-8"));
                    startActivity(mIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_security:  //施工安全规定
                AbkUtils.setEvent(getActivity(), eventId, "施工安全规定");
                mIntent = new Intent(getActivity(), WebViewActivity.class);
                mIntent.putExtra("data", Config.abkSecurity);
                startActivity(mIntent);
                break;
            case R.id.layout_rule:  //奖惩规则
                AbkUtils.setEvent(getActivity(), eventId, "奖惩规则");
                mIntent = new Intent(getActivity(), SignWebViewActivity.class);
                mIntent.putExtra("data", Config.abkRules);
                startActivity(mIntent);
                break;
            case R.id.layout_evaluate: //查看评价
                AbkUtils.setEvent(getActivity(), eventId, "查看我的评价");
                mIntent = new Intent(getActivity(), EvaluationActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_order_flows:  //接单流程
                AbkUtils.setEvent(getActivity(), eventId, "接单流程");
                mIntent = new Intent(getActivity(), WebViewActivity.class);
                mIntent.putExtra("data", Config.orderFlowH5);
                startActivity(mIntent);
                break;
            case R.id.tv_invite:  //邀请好友加入
                AbkUtils.setEvent(getActivity(), eventId, "邀请好友");
                mIntent = new Intent(getActivity(), InviteWorkerActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_set:   //设置
                if (mWorkerBean == null) {
                    ToastUtils.toast(getActivity(), Config.FailMessage);
                    return;
                }
                type = 1;
                getMvpPresenter().getLoginUrl(mWorkerBean.getUserId() + "");
                break;
            case R.id.layout_reliable:   //靠谱值
                AbkUtils.setEvent(getActivity(), eventId, "靠谱值");
                mIntent = new Intent(getActivity(), ReliableActivity.class);
                // Hands over the value shown on this screen, which is 0 if order stats have not
                // loaded yet.
                mIntent.putExtra("data", reliableValue);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the stored profile-complete flag is false, after showing a toast and
     * opening IdcardUploadActivity; returns false otherwise.
     */
    private boolean checkState() {   //判断是否完善资料
        if (!AppPreference.getIsComplete(getActivity())) {
            ToastUtils.toast(getActivity(), R.string.state_improve_fail);
            mIntent = new Intent(getActivity(), IdcardUploadActivity.class);
            startActivity(mIntent);
            return true;
        }
        return false;
    }


    @Override
    public void requestLoading() {
        // Shows the loading dialog; both resultSuccess and resultFailure hide it as their first
        // step.
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object o, int requestCode) {
        // Hidden before the switch, so every request code, including unmatched ones, closes the
        // dialog.
        hideLoadingDialog();
        switch (requestCode) {
            case 1001:   //师傅明细信息
                WorkerModel workerModel = (WorkerModel) o;
                // Assigned before the null check, so a response with no context clears the earlier
                // bean and later head, mall and settings taps show the failure toast.
                mWorkerBean = workerModel.getContext();

                if (workerModel.getContext() != null) {
                    // Order stats are requested only after details arrive, which chains each 1001
                    // result into a 10011 request.
                    getMvpPresenter().workerDetailNum(); //订单信息
                    mTvName.setText(mWorkerBean.getRealName());
                    mTvPhone.setText(mWorkerBean.getUserPhone());
                    // Stores the start-work status through AppPreference so it can be read back
                    // outside this screen.
                    AppPreference.setWorkState(getActivity(), mWorkerBean.getStartWorkStatus());
                    // The insurance badge shows only when insuranceStart is positive; zero or
                    // negative hides it.
                    if (mWorkerBean.getInsuranceStart() > 0) {
                        mImgBaoxian.setVisibility(View.VISIBLE);
                    } else {
                        mImgBaoxian.setVisibility(View.GONE);
                    }
                    // The avatar loads only for a non-empty URL; otherwise the previous image
                    // stays. ResizeOptions decodes it at 300x300, and setOldController lets Fresco
                    // reuse the existing controller.
                    if (!StringUtils.isStringEmpty(mWorkerBean.getWorkerPicture())) {
                        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource
                                (Uri.parse(mWorkerBean.getWorkerPicture())).setResizeOptions(new ResizeOptions(300, 300)).build();
                        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setOldController
                                (mImgHead.getController()).setImageRequest(imageRequest).build();
                        mImgHead.setController(controller);
                    }
                }
                break;
            case 10011:      //师傅订单信息
                CommentBean<WorkerModel.WorkerBean> workerModel2 = (CommentBean<WorkerModel.WorkerBean>) o;
                if (workerModel2.getContext() != null && workerModel2.getContext().getWorkerOverview() != null) {
                    mTvOderCount.setText(workerModel2.getContext().getWorkerOverview().getCompleteOrderCount() + "");
                    // Fills the remark with the orders left until the next rank and the rank name,
                    // for example 3 and a rank name giving "再完成3单升级为…".
                    mTvGradeRemark.setText(String.format("再完成%d单升级为%s", workerModel2.getContext().getWorkerOverview().getNextOrderCount(), StringUtils.formatString(workerModel2.getContext().getWorkerOverview().getNextRank())));
                    mTvGradeNum.setText(String.format("(经验值%d/%d)", workerModel2.getContext().getWorkerOverview().getExperience(), workerModel2.getContext().getWorkerOverview().getNextExp()));
                    // The first LV1–LV5 substring found sets the grade image; a rank containing
                    // none of them leaves the earlier background in place.
                    if (workerModel2.getContext().getWorkerOverview().getLevelRank().contains("LV1")) { //提示等级
                        mImgGrade.setBackgroundResource(R.mipmap.ic_worker_grade1);
                    } else if (workerModel2.getContext().getWorkerOverview().getLevelRank().contains("LV2")) {
                        mImgGrade.setBackgroundResource(R.mipmap.ic_worker_grade2);
                    } else if (workerModel2.getContext().getWorkerOverview().getLevelRank().contains("LV3")) {
                        mImgGrade.setBackgroundResource(R.mipmap.ic_worker_grade3);
                    } else if (workerModel2.getContext().getWorkerOverview().getLevelRank().contains("LV4")) {
                        mImgGrade.setBackgroundResource(R.mipmap.ic_worker_grade4);
                    } else if (workerModel2.getContext().getWorkerOverview().getLevelRank().contains("LV5")) {
                        mImgGrade.setBackgroundResource(R.mipmap.ic_worker_grade5);
                        // At LV5 the remark and experience text set above are overwritten, and
                        // experience shows as nextExp/nextExp so the counter reads full.
                        mTvGradeRemark.setText("您已升级为满级LV5高级专家");
                        mTvGradeNum.setText(String.format("(经验值%d/%d)", workerModel2.getContext().getWorkerOverview().getNextExp(), workerModel2.getContext().getWorkerOverview().getNextExp()));
                    }

                    mTvEvaluate.setText(workerModel2.getContext().getWorkerOverview().getSumStar() + "");  //评论

                    // Stored in the field so a later tap on the reliability layout passes this
                    // value on.
                    reliableValue = workerModel2.getContext().getWorkerOverview().getReliableValue();  //靠谱值
                    CommonUtils.setTvAnimation(mTvReliable, reliableValue);

                    // Progress percent uses integer math: 350 experience of 500 gives 350 * 100 /
                    // 500 = 70.
                    CommonUtils.setAnimation(mProgressBarGrade, workerModel2.getContext().getWorkerOverview().getExperience() * 100 / workerModel2.getContext().getWorkerOverview().getNextExp()); //进度条动画
                    // With values from 0 to 100 this gives indexes 0 to 17: 5 gives 0, 60 gives
                    // 10, 100 gives 17.
                    indexDrawable = workerModel2.getContext().getWorkerOverview().getReliableValue() * 17 / 100;
                    String imgId;

                    // Indexes under 10 are zero-padded so names stay two digits: 7 gives
                    // img_loading_reliable07, 12 gives img_loading_reliable12.
                    if (indexDrawable < 10) {
                        imgId = "img_loading_reliable0" + indexDrawable;
                    } else {
                        imgId = "img_loading_reliable" + indexDrawable;
                    }
                    // getIdentifier returns 0 when no drawable has that name, and
                    // setBackgroundResource(0) then removes the background instead of showing a
                    // frame.
                    int resId = getResources().getIdentifier(imgId, "drawable", getActivity().getPackageName());
                    mImgReliable.setBackgroundResource(resId);
                }
                break;
            case 1014:
                CommentBean commentBean = (CommentBean) o;
                // Both branches below need loginUrl to be non-empty, even type 1, which opens
                // signUrl instead.
                if (commentBean.getContext() == null || StringUtils.isStringEmpty(((JfBean) commentBean.getContext()).getLoginUrl())) {
                    ToastUtils.toast(getActivity(), "数据获取失败!请重试");
                    return;
                }
                mIntent = new Intent(getActivity(), WebViewActivity.class);
                // type 1 came from the settings tap and gets the sign URL; any other value came
                // from the mall tap and gets the login URL plus the expiring copper plate as
                // "data2".
                if (type == 1) {
                    mIntent.putExtra("data", ((JfBean) commentBean.getContext()).getSignUrl());
                } else {
                    mIntent.putExtra("data", ((JfBean) commentBean.getContext()).getLoginUrl());
                    mIntent.putExtra("data2", ((JfBean) commentBean.getContext()).getWillExpireCopperPlate());
                }
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void resultFailure(String errorMessage, String errorCode, int requestCode) {
        // A failure only closes the dialog; the screen keeps its earlier content and shows no
        // message.
        hideLoadingDialog();
    }
}
