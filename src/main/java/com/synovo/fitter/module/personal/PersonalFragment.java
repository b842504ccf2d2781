/*
 * Shows a worker's personal-center screen and sends taps on its entries to other screens or web
 * pages. On resume, unless hidden, it asks the presenter for worker details. In resultSuccess, the
 * what-code 1001 payload caches the worker bean, binds name, phone, avatar and rule badge, and
 * then calls workerDetailNum. The 10011 payload fills the grade block, copper-plate count, praise
 * count and credit value. Most click cases read the cached bean, and two of them set the type and
 * intentType fields before presenter calls whose later results in resultSuccess branch on those
 * fields.
 */
package com.synovo.fitter.module.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.JfBean;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.dialog.WorkerGoldUpdateDialog;
import com.synovo.fitter.module.login.IdcardUploadActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.personal.reliable.CopperPlateActivity;
import com.synovo.fitter.module.personal.wallet.BailHomeActivity;
import com.synovo.fitter.module.personal.wallet.WalletActivity;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.basemvp.view.AbstractFragment;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.enums.AbkEnums;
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
import java.util.HashMap;
import java.util.Map;

/**
 * MVP fragment: the annotation names the presenter class, getMvpPresenter() returns that
 * presenter, and the fragment receives its results through the MainView callbacks requestLoading,
 * resultSuccess and resultFailure.
 */
@CreatePresenter(PersonalPresenter.class)
public class PersonalFragment extends AbstractFragment<MainView, PersonalPresenter>
        implements MainView, View.OnClickListener {
    /**
     * Root view inflated in onCreateView; onActivityCreated looks up every child through it, so it
     * must be set before that callback runs.
     */
    private View mView;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvLookGrade;
    private TextView mTvGradeRemark;
    private TextView mTvGradeNum;
    private TextView mTvGrade;
    private ImageView mImgGrade, mImgGradeTop;
    private LinearLayout mLayoutGrade;
    private LinearLayout mLayoutOrderCount;
    private LinearLayout mLayoutWallet;
    private LinearLayout mLayoutBail;
    private LinearLayout mLayoutCopperPlate;
    private LinearLayout mLayoutMall;
    private LinearLayout mLayoutSignPlace, mLayoutSecurity, mLayoutEvaluate, mLayoutInvite, mLayoutContact, mLayoutOrderFlows, mLayoutSet;
    private SimpleDraweeView mImgHead;
    private TextView mTvEvaluate, mImgQuanzhi, mImgBaoxian, mImgRenzhen;
    private TextView mTvDaySign, mTvDayClock;
    private ImageView mImgRuleNew;
    private LinearLayout mLayoutRule;
    private LinearLayout mLayoutPostOfficeBox;
    private LinearLayout mLayoutReliable;
    private LinearLayout mLayoutHead;
    /**
     * Worker data cached from the what-code 1001 result; null until the first successful load, and
     * reset to null when that result carries no context, which makes the guarded click cases show
     * Config.FailMessage instead of opening screens.
     */
    private WorkerModel.WorkerBean mWorkerBean;
    private TextView mTvReliable;
    private TextView mTvCopperPlate;
    private ProgressBar mProgressBarGrade;

    private ChangeListener mChangeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.personal_fragment, container, false);
        // Returning the inflated view without attaching it (attachToRoot false) lets the fragment
        // manager add it to the container itself.
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All lookups and listener bindings happen here rather than in onCreateView; the casts to
        // each field's widget type are implicit through the generic findViewById.
        mImgHead = mView.findViewById(R.id.img_head);
        mTvName = mView.findViewById(R.id.tv_name);
        mTvPhone = mView.findViewById(R.id.tv_phone);
        mTvLookGrade = mView.findViewById(R.id.tv_look_grade);
        mTvGradeRemark = mView.findViewById(R.id.tv_grade_remark);
        mTvGradeNum = mView.findViewById(R.id.tv_grade_num);
        mTvGrade = mView.findViewById(R.id.tv_grade);
        mImgGrade = mView.findViewById(R.id.img_grade);
        mImgGradeTop = mView.findViewById(R.id.img_progress_top);
        mLayoutGrade = mView.findViewById(R.id.layout_grade);
        mLayoutOrderCount = mView.findViewById(R.id.layout_count);
        mLayoutWallet = mView.findViewById(R.id.layout_wallet);
        mLayoutBail = mView.findViewById(R.id.layout_bill);
        mLayoutCopperPlate = mView.findViewById(R.id.layout_copper_plate);
        mLayoutMall = mView.findViewById(R.id.layout_mall);
        mTvEvaluate = mView.findViewById(R.id.tv_evaluate);
        mImgBaoxian = mView.findViewById(R.id.img_baoxian);
        mImgQuanzhi = mView.findViewById(R.id.img_quanzhi);
        mImgRenzhen = mView.findViewById(R.id.img_renzhen);
        mImgRuleNew = mView.findViewById(R.id.img_rule_new);
        mLayoutSignPlace = mView.findViewById(R.id.layout_sign_place);
        mLayoutSecurity = mView.findViewById(R.id.layout_security);
        mLayoutRule = mView.findViewById(R.id.layout_rule);
        mLayoutEvaluate = mView.findViewById(R.id.layout_evaluate);
        mLayoutOrderFlows = mView.findViewById(R.id.layout_order_flows);
        mLayoutInvite = mView.findViewById(R.id.layout_invite);
        mLayoutContact = mView.findViewById(R.id.layout_contact);
        mLayoutSet = mView.findViewById(R.id.layout_set);
        mLayoutPostOfficeBox = mView.findViewById(R.id.layout_postOfficeBox);
        // The field names and the ids are swapped: mTvDaySign is bound to img_set, which onClick
        // treats as sign-in, and mTvDayClock to img_sign, which onClick treats as clock-in.
        mTvDaySign = mView.findViewById(R.id.img_set);
        mTvDayClock = mView.findViewById(R.id.img_sign);
        mLayoutReliable = mView.findViewById(R.id.layout_reliable);
        mTvReliable = mView.findViewById(R.id.tv_reliable);
        mTvCopperPlate = mView.findViewById(R.id.tv_copper_plate);
        mProgressBarGrade = mView.findViewById(R.id.progress_grade);
        // Each of these views routes to the shared onClick, so each tap first passes through
        // checkState.
        mTvLookGrade.setOnClickListener(this);
        mLayoutWallet.setOnClickListener(this);
        mLayoutBail.setOnClickListener(this);
        mLayoutCopperPlate.setOnClickListener(this);
        mLayoutMall.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mTvName.setOnClickListener(this);
        mLayoutRule.setOnClickListener(this);
        mLayoutOrderCount.setOnClickListener(this);
        mLayoutSignPlace.setOnClickListener(this);
        mLayoutSecurity.setOnClickListener(this);
        mLayoutEvaluate.setOnClickListener(this);
        mLayoutOrderFlows.setOnClickListener(this);
        mLayoutInvite.setOnClickListener(this);
        mTvDaySign.setOnClickListener(this);
        mTvDayClock.setOnClickListener(this);
        mLayoutReliable.setOnClickListener(this);
        mLayoutContact.setOnClickListener(this);
        mLayoutPostOfficeBox.setOnClickListener(this);
        // Half the status-bar height in pixels, using integer division; for example, a 75 px
        // status bar gives 37. It is appended as the navHeight query value on most web-page URLs
        // built in onClick.
        mBarHeight = CommonUtils.getStatusBarHeight(getActivity()) / 2;

        // The settings entry gets its own listener instead of the shared onClick, so it opens
        // SettingActivity even when worker data is missing or the profile is incomplete, because
        // checkState is never consulted here.
        mLayoutSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records an analytics event under the eventId category before navigating, the
                // same pattern most onClick cases follow.
                AbkUtils.setEvent(getActivity(), eventId, "设置");
                mIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(mIntent);
            }
        });
    }

    /**
     * Mirrors the last value passed to onHiddenChanged. onResume reads it to skip the network
     * request while the fragment is hidden behind another fragment.
     */
    boolean isHidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The flag is stored before calling super, so it is current even if the superclass reacts
        // to the change.
        this.isHidden = hidden;
        super.onHiddenChanged(hidden);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onResume() {
        // Android does not call onResume when a hidden fragment is shown again, so this refresh
        // runs only when the host resumes and the fragment was last reported visible.
        if (!isHidden) {
            getMvpPresenter().workerDetailReq();
        }
        super.onResume();
    }

    int mBarHeight;
    /**
     * Analytics category label shared by every AbkUtils.setEvent call in this class.
     */
    private String eventId = "个人中心";
    /**
     * Praise count from the last 10011 result; it stays 0 until that result arrives, which makes
     * the evaluation entry ignore taps.
     */
    private int praiseQty;

    @Override
    public void onClick(View view) {
        // Stops every shared click when the worker profile is incomplete, because checkState has
        // already opened the ID upload screen in that case. When no worker data is loaded,
        // checkState only shows a toast and returns false, so the individual cases below check for
        // null again before touching mWorkerBean.
        if (checkState()) return;
        switch (view.getId()) {
            case R.id.img_head:
            case R.id.tv_name:
                if (mWorkerBean == null) {
                    ToastUtils.toast(getActivity(), Config.FailMessage);
                    return;
                }
                mIntent = new Intent(getActivity(), AccountActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_look_grade:
                mIntent = new Intent(getActivity(), SignWebViewActivity.class);
                try {
                    // The session token is URL-encoded so characters such as '+', '/' or '=' reach
                    // the page as one query value. UTF-8 is supported on every Java platform, so
                    // the catch branch is not expected to run.
                    mIntent.putExtra("data", Config.myGrade + URLEncoder.encode(Config.getsToken(), "utf-8")
                            + "&navHeight=" + mBarHeight);
                    startActivity(mIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_count:
                mIntent = new Intent(getActivity(), WebViewActivity.class);
                try {
                    mIntent.putExtra("data", Config.myData + URLEncoder.encode(Config.getsToken(), "utf-8")
                            + "&navHeight=" + mBarHeight);
                    startActivity(mIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_wallet:
                if (mWorkerBean == null) {
                    ToastUtils.toast(getActivity(), Config.FailMessage);
                    return;
                }
                // A withdrawal method of 3 combined with a false bank status flag blocks the
                // wallet: a dialog is shown and the method returns without opening WalletActivity.
                // Any other method value, or a true flag, goes straight to the wallet.
                if (mWorkerBean.getWithdrawalMethod() == 3) {
                    if (!mWorkerBean.isPingAnBankStatus()) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("维家通正式接入平安银行监管系统")
                                .setMessage("基于平台合规稳健运营的需要，维家通联合平安银行上线存管系统，" +
                                        "对您的身份信息和交易授权进行认证，并将您的账户资金直接存入银行监管户，" +
                                        "确保资金绝对的安全。由于平安银行存管系统对所支持的银行类型发生了变化，" +
                                        "您可能需要绑定新的银行卡。对您的接单和订单管理不会造成任何影响，只是对您的资金账户加上了一层金钟罩。"
                                )
                                .setPositiveButton("去认证和绑卡", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Builds the account-opening request from the cached bean.
                                        // The user id is turned into a string by concatenating it
                                        // with "", and every value is sent as a string.
                                        Map<String, String> stringMap = new HashMap<>();
                                        stringMap.put("userId", mWorkerBean.getUserId() + "");
                                        stringMap.put("mobileNo", mWorkerBean.getUserPhone());
                                        stringMap.put("idName", mWorkerBean.getRealName());
                                        stringMap.put("idNo", mWorkerBean.getIdNumber());
                                        getMvpPresenter().openAccount(stringMap);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    // The empty handler still lets the negative button dismiss the
                                    // dialog, which is AlertDialog's default for its buttons.
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                })
                                .show();
                        return;
                    }
                }
                // WalletActivity receives seven positional extras, data through data7, holding
                // withdraw status, real name, withdrawal method, three contract or status values,
                // and the contract sign URL; the receiving screen must read the same keys.
                mIntent = new Intent(getActivity(), WalletActivity.class);
                mIntent.putExtra("data", mWorkerBean.getWithdrawStatus());
                mIntent.putExtra("data2", mWorkerBean.getRealName());
                mIntent.putExtra("data3", mWorkerBean.getWithdrawalMethod());
                mIntent.putExtra("data4", mWorkerBean.getDuLiDayContractStatus());
                mIntent.putExtra("data5", mWorkerBean.getBiaoPuCloudStatus());
                mIntent.putExtra("data6", mWorkerBean.geteSignContractStatus());
                mIntent.putExtra("data7", mWorkerBean.getContactSignUrl());
                startActivity(mIntent);
                break;
            case R.id.layout_bill:
                mIntent = new Intent(getActivity(), BailHomeActivity.class);
                startActivity(mIntent);
                break;
            case R.id.layout_copper_plate:
                AbkUtils.setEvent(getActivity(), eventId, "我的铜板");
                mIntent = new Intent(getActivity(), CopperPlateActivity.class);
                startActivity(mIntent);
                break;
            case R.id.layout_mall:
                AbkUtils.setEvent(getActivity(), eventId, "商城选购");
                if (mWorkerBean == null) {
                    ToastUtils.toast(getActivity(), Config.FailMessage);
                    return;
                }
                // The mall entry does not open anything directly. It sets type to 2 and intentType
                // to 1 and asks for operation permission; the 10021 result then calls getLoginUrl,
                // and the 1014 result, with type 2, opens the login URL in a web view.
                type = 2;
                intentType = 1;
                getMvpPresenter().getUserWorkOperationPermission(intentType);
                break;
            case R.id.img_set://签到
                if (mWorkerBean == null) {
                    ToastUtils.toast(getActivity(), Config.FailMessage);
                    return;
                }
                AbkUtils.setEvent(getActivity(), eventId, "签到");
                // Setting type to 1 sends the later 1014 result down the sign-in branch, which
                // needs a non-empty sign URL and an open, qualified sign-in.
                type = 1;
                getMvpPresenter().getLoginUrl("" + mWorkerBean.getUserId());
                break;
            case R.id.img_sign://打卡
                if (mWorkerBean == null) {
                    ToastUtils.toast(getActivity(), Config.FailMessage);
                    return;
                }
                AbkUtils.setEvent(getActivity(), eventId, "打卡");
                // Only intentType changes here, while type keeps its previous value; the 10021
                // result with intentType 2 opens the clock-in page directly and does not request a
                // login URL.
                intentType = 2;
                getMvpPresenter().getUserWorkOperationPermission(intentType);
                break;
            case R.id.layout_evaluate:
                AbkUtils.setEvent(getActivity(), eventId, "查看我的评价");
                // Skips opening the praise page while no praises are recorded, or before the grade
                // result has arrived, because praiseQty is still 0 then.
                if (praiseQty == 0) return;
                mIntent = new Intent(getActivity(), SignWebViewActivity.class);
                try {
                    mIntent.putExtra("data", Config.myPraise + URLEncoder.encode(Config.getsToken(), "utf-8")
                            + "&navHeight=" + mBarHeight);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(mIntent);
                break;
            case R.id.layout_invite:
                AbkUtils.setEvent(getActivity(), eventId, "邀请好友");
                mIntent = new Intent(getActivity(), InviteWorkerActivity.class);
                startActivity(mIntent);
                break;
            case R.id.layout_order_flows:
                AbkUtils.setEvent(getActivity(), eventId, "接单流程");
                mIntent = new Intent(getActivity(), WebViewActivity.class);
                mIntent.putExtra("data", Config.protectionPage);
                startActivity(mIntent);
                break;
            case R.id.layout_contact:
                if (mWorkerBean == null) {
                    ToastUtils.toast(getActivity(), Config.FailMessage);
                    return;
                }
                AbkUtils.setEvent(getActivity(), eventId, "联系人");
                mIntent = new Intent(getActivity(), WebViewActivity.class);
                try {
                    mIntent.putExtra("data", Config.contacts + URLEncoder.encode(Config.getsToken(), "utf-8") +
                            "&masterType=" + mWorkerBean.getWorkerType() + "&navHeight=" + mBarHeight);
                    startActivity(mIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.layout_sign_place:
                AbkUtils.setEvent(getActivity(), eventId, "区域师傅签约");
                mIntent = new Intent(getActivity(), SignWebViewActivity.class);
                try {
                    mIntent.putExtra("data", Config.contractWorker + URLEncoder.encode(Config.getsToken(), "utf-8"));
                    startActivity(mIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_security:
                AbkUtils.setEvent(getActivity(), eventId, "施工安全规定");
                mIntent = new Intent(getActivity(), WebViewActivity.class);
                mIntent.putExtra("data", Config.abkSecurity);
                startActivity(mIntent);
                break;
            case R.id.layout_rule:
                if (mWorkerBean == null) {
                    ToastUtils.toast(getActivity(), Config.FailMessage);
                    return;
                }
                AbkUtils.setEvent(getActivity(), eventId, "奖惩规则");
                // Stores the current rules version before opening the page, so the next 1001
                // result finds the stored and current versions equal and hides the new-rules
                // badge.
                AppPreference.setRuleNum(getActivity(), mWorkerBean.getRewardPunishRulesVersion());
                mIntent = new Intent(getActivity(), SignWebViewActivity.class);
                mIntent.putExtra("data", Config.abkRules);
                startActivity(mIntent);
                break;
            case R.id.layout_reliable:
                AbkUtils.setEvent(getActivity(), eventId, "靠谱值");
                mIntent = new Intent(getActivity(), SignWebViewActivity.class);
                try {
                    mIntent.putExtra("data", Config.myCredit + URLEncoder.encode(Config.getsToken(), "utf-8"
                    ) + "&navHeight=" + mBarHeight);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(mIntent);
                break;
            case R.id.layout_postOfficeBox:
                mIntent = new Intent(getActivity(), WebViewActivity.class);
                try {
                    mIntent.putExtra("data", Config.PostOfficeBox + URLEncoder.encode(Config.getsToken(), "utf-8")
                            + "&navHeight=" + mBarHeight);
                    startActivity(mIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Returns true only when worker data exists and the profile is marked incomplete; it then
     * shows a toast and opens IdcardUploadActivity. With no worker data it shows a retry toast and
     * returns false.
     */
    private boolean checkState() {
        if (mWorkerBean != null) {
            if (!mWorkerBean.isPerfectInformation()) {
                ToastUtils.toast(getActivity(), R.string.state_improve_fail);
                mIntent = new Intent(getActivity(), IdcardUploadActivity.class);
                startActivity(mIntent);
                return true;
            }
        } else {
            ToastUtils.toast(getActivity(), "数据获取失败!请退出重试");
        }
        return false;
    }

    /**
     * Neither indexDrawable nor reliableValue is read or written anywhere else in the class.
     */
    int indexDrawable = 0;
    int reliableValue = 0;

    @Override
    public void requestLoading() {
        // Shows a loading dialog with an empty message; every resultSuccess and resultFailure path
        // hides it first.
        showLoadingDialog("");
    }

    /**
     * Reused for every navigation; each click case or result case assigns a fresh Intent before
     * starting an activity.
     */
    private Intent mIntent;
    /**
     * Sign-in mode selector read by the 1014 result: 1 means sign-in (set by the sign-in tap, and
     * the initial value), 2 means the mall entry.
     */
    private int type = 1;
    /**
     * Selector read by the 10021 result: 1 requests a login URL for the mall, any other value
     * opens the clock-in page. The mall tap sets it to 1 and the clock-in tap sets it to 2.
     */
    private int intentType = 1;

    @Override
    public void resultSuccess(Object data, int what) {
        // The loading dialog is hidden before dispatching on what, so early returns inside the
        // cases still clear it.
        hideLoadingDialog();
        switch (what) {
            case 1001:
                WorkerModel model = (WorkerModel) data;
                // The bean is assigned before the null check on purpose in effect: an empty
                // context clears any earlier cached data instead of leaving it stale.
                mWorkerBean = model.getContext();
                if (model.getContext() == null) {
                    return;
                }
                // The second request starts only after a non-null worker bean has been cached, so
                // its result can be matched to a known worker.
                getMvpPresenter().workerDetailNum();


                mTvName.setText(mWorkerBean.getRealName());
                mTvPhone.setText(mWorkerBean.getUserPhone());
                AppPreference.setWorkState(getActivity(), mWorkerBean.getStartWorkStatus());
                // The new-rules badge stays visible until the version stored by the rule entry
                // equals the version the server reports.
                if (AppPreference.getRuleNum(getActivity()) == mWorkerBean.getRewardPunishRulesVersion()) {
                    mImgRuleNew.setVisibility(View.GONE);
                } else {
                    mImgRuleNew.setVisibility(View.VISIBLE);
                }
                if (mWorkerBean.getWorkerType() == AbkEnums.WorkerTypeEnum.HQ_FULL_TIME.getValue()) {
                    mImgQuanzhi.setVisibility(View.VISIBLE);
                } else {
                    mImgQuanzhi.setVisibility(View.GONE);
                }
                mImgQuanzhi.setVisibility(View.GONE);
                if (mWorkerBean.getWorkerType() == AbkEnums.WorkerTypeEnum.RENZHEN.getValue()) {
                    mImgRenzhen.setVisibility(View.VISIBLE);
                } else {
                    mImgRenzhen.setVisibility(View.GONE);
                }
                mImgRenzhen.setVisibility(View.GONE);
                mImgBaoxian.setVisibility(View.GONE);
                if (!StringUtils.isStringEmpty(mWorkerBean.getWorkerPicture())) {
                    // ResizeOptions(300, 300) asks Fresco to downsample the decoded avatar to
                    // about that size. Passing the current controller as the old controller lets
                    // Fresco reuse it instead of building a new one for each refresh. No request
                    // is made when the picture URL is empty.
                    ImageRequest imageRequest = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(mWorkerBean.getWorkerPicture()))
                            .setResizeOptions(new ResizeOptions(300, 300))
                            .build();
                    PipelineDraweeController controller = (PipelineDraweeController)
                            Fresco.newDraweeControllerBuilder()
                                    .setOldController(mImgHead.getController())
                                    .setImageRequest(imageRequest)
                                    .build();
                    mImgHead.setController(controller);
                }
                break;
            case 10011:
                CommentBean<WorkerModel.WorkerBean> bean = (CommentBean<WorkerModel.WorkerBean>) data;
                // Returns without touching any grade view when the context or its overview is
                // missing, leaving the earlier values on screen.
                if (bean.getContext() == null || bean.getContext().getWorkerOverview() == null)
                    return;
                mTvGrade.setText(bean.getContext().getWorkerGradeType().getWorkerGradeName());

                // Shows countDouble's text of the current score, a slash, and the integer target
                // score. Grade 9 overwrites this text further down.
                mTvGradeNum.setText(String.format("%s/%d",
                        CommonUtils.countDouble(bean.getContext().getWorkerGradeType().getNowScores())



                        , bean.getContext().getWorkerGradeType().getTargetScores()));
                mTvGradeRemark.setText(bean.getContext().getWorkerGradeType().getText());
                // The bar gets the percentage of the target, truncated by the int cast; for
                // example, 30 of 120 gives 30*100.0/120 = 25.0, so 25, and 45.5 of 100 gives 45.
                CommonUtils.setAnimation(mProgressBarGrade, (int)(bean.getContext().getWorkerGradeType().getNowScores()*100.0/ bean.getContext().getWorkerGradeType().getTargetScores()));
                mTvCopperPlate.setText("" + bean.getContext().getWorkerOverview().getCopperPlate());
                praiseQty = bean.getContext().getWorkerOverview().getPraiseQty();
                mTvEvaluate.setText(praiseQty + "");
                mTvReliable.setText(CommonUtils.countDouble(bean.getContext().getWorkerCredit().getCreditScore()));
                // The small grade icon is reset to visible and the top image hidden before the
                // switch, so only grade 0 ends with the opposite visibility.
                mImgGrade.setVisibility(View.VISIBLE);
                mImgGradeTop.setVisibility(View.GONE);
                // The comparison must run before setWorkerGrade stores the new value. The dialog
                // appears only when the grade has risen above the stored one; for example, stored
                // 3 and new 4 shows it once, and the next refresh finds them equal. A lower grade
                // is stored without a dialog.
                int grade = AppPreference.getWorkerGrade(getActivity());
                if (bean.getContext().getWorkerGradeType().getWorkerGrade() > grade) {
                    WorkerGoldUpdateDialog dialog = new WorkerGoldUpdateDialog(getActivity(), bean.getContext().getWorkerGradeType().getWorkerGrade(),
                            bean.getContext().getWorkerGradeType().getWorkerGradeName());
                    dialog.show();
                }
                AppPreference.setWorkerGrade(getActivity(), bean.getContext().getWorkerGradeType().getWorkerGrade());
                // Grades 7 to 9 share the tier-3 background, progress drawable and color, 4 to 6
                // share tier 2, and 1 to 3 share tier 1, each with its own small icon. A grade
                // outside 0 to 9 leaves the styling from the previous binding in place.
                switch (bean.getContext().getWorkerGradeType().getWorkerGrade()) {
                    case 9:
                        mImgGrade.setImageResource(R.mipmap.ic_worker_grade_small7);
                        mLayoutGrade.setBackgroundResource(R.mipmap.ic_mine_grade3);
                        mProgressBarGrade.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_progress_bar3));
                        mTvGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade3));
                        mTvGradeNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade3));
                        mTvLookGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade3));
                        mTvGradeRemark.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade3));
                        // Grade 9 replaces the score/target text with experience and credit. The
                        // %.0f pattern rounds the credit score half up, so 87.6 shows as 88.
                        mTvGradeNum.setText(String.format("经验值:%s   信用值:%.0f", bean.getContext().getWorkerGradeType().getExperience(),
                                bean.getContext().getWorkerGradeType().getCreditScore()));
                        break;
                    case 8:
                        mImgGrade.setImageResource(R.mipmap.ic_worker_grade_small8);
                        mLayoutGrade.setBackgroundResource(R.mipmap.ic_mine_grade3);
                        mProgressBarGrade.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_progress_bar3));
                        mTvGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade3));
                        mTvGradeNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade3));
                        mTvLookGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade3));
                        mTvGradeRemark.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade3));

                        break;
                    case 7:
                        mImgGrade.setImageResource(R.mipmap.ic_worker_grade_small9);
                        mLayoutGrade.setBackgroundResource(R.mipmap.ic_mine_grade3);
                        mProgressBarGrade.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_progress_bar3));
                        mTvGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade3));
                        mTvGradeNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade3));
                        mTvLookGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade3));
                        mTvGradeRemark.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade3));

                        break;
                    case 6:
                        mImgGrade.setImageResource(R.mipmap.ic_worker_grade_small4);
                        mLayoutGrade.setBackgroundResource(R.mipmap.ic_mine_grade2);
                        mProgressBarGrade.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_progress_bar2));
                        mTvGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade2));
                        mTvGradeNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade2));
                        mTvLookGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade2));
                        mTvGradeRemark.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade2));

                        break;
                    case 5:
                        mImgGrade.setImageResource(R.mipmap.ic_worker_grade_small5);
                        mLayoutGrade.setBackgroundResource(R.mipmap.ic_mine_grade2);
                        mProgressBarGrade.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_progress_bar2));
                        mTvGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade2));
                        mTvGradeNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade2));
                        mTvLookGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade2));
                        mTvGradeRemark.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade2));
                        break;
                    case 4:
                        mImgGrade.setImageResource(R.mipmap.ic_worker_grade_small6);
                        mLayoutGrade.setBackgroundResource(R.mipmap.ic_mine_grade2);
                        mProgressBarGrade.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_progress_bar2));
                        mTvGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade2));
                        mTvGradeNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade2));
                        mTvLookGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade2));
                        mTvGradeRemark.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade2));
                        break;
                    case 3:
                        mImgGrade.setImageResource(R.mipmap.ic_worker_grade_small1);
                        mLayoutGrade.setBackgroundResource(R.mipmap.ic_mine_grade1);
                        mProgressBarGrade.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_progress_bar));
                        mTvGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        mTvGradeNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        mTvLookGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        mTvGradeRemark.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        break;
                    case 2:
                        mImgGrade.setImageResource(R.mipmap.ic_worker_grade_small2);
                        mLayoutGrade.setBackgroundResource(R.mipmap.ic_mine_grade1);
                        mProgressBarGrade.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_progress_bar));
                        mTvGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        mTvGradeNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        mTvLookGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        mTvGradeRemark.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        break;
                    case 1:
                        mImgGrade.setImageResource(R.mipmap.ic_worker_grade_small3);
                        mLayoutGrade.setBackgroundResource(R.mipmap.ic_mine_grade1);
                        mProgressBarGrade.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_progress_bar));
                        mTvGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        mTvGradeNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        mTvLookGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        mTvGradeRemark.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        break;
                    case 0:
                        // Grade 0 hides the small grade icon, shows the top image, and keeps the
                        // tier-1 colors; the layout background is left as it was.
                        mImgGrade.setVisibility(View.GONE);
                        mImgGradeTop.setVisibility(View.VISIBLE);
                        mProgressBarGrade.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_progress_bar));
                        mTvGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        mTvGradeNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        mTvLookGrade.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        mTvGradeRemark.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_grade1));
                        break;
                }
                break;
            case 1010:
                CommentBean<JfBean> urlBean = (CommentBean<JfBean>) data;
                // Opens the returned URL in a web view only when it is non-empty; otherwise the
                // result is ignored silently.
                if (!StringUtils.isStringEmpty(urlBean.getContext().getUrl())) {
                    mIntent = new Intent(getContext(), WebViewActivity.class);
                    mIntent.putExtra("data", urlBean.getContext().getUrl());
                    startActivity(mIntent);
                }
                break;
            case 1014:
                CommentBean<JfBean> bean1 = (CommentBean<JfBean>) data;
                if (bean1.getContext() == null) {
                    ToastUtils.toast(getActivity(), "数据获取失败!请重试");
                    return;
                }
                // The sign-in branch needs type 1 and a non-empty sign URL. Any other combination,
                // including type 1 with an empty sign URL, falls to the else branch.
                if (type == 1 && !StringUtils.isStringEmpty(bean1.getContext().getSignUrl())) {
                    // The two checks run in order and each returns with its own toast: first
                    // whether sign-in is open, then whether this worker qualifies.
                    if (!bean1.getContext().isOpen()) {
                        ToastUtils.toast(getActivity(), "签到未开放");
                        return;
                    }
                    if (!bean1.getContext().isConformSign()) {
                        ToastUtils.toast(getActivity(), "抱歉，暂无签到资格~");
                        return;
                    }
                    // The web view gets the login URL as data, 1 as type, and the sign URL as
                    // data4.
                    mIntent = new Intent(getActivity(), WebViewActivity.class);
                    mIntent.putExtra("data", bean1.getContext().getLoginUrl());
                    mIntent.putExtra("type", 1);
                    mIntent.putExtra("data4", bean1.getContext().getSignUrl());
                    startActivity(mIntent);

                } else {
                    // The else branch needs sign-in to be open and a non-empty login URL. It
                    // passes the soon-to-expire copper-plate amount as data2 along with the login
                    // URL.
                    if (!bean1.getContext().isOpen() ||
                            StringUtils.isStringEmpty(bean1.getContext().getLoginUrl())) {
                        ToastUtils.toast(getActivity(), "签到未开放");
                        return;
                    }
                    mIntent = new Intent(getActivity(), WebViewActivity.class);
                    mIntent.putExtra("data", bean1.getContext().getLoginUrl());
                    mIntent.putExtra("data2", bean1.getContext().getWillExpireCopperPlate());
                    startActivity(mIntent);
                }

                break;
            case 10021:
                // intentType still holds the value set by the last mall or clock-in tap, so this
                // branch depends on which of those taps came last.
                if (intentType == 1) {
                    getMvpPresenter().getLoginUrl("" + mWorkerBean.getUserId());
                } else {
                    mIntent = new Intent(getActivity(), WebViewActivity.class);
                    try {
                        mIntent.putExtra("data", Config.clockIn + URLEncoder.encode(Config.getsToken(), "utf-8")
                                + "&masterType=" + mWorkerBean.getWorkerType() + "&navHeight=" + mBarHeight);
                        startActivity(mIntent);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    @Override
    public void resultFailure(String msg, String code, int what) {
        // Failures hide the loading dialog, show the server message as a toast, and pass the code
        // to ErrorUtils.errorCode for code-specific handling.
        hideLoadingDialog();
        ToastUtils.toast(getActivity(), msg);
        ErrorUtils.errorCode(getActivity(), code);
    }
}
