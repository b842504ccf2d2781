/*
 * Runs the main tabbed screen, which switches among four fragments from a bottom RadioGroup and
 * lays home-tab banners over them. Result handlers pass work down a chain of presenter requests:
 * onResume asks for the exam entrance, its handler asks for deposit tips, that handler asks for
 * the unread-message count, and that one asks for the grab-order count. The results land in shared
 * fields (isShowEntrance, mBailRemark, unreadCommentCountStr), which onCheckedChanged reads again
 * so each banner shows only while the home tab is checked. Location fixes, back-key timing, the
 * school-tab broadcast and the draggable message badge are handled alongside.
 */
package com.synovo.fitter.module.main;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.bean.HomeTagBean;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.ExaminationDialog;
import com.synovo.fitter.module.dialog.FreeCollaborationDialog;
import com.synovo.fitter.module.home.HomeNewFragment;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.module.order.OrderFragment;
import com.synovo.fitter.module.order.OrderListViewActivity;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.fitter.module.personal.PersonalFragment;
import com.synovo.fitter.module.personal.wallet.BailHomeActivity;
import com.synovo.fitter.module.school.SchoolFragment;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.DeviceUtils;
import com.synovo.publicmodel.utils.LoggerUtils;
import com.synovo.publicmodel.utils.StringColorUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import crossoverone.statuslib.StatusUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/*
 *@描述     主页
 */
@CreatePresenter(OrderPresenter.class)
public class MainTabActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private static final String TAG = "MainTabActivity";

    /**
     * Bottom tab bar; its checked id (type1 to type4) decides which fragment is shown and whether
     * the home-only banners appear.
     */
    @FieldView(R.id.group_bottom)
    private RadioGroup mRg;

    /**
     * Each of the four tab fragments is created once in onCreate and reused, so switchContent
     * hides and shows the same instances and keeps their state across tab changes.
     */
    private HomeNewFragment mHomeFragment;
    private OrderFragment mOrderFragment;
    private SchoolFragment mMessageFragment;
    private PersonalFragment mPersonalFragment;


    @FieldView(R.id.btn_sign)
    private Button mBtnSign;

    @FieldView(R.id.btn_bail)
    private Button mBtnBail;

    @FieldView(R.id.layout_sign_num)
    private LinearLayout mLayoutSign;

    @FieldView(R.id.tv_qiandan_num)
    private TextView mTvQiandanNum;

    @FieldView(R.id.img_qiandan)
    private ImageView mImgQiandan;

    @FieldView(R.id.type3)
    private RadioButton mRbType3;

    @FieldView(R.id.type4)
    private RadioButton mRbType4;

    @FieldView(R.id.tv_sign_num)
    private TextView mTvSignNum;

    @FieldView(R.id.tv_bail_remark)
    private TextView mTvBailRemark;

    @FieldView(R.id.btn_examination)
    private Button mBtnExamination;

    @FieldView(R.id.layout_examination)
    private LinearLayout mLayoutExamination;

    @FieldView(R.id.layout_bail)
    private LinearLayout mLayoutBail;

    @FieldView(R.id.tv_home_msg)
    private TextView mTvHomeMsg;

    @FieldView(R.id.img_home_msg)
    private ImageView mImgHomeMsg;

    @FieldView(R.id.layout_home_msg)
    private LinearLayout mLayoutHomeMsg;

    @FieldView(R.id.tv_unread_count)
    private TextView mTvUnreadCount;


    @FieldView(R.id.tv_three)
    private TextView mTvNum;



    /**
     * Shared Intent slot, overwritten by every navigation path before startActivity; no value
     * survives between uses.
     */
    private Intent mIntent;


    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private MyBroadcastReciver mBroadcastReciver;
    /**
     * Created in onCreate and used to post the delayed update runnable; onDestroy removes that
     * runnable from it.
     */
    private Handler handler;


    /**
     * Last raw screen position of the finger while dragging the message badge; each ACTION_MOVE
     * measures its delta from here and then overwrites it.
     */
    private double lastx;
    private double lastY;


    /**
     * Built once in onCreate around mChangeListener and shown from the 1002 result at most once
     * while AppPreference.isShowExam stays true.
     */
    private ExaminationDialog mExaminationDialog;
    private ChangeListener mChangeListener;

    /**
     * Built once with mode 1 and mFreeListener; the 12411 result shows it.
     */
    private FreeCollaborationDialog mFreeDIalog;
    private ChangeListener mFreeListener;



    /**
     * Deposit tip text from the 1240 result; empty means the bail banner stays hidden on the home
     * tab, and onClick passes it to BailHomeActivity.
     */
    private String mBailRemark = "";

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Last good location fix; both stay 0.0 until the listener reports success, so the grab-order
     * URL carries 0.0 coordinates before then.
     */
    public double latitudeNow = 0.0;
    public double longitudeNow = 0.0;

    private AMapLocation mAmapAddress;

    /**
     * Pending transfer orders from the 1001 result; cleared and refilled on every result so it
     * always mirrors the latest response.
     */
    private List<OrderModel.OrderBean> mOrderBeanList = new ArrayList<>();

    /**
     * Unread message count as text; "0" shows the plain message icon, and any other value shows
     * the draggable badge with the number.
     */
    private String unreadCommentCountStr = "0";

    /**
     * Set from the 1002 result; when true, the exam banner takes the home-tab slot and the bail
     * banner is hidden.
     */
    boolean isShowEntrance;

    /**
     * Half the status bar height, appended as navHeight to every web page URL; for example, a 72
     * px status bar gives navHeight=36.
     */
    int mBarHeight;

    /**
     * Receives location callbacks; a null location is ignored and leaves the loading dialog as it
     * is.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // Any non-null callback, success or failure, ends the loading state.
                hideLoadingDialog();
                if (location.getErrorCode() == 0) {
                    String address = "\n" + location.getLatitude();
                    address = address + "\n" + location.getLongitude();
                    address = address + "\n" + location.getAddress();
                    Log.d(TAG, address);
                    // A fix is stored both in this activity's fields and in Config as strings, so
                    // other screens can read the last coordinates.
                    latitudeNow = location.getLatitude();
                    longitudeNow = location.getLongitude();
                    Config.setsLatitude("" + latitudeNow);
                    Config.setsLongitude("" + longitudeNow);
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                    // On an error code the client is stopped, so no further fixes arrive until
                    // something calls startLocation again.
                    mLocationClient.stopLocation();
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab_activity);
        // Runs before any @FieldView field is used; the listener calls that follow dereference
        // those fields.
        ViewFind.bind(this);
        mRg.setOnCheckedChangeListener(this);
        mBtnSign.setOnClickListener(this);
        mBtnBail.setOnClickListener(this);
        mTvHomeMsg.setOnClickListener(this);
        mImgHomeMsg.setOnClickListener(this);
        mBtnExamination.setOnClickListener(this);
        mImgQiandan.setOnClickListener(this);
        mHomeFragment = new HomeNewFragment();
        mOrderFragment = new OrderFragment();
        mMessageFragment = new SchoolFragment();
        mPersonalFragment = new PersonalFragment();
        // The home tab is shown first by adding its fragment through switchContent.
        switchContent(mHomeFragment);
        mBarHeight = CommonUtils.getStatusBarHeight(mContext) / 2;

        // A fully transparent status bar colour lets the content draw beneath it.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"));
        StatusUtil.setSystemStatus(this, true, true);

        handler = new Handler();
        mBroadcastReciver = new MyBroadcastReciver();
        IntentFilter intentFilter = new IntentFilter();
        // A broadcast with this action makes the receiver jump to the school tab after a
        // one-second delay.
        intentFilter.addAction("com.broadcast.action.school");
        registerReceiver(mBroadcastReciver, intentFilter);


        // These privacy calls must run before the AMapLocationClient is constructed further
        // down. The location SDK will not create a client, nor the search SDK a route or POI
        // search, until privacy display and consent have been recorded.
        AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
        ServiceSettings.updatePrivacyShow(getApplicationContext(), true, true);
        ServiceSettings.updatePrivacyAgree(getApplicationContext(), true);

        // A non-empty string from the exam dialog opens the exam page in WebViewActivity with the
        // URL-encoded token and navHeight; an empty string does nothing.
        mChangeListener = new ChangeListener() {
            @Override
            public void refreshString(String data) {
                if (!StringUtils.isStringEmpty(data)) {
                    mIntent = new Intent(mContext, WebViewActivity.class);
                    // If encoding throws, the exception is only printed and the activity still
                    // starts, without a "data" extra.
                    try {
                        mIntent.putExtra("data", Config.takeAnExam + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    startActivity(mIntent);
                }
            }
        };
        mExaminationDialog = new ExaminationDialog(mContext, mChangeListener);

        // Callback for the free-collaboration dialog: data containing "rule" opens the freelancer
        // sign page, and any other non-empty data opens the signature board with type=freelancer.
        mFreeListener = new ChangeListener() {
            @Override
            public void refreshString(String data) {
                if (!StringUtils.isStringEmpty(data)) {
                    mIntent = new Intent(mContext, WebViewActivity.class);
                    try {
                        if (data.contains("rule")) {
                            mIntent.putExtra("data", Config.signFreelancer + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight);
                        } else {
                            mIntent.putExtra("data", Config.signatureBoard + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight + "&type=freelancer");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    startActivity(mIntent);
                }
            }
        };
        mFreeDIalog = new FreeCollaborationDialog(mContext, 1, mFreeListener);


        // Requests the transfer-order list once per creation; the 1001 result fills mOrderBeanList
        // and the sign banner.
        getMvpPresenter().orderListReq(AbkEnums.OrderTypeStateEnum.TRANSFER.getValue(), 1);



        // 消息入口可拖动
        mLayoutHomeMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw screen coordinates are used because the badge itself moves; view-relative
                // coordinates would shift with it and skew the delta. For example, down at rawX
                // 100 and a move to 130 gives dx 30, which moveMethod2 adds to translationX.
                double y = event.getRawY();
                double x = event.getRawX();
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    lastx = x;
                    lastY = y;
                }else if(event.getAction() == MotionEvent.ACTION_MOVE){
                    double dx = x - lastx;
                    double dy = y - lastY;
                    moveMethod2(dx,dy);
                    lastx = x;
                    lastY = y;
                }
                // Returning true consumes the whole gesture so that MOVE events keep arriving
                // after DOWN.
                return true;
            }
        });








        try {
            // The privacy calls above must already have run before this constructor.
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLocationClient.setLocationListener(mAMapLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        // A default option is applied and the client stopped first; the configured mLocationOption
        // then replaces it further down.
        AMapLocationClientOption option = new AMapLocationClientOption();

        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
        }
        // Single-shot mode means one fix per startLocation, so the 1000 ms interval set below has
        // no repeating effect here.
        mLocationOption.setOnceLocation(true); //一次定位
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);

        // From here on, every startLocation uses the single-shot, battery-saving,
        // address-returning option.
        mLocationClient.setLocationOption(mLocationOption);


        //6.0以后需检查定位权限
        if (Build.VERSION.SDK_INT >= 23 && AppPreference.isLocation(mContext)) {
            // Either fine or coarse permission is enough to start. On API levels below 23, or when
            // AppPreference.isLocation is false, this block is skipped and startLocation is not
            // called here.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) { // 拥有定位权限
                mLocationClient.startLocation();//启动定位
            }
        }
    }

    /**
     * Request code shared by the runtime permission request and the settings screen opened from
     * handlePermission.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 101;

    /**
     * android 6.0以上动态化申请权限
     */
    private void checkPermission() {
        // Checks coarse then fine permission; at the first missing one it requests both together
        // and returns, so at most one request is issued per call.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

            //验证是否许可权限
            for (String str : permissions) {
                if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
                    return;
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Starts the result chain on every resume, so the banners and counts refresh each time the
        // screen returns to the foreground.
        getMvpPresenter().isShowExamEntrance();

        long oldTime = AppPreference.getDayTime(mContext);
        long newTime = System.currentTimeMillis();

        LoggerUtils.d("oldTime = ",oldTime+"");
        LoggerUtils.d("newTime = ",newTime+"");

        // The free-collaboration check runs only when more than 86,400,000 ms (24 hours) have
        // passed since the stored time, which the 12411 result updates. For example, a time stored
        // at 09:00 yesterday and a resume at 10:00 today is 25 hours later, so the request is
        // sent.
        if(newTime-oldTime > (24*60*60*1000)){
            getMvpPresenter().isShowAccidentInsurancePopup();
        }

        // Clears the launcher icon badge count whenever the activity resumes.
        ShortcutBadger.removeCount(this);
    }

    @Override
    public void onClick(View v) {
        // A click is dropped whenever checkClick.isClickEvent() returns false.
        if (!checkClick.isClickEvent()) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_qiandan:
                mIntent = new Intent(mContext, WebViewActivity.class);
                try {
                    // The grab-order page gets the encoded token, the latest coordinates (0.0
                    // before any fix) and navHeight.
                    mIntent.putExtra("data", Config.grabOrder + URLEncoder.encode(Config.getsToken(), "utf-8") + "&latitude=" + latitudeNow +
                            "&longitude=" + longitudeNow + "&navHeight=" + mBarHeight);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(mIntent);
                break;
            case R.id.btn_sign:
                // With exactly one transfer order, its detail opens directly by id; with zero or
                // several, the list screen gets the whole list. The cast to Serializable holds
                // because the field is an ArrayList.
                if (mOrderBeanList.size() == 1) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("id", mOrderBeanList.get(0).getOrderDetailsId());
                    startActivity(intent);
                } else {
                    mIntent = new Intent(mContext, OrderListViewActivity.class);
                    mIntent.putExtra("type", AbkEnums.OrderTypeStateEnum.TRANSFER.getValue());
                    mIntent.putExtra("data", (Serializable) mOrderBeanList);
                    startActivity(mIntent);
                }
                break;
            case R.id.btn_bail:
                mIntent = new Intent(mContext, BailHomeActivity.class);
                // The current deposit tip, possibly empty, is passed on to the bail screen.
                mIntent.putExtra("data", mBailRemark);
                startActivity(mIntent);
                break;
            case R.id.btn_examination:
            // Both exam ids share the same exam-page URL as the exam dialog's callback.
            case R.id.layout_examination:
                mIntent = new Intent(mContext, WebViewActivity.class);
                try {
                    mIntent.putExtra("data", Config.takeAnExam + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(mIntent);
                break;
            case R.id.img_home_msg:
            case R.id.tv_home_msg:
                // The message icon and the message text both open the service-message page.
                mIntent = new Intent(mContext, WebViewActivity.class);
                try {
                    mIntent.putExtra("data", Config.serviceMessage + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(mIntent);
            default:
        }
    }


    private int GPS_REQUEST_CODE = 10;
    private String eventId = "底部tab";

    /**
     * Logs an analytics event for each tab and swaps the fragment. Only the home tab may show the
     * exam, bail and message overlays; the other three hide all four.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

        switch (checkedId) {
            case R.id.type1:
                AbkUtils.setEvent(mContext, eventId, "首页");
                switchContent(mHomeFragment);
                // The exam banner has priority: the bail banner shows only when there is no exam
                // entrance and mBailRemark is non-empty.
                if (isShowEntrance) {
                    mLayoutExamination.setVisibility(View.VISIBLE);
                    mLayoutBail.setVisibility(View.GONE);
                } else {
                    mLayoutExamination.setVisibility(View.GONE);
                    if (StringUtils.isStringEmpty(mBailRemark)) {
                        mLayoutBail.setVisibility(View.GONE);
                    } else {
                        mLayoutBail.setVisibility(View.VISIBLE);
                    }
                }

                // Reapplies the unread count stored by the 10032 result, so the badge state is
                // correct when returning to home.
                if (unreadCommentCountStr.equals("0")) {
                    mImgHomeMsg.setVisibility(View.VISIBLE);
                    mLayoutHomeMsg.setVisibility(View.GONE);
                } else {
                    mImgHomeMsg.setVisibility(View.GONE);
                    mLayoutHomeMsg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.type2:
                AbkUtils.setEvent(mContext, eventId, "订单");
                switchContent(mOrderFragment);
                mLayoutExamination.setVisibility(View.GONE);
                mLayoutBail.setVisibility(View.GONE);
                mImgHomeMsg.setVisibility(View.GONE);
                mLayoutHomeMsg.setVisibility(View.GONE);
                break;
            case R.id.type3:
                AbkUtils.setEvent(mContext, eventId, "消息");

                switchContent(mMessageFragment);
                mLayoutExamination.setVisibility(View.GONE);
                mLayoutBail.setVisibility(View.GONE);
                mImgHomeMsg.setVisibility(View.GONE);
                mLayoutHomeMsg.setVisibility(View.GONE);
                break;
            case R.id.type4:
                AbkUtils.setEvent(mContext, eventId, "我的");
                switchContent(mPersonalFragment);
                mLayoutExamination.setVisibility(View.GONE);
                mLayoutBail.setVisibility(View.GONE);
                mImgHomeMsg.setVisibility(View.GONE);
                mLayoutHomeMsg.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object entity, int what) {
        // Every result ends the loading dialog before dispatching on the request code.
        hideLoadingDialog();
        switch (what) {
            // 考试入口
            case 1002:
                CommentBean isShowEntranceModel = (CommentBean) entity;
                HomeTagBean tagBean = (HomeTagBean) isShowEntranceModel.getContext();
                isShowEntrance = tagBean.isShowEntrance();
                // The exam banner appears only when the server allows it and the home tab is
                // checked; otherwise it is hidden.
                if (isShowEntrance && mRg.getCheckedRadioButtonId() == R.id.type1) {
                    mLayoutExamination.setVisibility(View.VISIBLE);
                } else {
                    mLayoutExamination.setVisibility(View.GONE);
                }
                // Continues the chain: the deposit tips request runs after every exam-entrance
                // result.
                getMvpPresenter().getDepositTips();

                // The exam dialog is shown only while the stored flag is true, and the flag is
                // cleared right away, so it pops up once until something resets the flag.
                if (tagBean.isPopUps() && AppPreference.isShowExam(mContext)) {
                    mExaminationDialog.show();
                    AppPreference.setShowExam(mContext, false);
                }
                break;

            // 保证金提示
            case 1240:
                CommentBean tipsModel = (CommentBean) entity;
                // The next link in the chain, the unread count, is requested before the tips are
                // checked, so it runs even when the tips are empty.
                getMvpPresenter().unreadCommentCount();
                if (tipsModel != null && !StringUtils.isStringEmpty((String) tipsModel.getContext())) {
                    mBailRemark = (String) tipsModel.getContext();
                    if (mRg.getCheckedRadioButtonId() == R.id.type1) {
                        mLayoutBail.setVisibility(View.VISIBLE);
                    }
                    // isShown is true only when the exam layout and all its ancestors are visible;
                    // in that case the bail banner just made visible is hidden again.
                    if (mLayoutExamination.isShown()) {
                        mLayoutBail.setVisibility(View.GONE);
                    }
                    mTvBailRemark.setText(mBailRemark);
                } else {
                    mBailRemark = "";
                    mLayoutBail.setVisibility(View.GONE);
                }
                break;

            // 联系客服
            case 1014:
                ConfigModel model = (ConfigModel) entity;
                // Empty or missing config ends the handler without adding a contact; otherwise the
                // first entry's value is passed as a phone number to DeviceUtils.addContact.
                if (model.getContext() == null || model.getContext().size() == 0) {
                    return;
                }
                ConfigModel.ConfigBean bean = model.getContext().get(0);
                String phoneNumber = bean.getConfigValue();
                if (StringUtils.isStringEmpty(phoneNumber)) {
                    return;
                }
                DeviceUtils.addContact(mContext, phoneNumber);
                break;
            // 未读消息数
            case 10032:
                CommentBean unreadCommentModel = (CommentBean) entity;
                // The grab-order count is requested before the empty check, so the chain continues
                // even when no unread count arrives.
                getMvpPresenter().vieForOrderCount();
                if (unreadCommentModel == null || StringUtils.isStringEmpty((String) unreadCommentModel.getContext())) {
                    return;
                } else {

                    unreadCommentCountStr = (String) unreadCommentModel.getContext();

                    // Off the home tab, both message indicators are hidden, but the count is still
                    // stored and the text updated for when home is checked again.
                    if (mRg.getCheckedRadioButtonId() == R.id.type1) {
                        if (unreadCommentCountStr.equals("0")) {
                            mImgHomeMsg.setVisibility(View.VISIBLE);
                            mLayoutHomeMsg.setVisibility(View.GONE);
                        } else {
                            mImgHomeMsg.setVisibility(View.GONE);
                            mLayoutHomeMsg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mImgHomeMsg.setVisibility(View.GONE);
                        mLayoutHomeMsg.setVisibility(View.GONE);
                    }
                    mTvUnreadCount.setText((String) unreadCommentModel.getContext());
                }

                break;
            // 抢单数
            case 10011:
                CommentBean commentModel = (CommentBean) entity;
                if (commentModel == null || StringUtils.isStringEmpty((String) commentModel.getContext())) {
                    mTvQiandanNum.setVisibility(View.GONE);
                    return;
                } else {
                    // A count of "0" hides the grab-order number, just as an empty or null result
                    // does.
                    if(((String) commentModel.getContext()).equals("0")){
                        mTvQiandanNum.setVisibility(View.GONE);
                    }else {
                        mTvQiandanNum.setVisibility(View.VISIBLE);
                        mTvQiandanNum.setText((String) commentModel.getContext());
                    }
                }
                break;
            // 转派单列表
            case 1001:
                OrderModel orderModel = (OrderModel) entity;
                // The sign banner shows only for a non-empty list. For example, three orders
                // format the message with 3, and "3" is passed to StringColorUtils with
                // R.color.cl_orange for highlighting.
                if (orderModel.getContext() != null && orderModel.getContext().getList() != null && orderModel.getContext().getList().size() != 0 && orderModel.getContext().getList().size() != 0) {
                    mOrderBeanList.clear();
                    mOrderBeanList.addAll(orderModel.getContext().getList());
                    mLayoutSign.setVisibility(View.VISIBLE);
                    StringColorUtils stringColorUtils = new StringColorUtils(mContext, String.format("您有%d单转派单，请立即接单！", orderModel.getContext().getList().size()), orderModel.getContext().getList().size() + "", R.color.cl_orange).fillColor();
                    mTvSignNum.setText(stringColorUtils.getResult());
                } else {
                    mLayoutSign.setVisibility(View.GONE);
                    mOrderBeanList.clear();
                }
                break;
            // 自由合作弹窗
            case 12411:
                CommentBean freeModel = (CommentBean) entity;
                HomeTagBean mFreeleancerBean = (HomeTagBean) freeModel.getContext();
                if (mFreeleancerBean.isExistFreeCollaborationPopUps()) {
                    // The current time is recorded before showing, which restarts the 24-hour wait
                    // checked in onResume; the isShowing check prevents a second show over an open
                    // dialog.
                    AppPreference.setDayTime(mContext, System.currentTimeMillis());
                    if (!mFreeDIalog.isShowing()) {
                        mFreeDIalog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void resultFailure(String errorMessage, String errorCode, int what) {
        // Failures for any request code end loading, show the message and hand the error code to
        // ErrorUtils, so a failed link stops the result chain at that point.
        hideLoadingDialog();
        ToastUtils.toast(mContext, errorMessage);
        ErrorUtils.errorCode(MainTabActivity.this, errorCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the user to enable location and, on confirm, opens this app's system details page;
     * cancelling does nothing.
     */
    private void handlePermission() {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("是否打开定位权限")
                .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, REQUEST_CODE_PERMISSIONS);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the onCreate setup: the receiver, any pending tab-switch runnable and the
        // location client.
        unregisterReceiver(mBroadcastReciver);
        handler.removeCallbacks(update);
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    private class MyBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context mContext, Intent intent) {
            // Shows loading, then switches tab one second later through the update runnable.
            showLoadingDialog("");
            handler.postDelayed(update, 1000);
        }
    }

    private Runnable update = new Runnable() {

        @Override
        public void run() {
            hideLoadingDialog();
            // performClick checks the school tab's RadioButton, which fires onCheckedChanged and
            // so goes through the normal fragment swap and overlay rules.
            mRbType3.performClick();
        }
    };

    public static String data = "";

    // 方式1：使用LayoutParams方式
    private void moveMethod1(double dx,double dy){
        // Moves the badge by changing its margins, which needs a fresh layout pass; the int cast
        // drops fractions on each step.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLayoutHomeMsg.getLayoutParams();
        layoutParams.leftMargin= (int) (layoutParams.leftMargin+dx);
        layoutParams.topMargin= (int) (layoutParams.topMargin+dy);
        mLayoutHomeMsg.setLayoutParams(layoutParams);
    }
    // 方式2:使用Translation方式
    private void moveMethod2(double dx,double dy){
        // Moves the badge by adding the deltas to its translation, which changes where it is drawn
        // but not its layout position.
        float transX = (float) (mLayoutHomeMsg.getTranslationX()+dx);
        float transY = (float) (mLayoutHomeMsg.getTranslationY()+dy);
        Log.d(TAG, "onTouch: dx=="+transX+",dy=="+transY);
        mLayoutHomeMsg.setTranslationX(transX);
        mLayoutHomeMsg.setTranslationY(transY);
    }
    // 方式3:使用动画方式
    private void startAnimation(double dx,double dy){
        // Animates the translation by the given deltas over 3000 ms, with the x and y animators
        // started independently.
        ObjectAnimator.ofFloat(mLayoutHomeMsg,"translationX",
                (float) (mLayoutHomeMsg.getTranslationX()+dx))
                .setDuration(3000).start();
        ObjectAnimator.ofFloat(mLayoutHomeMsg,"translationY",
                (float) (mLayoutHomeMsg.getTranslationY()+dy))
                .setDuration(3000).start();
    }

    private void switchContent(Fragment to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every added fragment except the target is hidden in one transaction, so exactly one tab
        // fragment stays visible.
        if (to != mHomeFragment && mHomeFragment.isAdded()) {
            transaction.hide(mHomeFragment);
        }
        if (to != mOrderFragment && mOrderFragment.isAdded()) {
            transaction.hide(mOrderFragment);
        }
        if (to != mMessageFragment && mMessageFragment.isAdded()) {
            transaction.hide(mMessageFragment);
        }
        if (to != mPersonalFragment && mPersonalFragment.isAdded()) {
            transaction.hide(mPersonalFragment);
        }
        if (!to.isAdded()) {
            // The first show of a fragment adds it to fl_content and puts it on the back stack;
            // later shows only unhide it.
            transaction.add(R.id.fl_content, to);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            transaction.show(to).commit();
        }
    }

    /**
     * State for the double-press exit: timeTag 0 means no pending press, and timeOne holds the
     * first press time in milliseconds.
     */
    private int timeTag = 0;
    private long timeOne = 0;
    private long timeTwo = 0;

    @Override
    public void onBackPressed() {
        Date date = new Date();
        if (timeTag == 0) {
            timeOne = date.getTime();
            timeTag = 1;
            Toast.makeText(this, R.string.back_onclick_retry_and_exit, Toast.LENGTH_SHORT).show();
        } else if (timeTag == 1) {
            timeTwo = date.getTime();
            // A second press within 2500 ms finishes. For example, presses at 1000 and 3000 ms are
            // 2000 ms apart and exit; at 1000 and 4000 ms they are 3000 ms apart, so 4000 becomes
            // the new first press and the toast shows again.
            if (timeTwo - timeOne <= 2500){
                finish();
                timeTag = 0;
            }else {
                timeTag = 1;
                timeOne = date.getTime();
                Toast.makeText(this, R.string.back_onclick_retry_and_exit, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
