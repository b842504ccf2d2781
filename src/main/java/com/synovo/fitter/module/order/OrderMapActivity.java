/*
 * Shows one order's details over a map with a scrolling detail panel. Each onResume asks
 * OrderPresenter for the order named by the "id" extra. A success tagged 1247 reaches
 * bindDataToView, which fills the text views by service type and flow status, records the car
 * position and starts a one-shot location request. The location listener then drops markers for
 * the device, the contact address and the car if known, and fits the camera to them with
 * zoomToSpan. Touch handlers switch the scroll lock between the map area and the detail panel, and
 * a scroll listener fades in the header background.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.ScreenUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.MyScrollView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;

/**
 * The presenter factory reads this annotation to create the OrderPresenter, which getMvpPresenter
 * returns; this activity is also its MainView and receives its loading, success and failure
 * callbacks.
 */
@CreatePresenter(OrderPresenter.class)
public class OrderMapActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView, View.OnTouchListener, View.OnClickListener {

    private static final String TAG = "OrderMapActivity";
    /**
     * Fields marked with FieldView are filled from the layout by ViewFind.bind in onCreate, so
     * none of them can be used before that call.
     */
    @FieldView(R.id.scrollView)
    private MyScrollView mScrollView;
    @FieldView(R.id.map)
    private MapView mMapView;
    @FieldView(R.id.layout_detail)
    private LinearLayout mLayoutDetail;
    @FieldView(R.id.img_map_top)
    private ImageView mImgMapTop;
    @FieldView(R.id.img_map_bottom)
    private ImageView mImgMapBottom;
    @FieldView(R.id.layout_top)
    private LinearLayout mLayoutTop;
    @FieldView(R.id.layout_base)
    private RelativeLayout mLayoutBase;

    @FieldView(R.id.tv_order_fee)
    private TextView mTvOrderFee;
    @FieldView(R.id.tv_order_num)
    private TextView mTvOrderNum;
    @FieldView(R.id.tv_order_state)
    private TextView mTvOrderState;
    @FieldView(R.id.tv_title_type)
    private TextView mTvTitleType;
    @FieldView(R.id.tv_time_title)
    private TextView mTvOrderTimeTitle;
    @FieldView(R.id.tv_time)
    private TextView mTvOrderTime;
    @FieldView(R.id.tv_time_remark)
    private TextView mTvOrderTimeRemark;
    @FieldView(R.id.tv_other_remark)
    private TextView mTvOrderOtherRemark;
    @FieldView(R.id.tv_order_remark)
    private TextView mTvOrderRemark;
    @FieldView(R.id.tv_name)
    private TextView mTvOrderName;
    @FieldView(R.id.tv_phone)
    private TextView mTvOrderPhone;
    @FieldView(R.id.tv_address)
    private TextView mTvOrderAddress;
    @FieldView(R.id.tv_name_send)
    private TextView mTvOrderNameSend;
    @FieldView(R.id.tv_phone_send)
    private TextView mTvOrderPhoneSend;
    @FieldView(R.id.tv_address_send)
    private TextView mTvOrderAddressSend;
    @FieldView(R.id.tv_place)
    private TextView mTvPlace;
    @FieldView(R.id.tv_apply_remark)
    private TextView mTvOrderApplyRemark;
    @FieldView(R.id.tv_order_fee_title)
    private TextView mTvOrderFeeTitle;

    @FieldView(R.id.tv_btn1)
    private TextView mBtn1;

    @FieldView(R.id.img_back)
    private ImageView mImgBack;
    @FieldView(R.id.img_driver_head)
    private ImageView mImgDriverHead;
    @FieldView(R.id.layout_order_fee)
    private LinearLayout mLayoutOrderFee;
    @FieldView(R.id.layout_apply_image)
    private LinearLayout mLayoutApplyRemark;
    @FieldView(R.id.grid_view_img)
    private GridView mGridImgs;
    @FieldView(R.id.layout_info_send)
    private LinearLayout mLayoutInfoSend;
    @FieldView(R.id.layout_user_info_send)
    private LinearLayout mLayoutUserInfoSend;

    String sdkToken;
    /**
     * Pixel height of the top map image, set in onCreate; the scroll listener divides by it to
     * compute the header alpha.
     */
    int height;
    private GridPictureAdapter mImgagesAdapter;
    /**
     * File names parsed from the comma-separated proof image string, rebuilt on each bind and
     * handed to the grid adapter.
     */
    private ArrayList<String> mImgList;
    private ArrayList<TagsModel.TagsBean> mTagList = new ArrayList<>();
    private ChangeListener mChangeListener;
    private Intent mIntent;
    /**
     * Passed to MyScrollView.setIsScroll; false while the user is touching the map, so a drag
     * moves the map rather than the page.
     */
    private boolean isScroll = true;

    /**
     * Set from the full order inside the server response; the dial button and the location
     * callback both read it, and the button does nothing while it is null.
     */
    private OrderModel.OrderBean mOrderBean;
    /**
     * Order id from the launching intent, sent with every detail request; it stays null if the
     * intent carried no "id" extra.
     */
    private String mOrderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_map);
        ViewFind.bind(this);
        // Read before the first request, which runs later in onResume.
        mOrderId = getIntent().getStringExtra("id");
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#4D000000"));
        StatusUtil.setSystemStatus(this, true, false);
        // MapView needs each activity lifecycle call forwarded; onCreate here pairs with the
        // onResume, onPause, onSaveInstanceState and onDestroy overrides below.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        sdkToken = "" + AppPreference.getUserId(mContext);
        ViewGroup.LayoutParams lp = mImgMapTop.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The two images are sized as fixed fractions of screen height: with a 1334 px screen the
        // top image is 1334*369/667 = 738 px and the bottom one 1334*230/667 = 460 px.
        height = ScreenUtils.getScreenHeight(mContext) * 369 / 667;
        lp.height = height;
        mImgMapTop.setLayoutParams(lp);
        ViewGroup.LayoutParams lp1 = mImgMapBottom.getLayoutParams();
        lp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp1.height = ScreenUtils.getScreenHeight(mContext) * 230 / 667;
        mImgMapBottom.setLayoutParams(lp1);

        // Creating the client can throw, for example when the SDK privacy setup has not been done;
        // the exception is only printed.
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        // mLocationOption is the option set that finally applies, because it is passed to
        // setLocationOption after the fresh default option set just below.
        mLocationOption = new AMapLocationClientOption();
        AMapLocationClientOption option = new AMapLocationClientOption();
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(option);
        }
        // Once-location mode delivers a single fix, and the listener then stops the client.
        mLocationOption.setOnceLocation(true);
        // Battery-saving mode locates by network without GPS; the 1000 ms interval does not matter
        // while once-location is on.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setInterval(1000);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        // The map image and the detail panel each get a touch listener that swaps which one
        // receives events; see onTouch.
        mImgMapTop.setOnTouchListener(this);
        mLayoutDetail.setOnTouchListener(this);
        mMapView.setOnTouchListener(this);
        mImgBack.setOnClickListener(this);
        mBtn1.setOnClickListener(this);
        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l) {
                // At or beyond the map image height the header is fully opaque, and at the top it
                // is fully transparent.
                if (l >= height) {
                    mScrollView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cl_bg));
                    mLayoutTop.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cl_bg));
                } else if (l <= 0) {
                    mScrollView.setBackgroundColor(Color.argb(0, 242, 242, 242));
                    mLayoutTop.setBackgroundColor(Color.argb(0, 242, 242, 242));
                } else {
                    l = l < 0 ? 0 : l;
                    // Alpha grows linearly with scroll offset: with height 738 and offset 369 it
                    // is 255*369/738 = 127 in integer math, so the header is about half opaque.
                    mScrollView.setBackgroundColor(Color.argb((int) (255 * (l) / height), 242, 242, 242));
                    mLayoutTop.setBackgroundColor(Color.argb((int) (255 * (l) / height), 242, 242, 242));
                }
            }
        });

    }


    /**
     * Only the back image and the single action button are registered; other ids fall through.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_btn1:
                onBtnClick();
                break;
        }
    }

    private void onBtnClick() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        // Nothing happens until mOrderBean has been bound.
        if (mOrderBean == null) {
            return;
        }
        // The label says contact driver in most states, but this handler always dials the worker
        // phone, including when the label reads re-order for a revoked take order.
        mIntent = new Intent("android.intent.action.DIAL");
        Uri data = Uri.parse("tel:" + mOrderBean.getWorkerPhone());
        mIntent.setData(data);
        startActivity(mIntent);
    }

    /**
     * A down touch on the map image locks page scrolling and re-enables the detail panel. A down
     * touch on the detail panel does the reverse, so only one of the two accepts the next touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_map_top:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mImgMapTop.setEnabled(false);
                    mLayoutDetail.setEnabled(true);
                    isScroll = false;
                    mScrollView.setIsScroll(isScroll);
                }
                break;
            case R.id.layout_detail:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLayoutDetail.setEnabled(false);
                    mImgMapTop.setEnabled(true);
                    isScroll = true;
                    mScrollView.setIsScroll(isScroll);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the map and scroll view still get their
        // normal gestures.
        return false;
    }

    @Override
    public void requestLoading() {
        // The dialog stays up until resultSuccess, resultFailure or a non-null location callback
        // hides it.
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int tag) {
        hideLoadingDialog();
        // Only results tagged 1247 are handled; the payload is a CommentBean whose context holds
        // an OrderBean wrapping the full order.
        if (tag == 1247) {
            CommentBean mCommentBean = (CommentBean) data;
            // The view is bound only when both the wrapper and its full order are present;
            // otherwise the loading dialog is simply dismissed.
            if (mCommentBean.getContext() != null && ((OrderModel.OrderBean) mCommentBean.getContext()).getFullOrderVO() != null) {
                bindDataToView((OrderModel.OrderBean) mCommentBean.getContext());
            }
        }
    }

    @Override
    public void resultFailure(String msg, String code, int tag) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        // The toast shows the server message, then ErrorUtils reacts to the code with this
        // activity as context.
        ErrorUtils.errorCode(this, code);
    }

    /**
     * Rebinds every field on each successful detail response, which arrives after every onResume.
     * Views hidden or recoloured by an earlier bind are not restored here.
     */
    private void bindDataToView(OrderModel.OrderBean context) {
        if (context == null) {
            return;
        }
        // Starts the one-shot location request whose callback draws the markers; the callback
        // reads mOrderBean, which is assigned on the next line.
        mLocationClient.startLocation();

        mOrderBean = context.getFullOrderVO();

        // Service type picks the labels: take orders show the other remark and the contact block,
        // send orders show the item count and the send block and hide the fee row. Any other type
        // leaves the layout defaults.
        if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.TAKE.getValue()) {
            mTvOrderNum.setText("取货单号: " + mOrderBean.getOrderNum());
            mTvTitleType.setText("取货订单详情");
            mTvOrderOtherRemark.setText(mOrderBean.getOtherRemarkString());
            mTvOrderRemark.setText("备注信息: " + mOrderBean.getRemark());
            mTvOrderName.setText(mOrderBean.getContactName());
            mTvOrderPhone.setText(mOrderBean.getContactPhone());
            mTvOrderAddress.setText(mOrderBean.getAddress());
        } else if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.SEND.getValue()) {
            mTvOrderNum.setText("送货单号: " + mOrderBean.getOrderNum());
            mTvTitleType.setText("送货订单详情");
            mTvOrderRemark.setText(String.format("送货件数: %d件", mOrderBean.getNumber()));
            mTvOrderFeeTitle.setText("送货费用: ");
            mLayoutOrderFee.setVisibility(View.GONE);
            mLayoutInfoSend.setVisibility(View.VISIBLE);
            mTvOrderOtherRemark.setVisibility(View.GONE);
        }
        // Date and fee are shown for every service type; countPrice formats the raw pay fee value
        // before the currency sign is added.
        mTvOrderTime.setText(TimeUtils.millisWeek(mOrderBean.getDate()));
        mTvOrderFee.setText("￥" + CommonUtils.countPrice(mOrderBean.getOrderPayFee()));
        mTvOrderNameSend.setText(mOrderBean.getContactName());
        mTvOrderPhoneSend.setText(mOrderBean.getContactPhone());
        mTvOrderAddressSend.setText(mOrderBean.getAddress());
        // Without proof images the whole proof section is hidden, and its remark text is left
        // unset.
        if (StringUtils.isStringEmpty(mOrderBean.getTakeReviewImgs())) {
            mLayoutApplyRemark.setVisibility(View.GONE);
        } else {
            mLayoutApplyRemark.setVisibility(View.VISIBLE);
            if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.TAKE.getValue()) {
                mTvOrderApplyRemark.setText("取货凭证: " + mOrderBean.getTakeReviewRemark());
            } else {
                mTvOrderApplyRemark.setText("送货凭证: " + mOrderBean.getTakeReviewRemark());
            }
            mImgList = new ArrayList<>();
            // Empty pieces are skipped, so "a.jpg,,b.jpg," gives the two entries a.jpg and b.jpg.
            String[] split = mOrderBean.getTakeReviewImgs().split(",");
            for (int i = 0; i < split.length; i++) {
                if (!StringUtils.isStringEmpty(split[i])) {
                    mImgList.add(split[i]);
                }
            }
            mImgagesAdapter = new GridPictureAdapter(mContext, mImgList);
            mGridImgs.setAdapter(mImgagesAdapter);
        }


        // carPoint is replaced only when a route point exists, so a value from an earlier bind
        // stays if a later response has none.
        if (context.getUserMovementRoute() != null) {
            carPoint = new LatLng(context.getUserMovementRoute().getLatitude(), context.getUserMovementRoute().getLongitude());
        }

        //下单车牌号
        if (context.getUserCar() != null && !StringUtils.isStringEmpty(context.getUserCar().getCarPlateNum())) {
            mTvPlace.setVisibility(View.VISIBLE);
            mTvPlace.setText(context.getUserCar().getCarPlateNum());
        }
        if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.WAIT_ORDERS.getValue()) {//等待接单，显示等待接单状态，显示下单时间，可以联系司机
            mTvOrderState.setText("等待接单");
            mTvOrderTimeTitle.setText("下单时间:");
            mBtn1.setText("联系司机");
        } else if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_DELIVERED.getValue()) {//配送中，显示司机信息，显示预约状态
            mImgDriverHead.setVisibility(View.VISIBLE);
            mTvOrderState.setText(mOrderBean.getWorkerName());
            mTvOrderTimeTitle.setText("送达时间:");
            mBtn1.setText("联系司机");
            // Reservation status 0 means waiting and 1 shows the concatenated date; any other
            // value is treated as a failure and shows the freeze remark in red.
            if (mOrderBean.getLastReservationStatus() == 0) {//等待预约
                mTvOrderTime.setText("等待预约");
            } else if (mOrderBean.getLastReservationStatus() == 1) {//已预约
                mTvOrderTime.setText(mOrderBean.getDateConcat());
            } else {//预约失败，显示失败原因，预约失败为红色
                mTvOrderTime.setText("预约失败");
                // Appending "" turns a null remark into the text "null" instead of passing null to
                // setText.
                mTvOrderTimeRemark.setText(mOrderBean.getFreezeRemark() + "");
                mTvOrderTimeRemark.setVisibility(View.VISIBLE);
                mTvOrderTime.setTextColor(ContextCompat.getColor(mContext, R.color.cl_red));
                mTvOrderTimeRemark.setTextColor(ContextCompat.getColor(mContext, R.color.cl_red));
            }
        } else if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.ARRIVED.getValue()) {//已到达，显示司机信息，显示完成时间
            mTvOrderState.setText("已送货成功");
            mTvOrderTimeTitle.setText("完成时间:");
            mBtn1.setText("联系司机");
            mImgDriverHead.setVisibility(View.VISIBLE);
            mTvOrderState.setText(mOrderBean.getWorkerName());
            mTvOrderOtherRemark.setVisibility(View.GONE);
            // For arrived and revoked orders the map and both overlay images are hidden and the
            // base gets a solid background; the location callback still adds markers to the hidden
            // map.
            mMapView.setVisibility(View.GONE);
            mImgMapTop.setVisibility(View.GONE);
            mImgMapBottom.setVisibility(View.GONE);
            mLayoutBase.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cl_bg));
        } else if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.REVOKED.getValue()) {//已撤销，显示撤销原因，撤销原因为橙色
            mTvOrderState.setText("已取消");
            mTvOrderTimeTitle.setText("取消时间:");
            // Only revoked take orders keep the action button, relabelled; revoked send orders
            // hide it.
            if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.TAKE.getValue()) {
                mBtn1.setText("重新下单");
                mBtn1.setVisibility(View.VISIBLE);
            } else {
                mBtn1.setVisibility(View.GONE);
            }
            if (!StringUtils.isStringEmpty(mOrderBean.getFreezeRemark())) {
                mTvOrderTimeRemark.setText("撤销原因: " + mOrderBean.getFreezeRemark());
                mTvOrderTimeRemark.setVisibility(View.VISIBLE);
                mTvOrderTimeRemark.setTextColor(ContextCompat.getColor(mContext, R.color.cl_orange));
            }
            mMapView.setVisibility(View.GONE);
            mImgMapTop.setVisibility(View.GONE);
            mImgMapBottom.setVisibility(View.GONE);
            mLayoutBase.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cl_bg));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes back first, then lets the support library handle the up event as well.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Map resources are released after the activity's own teardown, and the location client is
        // stopped again before it is destroyed.
        mMapView.onDestroy();
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is requested on every resume, not only the first, so returning from the
        // dialer reloads and rebinds the order.
        getMvpPresenter().takeOrderDetail(mOrderId);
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
        // Lets the MapView save its camera state into the bundle that onCreate later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Obtained from mMapView in onCreate; zoomToSpan returns early when it is null.
     */
    private AMap aMap;
    /**
     * startPoint is the device fix and endPoint the order contact address; both are set only by a
     * successful location callback.
     */
    protected LatLng startPoint;
    protected LatLng endPoint;
    /**
     * Driver route position from the order response; it stays null while no route point has been
     * received.
     */
    protected LatLng carPoint;
    public AMapLocationClient mLocationClient = null;//声明AMapLocationClient类对象
    public AMapLocationClientOption mLocationOption = null;
    //声明定位回调监听器
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // This is a one-shot fix. The client is stopped on the first callback, whatever the
            // outcome, and destroyed in onDestroy.
            mLocationClient.stopLocation();
            if (amapLocation != null) {
                hideLoadingDialog();
                // Error code 0 is success in the AMap location SDK; any other code is logged and
                // shown as a toast with the SDK's error text.
                if (amapLocation.getErrorCode() == 0) {
                    String content = "\n" + amapLocation.getLatitude();
                    content += "\n" + amapLocation.getLongitude();
                    content += "\n" + amapLocation.getAddress();
                    Log.d(TAG, content);
                    // The latitude, longitude and address are logged at debug level before the
                    // markers are built.
                    startPoint = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    endPoint = new LatLng(mOrderBean.getContactAddressLat(), mOrderBean.getContactAddressLng());
                    // calculateLineDistance returns meters, so dividing by 1000 gives kilometers:
                    // 2500 m becomes 2.5, shown as 2.50km in the driver label.
                    float contactDist = AMapUtils.calculateLineDistance(endPoint, carPoint) / 1000;
                    MarkerOptions m = new MarkerOptions();
                    m.position(startPoint);
                    // Markers are rendered from inflated views; the device and contact markers
                    // carry no title, so their text bubble is hidden.
                    m.icon(BitmapDescriptorFactory.fromView(getBitmapView(mContext, R.mipmap.ic_map_now, "")));
                    m.draggable(true);
                    MarkerOptions m1 = new MarkerOptions();
                    m1.position(endPoint);
                    // The contact marker icon follows the service type: take orders get the pickup
                    // icon and all other types the delivery icon.
                    if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.TAKE.getValue()) {
                        m1.icon(BitmapDescriptorFactory.fromView(getBitmapView(mContext, R.mipmap.ic_map_take, "")));
                    } else {
                        m1.icon(BitmapDescriptorFactory.fromView(getBitmapView(mContext, R.mipmap.ic_map_send, "")));
                    }
                    m1.draggable(true);
                    aMap.addMarker(m);
                    aMap.addMarker(m1);
                    // The driver marker, labelled with its distance to the contact address, is
                    // added only when a route point exists.
                    if (carPoint != null) {
                        MarkerOptions m2 = new MarkerOptions();
                        m2.position(carPoint);
                        if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.TAKE.getValue()) {
                            m2.icon(BitmapDescriptorFactory.fromView(getBitmapView(mContext, R.mipmap.ic_map_driver, String.format("离取货地%.2fkm", contactDist))));
                        } else {
                            m2.icon(BitmapDescriptorFactory.fromView(getBitmapView(mContext, R.mipmap.ic_map_driver, String.format("离送货地%.2fkm", contactDist))));
                        }
                        m2.draggable(true);
                        aMap.addMarker(m2);
                    }
                    // Runs after every marker is added, so the camera bounds include all of them.
                    zoomToSpan();
                } else {
                    // The dialog is hidden again on the error branch, matching the call on the
                    // success branch above.
                    hideLoadingDialog();
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    ToastUtils.toast(mContext, "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Inflates the marker layout with no parent, so its layout params come from no container. An
     * empty title hides the green label and leaves only the icon.
     */
    public static View getBitmapView(Context ctx, int drawableInt, String title) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.map_window_info2, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView imgType = (ImageView) view.findViewById(R.id.img_type);
        if (StringUtils.isStringEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvTitle.setBackgroundResource(R.drawable.shape_green);
        imgType.setBackgroundResource(drawableInt);
        tvTitle.setText(title);
        return view;
    }

    /**
     * Does nothing until a location fix has set startPoint; failures while building bounds or
     * animating are printed and the camera is left unchanged.
     */
    public void zoomToSpan() {
        if (startPoint != null) {
            if (aMap == null)
                return;
            try {
                LatLngBounds bounds = getLatLngBounds();
                // The 100 px padding keeps markers at the edge of the bounds from being drawn
                // flush with the map border.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the smallest box holding the device fix, the contact address and, when known, the
     * car; with only two points the box spans just those two corners.
     */
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        // startPoint and endPoint are always set together in the location callback, and zoomToSpan
        // checks startPoint before calling here.
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        if (carPoint != null) {
            b.include(new LatLng(carPoint.latitude, carPoint.longitude));
        }
        return b.build();
    }
}
