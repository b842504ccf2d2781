/*
 * Shows the compensation records of one order, whose id arrives as the "id" intent extra, and lets
 * the user pay the unpaid ones. The list is requested through OrderPresenter on every resume and
 * on pull-to-refresh, and all presenter answers arrive in resultSuccess or resultFailure,
 * distinguished by request code. A pay tap opens a pay-type dialog; the chosen type and the
 * record's cost are stored in fields, and compensatePay is requested. Later pay-info answers
 * trigger payInfoReq with those stored values, and then getPay, which starts Alipay on a worker
 * thread or sends a WeChat request. A failed Alipay result or the pay broadcast cancels the
 * payment kept in mPayId, and a successful cancel reloads the list.
 */
package com.synovo.fitter.module.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OrderCompensateModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.SelectPayTypeDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.alipay.PayResult;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.PayInfoModel;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(OrderPresenter.class)
public class TaskCompensateListActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {

    /**
     * Shared with the adapter by reference; results clear and refill it in place so the adapter
     * sees the new rows.
     */
    private List<OrderCompensateModel.OrderCompensateBean> mList = new ArrayList<>();
    private TaskCompensateAdapter mAdapter;
    private IWXAPI msgApi;
    /**
     * Message code the Alipay worker thread uses to hand its result to the main-thread handler.
     */
    public static final int ALI_PAY = 1;
    private MyBroadcastReciver mBroadcastReciver;
    String mOrderId;
    private TaskCompensateAdapter.OnItemButtonClickListener onItemButtonListener;

    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    private ChangeListener mChangeListener;
    /**
     * Id of the payment record from the latest pay-parameter answer; both the Alipay failure path
     * and the broadcast receiver cancel this id.
     */
    long mPayId;
    /**
     * Pay type and cost chosen in the dialog callback, kept until the pay-info answer arrives and
     * payInfoReq needs them.
     */
    String mPayType;
    int mPayCots;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_compensate);
        ViewFind.bind(this);
        mTvTitle.setText("理赔记录");

        // The refresh indicator stays on until the first list answer calls
        // setPullLoadMoreCompleted.
        mListView.setRefreshing(true);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();


        // The dialog reports the chosen pay type as a string; an empty string is ignored, and the
        // position is the one captured when the row was bound.
        onItemButtonListener = new TaskCompensateAdapter.OnItemButtonClickListener() {
            @Override
            public void onClick(final int position) {
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            mPayType = string;
                            getMvpPresenter().compensatePay(mList.get(position).getId());
                            mPayCots = mList.get(position).getCost();
                        }
                    }
                };
                new SelectPayTypeDialog(mContext, mChangeListener).show();
            }
        };

        mAdapter = new TaskCompensateAdapter(mContext, mList);
        mAdapter.setOnItemButtonClickLitener(onItemButtonListener);
        mListView.setAdapter(mAdapter);

        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mListView.setPullLoadMoreCompleted();
        mOrderId = getIntent().getStringExtra("id");
        // Created without an app id; getPay registers the app id from the payment parameters
        // before sending a request.
        msgApi = WXAPIFactory.createWXAPI(this, null);


        mBroadcastReciver = new MyBroadcastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.action.pay");
        // Only this app's broadcast (from the WeChat pay entry screen) cancels the payment: not
        // exported from API 33, and guarded by the app's signature permission before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReciver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReciver, intentFilter, getPackageName() + ".permission.RECEIVER_NOT_EXPORTED", null);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes pay states after returning from the payment
        // app.
        getMvpPresenter().compensateList(mOrderId);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object result, int requestCode) {
        // Every answer, whatever its code, closes the loading dialog and stops the pull indicator
        // first.
        hideLoadingDialog();
        mListView.setPullLoadMoreCompleted();
        switch (requestCode) {
            // A list answer replaces all rows; a null payload leaves the current rows unchanged.
            case 1236:
                OrderCompensateModel model = (OrderCompensateModel) result;
                if (model.getContext() != null) {
                    mList.clear();
                    mList.addAll(model.getContext());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Starts the actual payment and keeps the payment id so a later cancel can refer to
            // it.
            case 1238:
                PayInfoModel infoModel = (PayInfoModel) result;
                if (infoModel.getContext() != null) {
                    getPay(infoModel.getContext());
                    mPayId = infoModel.getContext().getId();
                }
                break;

            // Uses the product id and business type from this answer with the cost and pay type
            // stored from the dialog to request the payment parameters.
            case 1237:
                PayInfoModel payInfoModel = (PayInfoModel) result;
                if (payInfoModel.getContext() != null) {
                    getMvpPresenter().payInfoReq(payInfoModel.getContext().getProductId(), mPayCots, payInfoModel.getContext().getBusinessType(), mPayType);
                }
                break;
            // After a cancel succeeds the list is fetched again so the row shows its new status.
            case 12381:
                ToastUtils.toast(mContext, "取消支付成功!");
                getMvpPresenter().compensateList(mOrderId);
                break;
            default:
                break;
        }
    }

    @Override
    public void resultFailure(String error, String code, int requestCode) {
        // Failures also stop both indicators, show the server message and let ErrorUtils react to
        // the error code.
        hideLoadingDialog();
        mListView.setPullLoadMoreCompleted();
        ToastUtils.toast(mContext, error);
        ErrorUtils.errorCode(this, code);
    }


    /**
     * A non-empty data field is treated as an Alipay order string; otherwise the WeChat fields of
     * the same bean are used.
     */
    private void getPay(PayInfoModel.PayInfoBean info) {
        if (info == null) {
            return;
        }
        if (!StringUtils.isStringEmpty(info.data)) {
            final String orderInfo = info.data;
            // The Alipay result string is not handled here but posted as an ALI_PAY message, so it
            // is processed on the thread that owns the handler.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(TaskCompensateListActivity.this);
                    String result = alipay.pay(orderInfo, true);
                    Message msg = new Message();
                    msg.what = ALI_PAY;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            // The app id must be registered before checking for WeChat and sending the request.
            msgApi.registerApp(info.appid);
            if (!msgApi.isWXAppInstalled()) {
                ToastUtils.toast(mContext, R.string.err_wx_not);
            } else {
                // The WeChat request is filled field by field from the pay-info bean; no value is
                // computed locally.
                PayReq req = new PayReq();
                req.appId = info.appid;
                req.partnerId = info.partnerid;
                req.prepayId = info.prepayid;
                req.packageValue = info.packageValue;
                req.nonceStr = info.noncestr;
                req.timeStamp = info.timestamp;
                req.sign = info.sign;
                msgApi.sendReq(req);
            }
        }
    }

    /**
     * Created on the main thread during field initialisation, so the toasts and presenter calls in
     * handleMessage run there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY:
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.toast(mContext, R.string.pay_success);
                    } else {
                        // Any status other than the success code shows a failure toast and cancels
                        // the payment record so the row can be paid again.
                        ToastUtils.toast(mContext, R.string.pay_fail);
                        getMvpPresenter().cancelPay(mPayId + "");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver is not left registered after the
        // activity ends.
        unregisterReceiver(mBroadcastReciver);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Any broadcast matching the filter cancels the payment in mPayId; the intent's contents are
     * not read.
     */
    private class MyBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getMvpPresenter().cancelPay(mPayId + "");
        }
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        /**
         * Pull-to-refresh reloads the whole list; load-more only stops its indicator, since the
         * list is always fetched in full.
         */
        @Override
        public void onRefresh() {
            getMvpPresenter().compensateList(mOrderId);
        }

        @Override
        public void onLoadMore() {
            mListView.setPullLoadMoreCompleted();
        }
    }
}
