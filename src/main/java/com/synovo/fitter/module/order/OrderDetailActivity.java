/*
 * Shows one service order to a worker and carries out the actions a worker can take on it.
 * onResume asks the presenter for the order by id, and the presenter reports each reply through
 * resultSuccess or resultFailure under a numeric type. bindDataToView redraws the screen from the
 * order, then fires follow-up requests whose replies fill the reservation, goods, review,
 * compensation, measure and pickup sections. onClick first rejects a null or frozen order, then
 * routes each button by order state, order type and platform type to another screen or a presenter
 * call. Fields such as mOrderBean, mOrderReservationModel and mListShop are set by earlier replies
 * and read by later handlers and clicks, so reply order matters. Compensation is paid through
 * Alipay or WeChat, and a draggable button opens a Udesk customer-service chat about the order.
 */
package com.synovo.fitter.module.order;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;
import cn.udesk.model.FunctionMode;
import cn.udesk.model.NavigationMode;
import cn.udesk.photoselect.PictureVideoPlayActivity;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OrderCompensateModel;
import com.synovo.fitter.bean.OrderCustomerModel;
import com.synovo.fitter.bean.OrderHurryModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.ConfirmOrderDialog;
import com.synovo.fitter.module.dialog.RewardDialog1;
import com.synovo.fitter.module.dialog.RewardDialog2;
import com.synovo.fitter.module.dialog.SelectPayTypeDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.ShowPictureListActivity;
import com.synovo.fitter.module.measure.MeasureRecordActivity;
import com.synovo.fitter.module.measure.MeasureSimpleEditActivity;
import com.synovo.fitter.module.measure.MeasureWallpaperActivity;
import com.synovo.fitter.module.measure.MeasureWindowsSelectActivity;
import com.synovo.fitter.module.order.express.ExpressDetailActivity;
import com.synovo.fitter.module.order.express.ExpressListActivity;
import com.synovo.fitter.module.order.lvmi.ApplyLvMiActivity;
import com.synovo.fitter.module.order.memo.AddOrderMemoActivity;
import com.synovo.fitter.module.order.memo.LookOrderMemoActivity;
import com.synovo.fitter.module.order.reward.ApplyRewardActivity;
import com.synovo.fitter.module.order.reward.RewardDetailActivity;
import com.synovo.fitter.module.personal.wallet.BailHomeActivity;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.alipay.PayResult;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.ExpressModel;
import com.synovo.publicmodel.bean.ExpressTmallModel;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.bean.OrderConfirmBean;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.bean.OrderReservationModel;
import com.synovo.publicmodel.bean.OrderReviewModel;
import com.synovo.publicmodel.bean.OrderServiceCostModel;
import com.synovo.publicmodel.bean.PayInfoModel;
import com.synovo.publicmodel.bean.TakeInfoModel;
import com.synovo.publicmodel.bean.TmallStateModel;
import com.synovo.publicmodel.bean.UdeskImModel;
import com.synovo.publicmodel.dialog.SpaceEditDialog;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.cache.SerializerUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import udesk.core.model.Product;

/**
 * 订单详情页
 */
@CreatePresenter(OrderPresenter.class)
public class OrderDetailActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView,
        View.OnClickListener, View.OnTouchListener {

    /**
     * View fields marked with FieldView are filled by ViewFind.bind in onCreate, so none of them
     * may be used before that call; initView hides most of them again each time the order is
     * rebound.
     */
    @FieldView(R.id.btn_apply_check)
    private Button mBtnApplyCheck;
    @FieldView(R.id.btn_order_time)
    private Button mBtnAppointmentTime;
    @FieldView(R.id.btn_add_measure)
    private Button mBtnAddMeasure;
    @FieldView(R.id.btn_add_memo)
    private Button mBtnAddMemo;
    @FieldView(R.id.btn_sign)
    private Button mBtnSign;
    @FieldView(R.id.btn_add_confirm)
    private Button mBtnAddConfirm;
    @FieldView(R.id.tv_order_address)
    private TextView mTvOrderAddress;
    @FieldView(R.id.layout_order_apply)
    private LinearLayout mLayoutOrderApply;
    @FieldView(R.id.layout_shop_list)
    private LinearLayout mLayoutShopList;
    @FieldView(R.id.lv_goods_list)
    private ListView mShopListView;
    @FieldView(R.id.tv_order_fee)
    private TextView mTvOrderFee;
    @FieldView(R.id.layout_order_num)
    private LinearLayout mLayoutOrderNum;
    @FieldView(R.id.tv_order_num)
    private TextView mTvOrderNum;
    @FieldView(R.id.layout_username)
    private LinearLayout mLayoutOrderUserName;
    @FieldView(R.id.tv_order_username)
    private TextView mTvUserName;
    @FieldView(R.id.layout_user_phone)
    private LinearLayout mLayoutOrderUserPhone;
    @FieldView(R.id.tv_order_phone)
    private TextView mTvUserPhone;
    @FieldView(R.id.tv_order_phone_remind)
    private TextView mTvUserPhoneRemind;
    @FieldView(R.id.tv_order_remark)
    private TextView mTvOrderRemark;
    @FieldView(R.id.layout_remark)
    private LinearLayout mLayoutOrderRemark;
    /**
     * Progress strip for the order steps. Each step pairs a CheckBox with a ProgressBar that
     * bindDataToView and the reservation reply set to 50 for a step in progress and 100 for a
     * finished one.
     */
    @FieldView(R.id.layout_order_state)
    private LinearLayout mLayoutState;
    @FieldView(R.id.btn_start)
    private Button mTvTmallStart;
    @FieldView(R.id.check_apply)
    private CheckBox mCbStateApply;
    @FieldView(R.id.check_sign)
    private CheckBox mCbStateSign;
    @FieldView(R.id.check_add_measure)
    private CheckBox mCbStateAddMeasure;
    @FieldView(R.id.check_door_time)
    private CheckBox mCbStateDoorTime;
    @FieldView(R.id.check_finish)
    private CheckBox mCbStateFinish;
    @FieldView(R.id.btn_message_num)
    private Button mBtnMessageNum;
    @FieldView(R.id.tv_has_arrive)
    private TextView mTvHasArrive;
    @FieldView(R.id.layout_has_arrive)
    private LinearLayout mLayoutHasArrive;
    @FieldView(R.id.layout_order_apply_more)
    private LinearLayout mLayoutOrderApplyMore;
    @FieldView(R.id.layout_service_help)
    private LinearLayout mLayoutServiceHelp;
    @FieldView(R.id.tv_shop_short)
    private TextView mTvShopShort;
    @FieldView(R.id.layout_shop_short)
    private LinearLayout mLayoutShopShort;
    @FieldView(R.id.tv_service_help_count)
    private TextView mTvServiceHelpCount;
    @FieldView(R.id.progress_apply)
    private ProgressBar mPbStateApply;
    @FieldView(R.id.layout_order_type)
    private LinearLayout mLayoutOrderType;
    @FieldView(R.id.progress_sign)
    private ProgressBar mPbStateSign;
    @FieldView(R.id.progress_add_measure)
    private ProgressBar mPbStateAddMeasure;
    @FieldView(R.id.progress_door_time)
    private ProgressBar mPbStateDoorTime;
    @FieldView(R.id.tv_hurry_tag)
    private TextView mTvHurryTag;
    @FieldView(R.id.tv_order_apply_remark)
    private TextView mTvOrderApplyRemark;
    @FieldView(R.id.tv_order_apply_remark_not)
    private TextView mTvOrderApplyRemarkNot;
    @FieldView(R.id.grid_view_img_apply)
    private GridView mGridOrderApply;
    @FieldView(R.id.grid_view_img)
    private GridView mGridOrder;
    @FieldView(R.id.layout_remind)
    private LinearLayout mLayoutRemindTop;
    @FieldView(R.id.text_very_remind)
    private TextView mTvRemindTop;
    @FieldView(R.id.layout_btn_bottom)
    private LinearLayout mLayoutBtnBottom;
    @FieldView(R.id.layout_measure)
    private LinearLayout mLayoutOrderMeasure;
    @FieldView(R.id.tv_measure_count)
    private TextView mTvOrderMeasureCount;
    @FieldView(R.id.tv_measure_count_title)
    private TextView mTvOrderMeasureTitle;
    @FieldView(R.id.layout_measure_type)
    private LinearLayout mLayoutMeasureType;
    @FieldView(R.id.tv_measure_type)
    private TextView mTvMeasureType;
    @FieldView(R.id.layout_frozen)
    private LinearLayout mLayoutOrderFrozen;
    /**
     * One corner badge shared by the reward, dismantle-old, frozen and after-sale states.
     * bindDataToView sets it in that order, so the last matching state wins: a frozen after-sale
     * order ends with the after-sale image.
     */
    @FieldView(R.id.img_freeze)
    private ImageView mImgFreeze;
    @FieldView(R.id.tv_frozen_remark)
    private TextView mTvOrderFrozenRemark;
    @FieldView(R.id.img_chaijiu_tag)
    private ImageView mImgChaijiuTag;
    @FieldView(R.id.layout_reward)
    private LinearLayout mLayoutReward;
    @FieldView(R.id.tv_order_reward)
    private TextView mTvRewardPrice;
    @FieldView(R.id.tv_memo)
    private TextView mTvMemo;
    @FieldView(R.id.layout_memo)
    private LinearLayout mLayoutMemo;
    @FieldView(R.id.layout_customer)
    private LinearLayout mLayoutOrderCustomer;
    @FieldView(R.id.layout_apply_fail)
    private LinearLayout mLayoutOrderApplyFail;
    @FieldView(R.id.layout_apply_success)
    private LinearLayout mLayoutOrderApplySuccess;
    @FieldView(R.id.tv_order_detail)
    private TextView mBtnFeeDetail;
    @FieldView(R.id.grid_view_img_customer)
    private GridView mGridOrderCustomer;
    @FieldView(R.id.tv_customer_remark)
    private TextView mTvOrderCustomerRemark;
    @FieldView(R.id.tv_customer_time)
    private TextView mTvOrderCustomerTime;
    @FieldView(R.id.layout_compensate)
    private LinearLayout mLayoutOrderCompensate;
    @FieldView(R.id.grid_view_img_compensate)
    private GridView mGridOrderCompensate;
    @FieldView(R.id.tv_compensate_pay_time)
    private TextView mTvOrderCompensatePayTime;
    @FieldView(R.id.tv_compensate_remark)
    private TextView mTvOrderCompensateRemark;
    @FieldView(R.id.tv_compensate_time)
    private TextView mTvOrderCompensateTime;
    @FieldView(R.id.layout_compensate_pay_time)
    private LinearLayout mLayoutOrderCompensatePayTime;
    @FieldView(R.id.tv_compensate_btn)
    private TextView mTvOrderCompensateBtn;
    @FieldView(R.id.tv_compensate_price)
    private TextView mTvOrderCompensatePrice;
    @FieldView(R.id.tv_compensate_more)
    private TextView mTvOrderCompensateMore;
    @FieldView(R.id.btn_change_address)
    private Button mBtnChangeAddress;
    @FieldView(R.id.img_address)
    private Button mImgAddress;
    @FieldView(R.id.layout_take_info)
    private LinearLayout mLayoutTakeInfo;
    @FieldView(R.id.layout_take_name)
    private LinearLayout mLayoutTakeName;
    @FieldView(R.id.layout_take_phone)
    private LinearLayout mLayoutTakePhone;
    @FieldView(R.id.tv_take_name)
    private TextView mTvTakeName;
    @FieldView(R.id.tv_take_phone)
    private TextView mTvTakePhone;
    @FieldView(R.id.tv_take_address)
    private TextView mTvTakeAddress;
    @FieldView(R.id.tv_order_time)
    private TextView mTvOrderTime;
    @FieldView(R.id.tv_sign_time)
    private TextView mTvSignTime;
    @FieldView(R.id.tv_order_time_remark)
    private TextView mTvOrderTimeRemark;
    @FieldView(R.id.layout_sign)
    private LinearLayout mLayoutSign;
    /**
     * The order being shown. Only bindDataToView sets it, and it stays null until a detail reply
     * or a cached copy is bound, which is why onClick checks it before anything else.
     */
    private OrderModel.OrderBean mOrderBean;
    @FieldView(R.id.layout_door_two)
    private RelativeLayout mLayoutDoorTwo;
    @FieldView(R.id.tv_door_two_remark)
    private TextView mTvOrdeDoorTwo;
    @FieldView(R.id.btn_bottom_apply)
    private Button mBtnOrderApply;
    @FieldView(R.id.layout_contact_order)
    private LinearLayout mLayoutContactOrder;
    @FieldView(R.id.tv_contact_order)
    private TextView mTvContactOrder;
    @FieldView(R.id.layout_measure_hand)
    private LinearLayout mLayoutMeasureHand;
    @FieldView(R.id.tv_measure_hand_upload)
    private TextView mTvMeasureHandUpload;
    @FieldView(R.id.tv_measure_hand_look)
    private TextView mTvMeasureHandLook;
    @FieldView(R.id.btn_bottom_refuse)
    private Button mBtnOrderRefuse;
    @FieldView(R.id.btn_bottom_accept)
    private Button mBtnOrderAccept;
    @FieldView(R.id.btn_check_code)
    private Button mBtnCheckCode;
    @FieldView(R.id.layout_order_hurry)
    private LinearLayout mLayoutOrderHurry;
    @FieldView(R.id.tv_order_hurry_count)
    private TextView mTvOrderHurryCount;
    @FieldView(R.id.btn_change_time)
    private Button mBtnTimeNotes;
    @FieldView(R.id.layout_state_sign)
    private LinearLayout mLayoutStateSign;
    @FieldView(R.id.layout_state_add_measure)
    private LinearLayout mLayoutStateAddMeasure;
    @FieldView(R.id.tv_order_apply_state)
    private TextView mTvOrderApplyState;
    @FieldView(R.id.layout_store_comment)
    private LinearLayout mLayoutStoreComment;
    @FieldView(R.id.tv_look_store_comment)
    private TextView mTvStoreCommentLook;
    @FieldView(R.id.tv_upload_store_comment)
    private TextView mTvStoreCommentUpload;
    @FieldView(R.id.tv_store_type)
    private TextView mTvStoreType;
    @FieldView(R.id.layout_tmall_remind)
    private LinearLayout mLayoutTmallRemind;
    /**
     * Made visible by the goods reply when any goods item has a base lamina name containing 有.
     */
    @FieldView(R.id.img_base_more_tag)
    private ImageView mImgBaseTag;
    /**
     * Floating customer-service button. onTouch drags it around, and a short tap falls through to
     * its click listener, which opens a chat.
     */
    @FieldView(R.id.layout_service)
    private RelativeLayout mLayoutService;

    /**
     * Order id taken from the launching Intent's "id" extra. It keys every presenter call and the
     * per-order cache files.
     */
    private String mOrderId;
    /**
     * Id of the related measure order returned for install orders. When it is set, the measure row
     * opens that order with status 1 instead of this order with its own flow status.
     */
    private String mOrderMeasureId;
    /**
     * Review entries that carry a remark or an image. Element 0 drives the acceptance section, and
     * the whole list goes to the review history screen.
     */
    List<OrderReviewModel.OrderReviewBean> mOrderReviewBeanList = new ArrayList<>();
    /**
     * Reminder records from the latest reply. Its size is compared with the count saved the last
     * time the list was opened, to decide whether the badge shows.
     */
    List<OrderHurryModel.OrderHurryBean> mOrderHurryBeanList = new ArrayList<>();
    /**
     * Logistics trace list from the TMALL express reply, passed to ExpressListActivity when the
     * arrival row is tapped.
     */
    List<ExpressModel.ExpressBean> mExpressBeanList = new ArrayList<>();
    /**
     * Service cost items from the cost reply; only entries with a cost above zero are kept.
     */
    private List<OrderServiceCostModel.OrderServiceCost> mListCost = new ArrayList<>();
    /**
     * Goods of the order. The goods reply replaces it, or bindDataToView does with the order's
     * LVMI goods. It is passed to the measuring, acceptance and measure-record screens.
     */
    private List<OrderGoodsModel.OrderGoodsBean> mListShop = new ArrayList<>();
    /**
     * Image URL lists for the four picture grids. Each is rebuilt from a comma-separated string
     * with empty pieces dropped, so "a.jpg,,b.jpg" gives two entries.
     */
    private ArrayList<String> mInfoList = new ArrayList<>();
    private ArrayList<String> mInfoListApply = new ArrayList<>();
    private ArrayList<String> mInfoListCustomer = new ArrayList<>();
    private ArrayList<String> mInfoListCompensate = new ArrayList<>();
    /**
     * Adapter reference shared by every grid. It is reassigned whenever a grid is filled, so it
     * only points at the most recently filled grid.
     */
    private GridPictureAdapter pictureAdapter;
    private GoodsListAdapter mGoodsListAdapter;
    private IWXAPI msgApi;
    /**
     * Callback passed to the dialog shown most recently. Each dialog replaces it, so it holds only
     * the latest dialog's callback.
     */
    private ChangeListener mChangeListener;

    /**
     * Message.what used to send an Alipay result from the payment thread to the handler.
     */
    public static final int ALI_PAY = 0x01;
    public static final String TAG = "OrderDetailActivity";
    /**
     * Compensation amount taken from the first compensation record. It is shown through
     * CommonUtils.countPrice and sent back in payInfoReq as the amount to pay.
     */
    private int mPayCots;
    /**
     * Id of the payment record from the pay-info reply. Zero means no payment has started, and the
     * broadcast receiver then does nothing.
     */
    private long mPayId;
    /**
     * Payment type chosen in SelectPayTypeDialog, forwarded to payInfoReq so the server returns
     * Alipay or WeChat parameters.
     */
    private String mPayType;
    /**
     * The "config" preferences file where onTouch stores the chat button's final position.
     */
    private SharedPreferences sp;
    int lastX, lastY;
    /**
     * Raw screen point from which the next drag step is measured. It only moves forward when a
     * step is actually applied.
     */
    private int sx, sy;
    /**
     * Return value of onTouch. True consumes the event, so the click listener does not run.
     */
    private boolean isclick;
    int left, top;
    int right, bottom;
    private Intent mIntent;
    /**
     * Request code for the acceptance deep link; onActivityResult matches it to tell that the
     * acceptance flow returned.
     */
    public static final int MSF_CODE = 9999;
    /**
     * Card token from the server's 1243 reply. It ends the chat product URL built in
     * createProduct.
     */
    String mUdeskToken = "";
    String sdkToken;
    /**
     * Press start and end times. Their difference decides in onTouch whether a touch counts as a
     * drag or a tap.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Per-order confirmation state read in onResume. Its confirmation image URL decides whether
     * the add-confirm button is enabled, and it is forwarded to the acceptance screens when
     * present.
     */
    private OrderConfirmBean mOrderConfirmBean;
    private MyBroadcastReciver mBroadcastReciver;
    /**
     * Partner order id from the first goods item. TMALL acceptance refuses to start while it is
     * empty.
     */
    String tpId = "";
    /**
     * Parent order id from the first goods item; when present it is used to ask for the express
     * list.
     */
    String parentBizOrderId = "";
    /**
     * Full pickup address. It is shown masked except while the order is in service or waiting for
     * acceptance.
     */
    private String mTakeAddressString = "";
    /**
     * Set after the code check succeeds or the acceptance deep link returns OK. It stops
     * bindDataToView from asking for the TMALL state again, since that reply can trigger another
     * applyForCode.
     */
    boolean isTmallCheckSuccess = false;
    /**
     * Reservation list from the 1010 reply. Element 0 is treated as the current reservation:
     * status 1 allows changing the time, and status 2 is shown as a failed reservation.
     */
    private OrderReservationModel mOrderReservationModel;
    /**
     * Location client created in onCreate with a one-shot option. It starts only from the
     * reservation reply, for an in-service order that has not been signed in.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    //在AMapLocationListener接口中获取定位结果。
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Null callbacks are ignored. Once a location object arrives, the loading dialog is
            // hidden whether or not the fix succeeded.
            if (amapLocation != null) {
                hideLoadingDialog();
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    String logText = "";
                    // The log text collects latitude, longitude and address, each on its own line,
                    // for debugging only.
                    logText += "\n" + amapLocation.getLatitude();
                    logText += "\n" + amapLocation.getLongitude();
                    logText += "\n" + amapLocation.getAddress();
                    Log.d(TAG, logText);
                    // Straight-line distance in metres between the current fix and the order's
                    // contact address. It is only logged, and nothing in this listener depends on
                    // it.
                    LatLng myLLP = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    LatLng signLLP = new LatLng(mOrderBean.getContactAddressLat(), mOrderBean.getContactAddressLng());
                    float distance = AMapUtils.calculateLineDistance(myLLP, signLLP);
                    Log.d(TAG, "distance = " + distance);
                    // TMALL orders never get the sign-in reminder.
                    if (mOrderBean.getOrderType() == AbkEnums.OrderTypeEnum.TMALL.getValue()) {
                        return;
                    }
                    //预约时间前后一小时内未签到时提醒签到
                    long dataTime = mOrderReservationModel.getContext().get(0).getServiceDate() - System.currentTimeMillis();
                    if (Math.abs(dataTime) <= 3600000 && mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue()) {
                        // Any non-empty value from the dialog opens SignSuccessActivity with the
                        // same extras the sign button sends.
                        mChangeListener = new ChangeListener() {
                            @Override
                            public void refreshString(String data) {
                                if (!StringUtils.isStringEmpty(data)) {
                                    mIntent = new Intent(mContext, SignSuccessActivity.class);
                                    mIntent.putExtra("id", mOrderId);
                                    mIntent.putExtra("data", mOrderBean.getContactAddressLat());
                                    mIntent.putExtra("data2", mOrderBean.getContactAddressLng());
                                    mIntent.putExtra("data3", mOrderBean.getServiceIndustryName());
                                    mIntent.putExtra("data4", mOrderBean.getTaobaoType());
                                    mIntent.putExtra("data5", mOrderBean.getAddress());
                                    mIntent.putExtra("data6", mOrderBean.getOrderBusinessType());
                                    startActivity(mIntent);
                                }
                            }
                        };
                        new CustomDialog(mContext,
                                "签到提醒", "订单还未签到，请立即签到",
                                "取消", "立即签到", mChangeListener)
                                .show();
                        return;
                    }
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
    /**
     * Event category passed with every AbkUtils.setEvent call on this screen.
     */
    private String eventId = "订单";
    /**
     * Limits RewardDialog2 to one showing per activity instance, even though bindDataToView runs
     * again on every reload.
     */
    private int rewardDialogCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ViewFind.bind(this);
        // The order id has to be read before anything that loads or caches the order; onResume and
        // every click use it.
        mOrderId = getIntent().getStringExtra("id");
        // mTvTitle and mTvRight come from the base activity's toolbar.
        mTvTitle.setText(R.string.order_title);
        // Most views share this activity as click handler, so they all pass through onClick's
        // null-order and frozen-order guards.
        mBtnOrderApply.setOnClickListener(this);
        mBtnOrderAccept.setOnClickListener(this);
        mBtnOrderRefuse.setOnClickListener(this);
        mBtnFeeDetail.setOnClickListener(this);
        mLayoutOrderUserPhone.setOnClickListener(this);
        mBtnAppointmentTime.setOnClickListener(this);
        mBtnTimeNotes.setOnClickListener(this);
        mBtnAddMeasure.setOnClickListener(this);
        mBtnAddConfirm.setOnClickListener(this);
        mBtnApplyCheck.setOnClickListener(this);
        mBtnCheckCode.setOnClickListener(this);
        mLayoutOrderNum.setOnClickListener(this);
        mLayoutOrderMeasure.setOnClickListener(this);
        mLayoutOrderApplyMore.setOnClickListener(this);
        mLayoutServiceHelp.setOnClickListener(this);
        mLayoutOrderHurry.setOnClickListener(this);
        mLayoutHasArrive.setOnClickListener(this);
        mLayoutMeasureHand.setOnClickListener(this);
        mBtnAddMemo.setOnClickListener(this);
        mTvTmallStart.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvOrderCompensateMore.setOnClickListener(this);
        mImgAddress.setOnClickListener(this);
        mBtnChangeAddress.setOnClickListener(this);
        mLayoutReward.setOnClickListener(this);
        mLayoutContactOrder.setOnClickListener(this);
        mBtnSign.setOnClickListener(this);
        mLayoutStoreComment.setOnClickListener(this);
        // Hides the state-dependent sections until the first order reply or cached order is bound.
        initView();
        /******************************微信*****************************/
        msgApi = WXAPIFactory.createWXAPI(this, null);
        // Receives the app's payment broadcast and cancels the pending payment recorded in mPayId.
        mBroadcastReciver = new MyBroadcastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.action.pay");
        // Only this app's broadcast (from the WeChat pay entry screen) cancels the payment: not
        // exported from API 33, and guarded by the app's signature permission before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(mBroadcastReciver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(mBroadcastReciver, intentFilter, getPackageName() + ".permission.RECEIVER_NOT_EXPORTED", null);
        }
        //初始化定位
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // A default option is applied first and then replaced by the configured mLocationOption
        // below.
        AMapLocationClientOption option = new AMapLocationClientOption();
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
        }
        // One-shot mode makes each startLocation give a single callback, so the sign-in reminder
        // shows at most once per reservation reply.
        mLocationOption.setOnceLocation(true);
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        // Asks the server for a chat card token for this order; the 1243 reply opens the chat. The
        // button is made visible in bindDataToView, which also sets mOrderBean.
        mLayoutService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AbkUtils.setEvent(mContext, eventId, "订单详情在线客服");
                getMvpPresenter().createCardToken(mOrderBean.getOrderDetailsId());
            }
        });
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // The touch listener runs before the click listener; when onTouch returns true the click
        // above is skipped.
        mLayoutService.setOnTouchListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cached confirmation state is missing on the first visit, so it is created with count
        // 1. Later visits find it and set count 2, and it is written back each time.
        mOrderConfirmBean = SerializerUtils.read(SerializerUtils.getItemCacheName("common/order_confirm_item_", mOrderId), OrderConfirmBean.class);
        if (mOrderConfirmBean == null) {
            mOrderConfirmBean = new OrderConfirmBean();
            mOrderConfirmBean.setCount(1);
        } else {
            mOrderConfirmBean.setCount(2);
        }
        SerializerUtils.write(SerializerUtils.getItemCacheName("common/order_confirm_item_", mOrderId), mOrderConfirmBean);
        // Reloads the order each time the screen returns, so changes made on other screens show up
        // through the 1002 reply.
        getMvpPresenter().getTask(mOrderId);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button.
        this.onBackPressed();
        return super.onSupportNavigateUp();
    }


    /**
     * 初始化界面
     */
    private void initView() {
        // Runs in onCreate and at the start of every bindDataToView, so sections shown for an
        // earlier state of the order are hidden again before the new state decides what to show.
        mLayoutState.setVisibility(View.GONE);
        mLayoutRemindTop.setVisibility(View.GONE);
        mLayoutBtnBottom.setVisibility(View.GONE);
        mLayoutShopShort.setVisibility(View.GONE);
        mLayoutHasArrive.setVisibility(View.GONE);
        mLayoutOrderMeasure.setVisibility(View.GONE);
        mLayoutOrderApply.setVisibility(View.GONE);
        mLayoutOrderApplySuccess.setVisibility(View.GONE);
        mLayoutOrderApplyFail.setVisibility(View.GONE);
        mTvOrderTimeRemark.setVisibility(View.GONE);
        mLayoutOrderFrozen.setVisibility(View.GONE);
        mLayoutOrderCompensate.setVisibility(View.GONE);
        mLayoutOrderCustomer.setVisibility(View.GONE);
        mLayoutServiceHelp.setVisibility(View.GONE);
        mBtnOrderApply.setVisibility(View.GONE);
        mBtnOrderAccept.setVisibility(View.GONE);
        mBtnOrderRefuse.setVisibility(View.GONE);
        mBtnApplyCheck.setVisibility(View.GONE);
        mBtnCheckCode.setVisibility(View.GONE);
        mBtnSign.setVisibility(View.GONE);
        mBtnAddMeasure.setVisibility(View.GONE);
        mBtnAppointmentTime.setVisibility(View.GONE);
        mBtnAddConfirm.setVisibility(View.GONE);
        mBtnTimeNotes.setVisibility(View.GONE);
        mLayoutOrderUserName.setVisibility(View.GONE);
        mLayoutOrderUserPhone.setVisibility(View.GONE);
        mTvHurryTag.setVisibility(View.GONE);
        mLayoutOrderHurry.setVisibility(View.GONE);
        mLayoutTakeName.setVisibility(View.GONE);
        mLayoutTakePhone.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    /**
     * Dispatches presenter replies by type code. Several branches read mOrderBean, so they rely on
     * the 1002 reply having been bound first; the follow-up requests are only sent from
     * bindDataToView, after mOrderBean is set.
     */
    @Override
    public void resultSuccess(Object result, int type) {
        // The loading dialog is hidden before any branch runs, including branches that return
        // early.
        hideLoadingDialog();
        switch (type) {
            case 1002://任务详情,此处更新UI及按钮状态
                // The order detail reply. Binding it starts the follow-up requests, it is cached
                // for offline use in resultFailure, and the cost request comes after it.
                CommentBean commentBean = (CommentBean) result;
                bindDataToView((OrderModel.OrderBean) commentBean.getContext());
                SerializerUtils.write(SerializerUtils.getItemCacheName("common/order_list_item_", mOrderId), commentBean);
                getMvpPresenter().getOrderCosts(mOrderId);
                break;
            case 10031:
                // Pickup contact reply, requested only for orders that carry goods.
                TakeInfoModel model2 = (TakeInfoModel) result;
                if (model2 != null && model2.getContext() != null) {
                    mLayoutTakeInfo.setVisibility(View.VISIBLE);
                    mTvTakeName.setText(model2.getContext().getUserName());
                    mTvTakePhone.setText(model2.getContext().getUserPhone());
                    mTakeAddressString = model2.getContext().getFullAddress();
                    // Masks the last four characters of addresses longer than four. Example: an
                    // address of 12 characters shows its first 8 followed by "****"; an address of
                    // 4 characters or fewer is shown whole.
                    if (mTakeAddressString.length() > 4) {
                        mTvTakeAddress.setText(mTakeAddressString.substring(0, mTakeAddressString.length() - 4) + "****");
                    } else {
                        mTvTakeAddress.setText(mTakeAddressString);
                    }
                    // In service or waiting for acceptance, the full address replaces the masked
                    // one.
                    if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue() || mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.WAIT_ACCEPTANCE.getValue()) {
                        mTvTakeAddress.setText(mTakeAddressString);
                    }
                }
                break;
            case 1012:
                // The review list reply. An empty or missing list leaves the acceptance section
                // hidden.
                if (((OrderReviewModel)result).getContext()==null||((OrderReviewModel)result).getContext().size()==0) return;
                mOrderReviewBeanList.clear();
                // Keeps only entries with a remark or an image. If none are left, the section
                // stays hidden.
                for (int i = 0; i < ((OrderReviewModel)result).getContext().size(); i++) {
                    if (!StringUtils.isStringEmpty(((OrderReviewModel) result).getContext().get(i).getRemark())
                            || !StringUtils.isStringEmpty(((OrderReviewModel) result).getContext().get(i).getImg()))
                        mOrderReviewBeanList.add(((OrderReviewModel)result).getContext().get(i));
                }
                if(mOrderReviewBeanList.size()<=0)return;
                mLayoutOrderApply.setVisibility(View.VISIBLE);
                // Status 2 on the first entry shows the rejection remark and switches the state
                // label and icon to the failure form.
                if (mOrderReviewBeanList.get(0).getStatus() == 2) {
                    mLayoutOrderApplySuccess.setVisibility(View.VISIBLE);
                    mLayoutOrderApplyFail.setVisibility(View.VISIBLE);
                    mTvOrderApplyRemarkNot.setText(mOrderReviewBeanList.get(0).getAcceptanceRemark());
                    Drawable drawable = ContextCompat.getDrawable(mContext,R.mipmap.ic_order_apply_fail);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvOrderApplyState.setCompoundDrawables(drawable, null, null, null);
                    mTvOrderApplyState.setText("验收不通过");
                }
                //取第一条数据
                mTvOrderApplyRemark.setText(mOrderReviewBeanList.get(0).getRemark());
                // With no remark, the text shows only the product SN, or is hidden when there is
                // none. With a remark, the SN is added on a new line when present.
                if (StringUtils.isStringEmpty(mOrderReviewBeanList.get(0).getRemark())) {
                    mTvOrderApplyRemark.setVisibility(View.GONE);
                    if (!StringUtils.isStringEmpty(mOrderReviewBeanList.get(0).getProductSn())) {
                        mTvOrderApplyRemark.setText("产品SN编码:" + mOrderReviewBeanList.get(0).getProductSn());
                        mTvOrderApplyRemark.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!StringUtils.isStringEmpty(mOrderReviewBeanList.get(0).getProductSn())) {
                        mTvOrderApplyRemark.setText(StringUtils.formatString(mOrderReviewBeanList.get(0).getRemark()) + "\n产品SN编码:" + mOrderReviewBeanList.get(0).getProductSn());
                    }
                    mTvOrderApplyRemark.setVisibility(View.VISIBLE);
                }

                String[] imgs;
                // Builds the acceptance image grid from the comma list of the first entry. Tapping
                // the grid button opens the full picture list.
                if (!StringUtils.isStringEmpty(mOrderReviewBeanList.get(0).getImg())) {
                    imgs = mOrderReviewBeanList.get(0).getImg().split(",");
                    mInfoListApply.clear();
                    for (int i = 0; i < imgs.length; i++) {
                        if (!StringUtils.isStringEmpty(imgs[i]))
                            mInfoListApply.add(imgs[i]);
                    }
                    pictureAdapter = new GridPictureAdapter(mContext, mInfoListApply, true);
                    pictureAdapter.setOnItemButtonClickLitener(new GridPictureAdapter.OnItemButtonClickListener() {
                        @Override
                        public void onClick(String id) {
                            mIntent = new Intent(mContext, ShowPictureListActivity.class);
                            mIntent.putExtra("data", mInfoListApply);
                            mContext.startActivity(mIntent);
                        }
                    });
                    mGridOrderApply.setAdapter(pictureAdapter);

                    // The item listener is only set when the raw list contains a video. It then
                    // plays the tapped item only if that item is a .mp4 URL and does nothing for
                    // images.
                    if (mOrderReviewBeanList.get(0).getImg().contains(".mp4")) {
                        mGridOrderApply.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (mInfoListApply.get(position).contains(".mp4")) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, PictureVideoPlayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("udeskkeyVideoPath", mInfoListApply.get(position));
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    }
                }
                break;
            case 10042:
                // Confirms a task application; the screen stays open.
                ToastUtils.toast(mContext, getString(R.string.apply_task_success));
                break;
            case 1005:
                // After cancelling or completing an application the screen closes, since the
                // order's state no longer matches this view.
                ToastUtils.toast(mContext, getString(R.string.apply_task_cancel_success));
                finish();
                break;
            case 1004:
                ToastUtils.toast(mContext, getString(R.string.apply_task_success));
                finish();
                break;
            case 1010:
                // Reservation reply. It fills the step strip, the sign-in row and the reservation
                // time, and enables or hides the measure and acceptance buttons.
                mOrderReservationModel = (OrderReservationModel) result;
                // With no reservation the worker cannot measure or ask for acceptance yet; the
                // sign row shows its placeholder without the sign button.
                if (mOrderReservationModel.getContext() == null || mOrderReservationModel.getContext().size() <= 0) {
                    mBtnAddMeasure.setEnabled(false);
                    mBtnApplyCheck.setEnabled(false);
                    mLayoutSign.setVisibility(View.VISIBLE);
                    mBtnSign.setVisibility(View.GONE);
                } else {
                    mCbStateDoorTime.setChecked(true);
                    mPbStateDoorTime.setProgress(100);
                    // For an in-service order: not signed in starts a one-shot location whose
                    // callback may prompt for sign-in. Signed install orders get the confirm and
                    // acceptance buttons. Signed measure orders get the measure button, and the
                    // acceptance button only once at least one window is measured.
                    if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue()) {
                        if (!mOrderBean.isHasSignIn()) {
                            mLocationClient.startLocation();
                        } else if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.INSTALL.getValue()) {
                            mBtnAddConfirm.setVisibility(View.VISIBLE);
                            mBtnApplyCheck.setVisibility(View.VISIBLE);
                        } else {
                            mBtnAddMeasure.setVisibility(View.VISIBLE);
                            if (mOrderBean.getMeasureCount() > 0) {
                                mBtnApplyCheck.setVisibility(View.VISIBLE);
                            }
                        }
                        mBtnApplyCheck.setEnabled(true);
                        mBtnAddMeasure.setEnabled(true);
                    } else {
                        mBtnApplyCheck.setEnabled(false);
                        mBtnAddMeasure.setEnabled(false);
                    }

                    // Install orders mark sign-in done and acceptance half done once signed.
                    // Measure orders with measured windows mark sign-in and measuring done and
                    // acceptance half done; otherwise only sign-in is marked if signed.
                    if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.INSTALL.getValue()) {
                        if (mOrderBean.isHasSignIn()) {
                            mCbStateSign.setChecked(true);
                            mPbStateSign.setProgress(100);
                            mCbStateApply.setChecked(true);
                            mPbStateApply.setProgress(50);
                        }
                    } else {
                        if (mOrderBean.getMeasureCount() > 0) {
                            mCbStateSign.setChecked(true);
                            mPbStateSign.setProgress(100);
                            mCbStateAddMeasure.setChecked(true);
                            mPbStateAddMeasure.setProgress(100);
                            mCbStateApply.setChecked(true);
                            mPbStateApply.setProgress(50);
                        } else {
                            if (mOrderBean.isHasSignIn()) {
                                mCbStateSign.setChecked(true);
                                mPbStateSign.setProgress(100);
                            }
                        }
                    }
                    if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.COMPLETED.getValue()) {
                        mCbStateApply.setChecked(true);
                        mPbStateApply.setProgress(100);
                    }
                    mLayoutSign.setVisibility(View.VISIBLE);
                    mBtnSign.setVisibility(View.GONE);
                    mBtnTimeNotes.setVisibility(View.VISIBLE);
                    // A failed reservation shows "预约失败", disables measuring and acceptance, and
                    // returns before the time text and the TMALL sign-row rule below.
                    if (mOrderReservationModel.getContext().get(0).getStatus() == 2) {
                        mTvOrderTime.setText("预约失败");
                        mBtnAddMeasure.setEnabled(false);
                        mBtnApplyCheck.setEnabled(false);
                        return;
                    } else {
                        // Signed orders show the sign time. Unsigned orders show the hint and the
                        // sign button, except completed or waiting-for-acceptance orders, which
                        // show "未签到" without the button.
                        if (mOrderBean.isHasSignIn()) {
                            mTvSignTime.setText(TimeUtils.millis2String(mOrderBean.getSignDate()) + " (签到成功)");
                            mTvSignTime.setTextSize(15f);
                            mTvSignTime.setBackground(null);
                            mBtnSign.setVisibility(View.GONE);
                        } else {
                            mTvSignTime.setBackgroundResource(R.drawable.bg_measure_type_info);
                            mTvSignTime.setText("预约成功后,上门签到开始服务");
                            mBtnSign.setVisibility(View.VISIBLE);

                            if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.COMPLETED.getValue() ||
                                    mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.WAIT_ACCEPTANCE.getValue()) {
                                mTvSignTime.setText("未签到");
                                mTvSignTime.setTextSize(15f);
                                mTvSignTime.setBackground(null);
                                mBtnSign.setVisibility(View.GONE);
                            }
                        }
                        mTvOrderTime.setText(TimeUtils.millis2String(mOrderReservationModel.getContext().get(0).getServiceDate()));
                        mTvOrderTime.setPadding(0, 0, 0, 0);
                        mTvOrderTime.setTextColor(ContextCompat.getColor(mContext,R.color.cl_text_33));
                        mTvOrderTime.setBackground(null);
                        // The time can still be changed while the edit count is below 100 and the
                        // order is in service; otherwise the button stays but is disabled.
                        if (mOrderReservationModel.getContext().get(0).getEditCount() < 100 && mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue()) {
                            mTvOrderTimeRemark.setVisibility(View.VISIBLE);
                            mBtnAppointmentTime.setText("修改时间");
                        } else {
                            mBtnAppointmentTime.setEnabled(false);
                            mBtnAppointmentTime.setText("修改时间");
                        }
                    }
                }
                // TMALL orders never show the sign-in row.
                if (mOrderBean.getOrderType() == AbkEnums.OrderTypeEnum.TMALL.getValue()) {
                    mLayoutSign.setVisibility(View.GONE);
                }
                break;
            case 1003:
                // Goods list reply. It fills the goods list, sets the base tag, and uses the first
                // item's ids to fetch express details.
                CommentBean goodsBean = (CommentBean) result;
                if (goodsBean != null && goodsBean.getContext() != null) {
                    mLayoutShopList.setVisibility(View.VISIBLE);
                    mListShop = (List<OrderGoodsModel.OrderGoodsBean>) goodsBean.getContext();
                    mGoodsListAdapter = new GoodsListAdapter(mContext, mListShop);
                    mShopListView.setAdapter(mGoodsListAdapter);
                    for (int i = 0; i < mListShop.size(); i++) {
                        if (!StringUtils.isStringEmpty(mListShop.get(i).getBasalLaminaName())
                                && mListShop.get(i).getBasalLaminaName().contains("有")) {
                            mImgBaseTag.setVisibility(View.VISIBLE);
                        }
                    }
                    if (mListShop.size() > 0) {
                        tpId = mListShop.get(0).getTpId();
                        parentBizOrderId = mListShop.get(0).getParentBizOrderId();
                        if (!StringUtils.isStringEmpty(parentBizOrderId)) {
                            getMvpPresenter().getExpressList(parentBizOrderId, mListShop.get(0).getSellerNick());
                        }
                    }
                }
                break;
            case 1006:
                ToastUtils.toast(mContext, "拒绝成功");
                // A refused order leaves this worker, so the screen closes.
                finish();
                break;
            case 1007:
                ToastUtils.toast(mContext, "接受成功");
                // Accepting changes the order's state, so the order is reloaded to rebuild the
                // screen.
                getMvpPresenter().getTask(mOrderId);
                break;
            case 10033:
                ToastUtils.toast(mContext, "签到成功");
                // The local clock is used as the sign time until the next reload brings the
                // server's time.
                mTvSignTime.setText(TimeUtils.millis2String(System.currentTimeMillis()) + " (签到成功)");
                mTvSignTime.setTextSize(15f);
                mTvSignTime.setBackground(null);
                mBtnSign.setVisibility(View.GONE);
                // Shows the next action after signing: confirmation and acceptance for install
                // orders, measuring for the others.
                if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.INSTALL.getValue()) {
                    mBtnAddConfirm.setVisibility(View.VISIBLE);
                    mBtnApplyCheck.setVisibility(View.VISIBLE);
                } else {
                    mBtnAddMeasure.setVisibility(View.VISIBLE);
                    mBtnAddMeasure.setEnabled(true);
                }
                mCbStateSign.setChecked(true);
                mPbStateSign.setProgress(100);
                break;
            case 12411:
                // Reminder history reply. An empty reply keeps the old list and badge.
                OrderHurryModel hurryModel = (OrderHurryModel) result;
                if (hurryModel.getContext() == null || hurryModel.getContext().size() == 0) return;
                mOrderHurryBeanList.clear();
                mOrderHurryBeanList.addAll(hurryModel.getContext());
                // The badge shows only when there are more reminders than when the list was last
                // opened. Example: 5 reminders with 3 saved shows the badge; opening the list
                // saves 5 and hides it on the next load.
                if (mOrderHurryBeanList.size() > AppPreference.getHurryCount(mContext)) {
                    mTvOrderHurryCount.setVisibility(View.VISIBLE);
                } else {
                    mTvOrderHurryCount.setVisibility(View.GONE);
                }
                break;
            case 12031:
                TmallStateModel tmallModel = (TmallStateModel) result;
                if (tmallModel.getContext() != null) {
                    // Identify status 1 means the check already happened outside the app, so the
                    // code request is sent with the returned image URL, or with an empty string
                    // when it is null.
                    if (tmallModel.getContext().getIdentifyStatus() == 1) {
                        getMvpPresenter().applyForCode(mOrderId, StringUtils.formatString(tmallModel.getContext().getImgurl()));
                    }
                }
                break;
            case 10121:
                ToastUtils.toast(mContext, "核销成功");
                // Flag set before the reload, so the rebind does not query the TMALL state again.
                isTmallCheckSuccess = true;
                getMvpPresenter().getTask(mOrderId);
                break;
            case 12381:
                ToastUtils.toast(mContext, "取消支付成功!");
                // After a payment is cancelled, the compensation list is reloaded to refresh its
                // pay status.
                getMvpPresenter().compensateList(mOrderId);
                break;
            case 1236:
                // Compensation reply. Only the first record is shown; the "more" link stays unless
                // exactly one record exists.
                OrderCompensateModel orderCompensateModel = (OrderCompensateModel) result;
                if (orderCompensateModel.getContext() == null || orderCompensateModel.getContext().size() <= 0)
                    return;
                mLayoutOrderCompensate.setVisibility(View.VISIBLE);
                if (orderCompensateModel.getContext().size() == 1) {
                    mTvOrderCompensateMore.setVisibility(View.GONE);
                }
                mTvOrderCompensateTime.setText(TimeUtils.millis2String(orderCompensateModel.getContext().get(0).getGmtCreated()));
                if (orderCompensateModel.getContext().get(0).getHandleDate() != 0)
                    mTvOrderCompensatePayTime.setText(TimeUtils.millis2String(orderCompensateModel.getContext().get(0).getHandleDate()));
                mTvOrderCompensateRemark.setText(orderCompensateModel.getContext().get(0).getRemark());
                // The first record's cost becomes the amount sent later in payInfoReq.
                mPayCots = orderCompensateModel.getContext().get(0).getCost();
                mTvOrderCompensatePrice.setText("￥" + CommonUtils.countPrice(mPayCots));
                String[] ss = orderCompensateModel.getContext().get(0).getImg().split(",");
                mInfoListCompensate.clear();
                for (int i = 0; i < ss.length; i++) {
                    if (!StringUtils.isStringEmpty(ss[i]))
                        mInfoListCompensate.add(ss[i]);
                }
                if (mInfoListCompensate.size() > 0) {
                    pictureAdapter = new GridPictureAdapter(mContext, mInfoListCompensate);
                    mGridOrderCompensate.setAdapter(pictureAdapter);
                }
                // Paying starts with the pay-type dialog. A non-empty choice is stored in mPayType
                // and the first record's id is sent to compensatePay, whose reply comes back as
                // 1237 and then 1238.
                mTvOrderCompensateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mChangeListener = new ChangeListener() {
                            @Override
                            public void refreshString(String data) {
                                if (!TextUtils.isEmpty(data)) {
                                    mPayType = data;
                                    getMvpPresenter().compensatePay(orderCompensateModel.getContext().get(0).getId());
                                }
                            }
                        };
                        new SelectPayTypeDialog(mContext, mChangeListener).show();
                    }
                });
                // A paid record shows the pay time and turns the button into a non-clickable "已支付"
                // label.
                if (orderCompensateModel.getContext().get(0).getPayStatus() == AbkEnums.PayStateEnum.PAY.getValue()) {
                    mTvOrderCompensateBtn.setClickable(false);
                    mTvOrderCompensateBtn.setText("已支付");
                    mLayoutOrderCompensatePayTime.setVisibility(View.VISIBLE);
                    mTvOrderCompensateBtn.setTextColor(ContextCompat.getColor(mContext,R.color.cl_orange));
                    mTvOrderCompensateBtn.setBackgroundResource(R.drawable.bg_measure_type_info);
                }
                break;
            case 10041:
                // Reply to the pre-apply check. Empty content applies at once; "1" only shows a
                // notice and does not apply; "2" asks about the deposit; any other value applies.
                CodeMsgModel codeModel = (CodeMsgModel) result;
                if (codeModel == null || StringUtils.isStringEmpty(codeModel.getContent())) {
                    getMvpPresenter().ApplyTask(mOrderId);
                } else {
                    if (codeModel.getContent().equals("1")) {
                        mChangeListener = new ChangeListener() {
                            @Override
                            public void refreshString(String data) {

                            }
                        };
                        new CustomDialog(mContext,
                                "温馨提示",
                                "您目前已经有20笔未完成的订单,暂时不允许抢单,请完成一部分订单再来",
                                "", "确定", mChangeListener)
                                .show();
                    } else if (codeModel.getContent().equals("2")) {
                        mChangeListener = new ChangeListener() {
                            @Override
                            public void refreshString(String data) {
                                // In the deposit dialog an empty value goes on with the
                                // application, and any other value opens the deposit page instead.
                                if (StringUtils.isStringEmpty(data)) {
                                    getMvpPresenter().ApplyTask(mOrderId);
                                } else {
                                    mIntent = new Intent(mContext, BailHomeActivity.class);
                                    startActivity(mIntent);
                                }
                            }
                        };
                        new CustomDialog(mContext,
                                "您还未支付保证金",
                                "是否缴纳保证金",
                                "继续抢单", "缴纳保证金", mChangeListener)
                                .show();

                    } else {
                        getMvpPresenter().ApplyTask(mOrderId);
                    }

                }
                break;
            case 1243://进入在线客服会话
                // Chat token reply. An empty token leaves the chat closed.
                CodeMsgModel tokenModel = (CodeMsgModel) result;
                if (StringUtils.isStringEmpty(tokenModel.getContent())) return;
                mUdeskToken = tokenModel.getContent();
                // The user id becomes the chat identity; a random UUID is used only when that
                // string comes out empty.
                sdkToken = "" + AppPreference.getUserId(mContext);
                if (TextUtils.isEmpty(sdkToken)) {
                    sdkToken = UUID.randomUUID().toString();
                }
                // The same map is used as default user info and as custom fields; two custom
                // fields carry the SDK token and the app id.
                Map<String, String> userInfo = new HashMap<>();
                userInfo.put("sdk_token", sdkToken);
                userInfo.put("nick_name", AppPreference.getUserName(mContext));
                userInfo.put("cellphone", AppPreference.getLoginPhone(mContext));
                userInfo.put("description", AppPreference.getUserIntroduce(mContext));
                userInfo.put("TextField_32162", sdkToken);
                userInfo.put("TextField_32262", Config.AppId);
                UdeskConfig.Builder builder = new UdeskConfig.Builder();
                builder.setDefaultUserInfo(userInfo);
                builder.setDefinedUserRoplist(userInfo);
                builder.setUserForm(true);
                builder.setUserSDkPush(true);
                // The order card shown in the chat links to the server page for this token.
                builder.setProduct(createProduct(mUdeskToken));
                builder.setCustomerUrl(AppPreference.getUserImg(mContext));
                UdeskSDKManager.getInstance().entryChat(getApplicationContext(), builder.build(), sdkToken);
                break;
            case 1244:
                UdeskImModel imModel = (UdeskImModel) result;
                // Without group configuration the chat cannot be routed, so the user is asked to
                // restart the app.
                if (imModel == null || imModel.getGroups() == null || imModel.getGroups().size() == 0) {
                    ToastUtils.toast(mContext, "客服配置信息获取失败,请退出App重试");
                    return;
                }
                // Passes the groups together with the order's service industry and province, city
                // and county to CommonUtils.getImGroupId.
                CommonUtils.getImGroupId(imModel.getGroups(),
                        mOrderBean.getServiceChildIndustry(),
                        mOrderBean.getContactAddressProvince(),
                        mOrderBean.getContactAddressCity(),
                        mOrderBean.getContactAddressCounty(),
                        Config.AppId);
                break;
            case 1008:
                // Cost reply; items with zero or negative cost are dropped.
                OrderServiceCostModel costModel = (OrderServiceCostModel) result;
                if (costModel.getContext() != null) {
                    mListCost.clear();
                    for (int i = 0; i < costModel.getContext().size(); i++) {
                        if (costModel.getContext().get(i).getCost() > 0) {
                            mListCost.add(costModel.getContext().get(i));
                        }
                    }

                }
                break;
            case 10021:
                // Arrival reply for JD orders, using the same 0, 1 and other mapping that
                // bindDataToView uses for other orders.
                CommentBean commentBean2 = (CommentBean) result;
                if (commentBean2 == null || commentBean2.getContext() == null) return;
                if (((OrderModel.OrderBean) commentBean2.getContext()).getHasArrive() == 0) {
                    mLayoutHasArrive.setVisibility(View.GONE);
                } else if (((OrderModel.OrderBean) commentBean2.getContext()).getHasArrive() == 1) {
                    mLayoutHasArrive.setVisibility(View.VISIBLE);
                    mTvHasArrive.setText("未到货");
                } else {
                    mLayoutHasArrive.setVisibility(View.VISIBLE);
                    mTvHasArrive.setText("已到货");
                }
                break;
            case 12412:
                // Express reply for TMALL goods. It needs a non-empty status text; otherwise the
                // user sees a toast and the previous trace list is kept.
                ExpressTmallModel model = (ExpressTmallModel) result;
                if (model != null && model.getContext() != null && !StringUtils.isStringEmpty(model.getContext().getStatus())) {
                    mTvHasArrive.setText(model.getContext().getStatus());
                    mExpressBeanList = model.getContext().getTraceList();
                } else {
                    ToastUtils.toast(mContext, "物流信息获取失败!");
                }
                break;
            case 1246:
                // Related measure order for an install order. Its id makes the measure row open
                // that order, and the row appears only if it recorded windows.
                WorkerModel workerModel = (WorkerModel) result;
                if (workerModel == null || workerModel.getContext() == null) {
                    ToastUtils.toast(mContext, "原测量获取失败");
                    return;
                }
                mOrderMeasureId = workerModel.getContext().getOrderDetailsId();
                if (workerModel.getContext().getCount() > 0) {
                    mLayoutOrderMeasure.setVisibility(View.VISIBLE);
                    mTvOrderMeasureTitle.setText("原测量单记录");
                    mTvOrderMeasureCount.setText(String.format("(共%d个窗户)", workerModel.getContext().getCount()));
                }
                break;
            case 1239:
                // After-sale customer info reply. It shows the remark and builds the image grid
                // from a comma list.
                OrderCustomerModel customerModel = (OrderCustomerModel) result;
                if (customerModel.getContext() == null) return;
                mLayoutOrderCustomer.setVisibility(View.VISIBLE);
                mTvOrderCustomerRemark.setText(customerModel.getContext().getRemark());
                if (!StringUtils.isStringEmpty(customerModel.getContext().getImgs())) {
                    String[] str = customerModel.getContext().getImgs().split(",");
                    mInfoListCustomer.clear();
                    for (int i = 0; i < str.length; i++) {
                        if (!StringUtils.isStringEmpty(str[i]))
                            mInfoListCustomer.add(str[i]);
                    }
                    if (mInfoListCustomer.size() > 0) {
                        pictureAdapter = new GridPictureAdapter(mContext, mInfoListCustomer);
                        mGridOrderCustomer.setAdapter(pictureAdapter);
                    }
                }
                break;
            case 1237:
                // Pay-info reply. It asks for the platform payment parameters using the product
                // and business type from the server, the stored amount and the chosen pay type.
                PayInfoModel payInfoModel3 = (PayInfoModel) result;
                if (payInfoModel3.getContext() != null) {
                    getMvpPresenter().payInfoReq(payInfoModel3.getContext().getProductId(), mPayCots, payInfoModel3.getContext().getBusinessType(), mPayType);
                }
                break;
            case 1238:
                // Payment parameters reply. It starts the payment and keeps the record id so the
                // payment can be cancelled.
                PayInfoModel payInfoModel = (PayInfoModel) result;
                if (payInfoModel.getContext() != null) {
                    getPay(payInfoModel.getContext());
                    mPayId = payInfoModel.getContext().getId();
                }
                break;
        }
    }


    /**
     * Shows the error for a failed request, then always passes the error code to
     * ErrorUtils.errorCode, whatever branch ran.
     */
    @Override
    public void resultFailure(String errorInfo, String errorCode, int method) {
        hideLoadingDialog();
        switch (method) {
            case 1002:
                // On the network-failure code the last cached detail is shown instead. A normal
                // measure order in service also gets a prompt to enter measurements offline.
                if (errorCode.equals(Config.FailCode)) {
                    CommentBean bean = SerializerUtils.read(SerializerUtils.getItemCacheName("common/order_list_item_", mOrderId), CommentBean.class);
                    if (bean == null) {
                        ToastUtils.toast(mContext, errorInfo);
                        return;
                    }
                    bindDataToView((OrderModel.OrderBean) bean.getContext());
                    if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.NORMEL.getValue() && mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue()) {
                        mChangeListener = new ChangeListener() {
                            @Override
                            public void refreshString(String data) {
                                if (!StringUtils.isStringEmpty(data)) {
                                    mIntent = new Intent(mContext, MeasureSimpleEditActivity.class);
                                    mIntent.putExtra("id", mOrderId);
                                    mIntent.putExtra("type", mOrderBean.getServiceChildType());
                                    startActivity(mIntent);
                                }
                            }
                        };
                        new CustomDialog(mContext, "网络连接失败",
                                "先去添加测量数据,有网后再申请提交", "取消", "去添加", mChangeListener)
                                .show();
                    } else {
                        ToastUtils.toast(mContext, errorInfo);
                    }
                } else {
                    ToastUtils.toast(mContext, errorInfo);
                }
                break;
            default:
                // "Logistics order does not exist" errors are not shown, so a missing express
                // record does not raise a toast.
                if (!errorInfo.contains("物流订单不存在")) {
                    ToastUtils.toast(mContext, errorInfo);
                }
                break;
        }
        ErrorUtils.errorCode(this, errorCode);
    }

    /**
     * Makes the chat button draggable and decides whether a touch is a tap. The return value feeds
     * the click listener set in onCreate.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ea) {
        int ea_action = ea.getAction();
        switch (v.getId()) {
            case R.id.layout_service:
                switch (ea_action) {
                    case MotionEvent.ACTION_DOWN://按下
                        //rawX和rawY：原始触摸坐标，以屏幕左上角为坐标原点计算的坐标
                        sx = (int) ea.getRawX();
                        sy = (int) ea.getRawY();
                        lastX = (int) ea.getRawX();//获取触摸事件触摸位置的原始X坐标
                        lastY = (int) ea.getRawY();
                        isclick = false;//判断是否是click事件
                        startTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_MOVE://移动
                        // The offset is measured from the last applied point, not from the press,
                        // so each step moves the view by the distance since the previous step.
                        int dx = (int) ea.getRawX() - sx;
                        int dy = (int) ea.getRawY() - sy;

                        left = mLayoutService.getLeft();
                        right = mLayoutService.getRight();
                        top = mLayoutService.getTop();
                        bottom = mLayoutService.getBottom();

                        left += dx;
                        right += dx;
                        top += dy;
                        bottom += dy;

                        // A step is applied only if the new left and top stay non-negative.
                        // Example: left 10 with dx −15 gives −5, so the step is skipped and sx is
                        // not updated, and the next step's offset includes these 15 pixels.
                        if (left >= 0 && top >= 0) {
                            //判断是否超出左边和上边
                            mLayoutService.layout(left, top, right, bottom);

                            //拖动view改变位置
                            sx = (int) ea.getRawX();//更新触摸位置的原始X坐标
                            sy = (int) ea.getRawY();
                            Log.d(TAG, "left = " + left + " top = " + top + " right = " + right + " bottom=  " + bottom);
                        }
                        break;

                    case MotionEvent.ACTION_UP://松开
                        // The final top-left corner is saved to the "config" preferences with
                        // commit, which writes synchronously.
                        int lasty = mLayoutService.getTop();
                        int lastx = mLayoutService.getLeft();
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("lasty", lasty);
                        editor.putInt("lastx", lastx);
                        editor.commit();

                        endTime = System.currentTimeMillis();

                        // Presses of 100 ms or less return false and let the click fire; longer
                        // presses return true and swallow the click. Example: a 60 ms tap opens
                        // the chat, while a 400 ms drag does not.
                        if (endTime - startTime <= 100) {
                            isclick = false;
                        } else {
                            isclick = true;
                        }
                        break;
                }

                break;
            default:
                break;
        }
        return isclick;
    }

    /**
     * Handles every click except the chat button. Nothing works without a loaded order, and frozen
     * orders are blocked before any case runs.
     */
    @Override
    public void onClick(View v) {
        if (mOrderBean == null) {
            ToastUtils.toast(mContext, "订单信息获取失败!请返回重试");
            return;
        }
        if (mOrderBean.getOrderExceptionStatus() == AbkEnums.OrderExceptionStatusEnum.FREEZE.getValue()) {
            ToastUtils.toast(mContext, "该订单已冻结,请联系客服");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_order_detail:
                AbkUtils.setEvent(mContext, eventId, "查看费用明细");
                break;
            case R.id.btn_bottom_apply:
                // Only published orders can be applied for. With no application yet the server
                // check runs first (reply 10041); otherwise a confirmation dialog cancels the
                // existing application.
                if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.PUBLISHED.getValue()) {
                    if (mOrderBean.getApplyStatus() == null) {
                        //申请任务
                        getMvpPresenter().checkApplyTask(mOrderId);
                    } else {
                        mChangeListener = new ChangeListener() {
                            @Override
                            public void refreshString(String data) {
                                if (!StringUtils.isStringEmpty(data)) {
                                    getMvpPresenter().ApplyTaskCancel(mOrderId);
                                }
                            }
                        };
                        new CustomDialog(mContext,
                                getString(R.string.remind_title),
                                getString(R.string.apply_task_cancel_dialog),
                                getString(R.string.cancel),
                                getString(R.string.affirm),
                                mChangeListener)
                                .show();
                    }
                }
                break;
            case R.id.btn_order_time:
                // A reservation with status 1 can be changed. LVMI orders past their allowed
                // window and TMALL orders on the service day are refused first; otherwise the
                // change screen gets the reservation and order data.
                if (mOrderReservationModel != null && mOrderReservationModel.getContext() != null && mOrderReservationModel.getContext().size() > 0 && mOrderReservationModel.getContext().get(0).getStatus() == 1) {
                    if (mOrderBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue() && !StringUtils.isStringEmpty(CommonUtils.checkServiceDate2(mOrderReservationModel.getContext().get(0).getServiceDate()))) {
                        ToastUtils.toast(mContext, "您已超时，暂不能改约");
                        return;
                    }
                    if (mOrderBean.getOrderType() == AbkEnums.OrderTypeEnum.TMALL.getValue() && TimeUtils.isToday(mOrderReservationModel.getContext().get(0).getServiceDate())) {
                        ToastUtils.toast(mContext, "天猫服务单当天不能修改时间,请和业主协商按时上门签到服务!");
                        return;
                    }
                    mIntent = new Intent(mContext, ChangeOrderTimeActivity.class);
                    mIntent.putExtra("data", mOrderReservationModel.getContext().get(0).getServiceDate());
                    mIntent.putExtra("data3", mOrderReservationModel.getContext().get(0).getId());
                    mIntent.putExtra("data4", mOrderId);
                    mIntent.putExtra("data5", mOrderBean.getOrderType());
                    mIntent.putExtra("data6", mOrderBean.getTaobaoType());
                    mIntent.putExtra("data7", mOrderBean.getOrderBusinessType());
                    mIntent.putExtra("data8", mOrderBean.getGmtCreated());
                    mIntent.putExtra("data9", mOrderBean.getLvmiProductType());
                    startActivity(mIntent);
                } else {
                    // With no usable reservation a new one is made. A TMALL order with arrival
                    // state 1 asks for confirmation first, because the goods may not have arrived.
                    if (mOrderBean.getOrderType() == AbkEnums.OrderTypeEnum.TMALL.getValue() && mOrderBean.getHasArrive() == 1) {
                        mChangeListener = new ChangeListener() {
                            @Override
                            public void refreshString(String data) {
                                if (!StringUtils.isStringEmpty(data)) {
                                    mIntent = new Intent(mContext, OrderTimeActivity.class);
                                    mIntent.putExtra("data", mOrderBean);
                                    startActivity(mIntent);
                                }
                            }
                        };
                        new CustomDialog(mContext,
                                "订单可能未到货,确定要预约时间吗？", "如果继续,上门前至少提前一天联系业主是否到货,如未到货立即修改预约时间！服务当天不能修改时间。", getString(R.string.cancel), "继续预约", mChangeListener)
                                .show();
                    } else {
                        mIntent = new Intent(mContext, OrderTimeActivity.class);
                        mIntent.putExtra("data", mOrderBean);
                        startActivity(mIntent);
                    }
                }
                break;
            case R.id.layout_order_num:
                AbkUtils.setEvent(mContext, eventId, "订单复制");
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("copy", mOrderBean.getOrderNum()));
                ToastUtils.toast(mContext, "复制成功!");
                break;
            case R.id.layout_user_phone:
                AbkUtils.setEvent(mContext, eventId, "拨打业主电话");
                // Tells the server a call is being made, then opens the dialer with the short
                // number when present, or else the contact phone.
                getMvpPresenter().callReservationNumberMarkOrder(mOrderBean.getOrderDetailsId());
                if (StringUtils.isStringEmpty(mOrderBean.getContactPhoneLittlePhoneNumber())) {
                    mIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mOrderBean.getContactPhone()));
                } else {
                    mIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mOrderBean.getContactPhoneLittlePhoneNumber()));
                }
                startActivity(mIntent);
                break;
            case R.id.btn_bottom_refuse:
                // Refusing needs a reason; an empty entry sends nothing.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String data) {
                        if (!StringUtils.isStringEmpty(data)) {
                            getMvpPresenter().refuseOrder(mOrderId, data);
                        }
                    }
                };
                new SpaceEditDialog(mContext,
                        "拒绝订单",
                        "请输入拒绝原因",
                        "", null, mChangeListener)
                        .show();
                break;
            case R.id.btn_bottom_accept:
                // The same button accepts an order waiting for confirmation. For other states it
                // opens the reward flow: a reward status below 2 applies for the reward, and any
                // other status shows its details.
                if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.WAIT_CONFIRMED.getValue()) {
                    getMvpPresenter().acceptOrder(mOrderId);
                } else {
                    if (mOrderBean.getWantedStatus() < 2) {
                        mIntent = new Intent(mContext, ApplyRewardActivity.class);
                        mIntent.putExtra("id", mOrderId);
                        mIntent.putExtra("data", mOrderBean.getWantedMoney());
                        mIntent.putExtra("data2", mOrderBean.getSpecification());
                        startActivity(mIntent);
                    } else {
                        mIntent = new Intent(mContext, RewardDetailActivity.class);
                        mIntent.putExtra("id", mOrderId);
                        startActivity(mIntent);
                    }
                }
                break;
            case R.id.btn_change_time:
                AbkUtils.setEvent(mContext, eventId, "订单详情预约记录");
                mIntent = new Intent(mContext, ApplyTimeHistoryActivity.class);
                // Sends the full reservation list. It is read without a null check, so the button
                // must only be visible after the reservation reply has set it.
                mIntent.putExtra("data", (Serializable) mOrderReservationModel.getContext());
                startActivity(mIntent);
                break;
            case R.id.btn_add_confirm:
                if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.INSTALL.getValue()) {
                    mIntent = new Intent(mContext, ApplyConfirmActivity.class);
                    mIntent.putExtra("data", mOrderBean);
                    startActivity(mIntent);
                }
                break;
            case R.id.btn_add_measure:
                //判断是普通测量还是精细测量
                if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.NORMEL.getValue()) {
                    mIntent = new Intent(mContext, MeasureSimpleEditActivity.class);
                } else if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.WALL_PAPER.getValue() ||
                        mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.WALL_CLOTH.getValue() ||
                        mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.WALL_PAPER_ADD_CLOTH.getValue()) {
                    mIntent = new Intent(mContext, MeasureWallpaperActivity.class);
                    mIntent.putExtra("data", (Serializable) mListShop);
                } else {
                    mIntent = new Intent(mContext, MeasureWindowsSelectActivity.class);
                }
                mIntent.putExtra("id", mOrderId);
                mIntent.putExtra("type", mOrderBean.getServiceChildType());
                startActivity(mIntent);
                break;
            case R.id.btn_add_memo:
                // With no memo the add screen opens; otherwise the existing memo is shown.
                if (StringUtils.isStringEmpty(mOrderBean.getOrderMemo())) {
                    AbkUtils.setEvent(mContext, eventId, "添加备忘");
                    mIntent = new Intent(mContext, AddOrderMemoActivity.class);
                    mIntent.putExtra("id", mOrderBean.getOrderDetailsId());
                    startActivity(mIntent);
                } else {
                    AbkUtils.setEvent(mContext, eventId, "查看备忘");
                    mIntent = new Intent(mContext, LookOrderMemoActivity.class);
                    mIntent.putExtra("id", mOrderBean.getOrderDetailsId());
                    startActivity(mIntent);
                }
                break;
            case R.id.btn_apply_check:
                //天猫订单需在喵师傅中验收
                if (mOrderBean.getOrderType() == AbkEnums.OrderTypeEnum.TMALL.getValue()) {
                    if (StringUtils.isStringEmpty(tpId)) {
                        ToastUtils.toast(mContext, "天猫订单号获取失败,请返回重试!");
                        return;
                    }
                    if (mOrderReservationModel != null && mOrderReservationModel.getContext() != null && mOrderReservationModel.getContext().size() > 0
                            && mOrderReservationModel.getContext().get(0).getStatus() == 1
                            && !TimeUtils.isToday(mOrderReservationModel.getContext().get(0).getServiceDate())) {
                        ToastUtils.toast(mContext, "天猫单只能在服务当天核销!");
                        return;
                    }
                    final Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    if (isMMasterInstalled()) {
                        viewIntent.setData(Uri.parse("msf://identify?outId=" + mOrderId + "&tpId=" + tpId + "&serviceType=3"));
                        try {
                            // startActivityForResult throws when no installed activity handles the
                            // link, which is reported as an outdated partner app.
                            startActivityForResult(viewIntent, MSF_CODE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.toast(mContext, "喵师傅版本太旧,请把喵师傅卸载后！再申请验收");
                        }
                    } else {
                        mChangeListener = new ChangeListener() {
                            @Override
                            public void refreshString(String data) {
                                if (!StringUtils.isStringEmpty(data)) {
                                    viewIntent.setData(Uri.parse("https://pages.tmall.com/wow/jz/act/miaodownload"));
                                    startActivity(viewIntent);
                                }
                            }
                        };
                        new CustomDialog(mContext,
                                "您还未下载喵师傅",
                                "天猫订单需在喵师傅 App进行验收",
                                "取消", "立即下载", mChangeListener)
                                .show();
                    }
                    return;
                }
                // Every other order type must be signed in before acceptance.
                if (!mOrderBean.isHasSignIn()) {
                    ToastUtils.toast(mContext, "订单还未签到，请立即签到!");
                    return;
                }
                //预约时间在今天之后,需先修改预约时间
                if (mOrderReservationModel != null && mOrderReservationModel.getContext() != null && mOrderReservationModel.getContext().size() > 0
                        && mOrderReservationModel.getContext().get(0).getStatus() == 1
                        && !TimeUtils.isToday(mOrderReservationModel.getContext().get(0).getServiceDate())
                        && System.currentTimeMillis() < mOrderReservationModel.getContext().get(0).getServiceDate()) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String data) {
                            if (!StringUtils.isStringEmpty(data)) {
                                mIntent = new Intent(mContext, ChangeOrderTimeActivity.class);
                                mIntent.putExtra("data", System.currentTimeMillis());
                                mIntent.putExtra("data3", mOrderReservationModel.getContext().get(0).getId());
                                mIntent.putExtra("data4", mOrderId);
                                mIntent.putExtra("data5", mOrderBean.getOrderType());
                                mIntent.putExtra("data6", mOrderBean.getTaobaoType());
                                mIntent.putExtra("data7", mOrderBean.getOrderBusinessType());
                                mIntent.putExtra("data8", mOrderBean.getGmtCreated());
                                startActivity(mIntent);
                            }
                        }
                    };
                    new CustomDialog(mContext,
                            "温馨提示",
                            "申请验收时间不能早于预约时间当天，修改预约时间？",
                            "取消", "确定", mChangeListener)
                            .show();
                    return;
                }
                // Platform-specific acceptance screens are checked in order and the first match
                // wins: YUNMI, then CMI non-install or second-visit orders, then LVMI orders that
                // are not after-sale, and finally the general ApplyTaskActivity.
                if (mOrderBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.YUNMI.getValue()) {
                    if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.INSTALL.getValue()) {
                        mIntent = new Intent(mContext, ApplyYunMiActivity.class);
                    } else {
                        mIntent = new Intent(mContext, ApplyYunMiMeasureActivity.class);
                    }
                    mIntent.putExtra("id", mOrderId);
                    mIntent.putExtra("data", mOrderBean.getServiceChildType());
                    mIntent.putExtra("data2", mOrderBean.getServiceChildIndustry());
                    mIntent.putExtra("data3", mOrderBean.getSubOrderBusinessType());
                    mIntent.putExtra("type", mOrderBean.getTaobaoType());
                    startActivity(mIntent);
                    return;
                }
                if (mOrderBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.CMI.getValue()
                        && (mOrderBean.getServiceChildType() != AbkEnums.MeasureTypeEnum.INSTALL.getValue()
                        || mOrderBean.getOrderBusinessType() == AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue())) {
                    mIntent = new Intent(mContext, ApplyYunMiMeasureActivity.class);
                    mIntent.putExtra("id", mOrderId);
                    mIntent.putExtra("data", mOrderBean.getServiceChildType());
                    mIntent.putExtra("data2", mOrderBean.getServiceChildIndustry());
                    mIntent.putExtra("data3", mOrderBean.getSubOrderBusinessType());
                    startActivity(mIntent);
                    return;
                }
                if (mOrderBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()
                        && mOrderBean.getOrderBusinessType() != AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()) {
                    if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.INSTALL.getValue()) {
                        mIntent = new Intent(mContext, ApplyLvMiActivity.class);
                        mIntent.putExtra("data3", mOrderBean.getOrderBusinessType());
                    } else {
                        mIntent = new Intent(mContext, ApplyYunMiMeasureActivity.class);
                    }
                    mIntent.putExtra("id", mOrderId);
                    mIntent.putExtra("data", (Serializable) mListShop);
                    // The confirmation image from the cached state is added only when present. The
                    // reservation date is read from element 0, which the sign-in check relies on
                    // having been loaded.
                    if (!StringUtils.isStringEmpty(mOrderConfirmBean.getOrderComfingImgUrl())) {
                        mIntent.putExtra("data2", mOrderConfirmBean.getOrderComfingImgUrl());
                    }
                    mIntent.putExtra("data4", mOrderBean.getServiceIndustryName());
                    mIntent.putExtra("data5", mOrderReservationModel.getContext().get(0).getServiceDate());
                    mIntent.putExtra("data6", mOrderBean.getOrderType());
                    mIntent.putExtra("data7", mOrderBean.getRepairType());
                    startActivity(mIntent);
                    return;
                }
                mIntent = new Intent(mContext, ApplyTaskActivity.class);
                mIntent.putExtra("id", mOrderId);
                mIntent.putExtra("data", mOrderBean.getServiceChildType());
                mIntent.putExtra("data2", mOrderBean.getMerchantPass());
                mIntent.putExtra("data3", mOrderBean.getWantedFlag());
                mIntent.putExtra("data4", mOrderBean.getWantedMoney());
                mIntent.putExtra("data5", mOrderBean.getSpecification());
                mIntent.putExtra("data6", mOrderBean.getServiceIndustryName());
                mIntent.putExtra("data7", mOrderBean.getCompanyNameShort());
                if (!StringUtils.isStringEmpty(mOrderConfirmBean.getOrderComfingImgUrl())) {
                    mIntent.putExtra("data8", mOrderConfirmBean.getOrderComfingImgUrl());
                }
                mIntent.putExtra("data9", mOrderBean.getIsSmartCurtainBelong());
                mIntent.putExtra("data10", mOrderBean.getContactAddressProvince());
                mIntent.putExtra("data11", mOrderBean.getContactAddress());
                mIntent.putExtra("data12", mOrderBean.getTaobaoType());
                mIntent.putExtra("data13", mOrderBean.getOrderBusinessType());
                // Passes the last position stored in Config as "longitude,latitude".
                mIntent.putExtra("data14", Config.getsLongitude() + "," + Config.getsLatitude());
                mIntent.putExtra("data15", mOrderBean.getMinPhotoCount());
                mIntent.putExtra("type2", (Serializable) mListShop);
                mIntent.putExtra("type3", mOrderBean.getCustomerScanEnabled());
                mIntent.putExtra("type4", mOrderBean.getOrderNum());
                startActivity(mIntent);
                break;
            case R.id.btn_sign:
                // Signing is only allowed on the reservation day. LVMI orders must also be inside
                // the window that CommonUtils.checkServiceDate reports; a non-empty result is the
                // allowed range, shown in the toast.
                if (!TimeUtils.isToday(mOrderReservationModel.getContext().get(0).getServiceDate())) {
                    ToastUtils.toast(mContext, "请在预约时间当天进行签到！");
                    return;
                }
                if (mOrderBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
                    String errorTime = CommonUtils.checkServiceDate(mOrderReservationModel.getContext().get(0).getServiceDate());
                    if (!StringUtils.isStringEmpty(errorTime)) {
                        ToastUtils.toast(mContext, String.format("请按预约时间%s之间签到，\n提前服务请与业主确认后修改预约时间", errorTime));
                        return;
                    }
                }
                mIntent = new Intent(mContext, SignSuccessActivity.class);
                mIntent.putExtra("id", mOrderId);
                mIntent.putExtra("data", mOrderBean.getContactAddressLat());
                mIntent.putExtra("data2", mOrderBean.getContactAddressLng());
                mIntent.putExtra("data3", mOrderBean.getServiceIndustryName());
                mIntent.putExtra("data4", mOrderBean.getTaobaoType());
                mIntent.putExtra("data5", mOrderBean.getAddress());
                mIntent.putExtra("data6", mOrderBean.getOrderBusinessType());
                startActivity(mIntent);
                break;
            case R.id.layout_order_hurry:
                // Saves the current reminder count before opening the list, so the badge is hidden
                // on the next load.
                AppPreference.setHurryCount(mContext, mOrderHurryBeanList.size());
                mIntent = new Intent(mContext, OrderHurryListActivity.class);
                mIntent.putExtra("id", mOrderId);
                mIntent.putExtra("data", (Serializable) mOrderHurryBeanList);
                startActivity(mIntent);
                break;
            case R.id.btn_start:
                AbkUtils.setEvent(mContext, eventId, "呼起勤鸽");
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The target link is URL-encoded into the partner app's scheme when the app is
                    // installed; otherwise a download page opens. Any failure is only logged.
                    String target = "popup://item?outerId=" + mOrderId;
                    if (CommonUtils.isMMasterInstalled(mContext)) {
                        intent.setData(Uri.parse("aliqinge://app?url=" + URLEncoder.encode(target, "utf-8")));
                        startActivity(intent);
                    }else {
                        intent.setData(Uri.parse("https://pages.tmall.com/wow/fuwu/act/getqinge"));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_check_code:
                mIntent = new Intent(mContext, ApplyCodeTaskActivity.class);
                mIntent.putExtra("id", mOrderId);
                mIntent.putExtra("data", mOrderBean.getTaobaoType());
                mIntent.putExtra("data2", mOrderBean.isApplyForYunMiCode());
                mIntent.putExtra("data3", mOrderBean.getWantedFlag());
                mIntent.putExtra("data4", mOrderBean.getWantedMoney());
                mIntent.putExtra("data5", mOrderBean.getSpecification());
                startActivity(mIntent);
                break;
            case R.id.btn_change_address:
                AbkUtils.setEvent(mContext, eventId, "申请修改地址");
                mIntent = new Intent(mContext, ChangeAddressActivity.class);
                mIntent.putExtra("data", mOrderBean.getAddress());
                mIntent.putExtra("data2", mOrderBean.getContactAddress());
                mIntent.putExtra("data3", mOrderBean.getWorkerUpdateOwnerAddressNum());
                mIntent.putExtra("id", mOrderId);
                startActivity(mIntent);
                break;
            case R.id.tv_compensate_more://查看任务取消历史记录
                mIntent = new Intent(mContext, TaskCompensateListActivity.class);
                mIntent.putExtra("id", mOrderId);
                startActivity(mIntent);
                break;
            case R.id.tv_right://申请帮助
                AbkUtils.setEvent(mContext, eventId, "订单详情申请客服帮助");
                mIntent = new Intent(mContext, OrderHelpActivity.class);
                mIntent.putExtra("id", mOrderId);
                mIntent.putExtra("data", mOrderBean.getAddress());
                startActivity(mIntent);
                break;
            case R.id.img_address:
                AbkUtils.setEvent(mContext, eventId, "订单详情地图导航");
                mIntent = new Intent(mContext, SignPlaceActivity.class);
                mIntent.putExtra("data", mOrderBean.getContactAddressLat());
                mIntent.putExtra("data2", mOrderBean.getContactAddressLng());
                mIntent.putExtra("data3", mOrderBean.getAddress());
                mIntent.putExtra("data4", mOrderBean);
                startActivity(mIntent);
                break;
            case R.id.layout_service_help:
                mIntent = new Intent(mContext, OrderHelpListActivity.class);
                mIntent.putExtra("id", mOrderId);
                mIntent.putExtra("data", mOrderBean.getHelpReplyCount());
                startActivity(mIntent);
                break;
            case R.id.layout_measure_hand:
                // With a manuscript already uploaded the picture list opens; otherwise the upload
                // screen opens.
                if (mOrderBean.getManuscriptCount() > 0) {
                    mIntent = new Intent(mContext, ShowPictureListActivity.class);
                    mIntent.putExtra("id", mOrderId);
                    startActivity(mIntent);
                } else {
                    mIntent = new Intent(mContext, MeasureHandAddActivity.class);
                    mIntent.putExtra("id", mOrderId);
                    startActivity(mIntent);
                }
                break;
            case R.id.layout_measure://测量明细
                mIntent = new Intent(mContext, MeasureRecordActivity.class);
                // With no related measure order the row opens this order's measures with its flow
                // status; otherwise it opens the related order with status 1.
                if (StringUtils.isStringEmpty(mOrderMeasureId)) {
                    mIntent.putExtra("id", mOrderId);
                    mIntent.putExtra("data", mOrderBean.getOrderFlowStatus());
                } else {
                    mIntent.putExtra("id", mOrderMeasureId);
                    mIntent.putExtra("data", 1);
                }
                mIntent.putExtra("data2", mOrderBean.getServiceChildType());
                mIntent.putExtra("data3", (Serializable) mListShop);
                startActivity(mIntent);
                break;
            case R.id.layout_order_apply_more:
                //申请历史明细
                mIntent = new Intent(mContext, ApplyDetailActivity.class);
                mIntent.putExtra("data", (Serializable) mOrderReviewBeanList);
                startActivity(mIntent);
                break;
            case R.id.layout_has_arrive:
                //京东订单不打开界面
                if (mOrderBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.JD.getValue()) {
                    return;
                }
                if (mOrderBean.getOrderType() == AbkEnums.OrderTypeEnum.TMALL.getValue()) {
                    mIntent = new Intent(mContext, ExpressListActivity.class);
                    mIntent.putExtra("data", (Serializable) mExpressBeanList);
                    startActivity(mIntent);
                } else {
                    if (!StringUtils.isStringEmpty(mOrderBean.getDeliveryOrderDetailsId())) {
                        //跳转地图页面,查看物流
                        mIntent = new Intent(mContext, OrderMapActivity.class);
                        mIntent.putExtra("id", mOrderBean.getDeliveryOrderDetailsId());
                        startActivity(mIntent);
                    } else {
                        mIntent = new Intent(mContext, ExpressDetailActivity.class);
                        mIntent.putExtra("id", mOrderId);
                        startActivity(mIntent);
                    }
                }
                break;
            case R.id.layout_reward:
                new RewardDialog1(mContext, mOrderBean.getWantedMoney(), mOrderBean.getSpecification()).show();
                break;
            case R.id.layout_contact_order:
                // Opens the linked order in a new instance of this screen: the install order for a
                // dismantle-old order, or the dismantle-old order for an install order.
                if (mOrderBean.getIsUninstallOld() == 1 && !StringUtils.isStringEmpty(mOrderBean.getInstallOrderDetailsId())) {
                    mIntent = new Intent(mContext, OrderDetailActivity.class);
                    mIntent.putExtra("id", mOrderBean.getInstallOrderDetailsId());
                    startActivity(mIntent);
                } else if (mOrderBean.getHasUninstallOld() == 1 && !StringUtils.isStringEmpty(mOrderBean.getUninstallOldOrderDetailsId())) {
                    mIntent = new Intent(mContext, OrderDetailActivity.class);
                    mIntent.putExtra("id", mOrderBean.getUninstallOldOrderDetailsId());
                    startActivity(mIntent);
                }
                break;
            case R.id.layout_store_comment:
                // After a store comment exists its pictures are shown (type 2); before that the
                // upload screen opens.
                if (mOrderBean.isStoreComment()) {
                    mIntent = new Intent(mContext, ShowPictureListActivity.class);
                    mIntent.putExtra("id", mOrderBean.getOrderDetailsId());
                    mIntent.putExtra("data2", 2);
                    startActivity(mIntent);
                } else {
                    mIntent = new Intent(mContext, ApplyStoreCommentActivity.class);
                    mIntent.putExtra("id", mOrderBean.getOrderDetailsId());
                    startActivity(mIntent);
                }
                break;
        }
    }

    /**
     * Redraws the screen from an order and starts the follow-up requests whose replies fill the
     * rest. It runs on every detail reply and on the cached fallback, so it resets views first; a
     * null order leaves the screen unchanged.
     */
    private void bindDataToView(OrderModel.OrderBean data) {
        if (data == null) return;
        mLayoutService.setVisibility(View.VISIBLE);
        initView();
        mOrderBean = data;
        mTvOrderFee.setText("￥" + CommonUtils.countPrice(mOrderBean.getServiceTotalFee()));
        mTvOrderNum.setText(mOrderBean.getOrderNum());
        mTvUserName.setText(mOrderBean.getContactName());
        // The short phone number takes priority over the contact phone, matching the number the
        // dial action uses.
        if (StringUtils.isStringEmpty(mOrderBean.getContactPhoneLittlePhoneNumber())) {
            mTvUserPhone.setText(mOrderBean.getContactPhone());
        } else {
            mTvUserPhone.setText(mOrderBean.getContactPhoneLittlePhoneNumber());
        }
        mTvOrderRemark.setText(mOrderBean.getRemark());
        if (mOrderBean.getWantedFlag() == 1) {
            mLayoutReward.setVisibility(View.VISIBLE);
            // The reward amount is formatted with two decimals. Reward status 4, statuses 3 and 5,
            // and any other status each pick their own badge image.
            mTvRewardPrice.setText(String.format("悬赏佣金:￥%.2f", mOrderBean.getWantedMoney()));

            if (mOrderBean.getWantedStatus() == 4) {
                mImgFreeze.setImageResource(R.mipmap.ic_order_reward3);
            } else if (mOrderBean.getWantedStatus() == 3 || mOrderBean.getWantedStatus() == 5) {
                mImgFreeze.setImageResource(R.mipmap.ic_order_reward);
            } else {
                mImgFreeze.setImageResource(R.mipmap.ic_order_reward2);
            }
            mImgFreeze.setVisibility(View.VISIBLE);
        }
        // TMALL orders hide the sign step, load partner goods unless they use the new service, and
        // show either the arrival row or, for a dismantle-old order, the link to its install
        // order.
        if (mOrderBean.getOrderType() == AbkEnums.OrderTypeEnum.TMALL.getValue()) {
            mLayoutStateSign.setVisibility(View.GONE);
            if (!mOrderBean.isNewService()) {
                getMvpPresenter().orderGoodsTmallReq(mOrderId);
            }
            if (mOrderBean.getIsUninstallOld() != 1) {
                mLayoutHasArrive.setVisibility(View.VISIBLE);
            } else {
                mLayoutContactOrder.setVisibility(View.VISIBLE);
                mLayoutOrderType.setVisibility(View.VISIBLE);
                mImgFreeze.setImageResource(R.mipmap.ic_order_chaijiu);
                mImgFreeze.setVisibility(View.VISIBLE);
            }
            if (mOrderBean.getHasUninstallOld() == 1) {
                mLayoutContactOrder.setVisibility(View.VISIBLE);
                mTvContactOrder.setText("拆旧工单");
                mImgChaijiuTag.setVisibility(View.VISIBLE);
            }
        } else {
            // JD orders in one specific service child industry ask the server for arrival state,
            // handled in the 10021 reply. Other orders map arrival 0 to hidden, 1 to not arrived
            // (noting driver delivery when a delivery id exists), and anything else to arrived.
            if (mOrderBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.JD.getValue()
                    && mOrderBean.getServiceChildIndustry().equals("983569186007654402")
                    ) {//京东订单,查询后台到货信息
                getMvpPresenter().getHasArrived(mOrderBean.getOrderId());
            } else if (mOrderBean.getHasArrive() == 0) {
                mLayoutHasArrive.setVisibility(View.GONE);
            } else if (mOrderBean.getHasArrive() == 1) {
                mLayoutHasArrive.setVisibility(View.VISIBLE);
                mTvHasArrive.setText("未到货");
                if (!StringUtils.isStringEmpty(mOrderBean.getDeliveryOrderDetailsId()))
                    mTvHasArrive.setText("未到货(优家达司机送货)");
            } else {
                mLayoutHasArrive.setVisibility(View.VISIBLE);
                mTvHasArrive.setText("已到货");
            }
            // Install orders load goods: LVMI orders take them from the order when present, and
            // the others request them from the server with a loading dialog.
            if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.INSTALL.getValue()) {
                if (mOrderBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
                    if (mOrderBean.getLvMiGoods() != null && mOrderBean.getLvMiGoods().size() > 0) {
                        mLayoutShopList.setVisibility(View.VISIBLE);
                        mListShop = mOrderBean.getLvMiGoods();
                        mGoodsListAdapter = new GoodsListAdapter(mContext, mListShop);
                        mShopListView.setAdapter(mGoodsListAdapter);
                    }
                } else {
                    showLoadingDialog("");
                    getMvpPresenter().orderGoodsReq(mOrderId);
                }
            } else {
                if (mOrderBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.LVMI.getValue()) {
                    if (mOrderBean.getLvMiGoods().size() > 0) {
                        mLayoutShopList.setVisibility(View.VISIBLE);
                        mListShop = mOrderBean.getLvMiGoods();
                        mGoodsListAdapter = new GoodsListAdapter(mContext, mListShop);
                        mShopListView.setAdapter(mGoodsListAdapter);
                    }
                }
                // Measure orders show their measure type; the wallpaper and wall-cloth types also
                // request the measure goods list.
                mLayoutMeasureType.setVisibility(View.VISIBLE);
                if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.NORMEL.getValue()) {
                    mTvMeasureType.setText("普通测量");
                } else if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.ALL.getValue() || mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.TMALL.getValue()) {
                    mTvMeasureType.setText("精细测量");
                } else if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.WALL_PAPER.getValue()) {
                    mTvMeasureType.setText("墙纸测量");
                    getMvpPresenter().getOrderMeasureShopList(mOrderId);
                } else if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.WALL_CLOTH.getValue()) {
                    mTvMeasureType.setText("墙布测量");
                    getMvpPresenter().getOrderMeasureShopList(mOrderId);
                } else if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.WALL_PAPER_ADD_CLOTH.getValue()) {
                    mTvMeasureType.setText("墙纸+墙布测量");
                    getMvpPresenter().getOrderMeasureShopList(mOrderId);
                }
            }

        }
        if (mOrderBean.isCarryGoods()) {
            getMvpPresenter().getOrderTakeInfo(mOrderBean.getOrderDetailsId());
        }
        // The remark block is hidden only when both the remark and the image list are empty.
        if (StringUtils.isStringEmpty(data.getRemark()) && StringUtils.isStringEmpty(data.getOrderImgs())) {
            mLayoutOrderRemark.setVisibility(View.GONE);
        }
        if (mOrderBean.getHelpCount() > 0) {
            mLayoutServiceHelp.setVisibility(View.VISIBLE);
            // The help badge shows only when there are more replies than the saved count. It
            // always holds the current reply count as text.
            if (mOrderBean.getHelpReplyCount() > AppPreference.getReplyCount(mContext)) {
                mTvServiceHelpCount.setVisibility(View.VISIBLE);
            } else {
                mTvServiceHelpCount.setVisibility(View.GONE);
            }
            mTvServiceHelpCount.setText(mOrderBean.getHelpReplyCount() + "");
        }
        if (mOrderBean.getOrderExceptionStatus() == AbkEnums.OrderExceptionStatusEnum.FREEZE.getValue()) {
            mImgFreeze.setVisibility(View.VISIBLE);
            mImgFreeze.setImageResource(R.mipmap.ic_order_freeze);
            mLayoutOrderFrozen.setVisibility(View.VISIBLE);
            mTvOrderFrozenRemark.setText(mOrderBean.getFreezeRemark());
        }
        if (mOrderBean.isWorkerCompensate()) {
            getMvpPresenter().compensateList(mOrderId);
        }
        // After-sale orders load the customer's original request by initial id and show its
        // section.
        if (mOrderBean.getOrderBusinessType() == AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()) {
            getMvpPresenter().customerInfo(mOrderBean.getInitialId());
            mImgFreeze.setImageResource(R.mipmap.ic_order_customer);
            mImgFreeze.setVisibility(View.VISIBLE);
            mLayoutOrderCustomer.setVisibility(View.VISIBLE);
        }
        if (mOrderBean.getOrderBusinessType() == AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()) {
            mLayoutDoorTwo.setVisibility(View.VISIBLE);
            mTvOrdeDoorTwo.setText(mOrderBean.getAgainRemark());
        }
        if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.INSTALL.getValue()) {
            mLayoutStateAddMeasure.setVisibility(View.GONE);
        }
        mTvOrderMeasureCount.setText(String.format("(共%d个窗户)", mOrderBean.getMeasureCount()));
        mTvOrderAddress.setText(mOrderBean.getAddress());
        //显示图片
        String[] strs;
        if (!StringUtils.isStringEmpty(mOrderBean.getOrderImgs())) {
            strs = mOrderBean.getOrderImgs().split(",");
            mInfoList.clear();
            for (int i = 0; i < strs.length; i++) {
                if (!StringUtils.isStringEmpty(strs[i]))
                    mInfoList.add(strs[i]);
            }
            if (mInfoList.size() > 0) {
                pictureAdapter = new GridPictureAdapter(mContext, mInfoList);
                mGridOrder.setAdapter(pictureAdapter);
            }
        }
        // Each flow status shows its own bottom buttons and sections. Published orders show apply
        // or cancel depending on the apply status; orders waiting for confirmation show accept and
        // refuse.
        if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.PUBLISHED.getValue()) {
            mLayoutBtnBottom.setVisibility(View.VISIBLE);
            mBtnOrderApply.setVisibility(View.VISIBLE);
            mLayoutHasArrive.setVisibility(View.GONE);
            if (mOrderBean.getApplyStatus() == null) {
                mBtnOrderApply.setText(R.string.apply_task);
            } else {
                mBtnOrderApply.setText(R.string.apply_task_cancel);
            }
        } else if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.WAIT_CONFIRMED.getValue()) {
            mLayoutBtnBottom.setVisibility(View.VISIBLE);
            mBtnOrderAccept.setVisibility(View.VISIBLE);
            mBtnOrderRefuse.setVisibility(View.VISIBLE);
            mLayoutHasArrive.setVisibility(View.GONE);
        } else if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue()) {
            mLayoutBtnBottom.setVisibility(View.VISIBLE);
            mBtnAppointmentTime.setVisibility(View.VISIBLE);
            // For install orders, an existing cached confirmation image disables the add-confirm
            // button.
            if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.INSTALL.getValue()) {
                if (StringUtils.isStringEmpty(mOrderConfirmBean.getOrderComfingImgUrl())) {
                    mBtnAddConfirm.setEnabled(true);
                } else {
                    mBtnAddConfirm.setEnabled(false);
                }
            }
            // The reward dialog appears once per screen instance, and only for reward orders when
            // AppPreference.isCheckVip is false.
            if (mOrderBean.getWantedFlag() == 1 && !AppPreference.isCheckVip(mContext) && rewardDialogCount == 0) {
                new RewardDialog2(mContext, mOrderBean.getWantedMoney(), mOrderBean.getSpecification()).show();
                rewardDialogCount++;
            }
            // Skipped after a successful check so the state reply does not request the code again.
            if (mOrderBean.getOrderType() == AbkEnums.OrderTypeEnum.TMALL.getValue() && !isTmallCheckSuccess) {
                if (!mOrderBean.isNewService()) {
                    getMvpPresenter().orderTmallStateReq(mOrderId);
                }
            }
            if (!StringUtils.isStringEmpty(mOrderBean.getCompanyNameShort())) {
                mLayoutShopShort.setVisibility(View.VISIBLE);
                mTvShopShort.setText(mOrderBean.getCompanyNameShort());
            }
            if (mOrderBean.getStoreType() == 1) {
                mTvStoreType.setText("(线上电商)");
            } else if (mOrderBean.getStoreType() == 2) {
                mTvStoreType.setText("(线下实体店)");
            }
            if (mOrderBean.isReminder()) {
                mLayoutOrderHurry.setVisibility(View.VISIBLE);
                mTvHurryTag.setVisibility(View.VISIBLE);
                getMvpPresenter().getHurryHistory(mOrderId);
            } else {
                mTvHurryTag.setVisibility(View.GONE);
                mLayoutOrderHurry.setVisibility(View.GONE);
            }


            // In service, contact, address and help actions become visible, and the door-time step
            // is marked half done until the reservation reply sets it.
            mLayoutTakeName.setVisibility(View.VISIBLE);
            mLayoutTakePhone.setVisibility(View.VISIBLE);
            mImgAddress.setVisibility(View.VISIBLE);
            mBtnChangeAddress.setVisibility(View.VISIBLE);
            mLayoutState.setVisibility(View.VISIBLE);
            mLayoutOrderUserPhone.setVisibility(View.VISIBLE);
            mLayoutOrderUserName.setVisibility(View.VISIBLE);
            mTvOrderAddress.setText(mOrderBean.getAddress());
            mTvRight.setText("申请帮助");
            mTvRight.setVisibility(View.VISIBLE);
            mCbStateDoorTime.setChecked(true);
            mPbStateDoorTime.setProgress(50);
            //工人备注、测量备注、安装备注在顶部提醒显示
            if (!StringUtils.isStringEmpty(mOrderBean.getWorkerRemark())
                    || !StringUtils.isStringEmpty(mOrderBean.getMeasureRemark())
                    || !StringUtils.isStringEmpty(mOrderBean.getErectRemark())) {
                mLayoutRemindTop.setVisibility(View.VISIBLE);
                mTvRemindTop.setText(StringUtils.formatString(mOrderBean.getWorkerRemark()) + StringUtils.formatString(mOrderBean.getMeasureRemark()) + StringUtils.formatString(mOrderBean.getErectRemark()));
            }
        } else if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.WAIT_ACCEPTANCE.getValue()) {
            mLayoutBtnBottom.setVisibility(View.VISIBLE);
            if (!StringUtils.isStringEmpty(mOrderBean.getCompanyNameShort())) {
                mLayoutShopShort.setVisibility(View.VISIBLE);
                mTvShopShort.setText(mOrderBean.getCompanyNameShort());
            }
            if (mOrderBean.isReminder()) {
                mLayoutOrderHurry.setVisibility(View.VISIBLE);
                mTvHurryTag.setVisibility(View.VISIBLE);
                getMvpPresenter().getHurryHistory(mOrderId);
            } else {
                mTvHurryTag.setVisibility(View.GONE);
                mLayoutOrderHurry.setVisibility(View.GONE);
            }

            mLayoutTakeName.setVisibility(View.VISIBLE);
            mLayoutTakePhone.setVisibility(View.VISIBLE);
            mImgAddress.setVisibility(View.VISIBLE);
            mBtnChangeAddress.setVisibility(View.VISIBLE);
            mLayoutState.setVisibility(View.VISIBLE);
            mLayoutOrderUserPhone.setVisibility(View.VISIBLE);
            mLayoutOrderUserName.setVisibility(View.VISIBLE);
            mTvOrderAddress.setText(mOrderBean.getAddress());
            //安装单且商家未通过时显示验证码按钮
            if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.INSTALL.getValue()) {
                if (mOrderBean.getMerchantPass() != 1) {
                    mBtnCheckCode.setVisibility(View.VISIBLE);
                } else {
                    mLayoutBtnBottom.setVisibility(View.GONE);
                }
            }
            if (mOrderBean.getTaobaoType() == AbkEnums.OrderTaobaoTypeEnum.CMI.getValue()) {
                if (mOrderBean.getOrderBusinessType() == AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()) {
                    mLayoutBtnBottom.setVisibility(View.GONE);
                }
            }
            mCbStateDoorTime.setChecked(true);
            mPbStateDoorTime.setProgress(100);
            mCbStateSign.setChecked(true);
            mPbStateSign.setProgress(100);
            mCbStateAddMeasure.setChecked(true);
            mPbStateAddMeasure.setProgress(100);
            mCbStateApply.setChecked(true);
            mPbStateApply.setProgress(50);
            mTvRight.setText("申请帮助");
            mTvRight.setVisibility(View.VISIBLE);
        } else if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.COMPLETED.getValue()) {
            mImgAddress.setVisibility(View.GONE);
            mBtnChangeAddress.setVisibility(View.GONE);
            mLayoutState.setVisibility(View.VISIBLE);
            mCbStateDoorTime.setChecked(true);
            mPbStateDoorTime.setProgress(100);
            mCbStateSign.setChecked(true);
            mPbStateSign.setProgress(100);
            mCbStateAddMeasure.setChecked(true);
            mPbStateAddMeasure.setProgress(100);
            mCbStateApply.setChecked(true);
            mPbStateApply.setProgress(100);
            mCbStateFinish.setChecked(true);
            // Store comments are offered for 30 days after the order date (2,592,000,000 ms = 30 ×
            // 24 × 3600 × 1000), and never for after-sale or second-visit orders. Example: an
            // order dated 10 days ago shows the row.
            if (System.currentTimeMillis() - mOrderBean.getDate() < 2592000000L) {
                mLayoutStoreComment.setVisibility(View.VISIBLE);
            } else {
                mLayoutStoreComment.setVisibility(View.GONE);
            }
            if (mOrderBean.getOrderBusinessType() == AbkEnums.OrderBusinessTypeEnum.AFTER.getValue()
                    || mOrderBean.getOrderBusinessType() == AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()) {
                mLayoutStoreComment.setVisibility(View.GONE);
            }
            if (mOrderBean.isStoreComment()) {
                mTvStoreCommentLook.setVisibility(View.VISIBLE);
                mTvStoreCommentUpload.setVisibility(View.GONE);
            } else {
                mTvStoreCommentLook.setVisibility(View.GONE);
                mTvStoreCommentUpload.setVisibility(View.VISIBLE);
            }
            mLayoutHasArrive.setVisibility(View.GONE);
            //有悬赏时显示悬赏按钮
            if (mOrderBean.getWantedFlag() == 1) {
                mBtnOrderAccept.setVisibility(View.VISIBLE);
                if (mOrderBean.getWantedStatus() < 2) {
                    mBtnOrderAccept.setText("我要赏金");
                } else {
                    mBtnOrderAccept.setText("悬赏信息");
                }
                mLayoutBtnBottom.setVisibility(View.VISIBLE);
            } else {
                mLayoutBtnBottom.setVisibility(View.GONE);
            }
        }

        // Active and finished orders show the memo and request the reservation list, reviews and
        // either the related measure order or the manuscript state.
        if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue() ||
                mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.WAIT_ACCEPTANCE.getValue() ||
                mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.COMPLETED.getValue()) {
            mLayoutMemo.setVisibility(View.VISIBLE);
            if (!StringUtils.isStringEmpty(mOrderBean.getOrderMemo())) {
                mBtnAddMemo.setText("查看备忘");
                mTvMemo.setText(mOrderBean.getOrderMemo());
            } else {
                mBtnAddMemo.setText("添加备忘");
                mTvMemo.setText("");
            }
            getMvpPresenter().reservationTimeList(mOrderId);
            if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.INSTALL.getValue()) {
                getMvpPresenter().queryNexusMeasureOrder(mOrderId);
            } else {
                mLayoutMeasureHand.setVisibility(View.VISIBLE);
                if (mOrderBean.getManuscriptCount() > 0) {
                    mTvMeasureHandUpload.setVisibility(View.GONE);
                    mTvMeasureHandLook.setVisibility(View.VISIBLE);
                } else {
                    mTvMeasureHandUpload.setVisibility(View.VISIBLE);
                    mTvMeasureHandLook.setVisibility(View.GONE);
                }
            }
			// Shows the measurement-data warning for non-install orders unless
			// AppPreference.isShowTaskDialog is true.
			showMeasureRemindDialog();
            if (mOrderBean.getMeasureCount() > 0) {
                mLayoutOrderMeasure.setVisibility(View.VISIBLE);
                mTvOrderMeasureCount.setText(String.format("(共%d个窗户)", mOrderBean.getMeasureCount()));
            }

            // Windows cached locally but not yet uploaded are added to the server count. Example:
            // 3 on the server and 2 cached shows "(共5个窗户)".
            MeasureModel applyModel = SerializerUtils.read(SerializerUtils.getItemCacheName("common/measure_list_item_cache_", mOrderId), MeasureModel.class);
            if (applyModel != null && applyModel.getContext() != null && applyModel.getContext().size() > 0) {
                mLayoutOrderMeasure.setVisibility(View.VISIBLE);
                mTvOrderMeasureCount.setText(String.format("(共%d个窗户)", mOrderBean.getMeasureCount()+applyModel.getContext().size()));
            }
            getMvpPresenter().applyList(mOrderId);
            if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.COMPLETED.getValue()) {
                mLayoutOrderApplySuccess.setVisibility(View.VISIBLE);
            }
        }
        // TMALL orders on the new service hide every bottom button and show the reminder instead,
        // whatever the flow status set above.
        if (mOrderBean.getOrderType() == AbkEnums.OrderTypeEnum.TMALL.getValue()) {
            if (mOrderBean.isNewService()) {
                mLayoutBtnBottom.setVisibility(View.GONE);
                mLayoutTmallRemind.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Warns that measurement data must not be handed out. It runs on every bind of an active
     * non-install order while AppPreference.isShowTaskDialog returns false.
     */
    private void showMeasureRemindDialog() {
        if (!AppPreference.isShowTaskDialog(mContext)) {
            if (mOrderBean.getServiceChildType() != AbkEnums.MeasureTypeEnum.INSTALL.getValue()) {
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String data) {

                    }
                };
                new CustomDialog(mContext,
                        "重要提示",
                        "测量数据未经平台允许，禁止给商家或者业主。如因此造成损失，由师傅承担全部赔偿责任。",
                        "", "我知道了", mChangeListener)
                        .show();

            }
        }
    }

    /**
     * Shows the order confirmation dialog for install orders that are in service.
     */
    private void showInstallDialog() {
        if (mOrderBean.getOrderFlowStatus() == AbkEnums.OrderFlowStatusEnum.IN_SERVICE.getValue()) {
            if (mOrderBean.getServiceChildType() == AbkEnums.MeasureTypeEnum.INSTALL.getValue()) {
                new ConfirmOrderDialog(mContext).show();
            }
        }
    }

    /**
     * Handles the return from the acceptance deep link. Any OK result marks the check as done, and
     * an empty "ResultToPartner" extra sends the code request with no image. The Intent is read
     * without a null check when the result is OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == MSF_CODE) {
                isTmallCheckSuccess = true;
                if (StringUtils.isStringEmpty(data.getStringExtra("ResultToPartner"))) {
                    getMvpPresenter().applyForCode(mOrderId, "");
                }
            }
        }
    }

    /**
     * 获取订单dialog数据
     *
     * @return
     */
    private List<NavigationMode> getNavigations() {
        // Builds a single "send order" navigation entry with id 1 for the chat screen.
        List<NavigationMode> navigationModeList = new ArrayList<>();
        NavigationMode model;
        model = new NavigationMode("发送订单", 1);
        navigationModeList.add(model);
        return navigationModeList;
    }

    /**
     * Builds a single "send order" extra function with id 0x15 and the order icon.
     */
    private List<FunctionMode> getExtraFunctions() {
        List<FunctionMode> list = new ArrayList<>();
        FunctionMode mode;
        mode = new FunctionMode("发送订单", 0x15, R.drawable.ic_order_item);
        list.add(mode);
        return list;
    }

    /**
     * 装配商品信息
     *
     * @return
     */
    private Product createProduct(String token) {
        // Builds the order card shown in the chat: the order number as the name and the token
        // appended to the configured URL as the link.
        Product product = new Product();
        product.setName("订单编号" + mOrderBean.getOrderNum());
        product.setUrl(Config.cardFundOrder + token);

        Product.ParamsBean paramsBean1 = new Product.ParamsBean();
        Product.ParamsBean paramsBean2 = new Product.ParamsBean();
        Product.ParamsBean paramsBean3 = new Product.ParamsBean();
        Product.ParamsBean paramsBean4 = new Product.ParamsBean();
        Product.ParamsBean paramsBean5 = new Product.ParamsBean();
        Product.ParamsBean paramsBean6 = new Product.ParamsBean();

        List<Product.ParamsBean> list = new ArrayList<>();

        // Label beans do not fold or break; value beans fold, and the address and date values also
        // break. All use color #333333 and size 14.
        paramsBean1.setText("服务地址:");
        paramsBean1.setColor("#333333");
        paramsBean1.setFold(false);
        paramsBean1.setBreakX(false);
        paramsBean1.setSize(14);
        paramsBean2.setText(mOrderBean.getAddress());
        paramsBean2.setColor("#333333");
        paramsBean2.setFold(true);
        paramsBean2.setBreakX(true);
        paramsBean2.setSize(14);


        paramsBean3.setText("下单时间:");
        paramsBean3.setColor("#333333");
        paramsBean3.setFold(false);
        paramsBean3.setBreakX(false);
        paramsBean3.setSize(14);
        paramsBean4.setText(TimeUtils.millis2String(mOrderBean.getDate()));
        paramsBean4.setColor("#333333");
        paramsBean4.setFold(true);
        paramsBean4.setBreakX(true);
        paramsBean4.setSize(14);

        paramsBean5.setText("业主信息:");
        paramsBean5.setColor("#333333");
        paramsBean5.setFold(false);
        paramsBean5.setBreakX(false);
        paramsBean5.setSize(14);
        paramsBean6.setText(mOrderBean.getContactName() + " " + mOrderBean.getContactPhone());
        paramsBean6.setColor("#333333");
        paramsBean6.setFold(true);
        paramsBean6.setBreakX(false);
        paramsBean6.setSize(14);

        list.add(paramsBean1);
        list.add(paramsBean2);
        // setParams receives beans 1 and 2, the service address label and its text.
        product.setParams(list);
        return product;
    }

    /**
     * Reports whether the partner app's package is installed. getPackageInfo throws when the
     * package is absent, which gives false.
     */
    private boolean isMMasterInstalled() {
        try {
            mContext.getPackageManager().getPackageInfo("com.tmall.mmaster", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Cancels the recorded payment when the app's payment broadcast arrives; it does nothing
     * before a payment record exists.
     */
    private class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPayId == 0) return;
            getMvpPresenter().cancelPay(mPayId + "");
        }
    }

    /**
     * Starts the payment described by the server. A non-empty data string is an Alipay order
     * string; otherwise the WeChat fields are used. A null bean does nothing.
     */
    private void getPay(final PayInfoModel.PayInfoBean requestBean) {
        if (requestBean != null) {
            if (!StringUtils.isStringEmpty(requestBean.data)) {
                final String orderInfo = requestBean.data;
                final Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // PayTask.pay blocks until the user finishes, so it runs on its own thread
                        // and sends the raw result to the main-thread handler.
                        PayTask alipay = new PayTask(OrderDetailActivity.this);
                        String result = alipay.pay(orderInfo, true);
                        Message msg = new Message();
                        msg.what = ALI_PAY;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                // WeChat needs the app id registered before sending. Without the WeChat app a
                // toast is shown and no request is sent.
                msgApi.registerApp(requestBean.appid);    //将AppId注册到微信
                boolean isPaySupported = msgApi.isWXAppInstalled();
                if (!isPaySupported) {
                    ToastUtils.toast(mContext, R.string.err_wx_not);
                } else {
                    final PayReq req = new PayReq();

                    req.appId = requestBean.appid;
                    req.partnerId = requestBean.partnerid;
                    req.prepayId = requestBean.prepayid;
                    req.packageValue = requestBean.packageValue;
                    req.nonceStr = requestBean.noncestr;
                    req.timeStamp = requestBean.timestamp;
                    req.sign = requestBean.sign;
                    msgApi.sendReq(req);
                }
            }
        }
    }

    /**
     * Runs on the main thread and turns the Alipay result into a toast. Status "9000" is success;
     * any other status cancels the payment record held in mPayId.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ALI_PAY) {
                PayResult payResult = new PayResult((String) msg.obj);

                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.toast(mContext, R.string.pay_success);
                } else {
                    ToastUtils.toast(mContext, R.string.pay_fail);
                    // 支付未成功时取消本次支付
                    getMvpPresenter().cancelPay("" + mPayId);
                }
            }
        }

    };

    @Override
    protected void onDestroy() {
        // Unregisters the payment receiver registered in onCreate and stops and destroys the
        // location client, so no callback reaches this screen after it is gone.
        super.onDestroy();
        unregisterReceiver(mBroadcastReciver);
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

}
