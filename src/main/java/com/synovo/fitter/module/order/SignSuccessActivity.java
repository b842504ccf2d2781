/*
 * Runs the on-site sign-in screen for one order. It reads the target coordinates and order
 * attributes from the launching intent, takes a single high-accuracy fix through the AMap location
 * client, draws both points and a 1000 m circle on the map, and measures the straight-line
 * distance between them. The commit button requires a fix with an address, collects SN codes from
 * the single box or the per-unit list, and then either opens a web sign-in page or sends the
 * shared request map through the presenter. Presenter replies come back in resultSuccess and
 * resultFailure, keyed by request code. Location only starts once permission and GPS are
 * available, and it restarts after the permission dialog or a settings screen returns.
 */
package com.synovo.fitter.module.order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.ChatNewBean;
import com.synovo.fitter.bean.HomeTagBean;
import com.synovo.fitter.bean.OrderMemoBean;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.RenZhenDIalog;
import com.synovo.fitter.module.dialog.SignCheckDialog;
import com.synovo.fitter.module.dialog.SignFailDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.utils.HttpParamBuilder;
import com.synovo.fitter.utils.map.DrivingRouteOverLay;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.CommentBean;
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
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.model.ChatParamConfig;
import com.landaria.echatsdk.core.model.UserInfo;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上门签到
 */
@CreatePresenter(OrderPresenter.class)
public class SignSuccessActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView,RouteSearch.OnRouteSearchListener,View.OnClickListener {
    private final String TAG = SignSuccessActivity.class.getSimpleName();
    /**
     * Request code for the system location-settings screen; onActivityResult checks GPS again when
     * it sees this code.
     */
    private int GPS_REQUEST_CODE = 10;
    /**
     * Reverse-geocoded address of the latest successful fix; sent as signAddress and passed on to
     * SignSuggestActivity.
     */
    private String mAddressStr = "";
    /**
     * Order address from extra "data5"; it is only forwarded to SignSuggestActivity, never shown
     * here.
     */
    private String mAddressOrder = "";
    /**
     * Target (order) coordinates from extras "data" and "data2"; they default to 0 when the extras
     * are missing.
     */
    public double latitude;
    public double longitude;
    /**
     * Current fix; both stay 0 until a successful location callback, and the ready check treats
     * 0/0 as no fix.
     */
    public double latitudeNow=0;
    public double longitudeNow=0;
    private Intent mIntent;
    private IWXAPI msgApi;
    /**
     * Reassigned for every dialog that reports back through a ChangeListener, so it only holds the
     * listener of the most recent dialog.
     */
    private ChangeListener mChangeListener;
    /**
     * Listener for RenZhenDIalog; it reads mAlipayRegisterInfo, which is only filled by the 12411
     * result.
     */
    private ChangeListener mBaoxianListener;
    private RenZhenDIalog mRenZhenDIalog;
    private String mOrderId;
    /**
     * Order channel type from extra "data4" (default 1); compared against the LVMI enum value and
     * against the literal 10 in onClick.
     */
    private int taobaoType;
    private String serviceIndustryName;
    int orderBusinessType;
    private Integer serviceChildType;
    int mBarHeight;
    /**
     * Together with mLocationFailed this encodes three states: both false means still locating,
     * ready true means a usable fix, failed true means the last attempt gave none.
     */
    private boolean mLocationReady;
    private boolean mLocationFailed;
    private RouteSearch mRouteSearch;
    /**
     * Set from the 12411 presenter result; it is null until that reply arrives.
     */
    private HomeTagBean mAlipayRegisterInfo;
    private DriveRouteResult mDriveRouteResult;
    private final int ROUTE_TYPE_DRIVE = 2;
    private LatLonPoint mStartPoint = null;//起点
    private LatLonPoint mEndPoint = null;//终点
    private AMap aMap;
    /**
     * Straight-line distance in metres from the current fix to the target, updated on each
     * successful fix; onClick compares it against 1000.
     */
    float distance = 0;//两点间距离
    private boolean isShowPower;
    @FieldView(R.id.map)
    private MapView mMapView;
    /**
     * Request parameters reused by every commit and by the 1248 follow-up, so values put in by an
     * earlier tap (for example snCode) remain unless overwritten.
     */
    private Map<String,String> map;
    /**
     * 1 by default; set to 2 when SignCheckDialog replies with an empty string, and 2 makes a
     * successful sign-in open SignSuggestActivity before finishing.
     */
    private int intentType =1;
    /**
     * List of SN rows, one per unit to install, backed by mListCode.
     */
    private
    @FieldView(R.id.lv_code_list)
    ListView mListViewCode;
    @FieldView(R.id.layout_qr_code)
    private LinearLayout mLayoutQrCode;
    @FieldView(R.id.edit_code)
    private EditText mEdQrCode;
    @FieldView(R.id.img_code)
    private ImageView mImgCode;
    @FieldView(R.id.layout_bottom)
    private LinearLayout mLayoutBottom;
    @FieldView(R.id.tv_qr_code)
    private TextView mTvQrCode;
    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;
    @FieldView(R.id.tv_address)
    private TextView mTvAddress;
    @FieldView(R.id.tv_remind)
    private TextView mTvRemind;

    private ApplyCodeAdapter mAdapter;
    /**
     * One string per SN row; "" means the row is not filled yet. Rows are created in onCreate and
     * filled through saveEditData.
     */
    private List<String> mListCode = new ArrayList<>();
    /**
     * Request code shared by both scanner launches (the single box and the list rows).
     */
    private static final int REQUEST_CODE = 12;
    /**
     * Order goods from extra "type2"; may be null, which leaves the SN list empty.
     */
    private List<OrderGoodsModel.OrderGoodsBean> mListShop = new ArrayList<>();
    private String mCompanyNameShort;
    /**
     * EditText of the list row that started the latest scan; null means the scan belongs to the
     * single SN box.
     */
    private EditText mEditPos;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ViewFind.bind, because the binding resolves the
        // @FieldView fields from this layout and mMapView is used right afterwards.
        setContentView(R.layout.activity_sign_place);
        mTvTitle.setText("上门签到");
        ViewFind.bind(SignSuccessActivity.this);
        map = new HashMap<>();
        // MapView needs onCreate with the saved bundle before getMap is called; onResume, onPause,
        // onSaveInstanceState and onDestroy are forwarded further down.
        mMapView.onCreate(savedInstanceState);
        try{
            // The RouteSearch constructor declares AMapException, hence the try block.
            mRouteSearch = new RouteSearch(SignSuccessActivity.this);
        }catch (AMapException e){
            e.printStackTrace();
        }
        mRouteSearch.setRouteSearchListener(SignSuccessActivity.this);
        // The user id is kept as a string for the WeChat and enter-data parameter strings.
        mUserId = AppPreference.getUserId(mContext)+"";
        msgApi = WXAPIFactory.createWXAPI(this, Config.weChatId);
        // Extras "data" through "data9" carry the order fields in this order: target latitude,
        // longitude, industry name, channel type, order address, business type, child type,
        // company short name, power-track hint flag.
        latitude = getIntent().getDoubleExtra("data", 0);
        longitude = getIntent().getDoubleExtra("data2", 0);
        mOrderId = getIntent().getStringExtra("id");
        serviceIndustryName = getIntent().getStringExtra("data3");
        taobaoType = getIntent().getIntExtra("data4", 1);
        mAddressOrder = getIntent().getStringExtra("data5");
        orderBusinessType = getIntent().getIntExtra("data6", 0);
        serviceChildType = getIntent().getIntExtra("data7", 0);
        mCompanyNameShort = getIntent().getStringExtra("data8");
        isShowPower = getIntent().getBooleanExtra("data9", false);
        // Unchecked cast of the serializable extra; the result can be null and is null-checked
        // before use.
        mListShop = (List<OrderGoodsModel.OrderGoodsBean>) getIntent().getSerializableExtra("type2");
        mLayoutBottom.setVisibility(View.VISIBLE);
        // Half the status-bar height, passed as navHeight to the web sign-in page.
        mBarHeight = CommonUtils.getStatusBarHeight(mContext) / 2;
        // The single SN box appears only for LVMI orders whose industry name contains drying rack
        // (晾衣架) or lock (锁) and that are not after-sale orders; onClick applies the same condition
        // when requiring snCode.
        if (taobaoType == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue() && (serviceIndustryName.contains("晾衣架") || serviceIndustryName.contains("锁"))&&orderBusinessType!=AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()) {//LVMI订单且是晾衣架或锁的非售后单
            mLayoutQrCode.setVisibility(View.VISIBLE);
        } else {
            mLayoutQrCode.setVisibility(View.GONE);
        }
            // SN list visibility: with a company short name, the list is shown when it contains
            // the first literal and the industry is curtain or drying rack, or contains the second
            // literal and the industry is curtain; without a short name it is shown only for LVMI
            // curtain installs.
            if (!StringUtils.isStringEmpty(mCompanyNameShort)){
                if(mCompanyNameShort.contains("13900000001")&&(serviceIndustryName.contains("窗帘")||serviceIndustryName.contains("晾衣架"))){
                    mListViewCode.setVisibility(View.VISIBLE);
                }else {
                    mListViewCode.setVisibility(View.GONE);
                    if(mCompanyNameShort.contains("13900000002")&&serviceIndustryName.contains("窗帘")){
                        mListViewCode.setVisibility(View.VISIBLE);
                    }else {
                        mListViewCode.setVisibility(View.GONE);
                    }
                }
            }else {
                if (isLvMiInstall()){
                    mListViewCode.setVisibility(View.VISIBLE);
                }else {
                    mListViewCode.setVisibility(View.GONE);
                }
            }

        // Builds one blank row per unit: getNumber is used when it is non-zero, otherwise
        // installNum. For example, goods with number 0 and installNum "3" plus goods with number 2
        // give 5 blank rows.
        if (mListShop != null && mListShop.size() > 0) {//安装数量
            for (int i = 0; i < mListShop.size(); i++) {
                if (mListShop.get(i).getNumber()==0) {
                    // installNum must parse as an integer here, or parseInt throws and onCreate
                    // stops.
                    for (int j = 0; j < Integer.parseInt(mListShop.get(i).getInstallNum()); j++) {
                        mListCode.add("");
                    }
                }else {
                        for (int j = 0; j < mListShop.get(i).getNumber(); j++) {
                            mListCode.add("");
                        }
                }
            }
        }
        mAdapter = new ApplyCodeAdapter(mContext, mListCode);
        mListViewCode.setAdapter(mAdapter);
        // Row button callback: type 1 remembers the row's EditText so onActivityResult can put the
        // scan into that row; other types are ignored.
        mAdapter.setOnItemButtonClickLitener((position, type, editText) -> {
            // type 1 扫描

            if (type == 1) {
                mEditPos = editText;
                Intent intent = new Intent(mContext, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
            // The reminder text is shown for curtain install orders regardless of channel.
            if (serviceIndustryName.contains("窗帘")&&serviceChildType== AbkEnums.MeasureTypeEnum.INSTALL.getValue()){
                mTvRemind.setVisibility(View.VISIBLE);
            }
        mImgCode.setOnClickListener(this);
        mTvQrCode.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);


        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        //初始化定位
        try {
            // The location client constructor can throw; the listener and options are set on it
            // right after.
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // Single fix with the newest result, high accuracy, no cache and reverse geocoding, so
        // each start gives one fresh fix that includes an address.
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //单次定位取最新结果
        mLocationOption.setOnceLocationLatest(true);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否使用缓存定位
        mLocationOption.setLocationCacheEnable(false);
        //设置是否需要返回逆地址信息。
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);//给定位客户端对象设置定位回调参数
        // Asks the presenter for this order's sign-in reminder; the reply arrives in
        // resultSuccess.
        getMvpPresenter().checkReminder(mOrderId);//签到提醒

        /*需要校验的 permissions*/
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // Runtime permission checks only apply from API 23. Below that, location starts only
        // through the GPS check further down.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            // The prompt appears only when both fine and coarse location are denied; if either is
            // granted, locating starts.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Positive requests both permissions (the answer lands in
                // onRequestPermissionsResult); negative closes the screen.
                new AlertDialog.Builder(mContext)
                        .setTitle("为了更方便您查看订单的位置")
                        .setMessage("请打开[位置]权限，并选择精确位置")
                        .setPositiveButton("立即打开", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                SignSuccessActivity.this.requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
                // Returning here skips the power-track hint, the GPS check, the Alipay listener
                // and dialog setup, and the getAlipayRegisterInfo request for this creation.
                return;
            } else {
                // Resets both flags to the still-locating state before starting, so a commit tap
                // shows the waiting message until the callback runs.
                showLoadingDialog("正在定位...");
                mLocationReady = false;
                mLocationFailed = false;
                mLocationClient.startLocation();
            }
        }
        // Informational hint about the power-track upsell; its button does nothing but close the
        // dialog.
        if (isShowPower){
            new AlertDialog.Builder(SignSuccessActivity.this).setTitle("温馨提示").setMessage(Html.fromHtml("该订单可适当让客户选择<font color= '#ff0000'>升单成电动轨道</font>,测量时,如业主选择手动轨道,也请师傅注意是否有电源位置,用于后期是否可以安装电动轨道")).setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        }
        //判断GPS是否开启，没有开启，跳转到设置界面打开
        if (checkGPSIsOpen()) {
            // With GPS on, location is started here as well, even if the permission branch above
            // already started it.
            mLocationClient.startLocation();
        } else {
            // The dialog cannot be cancelled, so the user must either leave the screen or open the
            // settings, which returns through GPS_REQUEST_CODE.
            new AlertDialog.Builder(SignSuccessActivity.this)
                    .setTitle("需要打开系统定位开关")
                    .setMessage("用于提供精确的位置")
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(locationIntent, GPS_REQUEST_CODE);
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
        mBaoxianListener = new ChangeListener() {
            @Override
            public void refreshString(String str) {
                // A non-empty reply from RenZhenDIalog launches the Alipay face registration URL
                // built from mAlipayRegisterInfo plus the extra query parameters.
                if (!StringUtils.isStringEmpty(str)){
                    String params = null;

                    try {
                        params = new HttpParamBuilder()
                                .add("startMultApp", "YES")
                                .add("appClearTop", "false")
                                .add("outRegisterNo", mAlipayRegisterInfo.getOutRegisterNo())
                                .add("thirdPartSchema", "alipayabkface://?msg=成功&verifyResult=SUCCESS")
                                .build();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The built parameters are appended with "&" to the registration URL, which
                    // must therefore already contain a query part.
                    String s = mAlipayRegisterInfo.getRegisterUrl() + "&" + params;
                    Intent opendetail = new Intent();
                    opendetail.setAction(Intent.ACTION_VIEW);
                    opendetail.setData(Uri.parse(s));
                    // Counts the activities that can open the URL; zero means no app handles it,
                    // and the user is asked to install Alipay.
                    List<ResolveInfo> apps = getPackageManager().queryIntentActivities(opendetail, 0);
                    opendetail.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    if (apps.size() == 0) {
                        ToastUtils.toast(mContext, "请先安装支付宝再进行认证");
                    } else {
                        // Hides the soft keyboard of the focused view before switching to the
                        // other app.
                        View view = getCurrentFocus();
                        if (view != null) {
                            InputMethodManager inputMethodManager =
                                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        startActivity(opendetail);
                    }
                }
            }
        };
        // The dialog is created here but shown only when the 12411 reply has status 0.
        mRenZhenDIalog = new RenZhenDIalog(mContext, "", mBaoxianListener);
        getMvpPresenter().getAlipayRegisterInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("111", "onNewIntent");
    }

    /**
     * True only for LVMI curtain orders whose child type is INSTALL; used for list visibility and
     * for the LVMI SN check in onClick.
     */
    private boolean isLvMiInstall(){
        return serviceIndustryName.contains("窗帘") && serviceChildType == AbkEnums.MeasureTypeEnum.INSTALL.getValue() && taobaoType == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue();
    }

    private static final int REQUEST_CODE_PERMISSIONS = 101;

    /**
     * Each callback first marks the attempt as failed; only a successful fix with a non-zero
     * coordinate and a non-empty address switches to ready. A null location leaves the failed
     * state and keeps the loading dialog.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            mLocationReady = false;
            mLocationFailed = true;
            if (amapLocation != null) {
                hideLoadingDialog();
                // Error code 0 means a successful fix; any other code stops the client and shows
                // the SDK's error text.
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    StringBuilder sb = new StringBuilder();
                    //定位成功回调信息，设置相关消息
                    sb.append("\n" + amapLocation.getLatitude());//获取纬度
                    sb.append("\n" + amapLocation.getLongitude());//获取经度
                    sb.append("\n" + amapLocation.getAddress());//获取地址
                    sb.append("\naccuracy=" + amapLocation.getAccuracy());//获取精度信息
                    sb.append("\nlocationType=" + amapLocation.getLocationType());
                    Log.d(TAG, sb.toString());
                    latitudeNow = amapLocation.getLatitude();//获取纬度
                    longitudeNow = amapLocation.getLongitude();//获取经度
                    mAddressStr = amapLocation.getAddress();
                    // Ready needs at least one non-zero coordinate and an address. For example,
                    // 0/0 or an empty address keeps mLocationFailed true, and commit then asks the
                    // user to reopen the screen.
                    mLocationReady = (latitudeNow != 0 || longitudeNow != 0) && !StringUtils.isStringEmpty(mAddressStr);
                    mLocationFailed = !mLocationReady;
                    mTvAddress.setText(mAddressStr);//获取地址
                    mStartPoint = new LatLonPoint(latitudeNow, longitudeNow);//起点
                    mEndPoint = new LatLonPoint(latitude, longitude);//终点
                    // Clears earlier overlays so repeated fixes do not stack markers and circles.
                    aMap.clear();
                    aMap.addMarker(new MarkerOptions().position(convertToLatLng(mEndPoint)).icon(BitmapDescriptorFactory.fromView(getBitmapView(mContext,R.mipmap.ic_map_icon1,"签到位置"))));
                    aMap.addMarker(new MarkerOptions().position(convertToLatLng(mStartPoint)).icon(BitmapDescriptorFactory.fromView(getBitmapView(mContext,R.mipmap.ic_map_icon2,"我的位置"))));
                    // A 1000 m circle around the target, the same radius onClick uses to decide
                    // between direct sign-in and the distance dialog.
                    aMap.addCircle(new CircleOptions().center(convertToLatLng(mEndPoint)).radius(1000).fillColor(ContextCompat.getColor(mContext,R.color.cl_orange_d33)).strokeColor(ContextCompat.getColor(mContext,R.color.cl_orange_d33)).strokeWidth(0));
                    // Fits the camera to the two points; mStartPoint was just set, so zoomToSpan
                    // does not return early.
                    zoomToSpan();
                    LatLng p1 = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    LatLng p2 = new LatLng(latitude, longitude);
                    // calculateLineDistance returns metres along a straight line, not a route
                    // distance.
                    distance = AMapUtils.calculateLineDistance(p1, p2);
                    Log.d(TAG, "distance = " + distance);
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    //停止定位
                    mLocationClient.stopLocation();
                    ToastUtils.toast(mContext, amapLocation.getErrorInfo());
                }
            }
        }
    };

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    //检测GPS是否打开
    private boolean checkGPSIsOpen() {
        // Only the GPS provider is checked; network-based location alone counts as off.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that checkClick treats as too quick after the previous one.
        if (!checkClick.isClickEvent()) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_code:
                // Clearing the row reference routes the next scan result into the single SN box.
                mEditPos = null;
                mIntent = new Intent(mContext, CaptureActivity.class);
                startActivityForResult(mIntent, REQUEST_CODE);
                break;
            // Shows a sample image of where the SN is found; the image is chosen by the industry
            // name (drying rack or not).
            case R.id.tv_qr_code://标识图片
                ArrayList<String> list = new ArrayList<>();
                if (serviceIndustryName.contains("晾衣架")) {
                    list.add("https://file.fitter.example/sn_remark_lyj.png");
                } else {
                    list.add("https://file.fitter.example/sn_remark_zns.png");
                }
                new showBigPictureDialog(mContext, list, 0).show();
                break;
            case R.id.btn_commit://提交
                // Without a usable fix the commit stops, and the message distinguishes a failed
                // attempt from one still running.
                if (!mLocationReady) {
                    ToastUtils.toast(mContext, mLocationFailed ? "定位失败，请重新进入页面定位" : "正在定位，请稍后");
                } else {
                    // Channel type 10 orders that are neither after-sale nor AGAIN sign in through
                    // a web page instead of the presenter; the token is URL-encoded, and the order
                    // id, bar height and fix are appended as query parameters.
                    if (taobaoType == 10&&orderBusinessType!=AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()&&orderBusinessType!=AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()) {
                        mIntent = new Intent(mContext, WebViewActivity.class);
                        try {
                            mIntent.putExtra("data", Config.taoBaoSign + URLEncoder.encode(Config.getsToken(), "utf-8") + "&orderDetailsId=" + mOrderId + "&navHeight=" + mBarHeight + "&signInLat=" + latitudeNow + "&signInLng=" + longitudeNow);
                            startActivity(mIntent);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }else {
                        // Base sign-in parameters; the branches below may add snCode before
                        // sending.
                        map.put("orderDetailsId",mOrderId);
                        map.put("signInLat", latitudeNow+"");
                        map.put("signInLng", longitudeNow+"");
                        map.put("signAddress", mAddressStr);
                        String qrCode = mEdQrCode.getText().toString();
                        // LVMI orders: SN checks, then a distance check before signing in.
                        if(taobaoType == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()){
                            if ((serviceIndustryName.contains("晾衣架") || serviceIndustryName.contains("锁"))&&orderBusinessType!=AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()) {
                                // For drying-rack or lock non-after-sale orders the single box
                                // must hold a value, or commit stops with a prompt.
                                if(StringUtils.isStringEmpty(qrCode)) {
                                    ToastUtils.toast(mContext, "请输入SN码");
                                    return;
                                }
                                map.put("snCode", qrCode);
                            }
                                // When the LVMI curtain install list is visible, every row must be
                                // filled, and the joined list replaces any snCode from the single
                                // box.
                                if(isLvMiInstall() && mListViewCode.getVisibility() == View.VISIBLE){
                                    if (mListShop == null||mListShop.size()==0){

                                    }else {
                                        String str1 = "";
                                        for(int i=0;i<mListCode.size();i++){
                                            if(StringUtils.isStringEmpty(mListCode.get(i))){
                                                ToastUtils.toast(mContext, "请输入SN码");
                                                return;
                                            }else {
                                                // Collects each SN with a trailing comma. For
                                                // example, rows "A", "B", "C" build "A,B,C," and the
                                                // next line trims the trailing comma to "A,B,C".
                                                str1 += (mListCode.get(i))+",";
                                            }
                                        }
                                        String sn1 = str1.substring(0, str1.length()-1);
                                        map.put("snCode", sn1);
                                    }
                                }
                            // More than 1000 m from the target: the sign-in is not sent.
                            // SignFailDialog is shown instead, and a non-empty reply requests
                            // enter data for the order.
                            if (distance > 1000) {
                                mChangeListener = new ChangeListener() {
                                    @Override
                                    public void refreshString(String str) {
                                        if (!StringUtils.isStringEmpty(str)) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("appId", Config.AppId);
                                            map.put("scene", "paidan");
                                            // Pipe-separated scene parameters. For example, user 7
                                            // and order 42 give
                                            // "sysCode=app|userId=7|orderNum=42|appId=" followed
                                            // by Config.AppId.
                                            map.put("params", String.format("sysCode=app|userId=%s|orderNum=%s|appId=%s", mUserId, mOrderId, Config.AppId));
                                            map.put("orderDetailsId", mOrderId);
                                            getMvpPresenter().getEnterData(map);
                                        }
                                    }
                                };
                                SignFailDialog signFailDialog = new SignFailDialog(mContext, mChangeListener);
                                signFailDialog.show();
                            }else {
                                // Within 1000 m, LVMI orders are signed in directly with the
                                // collected map.
                                getMvpPresenter().signSuccessLvmi(map);
                            }
                        }else {//非LVMI订单
                            // Non-LVMI orders have no distance check here; the SN list is joined
                            // only for the company and industry combinations that made the list
                            // visible in onCreate.
                            if (!StringUtils.isStringEmpty(mCompanyNameShort)&&mCompanyNameShort.contains("13900000001")&&(serviceIndustryName.contains("窗帘")||serviceIndustryName.contains("晾衣架"))){
                                if (mListShop == null||mListShop.size()==0){

                                }else {
                                    String str1 = "";
                                    for(int i=0;i<mListCode.size();i++){
                                        if(StringUtils.isStringEmpty(mListCode.get(i))){
                                            ToastUtils.toast(mContext, "请输入SN码");
                                            return;
                                        }else {
                                            str1 += (mListCode.get(i))+",";
                                        }
                                    }
                                    String sn1 = str1.substring(0, str1.length()-1);
                                    map.put("snCode", sn1);
                                }
                            }
                            // This check runs even after the previous one, so a short name
                            // containing both literals on a curtain order makes this join the one
                            // that is sent.
                            if(!StringUtils.isStringEmpty(mCompanyNameShort)&&mCompanyNameShort.contains("13900000002")&&serviceIndustryName.contains("窗帘")){
                                if (mListShop == null||mListShop.size()==0){

                                }else {
                                    String str1 = "";
                                    for(int i=0;i<mListCode.size();i++){
                                        if(StringUtils.isStringEmpty(mListCode.get(i))){
                                            ToastUtils.toast(mContext, "请输入SN码");
                                            return;
                                        }else {
                                            str1 += (mListCode.get(i))+",";
                                        }
                                    }
                                    String sn1 = str1.substring(0, str1.length()-1);
                                    map.put("snCode", sn1);
                                }
                            }
                            // Checks the order's sign-in status first; the 1248 reply decides
                            // whether signSuccess runs directly or after SignCheckDialog.
                            getMvpPresenter().checkOrderSignStatus(map);

                        }
                    }
                }
                break;
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("正在拼命加载中...");
    }

    @Override
    public void resultSuccess(Object data, int requestCode) {
        // Every presenter reply closes the loading dialog before branching on the request code.
        hideLoadingDialog();
        switch (requestCode) {
            // Joint sign-in succeeded: optionally opens SignSuggestActivity with the fix and
            // addresses (when intentType is 2), then closes this screen.
            case 1002:
                ToastUtils.toast(mContext, "一起签到成功！");
                if (intentType==2) {
                    mIntent = new Intent(mContext, SignSuggestActivity.class);
                    mIntent.putExtra("id", mOrderId);
                    mIntent.putExtra("data", latitudeNow);
                    mIntent.putExtra("data2", longitudeNow);
                    mIntent.putExtra("data3", mAddressStr);
                    mIntent.putExtra("data5", mAddressOrder);
                    startActivity(mIntent);
                }
                finish();
                break;
            case 1248:
                CommentBean<OrderMemoBean> memoNameBean = (CommentBean<OrderMemoBean>) data;
                // exType 0 signs in at once with the shared map; any other value shows
                // SignCheckDialog, whose reply sets intentType before signSuccess is called.
                if (memoNameBean.getContext().getExType() == 0){
                    getMvpPresenter().signSuccess(map);
                }else {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String str) {
                            // An empty reply means the follow-up suggestion screen should open
                            // after success (intentType 2); any other reply skips it.
                            if (StringUtils.isStringEmpty(str)) {
                                intentType = 2;
                            }else {
                                intentType = 1;
                            }
                            getMvpPresenter().signSuccess(map);
                        }
                    };
                    SignCheckDialog signCheckDialog = new SignCheckDialog(mContext, memoNameBean.getContext(),mChangeListener);
                    signCheckDialog.show();
                }
                break;
            case 10033:
                CodeMsgModel codeMsgModel = (CodeMsgModel) data;
                // A null model, empty content or "0" is treated as a finished sign-in: toast,
                // optional SignSuggestActivity, the next-order flag set to 1, and the screen
                // closes.
                if (codeMsgModel==null||StringUtils.isStringEmpty(codeMsgModel.getContent())||codeMsgModel.getContent().equals("0")){
                    ToastUtils.toast(mContext, "签到成功！");
                    if (intentType==2) {
                        mIntent = new Intent(mContext, SignSuggestActivity.class);
                        mIntent.putExtra("id", mOrderId);
                        mIntent.putExtra("data", latitudeNow);
                        mIntent.putExtra("data2", longitudeNow);
                        mIntent.putExtra("data3", mAddressStr);
                        mIntent.putExtra("data5", mAddressOrder);
                        startActivity(mIntent);
                    }
                    Config.setShowOrderNext(1);
                    finish();

                }else if (codeMsgModel.getContent().equals("1")){
                    if (taobaoType == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()&&(serviceIndustryName.contains("晾衣架") || serviceIndustryName.contains("锁"))&&orderBusinessType!=AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()) {//LVMI订单且是晾衣架或锁的非售后单
                        return;
                    }
                    new AlertDialog.Builder(mContext)
                            .setTitle("已签到")
                            .setMessage("业主有多个订单是否一起签到？")
                            .setPositiveButton("一起签到", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The joint request uses a fresh map without snCode, and the
                                    // LVMI channel goes through its own presenter call.
                                    Map<String,String> map = new HashMap<>();
                                    map.put("orderDetailsId",mOrderId);
                                    map.put("signInLat", latitudeNow+"");
                                    map.put("signInLng", longitudeNow+"");
                                    map.put("signAddress", mAddressStr);
                                    if (taobaoType == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
                                        getMvpPresenter().signSuccessSameLvmi(map);
                                    }else {
                                        getMvpPresenter().signSuccessSame(map);
                                    }
                                }
                            })
                            .setNegativeButton("暂不签到", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Declining behaves like a plain success: optional suggestion
                                    // screen, the next-order flag, then finish.
                                    if (intentType==2) {
                                        mIntent = new Intent(mContext, SignSuggestActivity.class);
                                        mIntent.putExtra("id", mOrderId);
                                        mIntent.putExtra("data", latitudeNow);
                                        mIntent.putExtra("data2", longitudeNow);
                                        mIntent.putExtra("data3", mAddressStr);
                                        mIntent.putExtra("data5", mAddressOrder);
                                        startActivity(mIntent);
                                    }
                                    Config.setShowOrderNext(1);
                                    finish();
                                }
                            })
                            .show();
                }
                break;
            case 1243: //微信聊天
                CommentBean<ChatNewBean> chatBean = (CommentBean<ChatNewBean>) data;
                // linkType 1 opens WeChat customer service chat when a link is present; any other
                // type opens the EChat SDK with the server-supplied parameters.
                if (chatBean.getContext().getLinkType() == 1) {
                    if (!StringUtils.isStringEmpty(chatBean.getContext().getLink())) {
                        // The installed WeChat must report at least this API level to support the
                        // customer service request; otherwise the user is asked to update.
                        if (msgApi.getWXAppSupportAPI() >= 671090490) {
                            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                            req.corpId = Config.getsCorpId();// 企业ID 必填。
                            try {
                                // The scene parameters are URL-encoded and appended to the link.
                                // If encoding throws, req.url stays unset and the request is still
                                // sent.
                                req.url = chatBean.getContext().getLink() + URLEncoder.encode(String.format("&scene_param=sysCode=app|userId=%s|orderNum=%s|appId=%s", mUserId, mOrderId, Config.AppId), "utf-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            msgApi.sendReq(req);
                        } else {
                            ToastUtils.toast(mContext, "请更新到最新版微信");
                        }
                    }
                } else {
                    ChatParamConfig config = new ChatParamConfig();
                    config.setEchatTag(chatBean.getContext().getSdkParamInfo().getParamConfig().getEchatTag());
                    config.setMyData(chatBean.getContext().getSdkParamInfo().getParamConfig().getMyData());
                    config.setVisEvt(chatBean.getContext().getSdkParamInfo().getParamConfig().getVisEvt());
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUid(chatBean.getContext().getSdkParamInfo().getParamConfig().getUid());
                    userInfo.setName(chatBean.getContext().getSdkParamInfo().getParamConfig().getName());
                    // The user info must be set on the SDK before openChat so the chat session
                    // carries the uid and name.
                    EChatSDK.getInstance().setUserInfo(userInfo);
                    EChatSDK.getInstance().openChat(this, config, null);

                }
                break;
            case 12411://支付宝人脸注册
                CommentBean<HomeTagBean> homeTagBeanCommentBean = (CommentBean<HomeTagBean>) data;
                // Status 0 shows the registration dialog; the info is stored in both cases so
                // mBaoxianListener can build the URL later.
                if (homeTagBeanCommentBean.getContext().getStatus() == 0) {
                    mRenZhenDIalog.show();
                }
                mAlipayRegisterInfo = homeTagBeanCommentBean.getContext();
                break;
            case 1237:
                CommentBean<Boolean> commentBean = (CommentBean<Boolean>) data;
                // Only an explicit true shows the notice; null or false show nothing, and the
                // dialog's listener ignores the reply.
                if (null != commentBean.getContext() && commentBean.getContext()) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String str) {
                        }
                    };
                    CustomDialog customDialog = new CustomDialog(mContext, "重要提醒", "今日是<font color= '#ff0000'>【示例家居会员日】</font>,所有测量数据务必在19:00 前完成上传请按时操作，切勿延误。"
                            , ""
                            , "我知道了"
                            , mChangeListener);
                    customDialog.show();
                }
                break;
        }
    }

    @Override
    public void resultFailure(String message, String code, int requestCode) {
        hideLoadingDialog();
        // code must be non-null here. Codes containing "54052" mean the SN is already used;
        // message is shown as the other order number, and an empty reply from the dialog copies it
        // to the clipboard.
        if (code.contains("54052")){
            mChangeListener = new ChangeListener() {
                @Override
                public void refreshString(String str) {
                    if (StringUtils.isStringEmpty(str)) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("copy", message));
                        ToastUtils.toast(mContext, "复制成功!");
                    }
                }
            };
            CustomDialog customDialog = new CustomDialog(mContext, "SN码已被使用",String.format("您输入的SN码已被订单%s使用，请联系客服提供已使用的订单编号由客服处理！", message)
                    , "复制单号"
                    , "我知道了"
                    , mChangeListener
            );
            customDialog.show();
        }else {
            ToastUtils.toast(mContext, message);
        }
        // ErrorUtils runs for every failure, after the dialog or toast.
        ErrorUtils.errorCode(this, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // One request code serves both the single SN box and the list rows. The result goes into
        // the row that started the scan, or into mEdQrCode when the scan came from the single box.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            // Returning here also skips the permission and GPS checks below, which cannot match
            // this request code anyway (12 versus 101 and 10).
            if (data == null) return;
            //处理扫描结果（在界面上显示）
            String scanResult = data.getStringExtra("codedContent");
            LogUtils.d("111", "scanResult = %s", scanResult);
            // A scan started from a list row fills that row's EditText; otherwise it fills the
            // single SN box.
            if (mEditPos != null) {
                mEditPos.setText(scanResult);
            } else {
                mEdQrCode.setText(scanResult);
            }
        }

        // Back from the app details settings opened by handlePermission: locating resumes if fine
        // location is now granted, otherwise the prompt repeats.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(SignSuccessActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                showLoadingDialog("");
                mLocationReady = false;
                mLocationFailed = false;
                mLocationClient.startLocation();
            } else {
                handlePermission();
            }
        }

        // Back from the location settings: GPS is checked again, and if it is still off the same
        // non-cancellable prompt is shown, so the loop ends only when GPS is on or the user
        // leaves.
        if (requestCode == GPS_REQUEST_CODE) {
            //再次检测是否打开GPS，已打开则定位
            if (checkGPSIsOpen()) {
                mLocationReady = false;
                mLocationFailed = false;
                mLocationClient.startLocation();
            } else {
                new AlertDialog.Builder(SignSuccessActivity.this)
                        .setTitle("需要打开系统定位开关")
                        .setMessage("用于提供精确的位置")
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        })
                        .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(locationIntent, GPS_REQUEST_CODE);
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // Needs mStartPoint and mEndPoint, which exist only after a successful fix. Only the
        // driving type issues a query, and the result arrives in onDriveRouteSearched.
        showLoadingDialog("");
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        // Copies latitude and longitude from the search-service point type into the map type used
        // by markers and bounds.
        LatLng latlonPoint = new LatLng(latLonPoint.getLatitude(),
                latLonPoint.getLongitude());
        return latlonPoint;
    }


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        hideLoadingDialog();
        // Clearing first also removes the sign-in markers and circle drawn by the location
        // callback, in every outcome below.
        aMap.clear();
        // 1000 is the AMap success code; only the first returned path is drawn, and the camera is
        // fitted to it.
        if (rCode == 1000) {//AMapException.CODE_AMAP_SUCCESS
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            mContext, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.hideInfoWindow();
                    drivingRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    ToastUtils.toast(mContext, "对不起，没有搜索到相关数据！");
                }

            } else {
                ToastUtils.toast(mContext, "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.toast(mContext, "定位失败！！");
            // Shows the numeric route error code after the generic message.
            ToastUtils.toast(getApplicationContext(), rCode);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view and location client are released with the activity; the client is stopped
        // before it is destroyed.
        mMapView.onDestroy();
        //停止定位
        mLocationClient.stopLocation();
        //销毁定位客户端
        mLocationClient.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView requires resume and pause to be forwarded with the activity lifecycle.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its own state in the same bundle that onCreate passes back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    public static View getBitmapView(Context context,int id, String str) {
        // Builds the view that becomes a marker icon: the image resource is used as the
        // background, and the title is hidden when the text is empty.
        View view = LayoutInflater.from(context).inflate(R.layout.map_window_info5, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        ImageView img_type = (ImageView) view.findViewById(R.id.img_type);
        if (StringUtils.isStringEmpty(str)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
        }
        img_type.setBackgroundResource(id);
        tv_title.setText(str);
        return view;
    }

    /**
     * 调整地图视野，以显示所有的点和路线
     */
    public void zoomToSpan() {
        // Does nothing before the first fix or without a map. Otherwise it animates to bounds
        // covering both points with 100 px padding, and any error from the camera update is only
        // printed.
        if (mStartPoint != null) {
            if (aMap == null) {
                return;
            }
            try {
                LatLngBounds bounds = getLatLngBounds();
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    //设置范围
    protected LatLngBounds getLatLngBounds() {
        // Both mStartPoint and mEndPoint must be non-null; the bounds are the smallest box
        // containing the current fix and the target.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()));
        b.include(new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude()));

        return b.build();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ActivityCompat.checkSelfPermission(SignSuccessActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showLoadingDialog("");
            mLocationReady = false;
            mLocationFailed = false;
            mLocationClient.startLocation();
        }else {
            handlePermission();
        }


    }

    /**
     * Non-cancellable choice in practice: open this app's details settings (the return is handled
     * in onActivityResult under REQUEST_CODE_PERMISSIONS) or close the screen, since signing in
     * needs location.
     */
    private void handlePermission() {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("需要允许位置权限，不授权将无法签到！")
                .setPositiveButton("去添加权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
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

    /**
     * Stores the text typed in SN row pos (ApplyCodeAdapter). pos must be an existing index of
     * mListCode.
     */
    public void saveEditData(int pos, String str) {
        // Commit reads SN values only from mListCode, so a row counts as filled only after its
        // text has been stored here.
        mListCode.set(pos, str);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
