/*
 * Screen that shows the user's deposit and either pays it or asks for it back. Each resume fetches
 * the deposit state, and handleMessage switches the form between paying, withdrawing and waiting
 * on a withdrawal. A payment first asks the server for a payment order, then pays through Alipay
 * on a worker thread or through the WeChat app. The Alipay result returns through payHandler, and
 * a pay-success broadcast is caught by PayResultReceiver; jumpAfterPay handles both. An embedded
 * web view loads a configured page with JavaScript on and shows its alerts as notices.
 */
package com.synovo.fitter.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.activity.order.TaskDetailActivity;
import com.synovo.fitter.common.AppConfig;
import com.synovo.fitter.http.controller.PayController;
import com.synovo.fitter.http.response.DepositStateResp;
import com.synovo.fitter.http.response.MessageCountResp;
import com.synovo.fitter.http.response.PayResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import com.alipay.sdk.app.PayTask;
import com.synovo.publicmodel.alipay.PayResult;

/**
 * 保证金
 *
 *
 */
public class DepositActivity extends BaseActivity2 implements View.OnClickListener {
    private static final String TAG = DepositActivity.class.getSimpleName();

    private EditText amountEdit;//保证金额
    private TextView stateText;//缴纳状态,已支付
    private TextView payPriceText;//缴纳保证金额
    private RadioGroup payTypeGroup;//支付宝或微信
    private RadioButton payType1Button;
    private RadioButton payType2Button;
    private Button payButton;
    private WebView webView;

    private Intent jumpIntent;
    private PayController payController;
    private IWXAPI wxApi;
    private PayResultReceiver payResultReceiver;

    /**
     * Chooses the channel in startPay: 2 runs Alipay, anything else WeChat. The type1 button sets
     * 2 and the type2 button sets 1.
     */
    private int payType = 2;//1微信支付 ; 2 支付宝支付
    /**
     * Read from task_type in initViews. If it is null or empty, jumpAfterPay reopens this screen;
     * otherwise the screen returns result 1 and closes.
     */
    private String taskType = "";//不为空时支付后返回任务详情界面
    private int bailPrice = 0;//保证金
    /**
     * Set from each state reply. While it is 1, the pay button asks for a withdrawal instead.
     */
    private int depositState = 0;//1已支付,2提现处理中
    /**
     * Created with the activity on the main thread, so Alipay results posted from the worker
     * thread are handled on that thread.
     */
    Handler payHandler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        titleBar.setTitle(R.string.deposit);
    }

    @Override
    public void initViews() {
        super.initViews();
        amountEdit = (EditText) findViewById(R.id.edit_deposit);
        stateText = (TextView) findViewById(R.id.text_state);
        payPriceText = (TextView) findViewById(R.id.text_pay_price);
        payTypeGroup = (RadioGroup) findViewById(R.id.rg_type);
        payType1Button = (RadioButton) findViewById(R.id.type1);
        payType2Button = (RadioButton) findViewById(R.id.type2);
        payButton = (Button) findViewById(R.id.btn);
        webView = (WebView) findViewById(R.id.webView);

        payType1Button.setOnClickListener(this);
        payType2Button.setOnClickListener(this);
        payButton.setOnClickListener(this);

        // Keeps the keyboard hidden when the screen opens, even though the amount field can take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        payController = new PayController(context, loadingDialog);
        wxApi = WXAPIFactory.createWXAPI(this, null);

        taskType = getIntent().getStringExtra("task_type");

        // Pre-fills the amount from MessageCountResp.lastBail and puts the cursor after it.
        amountEdit.setText(MessageCountResp.lastBail);
        amountEdit.setSelection(MessageCountResp.lastBail.length());

        // 注册广播
        payResultReceiver = new PayResultReceiver();
        // Listens for the pay-success broadcast. The receiver is removed in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.pay.sucess");
        registerReceiver(payResultReceiver, filter);

        // 配置WebView
        initWebView();
        // Loads after initWebView, so the settings and clients are in place for the first page.
        webView.loadUrl(AppConfig.webUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The state is fetched on every resume, so coming back from a payment or withdrawal
        // refreshes the form.
        showLoading("");
        payController.getDepositStateRequest(GuideShownPrefs.getUserId(context));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                showLoading("");
                // In state 1 the button asks for a withdrawal. In any other state it asks the
                // server to start a payment for the typed amount with the chosen channel.
                if (depositState == 1) {//提现
                    payController.getWithdrawDepositRequest();
                } else {//增加保证金
                    payController.applyPayRequest(amountEdit.getText().toString(), GuideShownPrefs.getUserId(context),
                            payType);
                }
                break;

            case R.id.type1:
                // type1 maps to 2, which startPay runs as Alipay; type2 maps to 1, which it runs
                // as WeChat.
                payType = 2;
                break;

            case R.id.type2:
                payType = 1;
                break;

            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);
        switch (msg.what) {
            case PayController.APPLY_PAY_SUCCESS://立即支付
                startPay((PayResp) msg.obj);
                break;

            case PayController.WITHDRAW_STATE_SUCCESS://保证金状态
                DepositStateResp resp = (DepositStateResp) msg.obj;
                bailPrice = resp.bailPrice;
                depositState = resp.states;
                // States 1 and 2 both lock the amount, show the price as text and hide the editor
                // and channel choice. State 1 relabels the button for withdrawal. State 2 hides
                // the button but keeps its space. Any other state only blanks the status text and
                // leaves views hidden by an earlier reply as they were.
                if (resp.states == 1) {//1保证金已支付,2提现处理中
                    stateText.setText("(已支付)");
                    amountEdit.setText(""+resp.bailPrice);
                    amountEdit.setFocusable(false);

                    payPriceText.setText(""+resp.bailPrice);
                    payPriceText.setVisibility(View.VISIBLE);

                    amountEdit.setVisibility(View.GONE);
                    payTypeGroup.setVisibility(View.GONE);

                    payButton.setText(R.string.deposit_withdraw);
                } else if (resp.states == 2) {
                    stateText.setText("(提现处理中)");

                    amountEdit.setText(""+resp.bailPrice);
                    amountEdit.setFocusable(false);

                    payPriceText.setText(""+resp.bailPrice);
                    payPriceText.setVisibility(View.VISIBLE);

                    amountEdit.setVisibility(View.GONE);
                    payTypeGroup.setVisibility(View.GONE);

                    payButton.setVisibility(View.INVISIBLE);

                } else {
                    stateText.setText("");
                }

                break;

            case PayController.WITHDRAW_PAY_SUCCESS://提现申请成功
                // Reloads the state, then shows a dialog that cannot be dismissed by cancelling.
                // Only its confirm button leaves, and it closes the screen.
                payController.getDepositStateRequest(GuideShownPrefs.getUserId(context));
                new AlertDialog.Builder(context).setTitle("申请提现成功").setMessage(R.string.withdraw_success)
                        .setCancelable(false).setPositiveButton(R.string.affirm, new WithdrawOkListener(this)).show();
                break;

            case PayController.APPLY_PAY_FAILED://错误提示
                AlertDialogUtils.showMessage(context,(String) msg.obj, false);
                break;


            case PayController.WITHDRAW_PAY_FAILED:
            case PayController.WITHDRAW_STATE_FAILED:
                AlertDialogUtils.showMessage(context, (String) msg.obj, false);
                break;

            default:
                break;
        }
        dismissLoading();
    }

    /*
    付款方式
     */
    private void startPay(PayResp resp) {
        // A null reply starts no payment.
        if (resp != null) {
            if (payType == 2) {// 支付宝
                // paySumbit from the reply is the order string given to Alipay.
                String payInfo = resp.paySumbit;

                Log.d(TAG, "payInfo=" + payInfo);

                Runnable payRunnable = new AliPayRunnable(this, payInfo);
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {// 微信
                // Registers with the appid from the reply before checking for the WeChat app. If
                // the app is missing, only a notice is shown.
                wxApi.registerApp(resp.appid);
                boolean isInstalled = wxApi.isWXAppInstalled();
                if (!isInstalled) {
                    AlertDialogUtils.showMessage(context, R.string.err_wx_not);
                } else {
                    // Each PayReq field is copied from the matching field of the server reply, and
                    // sendReq hands the request to the WeChat app.
                    PayReq request = new PayReq();
                    request.appId = resp.appid;
                    request.partnerId = resp.partnerid;
                    request.prepayId = resp.prepayid;
                    request.packageValue = resp.packageValue;
                    request.nonceStr = resp.nonceStr;
                    request.timeStamp = resp.timeStamp;
                    request.sign = resp.sign;

                    wxApi.sendReq(request);
                }
            }
        }
    }

    /**
     * 支付结束
     */
    final void jumpAfterPay() {
        // TextUtils.isEmpty covers both a missing task_type (null) and an empty one. CLEAR_TOP
        // brings DepositActivity to the top and closes the screens above it.
        if (TextUtils.isEmpty(taskType)) {
            jumpIntent = new Intent();
            jumpIntent.setClass(context, DepositActivity.class);
            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(jumpIntent);
        } else {
            // The caller receives result code 1 with an intent naming TaskDetailActivity.
            jumpIntent = new Intent(context, TaskDetailActivity.class);
            setResult(1, jumpIntent);
            finish();
        }
    }

    /**
     * 配置WebView
     */
    private void initWebView() {
        // 启用JavaScript
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on so the page's scripts run, and their alert calls reach
        // DepositWebChromeClient.
        webSettings.setJavaScriptEnabled(true);
        // 启用图片显示
        webSettings.setBlockNetworkImage(false);

        // setMixedContentMode exists only from Lollipop, hence the check. Compatibility mode lets
        // a secure page load some insecure content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 加载页面监听
        webView.setWebViewClient(new DepositWebViewClient(this));

        // 加载JavaScript显示消息的监听
        webView.setWebChromeClient(new DepositWebChromeClient(this));
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initViews, so it does not outlive the activity.
        unregisterReceiver(payResultReceiver);
    }

    /**
     * 支付信息接收器
     *
     *
     */
    private class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Whatever the broadcast carries, it ends the payment through jumpAfterPay.
            jumpAfterPay();
        }

    }

    /**
     * Result of an Alipay payment: status 9000 is paid, which ends the payment like the
     * "pay success" broadcast of WeChat; any other status is reported as not paid.
     */
    static class PayResultHandler extends Handler {
        private final DepositActivity activity;

        PayResultHandler(DepositActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // PayResult parses the raw result string posted by AliPayRunnable.
            PayResult payResult = new PayResult((String) msg.obj);
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                activity.jumpAfterPay();
            } else {
                AlertDialogUtils.showMessage(activity.context, R.string.pay_fail);
            }
        }
    }

    /**
     * Pays through the Alipay app; PayTask blocks until the worker is done, so this runs on its
     * own thread and hands the result to payHandler.
     */
    static class AliPayRunnable implements Runnable {
        private final DepositActivity activity;
        private final String payInfo;

        AliPayRunnable(DepositActivity activity, String payInfo) {
            this.activity = activity;
            this.payInfo = payInfo;
        }

        @Override
        public void run() {
            // pay blocks until the Alipay flow returns its result string.
            String result = new PayTask(activity).pay(payInfo, true);
            // Posts the result to payHandler. The what value 0 is not checked there.
            activity.payHandler.obtainMessage(0, result).sendToTarget();
        }
    }

    /**
     * Confirming the withdrawal notice closes the screen.
     */
    static class WithdrawOkListener implements DialogInterface.OnClickListener {
        private final DepositActivity activity;

        WithdrawOkListener(DepositActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }
    }

    /**
     * Links of the deposit page open inside the page's web view.
     */
    static class DepositWebViewClient extends WebViewClient {
        private final DepositActivity activity;

        DepositWebViewClient(DepositActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this same view. Returning true tells WebView the URL has been
            // handled here.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * The deposit page's JavaScript alerts are shown as notices.
     */
    static class DepositWebChromeClient extends WebChromeClient {
        private final DepositActivity activity;

        DepositWebChromeClient(DepositActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialogUtils.showMessage(activity.context, message);
            // confirm releases the page's waiting alert call, and returning true stops WebView
            // from showing its own dialog.
            result.confirm();
            return true;
        }
    }
}
