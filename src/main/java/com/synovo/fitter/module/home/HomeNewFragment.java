/*
 * Builds the home screen and keeps its tiles, badges, banner carousel, welcome-message flipper and
 * reminder dialogs in sync with data from OrderPresenter. onActivityCreated binds the views, wires
 * click handlers and sends the first requests, and onResume sends the per-visit refresh requests.
 * Replies arrive in resultSuccess, which switches on an integer code and updates views,
 * preferences and Config. Handling the worker-detail reply sends further requests, and handling
 * the order-count reply sends queryIndex2. The welcome list is cached in a file that is read at
 * startup and written back when the fragment is hidden or stopped. The inner DownloadTask fetches
 * an update package, checks its signature against the installed app and opens the installer.
 */
package com.synovo.fitter.module.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.udesk.UdeskSDKManager;
import cn.udesk.callback.IUdeskNewMessage;
import cn.udesk.model.FunctionMode;
import cn.udesk.model.MsgNotice;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.ChatNewBean;
import com.synovo.fitter.bean.HomeTagBean;
import com.synovo.fitter.bean.JfBean;
import com.synovo.fitter.bean.MessageHomeBean;
import com.synovo.fitter.bean.OrderNumModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.dialog.AdviceDialog;
import com.synovo.fitter.module.dialog.TrainingExamDialog;
import com.synovo.fitter.module.login.IdcardUploadActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.message.AdviceActivity;
import com.synovo.fitter.module.message.MessageHomeActivity;
import com.synovo.fitter.module.message.MessageListActivity;
import com.synovo.fitter.module.order.OrderListViewActivity;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.fitter.module.personal.AccountHomeActivity;
import com.synovo.fitter.module.product.ProductListActivity;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.fitter.utils.NotificationUtils;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.fitter.view.dialog.UpdateDialog;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.basemvp.view.AbstractFragment;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.HomeWelcomeBean;
import com.synovo.publicmodel.bean.UpdateModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.DeviceUtils;
import com.synovo.publicmodel.utils.RegexUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.cache.SerializerUtils;
import com.briretor.ui.views.GridInScrollView;
import com.synovo.publicmodel.view.MyViewFlipper;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.model.ChatParamConfig;
import com.landaria.echatsdk.core.model.ExtraParamConfig;
import com.landaria.echatsdk.core.model.UserInfo;
import com.landaria.echatsdk.core.utils.ViewUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

@CreatePresenter(OrderPresenter.class)
public class HomeNewFragment extends AbstractFragment<MainView, OrderPresenter> implements MainView{
    /**
     * Root view inflated in onCreateView. onActivityCreated finds every child through it, and
     * openWechatCustomerService uses it to post a delayed runnable.
     */
    private View mView;
    /**
     * Shared intent slot that many click handlers and reply branches overwrite just before they
     * call startActivity. In the two grid handlers, the switch fills it and a single startActivity
     * after the switch launches it.
     */
    private Intent mIntent;
    private TextView mTvWelcome,mTvWelcome2;
    private LinearLayout mLayoutAdvice,mLayoutFlipper,mLayoutJiaoChen,mLayoutOrderToday,mLayoutOrderTomorrow,mLayoutOrderOther;
    private RelativeLayout mLayoutService,mLayoutMessage;
    private GridInScrollView mGridView,mGridViewCenter;
    private TextView mTvMessageNum,mTvTodayOrderNum,mTvOtherOrderNum,mTvTomorrowOrderNum;
    private TextView mTvAdviceTitle,mTvAdviceContent,mTvJianChenContent, mTvScheduleBadge;
    private FrameLayout mLayoutSchedule;
    private Button mBtnLookVideo;
    private TextView mBtnMessageNum;
    /**
     * Starts as an empty bean so checkState and the order-count branch can read it before any
     * worker-detail reply arrives. The 10011 branch replaces it with the server's bean, which may
     * be null.
     */
    WorkerModel.WorkerBean mWorkerBean = new WorkerModel.WorkerBean();
    /**
     * Held as a String through string concatenation. The online-service click refuses to run while
     * it is empty, and each non-null worker-detail reply overwrites it with the worker's id.
     */
    private String mUserId;
    /**
     * One progress dialog shared by every DownloadTask. onPreExecute shows it, onProgressUpdate
     * moves it, onPostExecute dismisses it, and its cancel listener cancels the running task.
     */
    private ProgressDialog progressDialog;
    /**
     * Banner carousel. Its page positions index bannerBeanList, because that same list is handed
     * to create() in the 10034 branch.
     */
    private BannerViewPager<AdviceModel.AdviceBean, ImageResourceViewHolder> mViewPager;
    /**
     * mChangeListener is reassigned each time a dialog is built, and each dialog gets the instance
     * that exists at that moment. mESignListener belongs only to the training-exam dialog.
     */
    private ChangeListener mChangeListener,mESignListener;
    private HomeTagAdapter mAdapter;
    private HomeTagCenterAdapter mAdapterCenter;
    /**
     * Rebuilt from scratch in the 10032 branch. The grid click handlers read the tapped label by
     * position, so each list must stay the adapter's data source.
     */
    private List<HomeTagBean> mListHomeTag,mListHomeCenterTag;

    /**
     * Parallel array to mContentList. Index i pairs icon i with label i, and the 10032 branch
     * loops over this array's length to index both, so the two arrays must keep the same length.
     */
    private int[] mImgTagList = {R.mipmap.ic_home_appointment, R.mipmap.ic_home_service, R.mipmap.ic_home_check,
            R.mipmap.ic_home_xujia, R.mipmap.ic_home_bigen, R.mipmap.ic_home_guaqi, R.mipmap.ic_home_product, R.mipmap.ic_home_apply, R.mipmap.ic_home_order};
    /**
     * Tile labels. The grid click handlers match on these exact strings, so renaming a label here
     * means changing its case label too.
     */
    private String[] mContentList = {"待预约", "待服务", "催上门", "虚假预约", "必跟订单", "挂起订单", "项目订单", "已申请", "抢单大厅"};
    /**
     * One-shot gates for each fragment instance. isShowComplete turns false after the first
     * non-null worker-detail reply. isShowPopAdvice turns false the first time a reply holds any
     * pop-up notices.
     */
    private boolean isShowComplete = true,isShowPopAdvice = true;
    /**
     * Mirrors the last onHiddenChanged value. onResume sends its refresh requests only while this
     * is false.
     */
    boolean isHidden = false;
    /**
     * Passed as the first argument to every AbkUtils.setEvent call in this class.
     */
    private String eventId = "首页";
    /**
     * Filled from 10034 replies: entries with position 0 go into the carousel list, entries with
     * position 1 go into the pop-up list, and any other position is dropped.
     */
    private List<AdviceModel.AdviceBean> bannerBeanList = new ArrayList<>();
    private List<AdviceModel.AdviceBean> bannerPopList = new ArrayList<>();
    /**
     * Half the status-bar height, in pixels, after integer division. It is appended as navHeight
     * to every WebView URL built here.
     */
    int mBarHeight;

    private MyViewFlipper view_flipper;
    /**
     * Cache object for the welcome flipper. It holds the message list, the time that list was
     * fetched and the last shown flipper index, and it is persisted under the same file name that
     * onActivityCreated reads.
     */
    private HomeWelcomeBean mHomeWelcomeBean;
    private static final String TAG = HomeNewFragment.class.getSimpleName();
    /**
     * Passed once to setIndicatorSlideMode when the carousel is configured.
     */
    private int mSlideMode = 3;
    /**
     * Created once in onActivityCreated. Each 10031 reply replaces its text instead of building a
     * new dialog.
     */
    private TrainingExamDialog mTrainingExamDialog;

    /**
     * The four counts from the latest order-count reply. Their sum is shown as the "other" count,
     * and a click hands them to OrderProblemActivity as data through data4. All four are 0 until
     * that reply arrives.
     */
    private int pageOne,pageTwo,pageThree,pageFour;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching (false) so the fragment framework adds it to the container.
        // The view is kept in mView for lookups.
        mView = inflater.inflate(R.layout.home_new_fragment, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These lookups depend on mView from onCreateView, which runs before onActivityCreated.
        mLayoutAdvice = (LinearLayout) mView.findViewById(R.id.layout_advice);
        mTvWelcome = (TextView) mView.findViewById(R.id.tv_welcome);
        view_flipper = (MyViewFlipper) mView.findViewById(R.id.view_flipper);
        mLayoutFlipper = (LinearLayout) mView.findViewById(R.id.layout_flipper);
        mTvTodayOrderNum=(TextView) mView.findViewById(R.id.tv_today_order_num) ;
        mTvOtherOrderNum=(TextView) mView.findViewById(R.id.tv_other_order_num) ;
        mTvTomorrowOrderNum=(TextView) mView.findViewById(R.id.tv_tomorrow_order_num) ;
        mLayoutOrderTomorrow = (LinearLayout) mView.findViewById(R.id.layout_order_tomorrow);
        mLayoutOrderToday=(LinearLayout) mView.findViewById(R.id.layout_order_today) ;
        mLayoutOrderOther=(LinearLayout) mView.findViewById(R.id.layout_order_other) ;
        mTvAdviceTitle=(TextView) mView.findViewById(R.id.tv_advice_title) ;
        mTvAdviceContent=(TextView) mView.findViewById(R.id.tv_advice_content) ;
        mLayoutSchedule = (FrameLayout) mView.findViewById(R.id.layout_schedule);
        mTvScheduleBadge = (TextView) mView.findViewById(R.id.tv_schedule_badge);
        // startActivity sits inside the try block, so if URL-encoding the token throws, the click
        // does nothing.
        mLayoutSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbkUtils.setEvent(getActivity(),eventId,"日程安排");
                mIntent = new Intent(getActivity(), WebViewActivity.class);
                try {
                    // The URL is Config.schedule plus the UTF-8 URL-encoded token, then navHeight.
                    // For example, with a 72 px status bar it ends in &navHeight=36.
                    mIntent.putExtra("data", Config.schedule + URLEncoder.encode(Config.getsToken(), "utf-8")+"&navHeight="+mBarHeight);
                    startActivity(mIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        mLayoutJiaoChen = (LinearLayout) mView.findViewById(R.id.layout_jiaochen);
        mTvJianChenContent=(TextView) mView.findViewById(R.id.tv_jiaochen_content) ;
        mBtnLookVideo=(Button) mView.findViewById(R.id.btn_look_video) ;
        mViewPager = (BannerViewPager) mView.findViewById(R.id.banner_view);
        // The API object is kept in api for openWechatCustomerService, which checks it for null
        // before using it.
        api = WXAPIFactory.createWXAPI(getActivity(), Config.weChatId);

        // The dialog is built once here and reused by every later update download. Its horizontal
        // style lets onProgressUpdate show a 0–100 bar.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在下载...");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        mViewPager
            .setIndicatorStyle(0)//设置指示器样式
            .setIndicatorSlideMode(mSlideMode)//设置指示器动画模式
            .setScrollDuration(2000)  //设置切换速率
            .setInterval(5000)
            .setIndicatorGravity(0)
            .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.dp_4))//设置两个indicator的间距
            .setIndicatorSliderRadius(2)
            .setPageMargin(0)
            .setIndicatorMargin(0, 0, 0, BannerUtils.dp2px(6))
            .setHolderCreator(ImageResourceViewHolder::new)
            .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                @Override
                public void onPageClick(int position) {
                    AbkUtils.setEvent(getActivity(),eventId,"banner");
                    String url = bannerBeanList.get(position).getUrl();
                    if (!StringUtils.isStringEmpty(url)) {
                        mIntent = new Intent(getActivity(), WebViewActivity.class);
                        if (url.contains("${TOKEN}")) {
                            mIntent.putExtra("data", url.replace("${TOKEN}", Config.getsToken()));
                        } else {
                            mIntent.putExtra("data", url);
                        }
                        mIntent.putExtra("data3", bannerBeanList.get(position).getTitle());
                        startActivity(mIntent);
                    }
                }
            })
            .setIndicatorSliderColor(ContextCompat.getColor(getActivity(), R.color.white_60_2), ContextCompat
                .getColor(getActivity(), R.color.white))
            .setIndicatorSliderRadius(getResources().getDimensionPixelOffset(R.dimen.dp_4))
        ;
        // Shows a loading dialog before the banner request. onResume, resultSuccess and
        // resultFailure each hide it.
        showLoadingDialog("");
        getMvpPresenter().queryBannerList();

        // The chat SDK is initialised here, ahead of the 1248 and 1243 branches that call
        // EChatSDK.getInstance().
        EChatSDK.init(getActivity().getApplication());
        mUserId = AppPreference.getUserId(getActivity()) + "";
        // The dialog calls this listener with a string. Any non-empty value opens the exam page
        // with complaintExam=true appended, and an empty value does nothing.
        mESignListener = new ChangeListener() {
            @Override
            public void refreshString(String data) {
                if (!StringUtils.isStringEmpty(data)) {
                    mIntent = new Intent(getActivity(),WebViewActivity.class);
                    try {
                        mIntent.putExtra("data", Config.workerExam + URLEncoder.encode(Config.getsToken(), "utf-8")+"&navHeight="+mBarHeight+"&complaintExam="+true);

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    startActivity(mIntent);
                }
            }
        };
        mTrainingExamDialog = new TrainingExamDialog(getActivity(),mESignListener);
        // Integer division: a 72 px status bar gives 36, and 73 px also gives 36. It is computed
        // before any click can read it.
        mBarHeight = CommonUtils.getStatusBarHeight(getContext()) / 2;

        mLayoutService = (RelativeLayout) mView.findViewById(R.id.layout_service);
        mLayoutMessage = (RelativeLayout) mView.findViewById(R.id.layout_message);
        mTvMessageNum = (TextView) mView.findViewById(R.id.tv_message_count);
        mBtnMessageNum = (TextView) mView.findViewById(R.id.btn_message_num);
        mGridView = (GridInScrollView) mView.findViewById(R.id.grid_view);
        mGridViewCenter = (GridInScrollView) mView.findViewById(R.id.grid_view_center);
        // checkState runs first and, when the profile is incomplete, ends the click by redirecting
        // to the ID upload screen. Otherwise the tapped label is looked up in mListHomeTag and
        // each case fills mIntent.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//gridview点击效果
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (checkState()) return;
                // String switch on the tile text, so each case must equal a label from
                // mContentList character for character.
                switch (mListHomeTag.get(position).getText()) {
                    case "待预约":
                        AbkUtils.setEvent(getActivity(),eventId,"待预约");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue());
                        break;
                    case "待服务":
                        AbkUtils.setEvent(getActivity(),eventId,"待服务");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.SERVICE.getValue());
                        break;
                    case "催上门":
                        AbkUtils.setEvent(getActivity(),eventId,"催上门");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.APPLY_CHECK.getValue());
                        break;
                    case "虚假预约":
                        AbkUtils.setEvent(getActivity(),eventId,"虚假预约");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.XUJIA.getValue());
                        break;
                    case "必跟订单":
                        AbkUtils.setEvent(getActivity(),eventId,"必跟订单");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.BIGEN.getValue());
                        break;
                    case "挂起订单":
                        AbkUtils.setEvent(getActivity(),eventId,"挂起订单");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.GUAQI.getValue());
                        break;
                    case "项目订单":
                        AbkUtils.setEvent(getActivity(),eventId,"项目订单");
                        mIntent = new Intent(getActivity(), ProductListActivity.class);
                        break;
                    case "已申请":
                        AbkUtils.setEvent(getActivity(),eventId,"已申请");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.APPLY.getValue());
                        break;
                    case "抢单大厅":
                        AbkUtils.setEvent(getActivity(),eventId,"抢单大厅");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.TASK_CENTER.getValue());
                        break;
                    case "待接受":
                        AbkUtils.setEvent(getActivity(),eventId,"待接受");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.ACCPET.getValue());
                        break;
                    case "已派送单":
                        AbkUtils.setEvent(getActivity(),eventId,"已派送单");
                        mIntent = new Intent(getActivity(), OrderExpressListActivity.class);
                        break;
                    // Feedback records open Config.helpHistory with the encoded token, navHeight
                    // and type=1.
                    case "反馈记录":
                        AbkUtils.setEvent(getActivity(),eventId,"反馈记录");
                        mIntent = new Intent(getActivity(), WebViewActivity.class);
                        try {
                            mIntent.putExtra("data", Config.helpHistory+ URLEncoder.encode(Config.getsToken(), "utf-8")+"&navHeight="+mBarHeight+"&type=1");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Complaint/claim tiles open Config.complaintsAndclaims with the same query
                    // suffix as the feedback page.
                    case "投诉/理赔":
                        mIntent = new Intent(getActivity(), WebViewActivity.class);
                        try {
                            mIntent.putExtra("data", Config.complaintsAndclaims+ URLEncoder.encode(Config.getsToken(), "utf-8")+"&navHeight="+mBarHeight+"&type=1");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                startActivity(mIntent);
            }
        });
        // Serves the three-tile centre grid built in the 10032 branch. Its labels are 工单待办, 待预约
        // and 待服务, and the same profile check runs first.
        mGridViewCenter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (checkState()) return;
                switch (mListHomeCenterTag.get(position).getText()) {
                    case "待预约":
                        AbkUtils.setEvent(getActivity(),eventId,"待预约");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue());
                        break;
                    case "待服务":
                        AbkUtils.setEvent(getActivity(),eventId,"待服务");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.SERVICE.getValue());
                        break;
                    case "工单待办":
                        AbkUtils.setEvent(getActivity(),eventId,"工单待办");
                        mIntent = new Intent(getActivity(), WebViewActivity.class);
                        try {
                            mIntent.putExtra("data", Config.urgentPendingIssues + URLEncoder.encode(Config.getsToken(), "utf-8")+"&navHeight="+mBarHeight);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                startActivity(mIntent);
            }
        });
        // Shows a toast and stops while mUserId is empty. Otherwise it sends the app id, a fixed
        // scene and a pipe-separated params string; with user id 42 the string is
        // sysCode=app|userId=42|appId= followed by Config.AppId.
        mLayoutService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbkUtils.setEvent(getActivity(),eventId,"在线客服");
                if(StringUtils.isStringEmpty(mUserId)){
                    ToastUtils.toast(getActivity(),"请稍后再试");
                    return;
                }
                Map<String, String> requestMap = new HashMap<>();
                requestMap.put("appId", Config.AppId);
                requestMap.put("scene", "paidan");
                requestMap.put("params", String.format("sysCode=app|userId=%s|appId=%s", mUserId, Config.AppId));
                getMvpPresenter().getEnterData(requestMap);
            }
        });

        // New-message notices from the Udesk SDK are turned into system notifications through
        // NotificationUtils. Null notices are ignored.
        UdeskSDKManager.getInstance().setNewMessage(new IUdeskNewMessage() {
            @Override
            public void onNewMessage(MsgNotice msgNotice) {
                if(msgNotice != null){
                    Log.i("xxx", "UdeskCaseActivity 中收到msgNotice");
                    NotificationUtils.showNotifcatitonTest(getActivity(), msgNotice.getContent());
                }
            }
        });
        // Today and tomorrow share the Config.todayAndtomorrow base URL and differ only in the
        // trailing type, 1 for today and 2 for tomorrow.
        mLayoutOrderToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(getContext(), WebViewActivity.class);
                try {
                    mIntent.putExtra("data", Config.todayAndtomorrow+ URLEncoder.encode(Config.getsToken(), "utf-8")+"&navHeight="+mBarHeight+"&type=1");
                    startActivity(mIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        mLayoutOrderTomorrow.setOnClickListener(v -> {
            mIntent = new Intent(getContext(), WebViewActivity.class);
            try {
                mIntent.putExtra("data", Config.todayAndtomorrow+ URLEncoder.encode(Config.getsToken(), "utf-8")+"&navHeight="+mBarHeight+"&type=2");
                startActivity(mIntent);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        });
        // Passes the four counts that the latest 10032 reply stored in pageOne–pageFour.
        mLayoutOrderOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrderProblemActivity.class);
                intent.putExtra("data", pageOne);
                intent.putExtra("data2", pageTwo);
                intent.putExtra("data3", pageThree);
                intent.putExtra("data4", pageFour);
                startActivity(intent);
            }
        });
        mLayoutMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageHomeActivity.class);
                startActivity(intent);
            }
        });

        // Opens MessageListActivity with the integer extra 4.
        view_flipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbkUtils.setEvent(getActivity(),eventId,"轮播消息");
                mIntent = new Intent(getActivity(), MessageListActivity.class);
                mIntent.putExtra("data",4);
                startActivity(mIntent);
            }
        });

        // Opens the same tutorial URL as the 1235 reminder dialog's accept action.
        mBtnLookVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(getActivity(), WebViewActivity.class);
                try {
                    mIntent.putExtra("data", Config.tutorial+ URLEncoder.encode(Config.getsToken(), "utf-8")+"&navHeight="+mBarHeight);
                    startActivity(mIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        //获取首页消息文字
        mHomeWelcomeBean = SerializerUtils.read("common/home_welcome_list.abk", HomeWelcomeBean.class);
        // If the cache is missing or has no messages, a fresh bean is created so later branches
        // and the index listener never see null, and the messages are requested. Otherwise the
        // cached list is shown at once and refreshed only when it is more than 86,400,000 ms (24
        // h) old; for example, a list fetched 25 hours ago is shown and re-requested in the same
        // pass.
        if (mHomeWelcomeBean == null || mHomeWelcomeBean.getMessageList() == null || mHomeWelcomeBean.getMessageList().size() == 0) {
            mHomeWelcomeBean = new HomeWelcomeBean();
            getMvpPresenter().allHomeMessage();
        } else {
            if (System.currentTimeMillis() - mHomeWelcomeBean.getTime() > 24 * 3600 * 1000) {
                getMvpPresenter().allHomeMessage();
            }
            mLayoutFlipper.setVisibility(View.VISIBLE);
            mTvWelcome.setVisibility(View.GONE);
            // Removing the old children first keeps views from piling up when the list is redrawn.
            view_flipper.removeAllViews();
            for (int i = 0; i < mHomeWelcomeBean.getMessageList().size(); i++) {
                // Inflated with a null parent and added manually. mTvWelcome2 ends up pointing at
                // the last child's text view only.
                View child = getLayoutInflater().inflate(R.layout.item_flipper, null);
                mTvWelcome2 = (TextView) child.findViewById(R.id.tv_welcome2);
                view_flipper.addView(child);
                mTvWelcome2.setText(mHomeWelcomeBean.getMessageList().get(i).getContent());
            }
            // Restores the index saved by the view-count listener, so the flipper resumes on the
            // message last shown before the cache was written.
            view_flipper.setDisplayedChild(mHomeWelcomeBean.getViewFlipperIndex());
            view_flipper.setFlipInterval(3000);
            view_flipper.startFlipping();
        }

        // Keeps the current flipper index in the cache bean, so onStop and onHiddenChanged persist
        // it.
        view_flipper.setOnViewCountListener(new MyViewFlipper.OnViewCountListener() {
            @Override
            public void viewCount(int index) {
                mHomeWelcomeBean.setViewFlipperIndex(index);
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        isHidden = hidden;
        if (hidden) {
            Log.d(TAG, "hidden1");
            SerializerUtils.write("common/home_welcome_list.abk", mHomeWelcomeBean);
            if (mViewPager != null) {
                mViewPager.stopLoop();
            }
            view_flipper.stopFlipping();
        } else {
            Log.d(TAG, "show1");
            view_flipper.startFlipping();
            if (mViewPager != null) {
                mViewPager.startLoop();
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, isVisibleToUser + "");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mViewPager != null) {
            mViewPager.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideLoadingDialog();
        if (!isHidden) {
            getMvpPresenter().workerDetailReq();
            getMvpPresenter().unreadCountWorker();
            getMvpPresenter().getPushExamInit();
            getMvpPresenter().getPendingCount();
            getMvpPresenter().updateApp();
            if (mViewPager != null) {
                mViewPager.startLoop();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                ToastUtils.toast(getActivity(),"111111");
            }
        }

    }

    /**
     * Returns true, so the caller stops, only when the worker bean exists and its profile is
     * incomplete; in that case it also shows a toast and opens IdcardUploadActivity. A null bean
     * shows a toast but returns false, so the caller carries on.
     */
    private boolean checkState() {//资料不完整时提示并跳转补全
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

    IWXAPI api;
    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int code) {
        hideLoadingDialog();
        switch (code) {
            case 10031://服务规范考试提醒
                CommentBean<MessageHomeBean> props07 = (CommentBean<MessageHomeBean>) data;
                // No dialog is shown when the reply has no context or the order number is empty.
                // The message puts the order number and cause into fixed text.
                if (props07.getContext() == null||StringUtils.isStringEmpty(props07.getContext().getOrderNum())) {
                    return;
                }
                String msg = "尊敬的师傅，平台收到关于您的订单" + props07.getContext().getOrderNum()+"因" + props07.getContext().getCause()+",请您完成服务规范考试,帮助您更好地理解平台规则,完成后即可继续接单！";
                mTrainingExamDialog.setContent(msg);
                // Setting the text before the isShowing check means a repeat reply updates a
                // dialog that is already open instead of opening a second one.
                if (!mTrainingExamDialog.isShowing()) {
                    mTrainingExamDialog.show();
                }
                break;
            case 1002:
                CommentBean<List<HomeWelcomeBean>> listCommentBean = (CommentBean<List<HomeWelcomeBean>>) data;
                // An empty or null list hides the flipper row and shows the static welcome text.
                if (listCommentBean == null || listCommentBean.getContext() == null || listCommentBean.getContext().size() == 0) {
                    mLayoutFlipper.setVisibility(View.GONE);
                    mTvWelcome.setVisibility(View.VISIBLE);
                    return;
                }
                mLayoutFlipper.setVisibility(View.VISIBLE);
                mTvWelcome.setVisibility(View.GONE);
                view_flipper.removeAllViews();
                // Rebuilds the flipper from the reply and restarts it at a 3-second interval.
                // Unlike the cached path, it does not restore the saved index.
                for (int i = 0; i < listCommentBean.getContext().size(); i++) {
                    View child = getLayoutInflater().inflate(R.layout.item_flipper, null);
                    mTvWelcome2 = (TextView) child.findViewById(R.id.tv_welcome2);
                    view_flipper.addView(child);
                    mTvWelcome2.setText(listCommentBean.getContext().get(i).getContent());
                }
                view_flipper.setFlipInterval(3000);
                view_flipper.startFlipping();
                // Storing the list together with the current time is what the 24-hour freshness
                // check in onActivityCreated reads on the next start.
                mHomeWelcomeBean.setMessageList(listCommentBean.getContext());
                mHomeWelcomeBean.setTime(System.currentTimeMillis());;
                break;
            case 13213://版本更新
                UpdateModel updateModel = (UpdateModel) data;
                if (updateModel == null || updateModel.getContext() == null) {
                    return;
                }
                // True here means no update is needed, because the installed version code is at
                // least the server's. For example, installed 120 against server 121 gives false,
                // so the dialog appears. When isOppoFamily() is true and the server's isOppoUpdate
                // flag is false, the check is forced to true and the dialog is suppressed.
                boolean updateCheck = DeviceUtils.getVersionCode(getActivity()) >= updateModel.getContext().getVersionCode();
                if (AbkUtils.isOppoFamily()&&!updateModel.getContext().isOppoUpdate()){
                    updateCheck = true;
                }
                if (!updateCheck) {
                    // An empty string from the dialog means cancel, and it closes the activity
                    // only when the update is forced. A non-empty string first tries goOppoMarket;
                    // if that returns false, the package is downloaded in-app.
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String data) {
                            if (StringUtils.isStringEmpty(data)) {
                                if(updateModel.getContext().isForcedUpdate()){
                                    getActivity().finish();
                                }
                                //取消
                            } else { //更新
                                //仅限OppoFamily,尝试跳转应用市场更新，跳转失败时使用应用内下载更新
                                if (AbkUtils.goOppoMarket(getActivity()))return;

                                DownloadTask downloadTask = new DownloadTask(getActivity());
                                downloadTask.execute(updateModel.getContext().getUpdateUrl());
                                // Cancelling the progress dialog cancels the task with
                                // interruption. doInBackground notices this through isCancelled on
                                // the next read loop.
                                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        downloadTask.cancel(true);
                                    }
                                });
                            }
                        }
                    };
                    UpdateDialog updateDialog = new UpdateDialog(getActivity(), updateModel.getContext().getVersionName(), updateModel.getContext().getRemark(), mChangeListener);
                    // A non-cancelable dialog means the worker must pick one of the listener's two
                    // actions.
                    updateDialog.setCancelable(false);
                    updateDialog.show();
                }
                break;
            case 1248:
                CommentBean<List<MessageHomeBean>> props05 = (CommentBean<List<MessageHomeBean>>) data;
                int count1 = 0;
                int count2 = 0;
                // Entries with messageType 170 set count2, and the last such entry wins because
                // values are not summed. All other entries add to count1. For example, (type 1,
                // 3), (type 2, 5), (type 170, 2) gives count1 = 8 and count2 = 2. A null context
                // leaves both at 0.
                for (int i=0;props05.getContext() != null && i<props05.getContext().size();i++) {
                    if(props05.getContext().get(i).getMessageType() == 170){
                        count2 = props05.getContext().get(i).getUnreadCount();
                    }else{
                        count1 +=props05.getContext().get(i).getUnreadCount();
                    }
                }
                if (count1> 0) {
                    mTvMessageNum.setText(count1 + "");
                    mTvMessageNum.setVisibility(View.VISIBLE);
                    // The label is capped at "99+", but the launcher badge gets the full count1.
                    if (count1 > 99) {
                        mTvMessageNum.setText("99+");
                    }
                    ShortcutBadger.applyCount(getActivity(), count1);
                } else {
                    mTvMessageNum.setVisibility(View.GONE);
                    ShortcutBadger.removeCount(getActivity());
                }
                Log.e(TAG,count2+"");
                if (count2 > 0) {
                    mBtnMessageNum.setVisibility(View.VISIBLE);
                    mBtnMessageNum.setText(count2 + "");
                } else {
                    mBtnMessageNum.setVisibility(View.GONE);
                    // When count2 is 0, the chat SDK's unread total is fetched on a background
                    // thread. The result is applied through ViewUtils.runOnUiThread, because the
                    // badge view must be changed on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int count = EChatSDK.getInstance().getAllUnreadCount();
                            ViewUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (count > 0) {
                                        mBtnMessageNum.setVisibility(View.VISIBLE);
                                        mBtnMessageNum.setText(count + "");
                                    } else {
                                        mBtnMessageNum.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }).start();

                }
                break;
            case 1247:
                CommentBean<JfBean> props06 = (CommentBean<JfBean>) data;
                // Opens the returned URL as given, without adding a token. An empty URL does
                // nothing.
                if (!StringUtils.isStringEmpty(props06.getContext().getUrl())) {
                    mIntent = new Intent(getContext(), WebViewActivity.class);
                    mIntent.putExtra("data", props06.getContext().getUrl());
                    startActivity(mIntent);
                }
                break;
            case 1243://在线客服
                CommentBean<ChatNewBean> props1 = (CommentBean<ChatNewBean>) data;
                // Link type 1 sends the worker to the WeChat customer-service link; an empty link
                // does nothing. Any other type opens the in-app chat SDK with tag, data,
                // visitor-event map and user built from sdkParamInfo, and the user info is set
                // before openChat.
                if(props1.getContext().getLinkType() == 1){
                    if(StringUtils.isStringEmpty(props1.getContext().getLink())){
                        return;
                    }
                    openWechatCustomerService(props1.getContext().getLink());
                }else{
                    ExtraParamConfig extraParamConfig = new ExtraParamConfig();
                    extraParamConfig.setFm(StringUtils.beanToStringMap(props1.getContext().getSdkParamInfo().getParamConfig().getVisEvt()));
                    ChatParamConfig paramConfig = new ChatParamConfig();
                    paramConfig.setEchatTag(props1.getContext().getSdkParamInfo().getParamConfig().getEchatTag());
                    paramConfig.setMyData(props1.getContext().getSdkParamInfo().getParamConfig().getMyData());
                    UserInfo user = new UserInfo();
                    user.setUid(props1.getContext().getSdkParamInfo().getParamConfig().getUid());
                    user.setName(props1.getContext().getSdkParamInfo().getParamConfig().getName());
                    EChatSDK.getInstance().setUserInfo(user);
                    EChatSDK.getInstance().openChat(getContext(), paramConfig, extraParamConfig);
                }
                break;
            case 1235:
                CommentBean<Integer> props4 = (CommentBean<Integer>) data;
                // A null or zero count hides the tutorial row, and nothing else happens.
                if (props4.getContext() == null||props4.getContext() == 0) {
                    mLayoutJiaoChen.setVisibility(View.GONE);
                    return;
                }
                mLayoutJiaoChen.setVisibility(View.VISIBLE);
                // Html.fromHtml turns the font tag into a red span around the count; with 3 the
                // row reads 您有 3 个必学教程 with the 3 in red. The same count also goes into the
                // blocking reminder dialog.
                String aa = String.format("您有<font color= '#FF0000'>%d</font>个必学教程，建议立即学习", props4.getContext());
                mTvJianChenContent.setText(Html.fromHtml(aa));
                //待学教程提醒
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String data){
                        if(!StringUtils.isStringEmpty(data)){
                            mIntent = new Intent(getActivity(), WebViewActivity.class);
                            try {
                                mIntent.putExtra("data", Config.tutorial+ URLEncoder.encode(Config.getsToken(), "utf-8")+"&navHeight="+mBarHeight);
                                startActivity(mIntent);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                CustomDialog learnDialog = new CustomDialog(getActivity(),"待学教程提醒",
                    String.format("您有<font color= '#FF0000'>%d</font>个教程必须在订单服务前需学习,学习后订单才可以预约", props4.getContext()),
                    "稍后再学", "立即学习", mChangeListener);
                learnDialog.show();
                break;
            case 1242://获取公告消息
                AdviceModel adviceModel = (AdviceModel) data;
                // Only the first notice in the list is shown. Its content has HTML tags stripped
                // by RegexUtils before display.
                if (adviceModel.getContext() == null||adviceModel.getContext().getList() == null||adviceModel.getContext().getList().size() == 0) {
                    return;
                }
                mTvAdviceTitle.setText(adviceModel.getContext().getList().get(0).getTitle());
                mTvAdviceContent.setText(RegexUtils.delHTMLTag(adviceModel.getContext().getList().get(0).getContent()));
                break;

            case 10032://获取订单数量
                OrderNumModel orderNumModel = (OrderNumModel) data;
                // A reply without context leaves the grids as they were. Otherwise both tile lists
                // are rebuilt from scratch, which discards removals made on an earlier reply.
                if (orderNumModel.getContext()==null) {
                    return;
                }
                mListHomeTag = new ArrayList<>();
                // The nine-entry starting arrays are replaced with seven icons and seven labels.
                // The two arrays must stay the same length, because the loop indexes both by
                // mImgTagList.length.
                mImgTagList = new int[]{R.mipmap.ic_home_item1, R.mipmap.ic_home_item2, R.mipmap.ic_home_item3, R.mipmap.ic_home_item4, R.mipmap.ic_home_item5, R.mipmap.ic_home_item6, R.mipmap.ic_home_item7};
                mContentList = new String[]{"投诉/理赔", "催上门", "虚假预约", "挂起订单", "已派送单", "项目订单", "反馈记录"};
                for (int i = 0; i < mImgTagList.length; i++) {
                    HomeTagBean homeTagBean = new HomeTagBean();
                    homeTagBean.setIcon(mImgTagList[i]);
                    homeTagBean.setText(mContentList[i]);
                    mListHomeTag.add(homeTagBean);
                }
                mListHomeCenterTag = new ArrayList<>();
                int[] mTagList = {R.mipmap.ic_home_check,R.mipmap.ic_home_appointment, R.mipmap.ic_home_service};
                String[] mContents = {"工单待办","待预约", "待服务" };
                for (int i = 0; i < 3; i++) {
                    HomeTagBean homeTagBean = new HomeTagBean();
                    homeTagBean.setIcon(mTagList[i]);
                    homeTagBean.setText(mContents[i]);
                    mListHomeCenterTag.add(homeTagBean);
                }
                // Reads mWorkerBean, which is still the empty starting bean if the worker-detail
                // reply has not yet arrived. The break is safe to rely on because each label
                // appears once in the list.
                if (mWorkerBean.getProjectGroupCount() == 0) {
                    for (int i = 0; i < mListHomeTag.size(); i++) {
                        if (mListHomeTag.get(i).getText().equals("项目订单")) {
                            mListHomeTag.remove(i);
                            break;
                        }
                    }
                }
                if (orderNumModel.getContext().getDispatchOrderCount() == 0) {
                    for (int i = 0; i < mListHomeTag.size(); i++) {
                        if (mListHomeTag.get(i).getText().equals("已派送单")) {
                            mListHomeTag.remove(i);
                            break;
                        }
                    }
                }
                // The twelve counts are positional, so their order must match the parameter order
                // of HomeTagAdapter.setNum.
                mAdapter = new HomeTagAdapter(getActivity(), mListHomeTag);
                mGridView.setAdapter(mAdapter);
                mAdapter.setNum(
                    orderNumModel.getContext().getWaitReservationCount(),
                    orderNumModel.getContext().getTaskHallCount(),
                    orderNumModel.getContext().getOrderApplyCount(),
                    orderNumModel.getContext().getWaitAcceptCount(),
                    orderNumModel.getContext().getWaitServiceCount(),orderNumModel.getContext().getWaitUrgentCount(),
                    orderNumModel.getContext().getFalseReservationCount(),
                    orderNumModel.getContext().getMustFollowOrderCount(),
                    orderNumModel.getContext().getPendingCount(),
                    orderNumModel.getContext().getProjectOrderCount(),
                    orderNumModel.getContext().getDispatchOrderCount(),
                    orderNumModel.getContext().getUnreadProblemCount());
                mAdapterCenter = new HomeTagCenterAdapter(getActivity(), mListHomeCenterTag);
                mGridViewCenter.setAdapter(mAdapterCenter);
                mAdapterCenter.setNum(
                    orderNumModel.getContext().getWaitReservationCount(),
                    orderNumModel.getContext().getWaitServiceCount());
                // Sent only after both adapters exist, because the 10093 branch writes counts into
                // mAdapter and mAdapterCenter.
                getMvpPresenter().queryIndex2();//投诉处理接口
                mTvTodayOrderNum.setText(orderNumModel.getContext().getTodayWaitService()+"");
                mTvTomorrowOrderNum.setText(orderNumModel.getContext().getTomorrowWaitService()+"");
                // 日程角标（后日待服务单量）
                int dayAfterTomorrowCount = orderNumModel.getContext().getDayAfterTomorrowWaitService();
                // The schedule badge shows, for example, 后日 4单 when the day-after-tomorrow count
                // is 4. It is hidden at 0.
                if (dayAfterTomorrowCount > 0) {
                    mTvScheduleBadge.setText(String.format("后日 %d单", dayAfterTomorrowCount));
                    mTvScheduleBadge.setVisibility(View.VISIBLE);
                } else {
                    mTvScheduleBadge.setVisibility(View.GONE);
                }
                pageOne = orderNumModel.getContext().getPageFive();
                pageTwo = orderNumModel.getContext().getPageSix();
                pageThree = orderNumModel.getContext().getPageSeven();
                pageFour = orderNumModel.getContext().getPageEight();
                // For example, counts 1, 0, 2 and 3 display as 6.
                mTvOtherOrderNum.setText((pageOne+pageTwo+pageThree+pageFour)+"");
                break;
            case 10093://师傅投诉理赔
                CommentBean<OrderNumModel.OrderNumBean> orderNumModel2 = (CommentBean<OrderNumModel.OrderNumBean>) data;
                if(orderNumModel2 == null || orderNumModel2.getContext() == null){
                    return;
                }
                // Adds the complaint/claim count to the main grid and the pending-ticket count to
                // the centre grid, on top of what setNum already set.
                mAdapter.setComplaintClaimCount(orderNumModel2.getContext().getComplaintClaimCount());
                mAdapterCenter.setWaitHandleTicketCount(orderNumModel2.getContext().getWaitHandleTicketCount());
                break;
            case 10034://banner，公告
                CommentBean<List<AdviceModel.AdviceBean>> adviceModelCommentBean = (CommentBean<List<AdviceModel.AdviceBean>>) data;
                // An empty reply leaves the existing banners and pop-up list untouched.
                if (adviceModelCommentBean == null||
                    adviceModelCommentBean.getContext() == null|| adviceModelCommentBean.getContext().size() == 0) {
                    return;
                }
                bannerBeanList.clear();
                bannerPopList.clear();
                for (int i = 0; i < adviceModelCommentBean.getContext().size(); i++) {
                    if (adviceModelCommentBean.getContext().get(i).getPosition() == 0) {
                        bannerBeanList.add(adviceModelCommentBean.getContext().get(i));
                    } else if (adviceModelCommentBean.getContext().get(i).getPosition() == 1) {
                        bannerPopList.add(adviceModelCommentBean.getContext().get(i));
                    }
                }
                // Sorts by descending sort value; for example, values 5, 9 and 1 end up as 9, 5,
                // 1.
                Collections.sort(bannerBeanList, new Comparator<AdviceModel.AdviceBean>() {
                    @Override
                    public int compare(AdviceModel.AdviceBean o1, AdviceModel.AdviceBean o2) {
                        return o2.getSort()-o1.getSort();
                    }

                });
                // The carousel is hidden when no entry has position 0, but create() still runs
                // with the empty list.
                if (bannerBeanList.size() > 0) {
                    mViewPager.setVisibility(View.VISIBLE);
                } else {
                    mViewPager.setVisibility(View.GONE);
                }
                mViewPager.create(bannerBeanList);

                List<String> picList = new ArrayList<>();
                for (int i = 0; i < bannerBeanList.size(); i++) {
                    if(bannerBeanList.get(i).getPosition() == 0){
                        picList.add(bannerBeanList.get(i).getImages());
                    }
                }

                //弹窗公告
                if (isShowPopAdvice){
                    // Only notices created after the stored time are shown. Once the dialog opens,
                    // the current time is stored, so the same notices are not shown again. For
                    // example, with a stored time T, a notice whose gmtCreated is T+1 is shown and
                    // one created at T is not. The gate closes whenever the pop-up list is
                    // non-empty, even if nothing new was shown.
                    if(bannerPopList.size()>0){
                        List<AdviceModel.AdviceBean> tempList = new ArrayList<>();
                        for (int i = 0; i < bannerPopList.size(); i++) {
                            if(AppPreference.getAdviceId(getActivity()) < bannerPopList.get(i).getGmtCreated()){//只取上次弹出后创建的公告
                                tempList.add(bannerPopList.get(i));
                            }
                        }
                        if(tempList.size()>0){
                            new AdviceDialog(getActivity(),tempList).show();
                            AppPreference.setAdviceId(getActivity(),System.currentTimeMillis());
                        }
                        isShowPopAdvice = false;
                    }
                }
                break;
            case 10011://师傅详情
                // A null context hides the online-service entry and skips all the steps below.
                mWorkerBean = ((WorkerModel) data).getContext();
                if(mWorkerBean!=null){
                    mLayoutService.setVisibility(View.VISIBLE);
                    Config.setCardPortrait(mWorkerBean.getCardPortrait());
                    mUserId = mWorkerBean.getUserId()+"";
                    AppPreference.setUserName(getActivity(),mWorkerBean.getRealName());
                    AppPreference.setUserId(getActivity(),mWorkerBean.getUserId());
                    AppPreference.setUserIntroduce(getActivity(),mWorkerBean.getIntroduce());
                    AppPreference.setUserImg(getActivity(), mWorkerBean.getWorkerPicture());
                    AppPreference.setIsComplete(getActivity(),mWorkerBean.isPerfectInformation());
                    AppPreference.setWorkState(getActivity(),mWorkerBean.getStartWorkStatus());
                    //跳转电子工单协议界面
                    if (mWorkerBean.getJumpOrderAgreementStatus()==1) {
                        mIntent = new Intent(getActivity(), WebViewActivity.class);
                        try {
                            mIntent.putExtra("data", Config.signProtocol+URLEncoder.encode(Config.getsToken(), "utf-8")+"&navHeight="+mBarHeight+"&type=1");
                            startActivity(mIntent);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    Config.setWorkerType(mWorkerBean.getWorkerType());
                    Config.setWorkerGrade(mWorkerBean.getGrade());
                    // These follow-up requests use the fresh bean's city and industry id.
                    getMvpPresenter().queryIndex();
                    getMvpPresenter().getAdviceList(1,mWorkerBean.getAddressCity(),mWorkerBean.getIndustryId());
                    Config.setWorkerIndustryId(mWorkerBean.getIndustryId());
                    Config.setCityCode(mWorkerBean.getAddressCity());
                    // The click reads mWorkerBean when it fires, so it passes the city and
                    // industry from the latest reply.
                    mLayoutAdvice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AbkUtils.setEvent(getActivity(),eventId,"公告");
                            mIntent = new Intent(getActivity(), AdviceActivity.class);
                            mIntent.putExtra("data", mWorkerBean.getAddressCity());
                            mIntent.putExtra("data2", mWorkerBean.getIndustryId());
                            startActivity(mIntent);
                        }
                    });
                    //完善信息提示
                    if (!mWorkerBean.isPerfectInformation()&& isShowComplete) {
                        mChangeListener = new ChangeListener() {
                            @Override
                            public void refreshString(String data) {
                                if (!StringUtils.isStringEmpty(data)) {
                                    mIntent = new Intent(getActivity(), IdcardUploadActivity.class);
                                    startActivity(mIntent);
                                }
                            }
                        };
                        CustomDialog improveDialog = new CustomDialog(getActivity(), "温馨提示", "为不影响您的正常使用,有些资料需要您补全!", "取消", "前往", mChangeListener);
                        improveDialog.show();

                    } else if (!StringUtils.isStringEmpty(mWorkerBean.getServiceCountyName()) && !StringUtils.isStringEmpty(mWorkerBean.getSkillName()) || !isShowComplete) {
                        if (!mWorkerBean.isSkillModified()) {
                            mChangeListener = new ChangeListener() {
                                @Override
                                public void refreshString(String data) {
                                    if (!StringUtils.isStringEmpty(data)) {
                                        mIntent = new Intent(getActivity(), AccountHomeActivity.class);
                                        mIntent.putExtra("type", 2);
                                        startActivity(mIntent);
                                    }
                                }
                            };
                            CustomDialog improveDialog = new CustomDialog(getActivity(), "温馨提示", "为不影响您的正常使用,需要重新完善下技能", "取消", "前往", mChangeListener);
                            improveDialog.show();
                        } else if (StringUtils.isStringEmpty(mWorkerBean.getServiceTownCodes())&& isShowComplete) {
                            mChangeListener = new ChangeListener() {
                                @Override
                                public void refreshString(String data) {
                                    if (!StringUtils.isStringEmpty(data)) {
                                        showLoadingDialog("");
                                        mIntent = new Intent(getActivity(), AccountHomeActivity.class);
                                        mIntent.putExtra("data", "serviceAddress");
                                        startActivity(mIntent);
                                    }
                                }
                            };
                            CustomDialog improveDialog = new CustomDialog(getActivity(), "温馨提示", "为了更好的为您派单,请完善相关资料", "取消", "前往", mChangeListener);
                            improveDialog.show();
                        } else if(StringUtils.isStringEmpty(mWorkerBean.getCardPortrait())&&isShowComplete){
                            mChangeListener = new ChangeListener() {
                                @Override
                                public void refreshString(String data) {
                                    if (!StringUtils.isStringEmpty(data)) {
                                        showLoadingDialog("");
                                        mIntent = new Intent(getActivity(), IdcardUploadActivity.class);
                                        mIntent.putExtra("data", 2);
                                        startActivity(mIntent);
                                    }
                                }
                            };
                            CustomDialog improveDialog = new CustomDialog(getActivity(), "温馨提示", "为了更好的为您派单，请先实名认证完善资料", "取消", "前往", mChangeListener);
                            improveDialog.show();
                        }
                    } else {
                        mChangeListener = new ChangeListener() {
                            @Override
                            public void refreshString(String data) {
                                if (!StringUtils.isStringEmpty(data)) {
                                    mIntent = new Intent(getActivity(), AccountHomeActivity.class);
                                    startActivity(mIntent);
                                }
                            }
                        };
                        CustomDialog improveDialog = new CustomDialog(getActivity(), "温馨提示", "为不影响您的正常使用,有些资料需要您补全!", "取消", "前往", mChangeListener);
                        improveDialog.show();
                    }
                    // Cleared after any non-null reply, so the first-time prompts are limited to
                    // one pass for each fragment instance.
                    isShowComplete = false;
                }else{
                    mLayoutService.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        Log.d(TAG,"stop");
        // Persists the welcome cache, including its timestamp and flipper index, to the file that
        // onActivityCreated reads.
        SerializerUtils.write("common/home_welcome_list.abk", mHomeWelcomeBean);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy");
    }

    /**
     * Tries the WeChat open SDK request only when the API exists, the app is installed and its
     * supported API level meets the threshold; otherwise jumpSuccess stays false and the browser
     * is used. On devices matched by isHuaweiDevice, a successful send is followed 1500 ms later
     * by the browser chooser, but only if this fragment is still added and resumed at that point.
     * Any exception also falls back to the browser.
     */
    private void openWechatCustomerService(String link) {
        try {
            boolean jumpSuccess = false;
            if (api != null && api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 671090490) {
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = Config.getsCorpId();
                req.url = link;
                jumpSuccess = api.sendReq(req);
            }

            if (!jumpSuccess) {
                openCustomerServiceByBrowser(link);
            } else if (isHuaweiDevice()) {
                if (mView != null) {
                    mView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && isResumed()) {
                                openCustomerServiceByBrowser(link);
                            }
                        }
                    }, 1500);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            openCustomerServiceByBrowser(link);
        }
    }

    private boolean isHuaweiDevice() {
        // Case-insensitive match of the manufacturer or brand string against the fixed literal.
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
            || "HUAWEI".equalsIgnoreCase(Build.BRAND);
    }

    private void openCustomerServiceByBrowser(String link) {
        try {
            // The BROWSABLE category limits the chooser to apps that accept web links. If no
            // activity can handle the link, the exception is caught and a toast is shown.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(Intent.createChooser(intent, "请选择浏览器打开"));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast(getActivity(), "无法打开微信客服");
        }
    }

    @Override
    public void resultFailure(String data, String error, int code) {
        hideLoadingDialog();
        ToastUtils.toast(getActivity(), data + error);
        ErrorUtils.errorCode(getActivity(), error);
    }

    private List<FunctionMode> getExtraFunctions() {
        // Builds a one-entry list with the label, the id 21 and an order icon.
        List<FunctionMode> list = new ArrayList<>();
        FunctionMode sendEvaluate = new FunctionMode("发送订单", 21, R.drawable.ic_order_item);
        list.add(sendEvaluate);
        return list;
    }

    /**
     * Takes the update URL, publishes whole-number percentages and returns null for success or an
     * error message otherwise. The signature check runs on the UI thread in onPostExecute, after
     * the file is complete.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * Supplies the power service, the downloads directory, the package manager and the toasts.
         */
        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());
            // Acquired without a timeout; onPostExecute or onCancelled releases it.
            mWakeLock.acquire();
            // The dialog is shown only after the wake lock is held.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                Log.d("upgrade", "url1:" + url + "////url:" + sUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                // Below API 24 the file goes to a fixed external-storage path; otherwise it goes
                // to the app's downloads directory. onPostExecute rebuilds the same two paths, so
                // both places must change together.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                    output = new FileOutputStream("/sdcard/abk_update.apk");
                }else{
                    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_update.apk");
                    output = new FileOutputStream(file);
                }

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception, including malformed URLs and I/O errors, becomes the failure text
                // shown by onPostExecute.
                return e.toString();
            } finally {
                // The output is closed before the input, and close failures are ignored. The
                // connection is then disconnected, including after early returns.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The maximum is reset to 100 on every update so each value maps directly onto the
            // percentage bar.
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(values[0]);

        }

        @Override
        protected void onCancelled(String result) {
            // Releases the lock only while it is held.
            if (mWakeLock != null && mWakeLock.isHeld())
                mWakeLock.release();
        }

        @Override
        protected void onPostExecute(String result) {
            // After the lock is released and the dialog dismissed, a non-null result is shown as a
            // failure toast and nothing more happens.
            mWakeLock.release();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            if (result != null) {
                Toast.makeText(context, "下载失败: " + result, Toast.LENGTH_LONG).show();
                return;
            }
            File downloadedApk;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                downloadedApk = new File("/sdcard/abk_update.apk");
            }else{
                downloadedApk = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_update.apk");
            }
            // A package that fails the signature comparison is deleted and never handed to the
            // installer.
            if (!isSignedAsInstalledApp(downloadedApk)) {
                downloadedApk.delete();
                Toast.makeText(context, "下载失败: 安装包校验失败", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(context, "下载成功,请安装", Toast.LENGTH_SHORT).show();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                File apkFile = downloadedApk;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else{
                File apkFile = downloadedApk;
                // Since API 24, the package is shared through FileProvider with the package name
                // plus ".fileprovider" as authority, which must match a provider declared under
                // that authority. The read grant lets the installer open the content URI.
                Uri apkUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", apkFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(intent);
            }
        }

        private boolean isSignedAsInstalledApp(File apkFile) {
            // Returns false for an unreadable archive, for one with no signatures, and for one
            // whose package name differs from this app's. Otherwise it compares the archive's
            // signer set with the installed app's as sets, ignoring order. For example, one
            // identical signer on both sides gives true, and an extra signer on either side gives
            // false. Any exception gives false.
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
                if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !context.getPackageName().equals(archiveInfo.packageName)) {
                    return false;
                }
                PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                    return false;
                }
                return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
