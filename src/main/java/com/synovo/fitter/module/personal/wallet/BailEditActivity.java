/*
 * Lets the user pay a first deposit or add to an existing one, using WeChat or Alipay. onCreate
 * reads amounts from the intent to pick one of the two modes, then asks the presenter for the
 * payment version. The confirm button turns the entered yuan into cents and calls bailMoneyPay.
 * Presenter replies come back through resultSuccess keyed by an action code. One leads to
 * payInfoReq, another to getPay, which starts an Alipay payment on a worker thread, a WeChat app
 * payment or a WeChat mini-program launch, depending on the returned data and the payment version.
 * On the mini-program path the pay id is kept, so onResume can query its status when the user
 * returns.
 */
package com.synovo.fitter.module.personal.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.personal.SignWebViewActivity;
import com.synovo.publicmodel.alipay.PayResult;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.PayInfoModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 支付保证金
 */
@CreatePresenter(WalletPresenter.class)
public class BailEditActivity extends AbstractMvpAppCompatActivity<MainView, WalletPresenter> implements MainView, View.OnClickListener {

    @FieldView(R.id.layout_top)
    private LinearLayout mLayoutTop;
    @FieldView(R.id.tv_wechat)
    private LinearLayout mLayoutWeChat;
    @FieldView(R.id.tv_alipay)
    private LinearLayout mLayoutAlipay;
    @FieldView(R.id.check_wechat)
    private CheckBox mCheckWechat;
    @FieldView(R.id.check_alipay)
    private CheckBox mCheckAlipay;
    @FieldView(R.id.btn)
    private Button mBtn;
    @FieldView(R.id.tv_msg)
    private TextView mTvMsg;
    @FieldView(R.id.edit_price)
    private EditText mEditPrice;
    @FieldView(R.id.tv_rule)
    private TextView mTvRule;
    @FieldView(R.id.layout_checkbox)
    private LinearLayout mLayoutRule;
    @FieldView(R.id.layout_rule)
    LinearLayout mLayoutWorkerRule;
    @FieldView(R.id.cb_agree_protocol)
    private CheckBox mCheckRule;

    /**
     * bailPrice starts as the "data" extra, where a positive value selects append mode. The
     * confirm button then overwrites it with the entered amount in cents, which goes to
     * bailMoneyPay, payInfoReq and the mini-program path. bailPriceMin is used only in the hint.
     */
    private int bailPrice, bailPriceMin;
    private IWXAPI msgApi;
    /**
     * Message code the Alipay worker thread posts to handler.
     */
    public static final int ALI_PAY = 1;
    /**
     * Set only by tapping a method row, so it stays 0 until one is tapped.
     */
    private int payType;
    /**
     * Pay id of a mini-program payment in progress. While it is non-empty and the version is not
     * "V1", onResume queries its status, and a failed status clears it.
     */
    String payId;
    /***
     * 支付版本信息
     */
    private String paymentVersion = "V1";

    /**
     * 1-支付保证金
     * 2-追加保证金
     */
    private int recharge = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bail_edit);
        ViewFind.bind(this);

        Intent intent = getIntent();
        bailPrice = intent.getIntExtra("data", 0);
        bailPriceMin = intent.getIntExtra("data2", 0);

        // A positive "data" extra switches the screen to append mode. It changes the texts, hides
        // the top block and the agreement row, and makes the payment send recharge 2 instead of 1.
        if (bailPrice > 0) {
            mTvTitle.setText("追加保证金");
            mTvMsg.setText("追加保证金（元）");
            mBtn.setText("确认追加");
            recharge = 2;
            mLayoutTop.setVisibility(View.GONE);
            mLayoutRule.setVisibility(View.GONE);
        } else {
            mTvTitle.setText("支付保证金");
            // The hint shows the minimum taken from the "data2" extra.
            mEditPrice.setHint(String.format("请输入保证金金额，不得低于%d元", bailPriceMin));
        }
        mEditPrice.addTextChangedListener(mTextWatcher);

        mLayoutWeChat.setOnClickListener(this);
        mLayoutAlipay.setOnClickListener(this);
        mLayoutWorkerRule.setOnClickListener(this);
        mBtn.setOnClickListener(this);
        // Created once with the configured app id and used both for app payments and for
        // mini-program launches.
        msgApi = WXAPIFactory.createWXAPI(this, Config.weChatId);

        mTvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("data", Config.chargeRuleH5);
                startActivity(intent);
            }
        });
        // The version reply arrives in resultSuccess under action 1009; until then paymentVersion
        // stays "V1".
        getMvpPresenter().getPaymentVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the mini-program lands here. The status query runs only when a pay id was
        // stored and the version is not "V1".
        if (!StringUtils.isStringEmpty(payId) && !paymentVersion.equals("V1")) {
            getMvpPresenter().queryPaymentStatusByPayId(payId);
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            //删除多余输入的字（不会显示出来）
            int posDot = temp.length();
            // A lone "." is cleared, so the text never starts with a dot.
            if (posDot == 1) {
                if (temp.equals(".")) {
                    s.clear();
                }
            }
            // The button needs some text and a checked payment method.
            if (mEditPrice.getText().toString().length() > 0 && (mCheckWechat.isChecked() || mCheckAlipay.isChecked())) {
                mBtn.setEnabled(true);
            } else {
                mBtn.setEnabled(false);
            }

            int posDot1 = temp.indexOf(".");
            // Stops when there is no dot, or a dot in first position, so the decimal trimming
            // below never runs on text without a fraction.
            if (posDot1 <= 0) return;
            if (temp.length() - posDot1 - 1 > 2) {
                // Removes the digit after the second decimal. Example: "1.234" becomes "1.23".
                s.delete(posDot1 + 3, posDot1 + 4);
            }

            if (s.toString().contains("..")) {
                // Example: "1.." loses its last character and becomes "1.".
                s.delete(s.length() - 1, s.length());
            }

        }


    };


    @Override
    public void onClick(View v) {
        // The button needs some text and a payment method, either already checked or being picked
        // by this click.
        if (mEditPrice.getText().toString().length() > 0 && (mCheckWechat.isChecked() || mCheckAlipay.isChecked()
                || v == mLayoutWeChat || v == mLayoutAlipay)) {
            mBtn.setEnabled(true);
        } else {
            mBtn.setEnabled(false);
        }

        switch (v.getId()) {
            case R.id.tv_wechat:
                // The two method rows act as a pair: checking one unchecks the other, and payType
                // follows the choice.
                mCheckWechat.setChecked(true);
                mCheckAlipay.setChecked(false);
                payType = AbkEnums.PayTypeEnum.WECHAT_PAY.getValue();
                break;
            case R.id.tv_alipay:
                mCheckWechat.setChecked(false);
                mCheckAlipay.setChecked(true);
                payType = AbkEnums.PayTypeEnum.ALI_PAY.getValue();
                break;
            case R.id.btn:
                // The agreement is required only while its row is shown, so append mode, which
                // hides it, skips this check.
                if (!mCheckRule.isChecked() && mLayoutRule.isShown()) {
                    ToastUtils.toast(mContext, "请同意安帮客保证金支付协议！");
                    return;
                }
                // Yuan become cents with rounding, because a plain cast would truncate binary
                // errors: "0.29" times 100 is 28.999999999999996, which rounds to 29 but would
                // cast to 28.
                bailPrice = (int) Math.round(Double.parseDouble(mEditPrice.getText().toString()) * 100);
                // recharge tells the server whether this is a first payment (1) or an addition
                // (2).
                getMvpPresenter().bailMoneyPay(bailPrice, payType, recharge);
                break;
            case R.id.layout_rule: {
                Intent intent = new Intent(mContext, SignWebViewActivity.class);
                intent.putExtra("data", Config.abkRules);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    /**
     * Created on the main thread, so Alipay results sent from the worker thread are handled on the
     * UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY:
                    // msg.obj holds the raw result string that PayTask.pay returned.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.toast(mContext, R.string.pay_success);
                        // Only the success status closes the screen; otherwise the user stays and
                        // can pay again.
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.toast(mContext, R.string.pay_fail);
                    }
                    break;
            }
        }
    };

    @Override
    public void resultSuccess(Object o, int action) {
        hideLoadingDialog();
        switch (action) {
            case 1006: {
                // The payment data in this reply goes to getPay, which picks Alipay or WeChat from
                // its contents.
                PayInfoModel payInfoModel = (PayInfoModel) o;
                if (payInfoModel.getContext() != null) {
                    getPay(payInfoModel.getContext());
                }
            }
            break;
            case 1005: {
                // This reply's product id and business type, along with the amount in cents,
                // payType and the current version, are passed on to payInfoReq.
                PayInfoModel payInfoModel = (PayInfoModel) o;
                if (payInfoModel.getContext() != null) {
                    getMvpPresenter().payInfoReq(payInfoModel.getContext().getProductId(), bailPrice, payInfoModel.getContext().getBusinessType(), payType, paymentVersion);
                }
            }
            break;
            case 1009:
                CommentBean commentBean = (CommentBean) o;
                // An empty reply keeps the current version.
                if (!StringUtils.isStringEmpty((String) commentBean.getContext())) {
                    paymentVersion = (String) commentBean.getContext();
                }
                break;
            case 1003:
                CommentBean commentBean1 = (CommentBean) o;
                if (commentBean1.getContext() != null) {
                    // True closes the screen. False clears payId, so onResume stops querying that
                    // payment.
                    if ((boolean) commentBean1.getContext()) {
                        ToastUtils.show(mContext, "支付成功!");
                        finish();
                    } else {
                        ToastUtils.toast(mContext, "支付失败!,请重新支付");
                        payId = "";
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void resultFailure(String error, String exfrom, int action) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, error);
        // After the toast, the exfrom code is passed to ErrorUtils.errorCode with this activity.
        ErrorUtils.errorCode(this, exfrom);
    }


    private void getPay(final PayInfoModel.PayInfoBean model) {
        if (model != null) {
            // A non-empty data string is Alipay order info, and this branch is taken whatever the
            // payment version is.
            if (!StringUtils.isStringEmpty(model.data)) {
                final String orderInfo = model.data;   // 订单信息
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // PayTask.pay blocks until the user finishes paying, so it runs off the UI
                        // thread and posts its result to handler.
                        PayTask alipay = new PayTask(BailEditActivity.this);
                        String result = alipay.pay(orderInfo, true);
                        Message msg = new Message();
                        msg.what = ALI_PAY;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (paymentVersion.equals("V1")) {
                // The response's app id is registered before the install check and before the
                // request is sent.
                msgApi.registerApp(model.appid);
                if (!msgApi.isWXAppInstalled()) {
                    ToastUtils.toast(mContext, R.string.err_wx_not);
                } else {
                    // Each request field is copied as-is from the matching field of the response.
                    PayReq request = new PayReq();
                    request.appId = model.appid;
                    request.partnerId = model.partnerid;
                    request.prepayId = model.prepayid;
                    request.packageValue = model.packageValue;
                    request.nonceStr = model.noncestr;
                    request.timeStamp = model.timestamp;
                    request.sign = model.sign;
                    msgApi.sendReq(request);
                }
            } else {
                // Reached when there is no Alipay data and the version is not "V1": the payment
                // opens in a WeChat mini-program.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                // Kept so onResume can query this payment's status when the user comes back.
                payId = model.getId() + "";
                try {
                    // For version "V2", pay id 42, 1234 cents and business type 3, the path ends
                    // with ?version=V2&payId=42&totalAmt=1234&businessType=3.
                    req.path = "pages/tripartitePay/index" + String.format("?version=%s&payId=%s&totalAmt=%d&businessType=%d", paymentVersion, payId, bailPrice, model.getBusinessType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                msgApi.sendReq(req);
            }
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
