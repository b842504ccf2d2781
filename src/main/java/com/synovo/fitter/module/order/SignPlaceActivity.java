/*
 * Shows a map with the device's current position and a destination passed in by the launching
 * intent, draws a driving route between them, and hands navigation off to an installed map app or
 * a web page. onCreate reads the destination, sets up the map and asks for location permission.
 * Once a fix arrives, the location listener places start and end markers and starts an async drive
 * search, whose callback clears the map and draws the first returned path. The commit button and
 * the destination's info window both start navigation, using the same choice based on which
 * clients are installed and on the stored default map. Lifecycle calls are forwarded to the
 * MapView and the location client.
 */
package com.synovo.fitter.module.order;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.SelectMapDefaultDialog;
import com.synovo.fitter.module.main.MainPresenter;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.utils.map.DrivingRouteOverLay;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.dialog.SelectMapDialog;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.DeviceUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.net.URISyntaxException;

/**
 * Implements the map's marker, info-window and route-search callbacks itself, so onCreate
 * registers the activity as the listener for each of them.
 */
@CreatePresenter(MainPresenter.class)
public class SignPlaceActivity extends AbstractMvpAppCompatActivity<MainView, MainPresenter>
        implements MainView, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {
    @FieldView(R.id.map)
    private MapView mMapView;
    @FieldView(R.id.btn_left)
    private Button mBtnLeft;
    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;
    @FieldView(R.id.btn_harmony_navigation)
    private Button mBtnHarmonyNavigation;
    @FieldView(R.id.layout_bottom)
    private LinearLayout mLayoutBottom;
    private final String TAG = SignPlaceActivity.class.getSimpleName();
    private AMap aMap;
    /**
     * Inflated once by getInfoWindow and reused on later calls.
     */
    View infoWindow = null;
    /**
     * Destination coordinates read from the launching intent; 0 when the extra is absent.
     */
    public double latitude;
    public double longitude;
    private String mAddressStr = "";
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Current position from the last successful location fix. It stays 0 until one arrives, so a
     * web navigation link built before then uses 0,0 as its origin.
     */
    public double latitudeNow = 0;
    public double longitudeNow = 0;
    private RouteSearch mRouteSearch;
    private OrderModel.OrderBean mOrderBean;
    /**
     * The only route type that searchRouteResult acts on.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    /**
     * Set together with mEndPoint in the location listener just before the route search, which
     * reads both.
     */
    private LatLonPoint mStartPoint = null;
    private LatLonPoint mEndPoint = null;
    /**
     * Shared by the launch paths; each one overwrites it before starting an activity.
     */
    private Intent intent;
    private DriveRouteResult mDriveRouteResult;
    /**
     * Reassigned on every navigation click and again in startMap, so it holds the callback for
     * whichever dialog is currently being shown.
     */
    private ChangeListener mChangeListener;
    /**
     * Used both for the runtime permission request and for the settings screen started from
     * handlePermission, so onRequestPermissionsResult and onActivityResult share it.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_navigation);
        // Binds the @FieldView fields; this must run before any of them is touched below.
        ViewFind.bind(this);

        // The extra navigation button appears only on devices whose manufacturer or brand string
        // matches, ignoring case.
        boolean isHuawei = "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HUAWEI".equalsIgnoreCase(Build.BRAND);
        mBtnHarmonyNavigation.setVisibility(isHuawei ? View.VISIBLE : View.GONE);

        // The MapView must receive onCreate before getMap is called further down.
        mMapView.onCreate(savedInstanceState);
        try {
            mRouteSearch = new RouteSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        mRouteSearch.setRouteSearchListener(this);
        // Missing coordinate extras default to 0. "data4" is the order; a place with no order
        // (a product's address) offers no address confirmation.
        latitude = getIntent().getDoubleExtra("data", 0);
        longitude = getIntent().getDoubleExtra("data2", 0);
        mAddressStr = getIntent().getStringExtra("data3");
        mOrderBean = (OrderModel.OrderBean) getIntent().getSerializableExtra("data4");
        // Without an order or once signed in, address confirmation is hidden. Otherwise the label
        // shows whether the address was already updated.
        if (mOrderBean == null || mOrderBean.isHasSignIn()) {
            mBtnLeft.setVisibility(View.GONE);
        } else {
            if (mOrderBean.isUpdateSignAddress()) {//修改过了
                mBtnLeft.setText("再次确认地址");
            } else {
                mBtnLeft.setText("确认地址");
            }
        }
        // Reachable only while the button is visible, which requires a non-null mOrderBean, so the
        // order fields read here are present.
        mBtnLeft.setOnClickListener(new View.OnClickListener() {//确认地址
            @Override
            public void onClick(View view) {
                // Passes the order's contact coordinates and address pieces, not the destination
                // extras this screen received.
                Intent intent = new Intent(mContext, ConfirmOrderAddressActivity.class);
                intent.putExtra("id", mOrderBean.getOrderDetailsId());
                intent.putExtra("data", mOrderBean.getContactAddressLat());
                intent.putExtra("data2", mOrderBean.getContactAddressLng());
                intent.putExtra("data3", mOrderBean.getAddress());
                intent.putExtra("data4", mOrderBean.getContactAddressCity());
                intent.putExtra("data5", mOrderBean.getContactAddress());
                startActivity(intent);
            }
        });

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开始导航
                int anInt = isInstall();
                switch (anInt) {
                    case 0:
                        Uri uri = Uri.parse(String.format("http://uri.amap.com/navigation?from=%f,%f,起点&to=%f,%f,终点&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0", longitudeNow, latitudeNow, longitude, latitude));
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        break;
                    case 1:
                        startGaode();
                        break;
                    case 2:
                        startBaidu();
                        break;
                    case 3:
                        mChangeListener = new ChangeListener() {
                            @Override
                            public void refreshString(String tag) {
                                if (!StringUtils.isStringEmpty(tag)) {
                                    startMap(tag);
                                }
                            }
                        };
                        // A stored default of 0 or 3 shows the picker dialog, whose non-empty
                        // answer goes to startMap. A default of 1 opens Gaode, and any other value
                        // opens Baidu. Example: a default of 2 with both clients installed goes
                        // straight to startBaidu.
                        int defualt = AppPreference.getMapDefualt(mContext);
                        if (defualt == 0 || defualt == 3) {
                            new SelectMapDialog(mContext, mChangeListener).show();
                        } else {
                            if (defualt == 1) {
                                startGaode();
                            } else {
                                startBaidu();
                            }
                        }
                        break;
                }
            }
        });

        mBtnHarmonyNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plans a route to the destination by coordinates rather than by address text,
                // unlike startGaode. If no app handles the scheme, the failure is caught and a
                // toast is shown.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);

                Uri uri = new Uri.Builder().scheme("amapuri").authority("route").appendPath("plan")
                        .appendQueryParameter("sourceApplication", "abk")
                        .appendQueryParameter("dlat", String.valueOf(latitude))
                        .appendQueryParameter("dlon", String.valueOf(longitude))
                        .appendQueryParameter("dname", mAddressStr)
                        .appendQueryParameter("t", "3").build();
                intent.setData(uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.toast(mContext, "无法打开高德地图");
                }
            }
        });

        // The right-hand title text opens the default-map setting dialog; its click listener is
        // set at the end of onCreate.
        mTvRight.setText("设置默认地图");
        mTvTitle.setText("位置");
        // getMap needs the MapView created above. The activity then receives marker clicks and
        // info-window clicks and renders the info windows.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        // 初始化定位
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        // 初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // This second options object holds defaults and is applied first; mLocationOption is
        // configured below and applied afterwards, replacing it.
        AMapLocationClientOption option = new AMapLocationClientOption();
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
        }
        // One-shot mode: each startLocation call delivers a single fix to mAMapLocationListener.
        mLocationOption.setOnceLocation(true);
        // 设置定位模式为省电模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        // On API 23 and above, the explanation dialog appears only when both fine and coarse
        // location are ungranted; if either is already granted, locating starts at once. Below API
        // 23 permissions are granted at install, so locating starts directly.
        final String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(mContext).setTitle("为了更方便您查看订单的位置")
                        .setMessage("请打开[位置]权限")
                        .setPositiveButton("立即打开", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The answer comes back in onRequestPermissionsResult; cancelling
                                // the explanation finishes the activity.
                                requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
            } else {
                showLoadingDialog("正在定位...");
                mLocationClient.startLocation();
            }
        } else {
            showLoadingDialog("正在定位...");
            mLocationClient.startLocation();
        }
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectMapDefaultDialog(mContext).show();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, leaves everything as it is.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first entry is checked, which is coarse location given the order of the
        // permissions array in onCreate. A denial leads to the settings prompt.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showLoadingDialog("");
            mLocationClient.startLocation();
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {//权限拒绝
            handlePermission();
        }
    }

    /**
     * Offers a jump to this app's system settings page; declining finishes the activity.
     */
    private void handlePermission() {
        new AlertDialog.Builder(mContext).setTitle("提示").setMessage("需要允许位置权限，不授权将无法签到！")
                .setPositiveButton("去添加权限", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 跳到权限设置界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // Returns to onActivityResult with REQUEST_CODE_PERMISSIONS, where the
                        // permission state is checked again.
                        startActivityForResult(intent, REQUEST_CODE_PERMISSIONS);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored and permission is rechecked directly. Either fine or coarse
        // location is enough to start locating; with neither, nothing happens.
        if (requestCode == REQUEST_CODE_PERMISSIONS
                && (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            showLoadingDialog("正在定位...");
            mLocationClient.startLocation();
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Only the marker whose title matches the destination label gets the custom window. Its
        // text is set from mAddressStr on first inflation only. Other markers get null here and
        // null from getInfoContents.
        if (marker.getTitle().equals("终点")) {
            if (infoWindow == null) {
                infoWindow = LayoutInflater.from(this).inflate(R.layout.map_window_info, null);
                TextView title = infoWindow.findViewById(R.id.title);
                title.setText(mAddressStr);
            }
            return infoWindow;
        }
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Same navigation choice as the commit button in onCreate; the cases there apply
        // unchanged.
        int anInt = isInstall();
        switch (anInt) {
            case 0:
                Uri uri = Uri.parse(String.format("http://uri.amap.com/navigation?from=%f,%f,起点&to=%f,%f,终点&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0", longitudeNow, latitudeNow, longitude, latitude));
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case 1:
                startGaode();
                break;
            case 2:
                startBaidu();
                break;
            case 3:
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String tag) {
                        if (!StringUtils.isStringEmpty(tag)) {
                            startMap(tag);
                        }
                    }
                };

                int defualt = AppPreference.getMapDefualt(mContext);
                if (defualt == 0 || defualt == 3) {
                    new SelectMapDialog(mContext, mChangeListener).show();
                } else {
                    if (defualt == 1) {
                        startGaode();
                    } else {
                        startBaidu();
                    }
                }
                break;
        }
    }

    /**
     * Called with the tag from the picker dialog: "1" means Gaode, and anything else is treated as
     * Baidu.
     */
    private void startMap(String tag) {
        String res = "将高德地图设置成默认地图?";
        if (tag.equals("2")) {
            res = "将百度地图设置成默认地图?";
        }
        int defualt = AppPreference.getMapDefualt(mContext);
        // The user is asked to save a default only when the stored value is 0. A non-empty reply
        // stores the tag's number and an empty one stores 3; either way the chosen client opens.
        // Example: tag "2" with a non-empty reply stores 2, so later clicks with both clients
        // installed go straight to Baidu. A stored 3 keeps the picker showing on later clicks but
        // skips this question, since 3 is not 0.
        if (defualt == 0) {
            mChangeListener = new ChangeListener() {
                @Override
                public void refreshString(String s) {
                    if (!StringUtils.isStringEmpty(s)) {
                        AppPreference.setMapDefualt(mContext, Integer.parseInt(tag));
                    } else {
                        AppPreference.setMapDefualt(mContext, 3);
                    }
                    if (tag.equals("1")) {
                        startGaode();
                    } else {
                        startBaidu();
                    }
                }
            };
            new CustomDialog(mContext, res, "设置后任可以点击右上角按钮选择其他地图", "暂不设置", "设为默认", mChangeListener).show();
        } else {
            if (tag.equals("1")) {
                startGaode();
            } else {
                startBaidu();
            }
        }
    }

    /**
     * Opens the Gaode client by URI scheme and navigates by keyword, so it searches the address
     * text mAddressStr rather than using the destination coordinates.
     */
    private void startGaode() {
        intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        Uri uri = new Uri.Builder().scheme("androidamap").authority("keywordNavi").
                appendQueryParameter("sourceApplication", "abk").
                appendQueryParameter("keyword", mAddressStr).
                appendQueryParameter("style", "2").build();
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Builds a driving-direction intent for the Baidu client, from the current location to the
     * URL-encoded address text. A malformed intent string is only logged, and nothing opens.
     */
    private void startBaidu() {
        try {
            intent = Intent.getIntent("intent://map/direction?origin=我的位置&destination=" + Uri.encode(mAddressStr) + "&mode=driving&src=com.synovo.fitter|示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            startActivity(intent); //启动调用
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the one-shot fix started from onCreate, onRequestPermissionsResult or
     * onActivityResult.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                // The loading dialog is hidden for any non-null result, whether it succeeded or
                // failed.
                hideLoadingDialog();
                //解析定位结果
                int errorCode = loc.getErrorCode();
                String result = "";
                // Error code 0 means success. The fix becomes the route start, and the intent's
                // coordinates become the route end.
                if (errorCode == 0) {
                    result = result + "\n" + loc.getLatitude();
                    result = result + "\n" + loc.getLongitude();
                    result = result + "\n" + loc.getAddress();
                    Log.d(TAG, result);
                    latitudeNow = loc.getLatitude();
                    longitudeNow = loc.getLongitude();
                    mStartPoint = new LatLonPoint(latitudeNow, longitudeNow);
                    mEndPoint = new LatLonPoint(latitude, longitude);
                    // These markers are temporary: onDriveRouteSearched clears the whole map
                    // before drawing the route.
                    aMap.addMarker(new MarkerOptions().
                            position(convertToLatLng(mStartPoint)).icon
                            (BitmapDescriptorFactory.fromResource(R.drawable.dir_start)));
                    aMap.addMarker(new MarkerOptions()
                            .position(convertToLatLng(mEndPoint)).
                                    icon(BitmapDescriptorFactory
                                            .fromResource(R.drawable.dir_end)));
                    searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);
                } else {
                    // On failure the SDK's error text is shown as a toast, and no route search is
                    // started.
                    Log.e("AmapError", "location Error, ErrCode:"
                            + errorCode + ", errInfo:" + loc.getErrorInfo());
                    ToastUtils.toast(mContext, loc.getErrorInfo());
                }
            }
        }
    };

    //返回已安装的地图客户端：0 都没有，1 高德，2 百度，3 两个都有
    private int isInstall() {
        // Gaode is checked first and Baidu is checked on both branches, so both package lookups
        // always run. Example: with only Baidu installed the checks give false then true,
        // returning 2.
        boolean gaode = DeviceUtils.isInstallByread(mContext, "com.autonavi.minimap");
        if (gaode) {
            Log.e(TAG, "高德地图客户端已经安装");
            boolean baidu = DeviceUtils.isInstallByread(mContext, "com.baidu.BaiduMap");
            if (baidu) {
                Log.e(TAG, "百度地图客户端已经安装");
                return 3;// 两个都有
            } else {
                Log.e(TAG, "没有安装百度地图客户端");
                return 1;// 高德
            }
        } else {

            Log.e(TAG, "没有安装高德地图客户端");
            boolean baidu = DeviceUtils.isInstallByread(mContext, "com.baidu.BaiduMap");
            if (baidu) {
                Log.e(TAG, "百度地图客户端已经安装");
                return 2;// 百度
            } else {
                Log.e(TAG, "没有安装百度地图客户端");
                return 0;// 两个都没有安装
            }
        }
    }



    /// 路径规划
    public void searchRouteResult(int routeType, int mode) {
        // Shown here and hidden in onDriveRouteSearched when the async result returns. The query
        // needs mStartPoint and mEndPoint, which the location listener sets.
        showLoadingDialog("");
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 开车模式
            // Passes no passing points, no avoided areas and an empty avoided road name. The
            // location listener supplies mode as RouteSearch.DrivingDefault.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");
            mRouteSearch.calculateDriveRouteAsyn(query);
        }
    }

    /**
     * Converts the search-service point type to the map model type that marker positions need.
     */
    public static LatLng convertToLatLng(LatLonPoint latonPoint) {
        return new LatLng(latonPoint.getLatitude(), latonPoint.getLongitude());
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        hideLoadingDialog();
        // Clearing also removes the start and end markers added in the location listener.
        aMap.clear();// 清理地图上的所有覆盖物
        // Only the first path is drawn. A successful search with a null result or a null path list
        // shows a no-data toast. An empty path list draws nothing and shows no message. A failed
        // search shows a toast.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            mContext, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    // Hides node markers and uses a single-colour line; zoomToSpan then fits the
                    // camera to the route.
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    ToastUtils.toast(mContext, "对不起，没有搜索到相关数据！");
                }
            } else {
                ToastUtils.toast(mContext, "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.toast(mContext, "定位失败！！");
        }
    }

    /**
     * Bus, walk and ride searches are never requested here, so these callbacks are empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the map view and the location client after the superclass; stopping the
        // client before its onDestroy ends any pending fix.
        mMapView.onDestroy();
        mLocationClient.stopLocation();//停止定位
        mLocationClient.onDestroy();//销毁定位客户端。
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs each lifecycle call forwarded to keep its rendering and state in step
        // with the activity.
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
        // Saves the map state into the bundle that mMapView.onCreate receives on recreation.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * The MainView interface requires these callbacks; nothing in this screen calls the presenter,
     * so they are left empty.
     */
    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object data, int whichRequest) {

    }

    @Override
    public void resultFailure(String result, String msg, int whichRequest) {

    }
}
