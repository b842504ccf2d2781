/*
 * Runs the home screen: order-count tiles, a grid of order-state shortcuts, a rotating
 * welcome-message flipper, an announcement line, an image banner carousel with optional pop-up
 * ads, and unread-message badges, each opening its own activity on tap. Lifecycle methods ask the
 * presenter for data, and the presenter answers through resultSuccess with an integer tag that
 * picks which views to fill, or through resultFailure, which toasts the error. The worker-detail
 * branch (tag 10011) issues further requests that need the worker's city and industry, so those
 * views fill only after it succeeds. Welcome messages are cached in a file that is read at start
 * and rewritten when the fragment is hidden or stopped. Banner auto-advance runs on a scheduled
 * executor that posts to a main-thread handler, and it is restarted by setBanner, paused by touch
 * drags and stopped by hide, stop and destroy.
 */
package com.synovo.fitter.module.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.udesk.UdeskSDKManager;
import cn.udesk.aac.UdeskViewMode;
import cn.udesk.callback.IFunctionItemClickCallBack;
import cn.udesk.config.UdeskConfig;
import cn.udesk.model.FunctionMode;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.HomeTagBean;
import com.synovo.fitter.bean.MessageHomeBean;
import com.synovo.fitter.bean.OrderNumModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.dialog.AdviceDialog;
import com.synovo.fitter.module.login.IdcardUploadActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.message.AdviceActivity;
import com.synovo.fitter.module.message.MessageHomeActivity;
import com.synovo.fitter.module.message.MessageListActivity;
import com.synovo.fitter.module.order.OrderListViewActivity;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.fitter.module.order.OrderSendActivity;
import com.synovo.fitter.module.order.TodayOrderActivity;
import com.synovo.fitter.module.personal.AccountHomeActivity;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.basemvp.view.AbstractFragment;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.HomeWelcomeBean;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.RegexUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.cache.SerializerUtils;
import com.briretor.ui.views.GridInScrollView;
import com.synovo.publicmodel.view.MyViewFlipper;
import com.synovo.publicmodel.view.RoundRectLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Describe:主页面
 */

@CreatePresenter(OrderPresenter.class)
public class HomeFragment extends AbstractFragment<MainView, OrderPresenter> implements MainView {

    private static final String TAG = HomeFragment.class.getSimpleName();

    private HomeTagAdapter mAdapter;

    /**
     * Starts as an empty bean and is replaced by each worker-detail result. The announcement click
     * listener reads this field when the click happens, so it always sees the latest assignment.
     */
    WorkerModel.WorkerBean mWorkerBean = new WorkerModel.WorkerBean();
    /**
     * Shared by most click handlers. Each one assigns a fresh Intent here just before calling
     * startActivity.
     */
    private Intent mIntent;
    private View mView;

    /**
     * Holds the cached welcome messages, the time they were fetched and the flipper's current
     * index. It is read from file in onActivityCreated and written back in onHiddenChanged(true)
     * and onStop.
     */
    private HomeWelcomeBean mHomeWelcomeBean;

    private LinearLayout mLayoutAdvice, mLayoutFlipper;

    private RoundRectLayout mViewpagerLayout;

    private LinearLayout mLayoutOrderTomorrow;

    private TextView mTvTodayOrderNum, mTvTomorrowOrderNum, mTvOtherOrderNum, mTvAdviceTitle, mTvAdviceContent, mTvWelcome, mTvWelcome2;

    /**
     * Filled by the order-number result (tag 10032). The four values are summed into the
     * other-orders tile and passed to OrderProblemActivity as data to data4. They stay 0 until
     * that result arrives.
     */
    private int pageOne = 0;
    private int pageTwo = 0;
    private int pageThree = 0;
    private int pageFour = 0;

    private LinearLayout mLayoutOrderToday, mLayoutOrderOther;
    private RelativeLayout mLayoutMessage;
    private Button mBtnMessageNum;
    private TextView mTvMessageNum;
    private ViewPager viewPager;

    private MyViewFlipper view_flipper;

    /**
     * Parallel to mContentList: the same index gives a grid tile's icon and its label. The
     * worker-detail branch replaces both arrays with four or six entries, and a tile's index is
     * the position the grid click switch receives.
     */
    private int[] mImgTagList = new int[]{
            R.mipmap.ic_home_accpet,
            R.mipmap.ic_home_appointment,
            R.mipmap.ic_home_service,
            R.mipmap.ic_home_check,
            R.mipmap.ic_home_apply,
            R.mipmap.ic_home_order
    };

    private String[] mContentList = new String[]{"待接受", "待预约", "待服务", "催上门", "已申请", "抢单大厅"};
    private LinearLayout mLayoutService;
    private GridInScrollView mGridView;
    private ChangeListener mChangeListener;
    /**
     * Cleared at the end of the first worker-detail result, so the completion prompt appears at
     * most once per fragment instance.
     */
    private boolean isShowComplete = true;//是否弹框提醒完善资料

    /**
     * Cleared by the first banner result that has pop-up entries, so the ad dialog is checked at
     * most once per fragment instance.
     */
    private boolean isShowPopAdvice = true;//是否自动弹出广告

    private LinearLayout dotLayout;    /********************轮播*****************************/

    /**
     * Identifier handed to the chat SDK for both the session and the unread count. It is set from
     * the stored user id here and replaced with the worker's user id on each worker-detail result.
     */
    String sdkToken;

    /**
     * Mirrors onHiddenChanged so onResume can skip its network requests while the fragment is
     * hidden.
     */
    boolean isHidden = false;
    /**
     * Category passed to every AbkUtils.setEvent call made from this screen.
     */
    private String eventId = "首页";

    /**
     * Used both as the first delay and as the period of the banner timer, in seconds.
     */
    private static final int TIME_INTERVAL = 5;// 自动循环间隔时间
    private static final boolean isAutoPlay = true;// 是否自动循环
    /**
     * Each startPlay creates a new executor here. stopPlay shuts down whichever one is stored at
     * the time.
     */
    private ScheduledExecutorService scheduledExecutorService;

    // 轮播条目图片点击
    private List<AdviceModel.AdviceBean> bannerBeanList = new ArrayList<>();
    /**
     * Banners with position 1 feed the pop-up dialog. bannerBeanList holds the position-0 banners,
     * sorted so that its indexes line up with imageViewsList.
     */
    private List<AdviceModel.AdviceBean> bannerPopList = new ArrayList<>();

    /**
     * Backs the pager adapter's pages and is the divisor of the handler's modulo, so it is kept at
     * size 1 or more once setBanner has run.
     */
    private ArrayList<String> imageViewsList = new ArrayList<>();// 滑动的图片集合
    /**
     * One dot per entry of imageViewsList, in the same order. onPageSelected highlights the dot
     * whose index equals the page.
     */
    private List<View> dotViewsList;// 小圆点图片的集合

    /**
     * Written by the handler and by onPageSelected, both on the main thread.
     */
    private int currentItem = 0;// 当前图片的索引号

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept because onActivityCreated looks up every child view from it.
        mView = inflater.inflate(R.layout.home_fragment, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Binds all views, installs the click listeners, registers the chat-count receiver and
        // shows or requests the welcome messages. All of this must happen after onCreateView has
        // set mView.
        super.onActivityCreated(savedInstanceState);
        dotLayout = (LinearLayout) mView.findViewById(R.id.dotLayout);
        viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        mViewpagerLayout = (RoundRectLayout) mView.findViewById(R.id.viewpager_layout);


        mLayoutAdvice = (LinearLayout) mView.findViewById(R.id.layout_advice);
        mTvWelcome = (TextView) mView.findViewById(R.id.tv_welcome);
        view_flipper = (MyViewFlipper) mView.findViewById(R.id.view_flipper);
        mLayoutFlipper = (LinearLayout) mView.findViewById(R.id.layout_flipper);

        mTvTodayOrderNum = (TextView) mView.findViewById(R.id.tv_today_order_num);
        mTvOtherOrderNum = (TextView) mView.findViewById(R.id.tv_other_order_num);
        mTvTomorrowOrderNum = (TextView) mView.findViewById(R.id.tv_tomorrow_order_num);


        mLayoutOrderTomorrow = (LinearLayout) mView.findViewById(R.id.layout_order_tomorrow);
        mLayoutOrderToday = (LinearLayout) mView.findViewById(R.id.layout_order_today);
        mLayoutOrderOther = (LinearLayout) mView.findViewById(R.id.layout_order_other);

        mTvAdviceTitle = (TextView) mView.findViewById(R.id.tv_advice_title);
        mTvAdviceContent = (TextView) mView.findViewById(R.id.tv_advice_content);

        // Concatenating with an empty string turns the stored user id into the string the chat SDK
        // expects.
        sdkToken = "" + AppPreference.getUserId(getActivity());

        if (TextUtils.isEmpty(sdkToken)) {
            sdkToken = UUID.randomUUID().toString();
        }

        mLayoutService = (LinearLayout) mView.findViewById(R.id.layout_service);

        mLayoutMessage = (RelativeLayout) mView.findViewById(R.id.layout_message);
        mTvMessageNum = (TextView) mView.findViewById(R.id.tv_message_count);
        mBtnMessageNum = (Button) mView.findViewById(R.id.btn_message_num);

        mGridView = (GridInScrollView) mView.findViewById(R.id.grid_view);

        // Every tile first passes checkState. Positions 0–5 match the six labels; when only four
        // tiles are built, only cases 0–3 can be reached.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // checkState has already shown a toast and opened the ID upload screen when it
                // returns true, so the tap is dropped here.
                if (checkState()) {
                    return;
                }
                switch (position) {
                    case 0:
                        AbkUtils.setEvent(getActivity(), eventId, "待接受");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.ACCPET.getValue());
                        break;
                    case 1:
                        AbkUtils.setEvent(getActivity(), eventId, "待预约");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.APPLY_TIME.getValue());
                        break;
                    case 2:
                        AbkUtils.setEvent(getActivity(), eventId, "待服务");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.SERVICE.getValue());
                        break;
                    case 3:
                        AbkUtils.setEvent(getActivity(), eventId, "催上门");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.APPLY_CHECK.getValue());
                        break;
                    case 4:
                        AbkUtils.setEvent(getActivity(), eventId, "已申请");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.APPLY.getValue());

                        break;
                    case 5:
                        AbkUtils.setEvent(getActivity(), eventId, "抢单大厅");
                        mIntent = new Intent(getActivity(), OrderListViewActivity.class);
                        mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.TASK_CENTER.getValue());
                        break;
                    default:
                        break;
                }
                startActivity(mIntent);
            }
        });

        mLayoutService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbkUtils.setEvent(getActivity(), eventId, "在线客服");
                Map<String, String> info = new HashMap<>();
                info.put("sdk_token", sdkToken);//用户唯一标识：token
                info.put("nick_name", AppPreference.getUserName(getActivity()));//用户昵称
                info.put("cellphone", AppPreference.getLoginPhone(getActivity()));
                info.put("description", AppPreference.getUserIntroduce(getActivity()));//备注：可填写关于客户的详细或备注信息
                info.put("TextField_32162", sdkToken);
                info.put("TextField_32262", Config.AppId);
                // The same map is passed both as default user info and as defined user fields. Its
                // custom text fields carry the token and the app id.
                UdeskConfig.Builder builder = new UdeskConfig.Builder();
                builder.setDefaultUserInfo(info);
                builder.setDefinedUserRoplist(info);
                builder.setUserForm(true);
                builder.setUserSDkPush(true);

                builder.setCustomerUrl(AppPreference.getUserImg(getActivity()));//导航栏中用户头像

                // The callback id 21 matches the single entry built by getExtraFunctions. That
                // entry opens OrderSendActivity with the ALL order type.
                builder.setExtreFunctions(getExtraFunctions(), new IFunctionItemClickCallBack() {
                    @Override
                    public void callBack(Context context, UdeskViewMode udeskViewMode, int i, String s) {
                        switch (i) {
                            case 21:
                                // The callback supplies its own Context, and the intent is built
                                // from that context's application context.
                                mIntent = new Intent(context.getApplicationContext(), OrderSendActivity.class);
                                mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.ALL.getValue());
                                startActivity(mIntent);
                                break;
                            default:
                                break;
                        }
                    }
                });

                UdeskSDKManager.getInstance().entryChat(getActivity(), builder.build(), sdkToken);//开始会话
            }
        });

        mLayoutOrderToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the data extra TodayOrderActivity gets its default. The tomorrow tile
                // below opens the same activity with data 2.
                Intent intent = new Intent(getActivity(), TodayOrderActivity.class);
                startActivity(intent);

            }
        });

        mLayoutOrderTomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TodayOrderActivity.class);
                intent.putExtra("data", 2);
                startActivity(intent);
            }
        });

        mLayoutOrderOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the four counts from the last order-number result. All four are 0 if that
                // result has not arrived yet.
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

        view_flipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbkUtils.setEvent(getActivity(), eventId, "轮播消息");
                // The flipper tap opens the message list with data 4.
                mIntent = new Intent(getActivity(), MessageListActivity.class);
                mIntent.putExtra("data", 4);
                startActivity(mIntent);
            }
        });

        // Registered on the host activity and unregistered in onDestroy. Any broadcast with this
        // action makes the chat badge button visible.
        mBroadcastReciver = new MyBroadcastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.udesk.num");
        getActivity().registerReceiver(mBroadcastReciver, intentFilter);

        mHomeWelcomeBean = SerializerUtils.read("common/home_welcome_list.abk", HomeWelcomeBean.class);
        // An empty or missing cache gets an empty bean, so the welcome-message branch (tag 1002)
        // and the flipper listener always have a bean to write to.
        if (mHomeWelcomeBean == null || mHomeWelcomeBean.getMessageList() == null || mHomeWelcomeBean.getMessageList().size() == 0) {
            mHomeWelcomeBean = new HomeWelcomeBean();
            getMvpPresenter().allHomeMessage();
        } else {
            long timeCurrent = System.currentTimeMillis();
            long timeLast = mHomeWelcomeBean.getTime();
            // Refetches when the cache is more than one day old (86,400,000 ms), but the cached
            // messages are still shown until the new list arrives. Example: a cache written 25
            // hours ago gives 90,000,000 > 86,400,000, so a request is sent.
            if (timeCurrent - timeLast > 24 * 60 * 60 * 1000) {
                getMvpPresenter().allHomeMessage();
            }

            mLayoutFlipper.setVisibility(View.VISIBLE);
            mTvWelcome.setVisibility(View.GONE);
            view_flipper.removeAllViews();
            // Builds one item_flipper view per cached message and sets its text from the matching
            // list entry.
            for (int i = 0; i < mHomeWelcomeBean.getMessageList().size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_flipper, null);
                mTvWelcome2 = (TextView) view.findViewById(R.id.tv_welcome2);
                view_flipper.addView(view);
                mTvWelcome2.setText(mHomeWelcomeBean.getMessageList().get(i).getContent());
            }
            // Restores the index saved by the view-count listener, so the flipper resumes on the
            // message last shown.
            view_flipper.setDisplayedChild(mHomeWelcomeBean.getViewFlipperIndex());
            // Each message stays on screen for 3000 ms.
            view_flipper.setFlipInterval(3000);
            view_flipper.startFlipping();
        }

        // Records each shown index into the bean so the next cache write keeps the position. The
        // bean is non-null on both paths above.
        view_flipper.setOnViewCountListener(new MyViewFlipper.OnViewCountListener() {
            @Override
            public void viewCount(int viewIndex) {
                mHomeWelcomeBean.setViewFlipperIndex(viewIndex);
            }
        });
    }

    //fragment隐藏时调用
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding stops the carousel, saves the cache and stops the flipper. Showing restarts the
        // flipper and reloads the banners, whose result restarts the carousel through setBanner.
        isHidden = hidden;
        if (hidden) {
            Log.d(TAG, "hidden1");
            stopPlay();
            SerializerUtils.write("common/home_welcome_list.abk", mHomeWelcomeBean);
            view_flipper.stopFlipping();
        } else {
            Log.d(TAG, "show1");
            view_flipper.startFlipping();
            getMvpPresenter().queryBannerList();

        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, isVisibleToUser + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // When not hidden, requests worker detail, banners and the unread count. The worker-detail
        // result then chains the order-count and announcement requests.
        hideLoadingDialog();
        if (!isHidden) {
            getMvpPresenter().workerDetailReq();
            getMvpPresenter().queryBannerList();
            getMvpPresenter().unreadCountWorker();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    ToastUtils.toast(getActivity(), "111111");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns true after toasting and opening the ID upload screen when the stored completion flag
     * is false. Callers stop handling the event on true.
     */
    private boolean checkState() {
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
        // The loading dialog stays up until resultSuccess or resultFailure hides it.
        showLoadingDialog("");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void resultSuccess(Object obj, int tag) {
        hideLoadingDialog();
        switch (tag) {
            case 10011:
                // A null worker context hides the customer-service entry and skips everything
                // else. Otherwise the profile is copied into preferences and Config, the grid is
                // rebuilt, dependent requests are sent and one completion prompt may appear.
                mWorkerBean = ((WorkerModel) obj).getContext();
                if (mWorkerBean == null) {
                    mLayoutService.setVisibility(View.GONE);
                    return;
                }
                mLayoutService.setVisibility(View.VISIBLE);
                int mInt = UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(getActivity(), sdkToken);
                Log.e(TAG, mInt + "");
                // The chat badge button is shown only when the SDK reports a positive unread
                // count.
                if (mInt > 0) {
                    mBtnMessageNum.setVisibility(View.VISIBLE);
                } else {
                    mBtnMessageNum.setVisibility(View.GONE);
                }

                Config.setCardPortrait(mWorkerBean.getCardPortrait());

                sdkToken = mWorkerBean.getUserId() + "";
                AppPreference.setUserName(getActivity(), mWorkerBean.getRealName());
                AppPreference.setUserId(getActivity(), mWorkerBean.getUserId());
                AppPreference.setUserIntroduce(getActivity(), mWorkerBean.getIntroduce());
                AppPreference.setUserImg(getActivity(), mWorkerBean.getWorkerPicture());
                AppPreference.setWorkState(getActivity(), mWorkerBean.getStartWorkStatus());
                //上传用户id
                CrashReport.setUserId(mWorkerBean.getUserPhone());

                Config.setWorkerType(mWorkerBean.getWorkerType());
                Config.setWorkerGrade(mWorkerBean.getGrade());

                // Both full-time worker types get four tiles. Every other type gets six, including
                // the apply and task-center tiles at positions 4 and 5.
                if (mWorkerBean.getWorkerType() == AbkEnums.WorkerTypeEnum.HQ_FULL_TIME.getValue() || mWorkerBean.getWorkerType() == AbkEnums.WorkerTypeEnum.SERVER_FULL_TIME.getValue()) {
                    mImgTagList = new int[]{R.mipmap.ic_home_accpet, R.mipmap.ic_home_appointment, R.mipmap.ic_home_service,
                            R.mipmap.ic_home_check};
                    mContentList = new String[]{"待接受", "待预约", "待服务", "催上门"};

                } else {
                    mImgTagList = new int[]{R.mipmap.ic_home_accpet, R.mipmap.ic_home_appointment,
                            R.mipmap.ic_home_service, R.mipmap.ic_home_check, R.mipmap.ic_home_apply, R.mipmap.ic_home_order};

                    mContentList = new String[]{"待接受", "待预约", "待服务", "催上门", "已申请", "抢单大厅"};
                }

                // Both branches give the two arrays the same length, so each index yields one
                // icon–label pair.
                List<HomeTagBean> tags = new ArrayList<>();
                for (int i = 0; i < mImgTagList.length; i++) {
                    HomeTagBean homeTagBean = new HomeTagBean();
                    homeTagBean.setIcon(mImgTagList[i]);
                    homeTagBean.setText(mContentList[i]);
                    tags.add(homeTagBean);
                }
                mAdapter = new HomeTagAdapter(getActivity(), tags);
                mGridView.setAdapter(mAdapter);

                // These requests need the worker's city and industry, so they are sent here rather
                // than in onResume. Their results come back through resultSuccess under their own
                // tags.
                getMvpPresenter().queryIndex();
                getMvpPresenter().getAdviceList(1, mWorkerBean.getAddressCity(), mWorkerBean.getIndustryId());
                Config.setWorkerIndustryId(mWorkerBean.getIndustryId());
                Config.setCityCode(mWorkerBean.getAddressCity());

                // Reinstalled on each worker result. The city and industry extras are read from
                // the field when the click happens.
                mLayoutAdvice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AbkUtils.setEvent(getActivity(), eventId, "公告");
                        mIntent = new Intent(getActivity(), AdviceActivity.class);
                        mIntent.putExtra("data", mWorkerBean.getAddressCity());
                        mIntent.putExtra("data2", mWorkerBean.getIndustryId());
                        startActivity(mIntent);
                    }
                });

                // Only the first matching check shows a dialog: incomplete information opens ID
                // upload; a missing county or skill opens the account screen; missing town codes
                // open it with data "serviceAddress"; a missing portrait opens ID upload with data
                // 2.
                if (!mWorkerBean.isPerfectInformation() && isShowComplete) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String str) {
                            // The listener navigates only when the dialog reports a non-empty
                            // string.
                            if (!StringUtils.isStringEmpty(str)) {
                                mIntent = new Intent(getActivity(), IdcardUploadActivity.class);
                                startActivity(mIntent);
                            }
                        }
                    };
                    new CustomDialog(getActivity(), "温馨提示",
                            "为不影响您的正常使用,有些资料需要您补全!", "取消", "前往", mChangeListener).show();
                } else if ((StringUtils.isStringEmpty(mWorkerBean.getServiceCountyName()) ||
                        StringUtils.isStringEmpty(mWorkerBean.getSkillName())) && isShowComplete) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String str) {
                            if (!StringUtils.isStringEmpty(str)) {
                                mIntent = new Intent(getActivity(), AccountHomeActivity.class);
                                startActivity(mIntent);
                            }
                        }
                    };
                    new CustomDialog(getActivity(), "温馨提示",
                            "为不影响您的正常使用,有些资料需要您补全!", "取消", "前往", mChangeListener).show();

                } else if (StringUtils.isStringEmpty(mWorkerBean.getServiceTownCodes()) && isShowComplete) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String str) {
                            if (!StringUtils.isStringEmpty(str)) {
                                showLoadingDialog("");
                                mIntent = new Intent(getActivity(), AccountHomeActivity.class);
                                mIntent.putExtra("data", "serviceAddress");
                                startActivity(mIntent);
                            }
                        }
                    };
                    new CustomDialog(getActivity(), "温馨提示",
                            "为了更好的为您派单,请完善相关资料", "取消", "前往", mChangeListener).show();

                } else if (StringUtils.isStringEmpty(mWorkerBean.getCardPortrait()) && isShowComplete) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String str) {
                            if (!StringUtils.isStringEmpty(str)) {
                                showLoadingDialog("");
                                mIntent = new Intent(getActivity(), IdcardUploadActivity.class);
                                mIntent.putExtra("data", 2);
                                startActivity(mIntent);
                            }
                        }
                    };
                    new CustomDialog(getActivity(), "温馨提示",
                            "为了更好的为您派单，请上传身份证照片完善资料", "取消", "前往", mChangeListener).show();
                }

                // Cleared whether or not a dialog appeared, so worker results from later onResume
                // calls never prompt again.
                isShowComplete = false;
                break;
            case 1002:
                CommentBean commentBean = (CommentBean) obj;
                // An empty or missing list hides the flipper and shows the static welcome text.
                // Otherwise the flipper is rebuilt from the new list.
                if (commentBean == null || commentBean.getContext() == null || ((List) commentBean.getContext()).size() == 0) {
                    mLayoutFlipper.setVisibility(View.GONE);
                    mTvWelcome.setVisibility(View.VISIBLE);
                } else {
                    List<HomeWelcomeBean> welcomeList = (List<HomeWelcomeBean>) commentBean.getContext();
                    mLayoutFlipper.setVisibility(View.VISIBLE);
                    mTvWelcome.setVisibility(View.GONE);
                    view_flipper.removeAllViews();
                    for (int i = 0; i < welcomeList.size(); i++) {
                        View view = getLayoutInflater().inflate(R.layout.item_flipper, null);
                        mTvWelcome2 = (TextView) view.findViewById(R.id.tv_welcome2);
                        view_flipper.addView(view);
                        mTvWelcome2.setText(welcomeList.get(i).getContent());
                    }
                    view_flipper.setFlipInterval(3000);
                    view_flipper.startFlipping();

                    // The list and fetch time go into the bean so the next hide or stop writes
                    // them to the cache file.
                    mHomeWelcomeBean.setMessageList(welcomeList);
                    mHomeWelcomeBean.setTime(System.currentTimeMillis());
                }
                break;
            case 1242:
                AdviceModel advice = (AdviceModel) obj;
                // Only the first announcement is shown, with its content passed through
                // RegexUtils.delHTMLTag to strip HTML tags.
                if (advice.getContext() == null || advice.getContext().getList() == null
                        || advice.getContext().getList().size() == 0) {
                    return;
                }
                mTvAdviceTitle.setText(advice.getContext().getList().get(0).getTitle());
                mTvAdviceContent.setText(RegexUtils.delHTMLTag(advice.getContext().getList().
                        get(0).getContent()));
                break;
            case 10032:
                OrderNumModel orderNum = (OrderNumModel) obj;
                if (orderNum.getContext() == null) {
                    return;
                }
                // Today and tomorrow counts are shown directly. The four page counts are also kept
                // for the other-orders tile's click.
                mTvTodayOrderNum.setText(orderNum.getContext().getTodayWaitService() + "");
                mTvTomorrowOrderNum.setText(orderNum.getContext().getTomorrowWaitService() + "");
                pageOne = orderNum.getContext().getPageOne();
                pageTwo = orderNum.getContext().getPageTwo();
                pageThree = orderNum.getContext().getPageThree();
                pageFour = orderNum.getContext().getPageFour();
                // The additions run left to right before the empty string is appended, so the tile
                // shows the sum. Example: counts 1, 2, 0 and 3 display "6".
                mTvOtherOrderNum.setText(orderNum.getContext().getPageOne() + orderNum.getContext().getPageTwo() +
                        orderNum.getContext().getPageThree() + orderNum.getContext().getPageFour() + "");
                break;
            case 1248:
                CommentBean result = (CommentBean) obj;
                // A null list is treated as empty, which gives a count of 0. That hides the label
                // and clears the launcher badge.
                List<MessageHomeBean> messageHomeList = (List<MessageHomeBean>) result.getContext();
                if (messageHomeList == null) {
                    messageHomeList = new ArrayList<>();
                }
                int count = 0;

                for (int i = 0; i < messageHomeList.size(); i++) {
                    count = count + messageHomeList.get(i).getUnreadCount();
                }
                if (count > 0) {
                    mTvMessageNum.setText(count + "");
                    mTvMessageNum.setVisibility(View.VISIBLE);
                    // The label is capped but the launcher badge still gets the real total.
                    // Example: entries of 60 and 50 show "99+" and badge 110.
                    if (count > 99) {
                        mTvMessageNum.setText("99+");
                    }
                    ShortcutBadger.applyCount(getActivity(), count);
                } else {
                    mTvMessageNum.setVisibility(View.GONE);
                    ShortcutBadger.removeCount(getActivity());
                }

                break;
            case 10034:
                CommentBean banner = (CommentBean) obj;
                // An empty result hides the carousel and returns, so the current pages and timer
                // are left unchanged.
                if (banner == null || banner.getContext() == null || ((List) banner.getContext()).size() == 0) {
                    mViewpagerLayout.setVisibility(View.GONE);
                    return;
                }
                List<AdviceModel.AdviceBean> bannerList = (List<AdviceModel.AdviceBean>) banner.getContext();
                mViewpagerLayout.setVisibility(View.VISIBLE);
                bannerBeanList.clear();
                bannerPopList.clear();

                // Entries with any position other than 0 or 1 are ignored.
                for (int i = 0; i < bannerList.size(); i++) {
                    if (bannerList.get(i).getPosition() == 0) {
                        bannerBeanList.add(bannerList.get(i));
                    } else if (bannerList.get(i).getPosition() == 1) {
                        bannerPopList.add(bannerList.get(i));
                    }
                }

                //排序
                Collections.sort(bannerBeanList, new Comparator<AdviceModel.AdviceBean>() {
                    @Override
                    public int compare(AdviceModel.AdviceBean lhs, AdviceModel.AdviceBean rhs) {
                        // rhs minus lhs sorts by descending sort value. Example: sorts 3, 7 and 5
                        // come out as 7, 5, 3.
                        return rhs.getSort() - lhs.getSort();
                    }
                });
                // Built after sorting from the same list, so index i here is the banner the click
                // handler reads at position i.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < bannerBeanList.size(); i++) {
                    if (bannerBeanList.get(i).getPosition() == 0) {
                        list.add(bannerBeanList.get(i).getImages());
                    }
                }
                if (isShowPopAdvice && bannerPopList.size() > 0) {
                    List<AdviceModel.AdviceBean> listPop = new ArrayList<>();

                    for (int i = 0; i < bannerPopList.size(); i++) {
                        // Only pop-ups created after the stored time are shown. That time is then
                        // set to now, so the same ads are not shown again. Example: with a stored
                        // value of 1000, ads created at 900 and 1500 leave just the 1500 one.
                        if (AppPreference.getAdviceId(getActivity()) < bannerPopList.get(i).getGmtCreated()) {
                            listPop.add(bannerPopList.get(i));
                        }
                    }

                    if (listPop.size() > 0) {
                        AdviceDialog dialog = new AdviceDialog(getActivity(), listPop);
                        dialog.show();
                        AppPreference.setAdviceId(getActivity(), System.currentTimeMillis());
                    }
                    // Cleared even when no new pop-up passed the filter, so later banner results
                    // skip this check.
                    isShowPopAdvice = false;
                }
                setBanner(list);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the image list, restarts auto-play, recreates the dots and installs a fresh adapter
     * and page listener, in that order.
     */
    private void setBanner(List<String> list) {
        imageViewsList.clear();
        if (list == null || list.size() == 0) {
            // The placeholder keeps the list size at least 1. That way the modulo in the handler
            // never divides by zero and one dot is still added. The banner itself is hidden.
            imageViewsList.add("");
            mViewpagerLayout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < list.size(); i++) {
                String bannerModel = list.get(i);
                imageViewsList.add(bannerModel);
            }
        }
        // 将点点加入到ll中
        dotViewsList = new ArrayList<>();
        // Stopping before starting shuts down the previous executor, so only one timer posts page
        // advances.
        stopPlay();
        startPlay();
        dotLayout.removeAllViews();
        for (int i = 0; i < imageViewsList.size(); i++) {
            ImageView dotView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 4;
            params.rightMargin = 4;
            // Dots get a background only when there are two or more images, so a lone dot shows
            // nothing.
            if (imageViewsList.size() > 1) {
                if (i == 0) {
                    // 默认选中第一张图片
                    dotView.setBackgroundResource(R.drawable.dot_pressed);
                } else {
                    dotView.setBackgroundResource(R.drawable.dot_normal);
                }
            }
            dotLayout.addView(dotView, params);
            dotViewsList.add(dotView);
            dotLayout.setVisibility(View.VISIBLE);
        }

        viewPager.setFocusable(true);
        // A new adapter makes the pager drop its old pages and rebuild them from the current
        // imageViewsList.
        viewPager.setAdapter(new MyPagerAdapter());

        viewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    private class MyPagerAdapter extends PagerAdapter {
        /**
         * Set to the page count by notifyDataSetChanged. getItemPosition then returns
         * POSITION_NONE that many times, so the pager destroys and recreates existing pages
         * instead of keeping stale ones.
         */
        int mChildCount = 0;

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            // Each page inflates image_gallery_item and gives the URL at its position to the
            // Fresco view, which loads the image.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.image_gallery_item, null);
            SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.image);
            imageView.setImageURI(Uri.parse(imageViewsList.get(position)));
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewPager.LayoutParams.MATCH_PARENT;
            params.height = ViewPager.LayoutParams.MATCH_PARENT;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AbkUtils.setEvent(getActivity(), eventId, "banner");
                    // Looks up the banner by the page's position when the click happens. This
                    // works because bannerBeanList and imageViewsList are in the same order.
                    String url = bannerBeanList.get(position).getUrl();
                    if (!StringUtils.isStringEmpty(url)) {
                        mIntent = new Intent(getActivity(), WebViewActivity.class);

                        // The ${TOKEN} placeholder is replaced with the current Config token
                        // before the URL is opened in WebViewActivity. Example: "a?t=${TOKEN}"
                        // with token "abc" becomes "a?t=abc".
                        if (url.contains("${TOKEN}")) {
                            mIntent.putExtra("data", url.replace("${TOKEN}", Config.getsToken()));
                        } else {
                            mIntent.putExtra("data", url);
                        }
                        mIntent.putExtra("data3", bannerBeanList.get(position).getTitle());
                        startActivity(mIntent);
                    }
                }
            });
            ((ViewPager) container).addView(view, params);
            return view;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return PagerAdapter.POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return imageViewsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /********************************************
     * 轮播的动画效果
     ***************************************/

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Shadows the outer constant of the same name. It is set when a settling phase follows a
         * drag, which separates a real page change from a drag that went nowhere.
         */
        boolean isAutoPlay = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            // The values 1, 2 and 0 are ViewPager's dragging, settling and idle scroll states.
            switch (state) {
                case 1:// 手势滑动中
                    isAutoPlay = false;
                    stopPlay();
                    break;
                case 2:// 界面切换中
                    isAutoPlay = true;
                    // A drag shuts down the timer, so it is restarted here once the pager starts
                    // settling.
                    if (scheduledExecutorService.isShutdown()) {
                        startPlay();
                    }
                    break;
                case 0:// 滑动结束，即切换完毕或者加载完毕
                    // 当前为最后一张，此时从右向左滑，则切换到第一张
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isAutoPlay) {
                        viewPager.setCurrentItem(0);
                    }
                    // 当前为第一张，此时从左向右滑，则切换到最后一张
                    else if (viewPager.getCurrentItem() == 0 && !isAutoPlay) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Syncs currentItem with the page the user chose, so the next timed advance continues
            // from there. It also moves the highlight to that page's dot.
            currentItem = pos;
            for (int i = 0; i < dotViewsList.size(); i++) {
                if (i == pos) {
                    dotViewsList.get(pos).setBackgroundResource(R.drawable.dot_pressed);
                } else {
                    dotViewsList.get(i).setBackgroundResource(R.drawable.dot_normal);
                }
            }
        }
    }

    /**
     * 执行轮播图切换任务
     *
     */
    private class SlideShowTask implements Runnable {

        @Override
        public void run() {
            synchronized (viewPager) {
                // This runs on the executor thread and only posts a message. The handler advances
                // the index and moves the pager on the main thread, where the image list is built.
                // Example: with 3 images, 2 becomes (2 + 1) % 3 = 0.
                handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
        }
    }

    private void startPlay() {
        // Each call creates a new single-thread executor that first fires after 5 s and then every
        // 5 s. Callers either call stopPlay first or check isShutdown, so the old timer is not
        // left running.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), TIME_INTERVAL, TIME_INTERVAL,
                TimeUnit.SECONDS);
    }

    private void stopPlay() {
        // The field is null until the first startPlay. shutdownNow cancels any pending run.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
    }

    @Override
    public void onStop() {
        Log.d(TAG, "stop");
        // Stops the banner timer and writes the welcome cache, including the flipper index, so the
        // next onActivityCreated can restore it.
        stopPlay();
        SerializerUtils.write("common/home_welcome_list.abk", mHomeWelcomeBean);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        stopPlay();
        // Pairs with the registration in onActivityCreated on the same activity.
        getActivity().unregisterReceiver(mBroadcastReciver);
    }

    /**
     * This handler is bound to the looper of the thread that builds the fragment. It advances and
     * applies currentItem, which onPageSelected also writes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            currentItem = (currentItem + 1) % imageViewsList.size();
            viewPager.setCurrentItem(currentItem);// 切换当前显示的图片
        }
    };

    private MyBroadcastReciver mBroadcastReciver;

    private class MyBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only shows the button. It is hidden again only by a worker-detail result whose
            // unread count is 0.
            mBtnMessageNum.setVisibility(View.VISIBLE);
        }
    }

    private List<FunctionMode> getExtraFunctions() {
        // The single entry's id 21 is the value the callback in the service click handler matches.
        List<FunctionMode> list = new ArrayList<FunctionMode>();
        list.add(new FunctionMode("发送订单", 21, R.drawable.ic_order_item));
        return list;
    }

    @Override
    public void resultFailure(String url, String msg, int tag) {
        // Hides the loading dialog, toasts the URL followed by the message, and passes the message
        // to ErrorUtils.errorCode.
        hideLoadingDialog();
        ToastUtils.toast(getActivity(), url + msg);
        ErrorUtils.errorCode(getActivity(), msg);
    }
}
