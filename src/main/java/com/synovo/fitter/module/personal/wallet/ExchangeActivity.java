/*
 * Shows a balance-withdrawal screen and sends the user to a web page that completes the withdrawal
 * with the chosen account. onCreate reads the balance, real name and method from intent extras,
 * binds the list to mList through mAdapter, and starts presenter requests for bound bank cards and
 * withdrawal config. Every presenter answer comes back through resultSuccess or resultFailure
 * keyed by an int type, and these callbacks rewrite the shared state: mList, bankId (the selected
 * entry), the fee fields and mWorkerBean. Third-party binding takes two paths. A WeChat
 * authorization result arrives through the registered broadcast receiver, and an Alipay
 * authorization result arrives through the handler; both end in bindOpenClient.
 */
package com.synovo.fitter.module.personal.wallet;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.BankModel;
import com.synovo.fitter.bean.ConfigModel;
import com.synovo.fitter.bean.JfBean;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.login.IdcardUploadActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.personal.PersonalPresenter;
import com.synovo.fitter.module.personal.bank.BankEditActivity;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.alipay.AuthResult;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.OpenClientModel;
import com.synovo.publicmodel.bean.PayInfoModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@CreatePresenter(PersonalPresenter.class)
public class ExchangeActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView, View.OnClickListener {
    /**
     * Log tag used when printing the Alipay sign-request response.
     */
    private static final String TAG = ExchangeActivity.class.getSimpleName();
    /**
     * Created and registered in onCreate with Config.weChatId; resultFailure uses it to check that
     * WeChat is installed and to send the authorization request.
     */
    private IWXAPI mIwxapi;
    @FieldView(R.id.btn)
    private TextView mBtn;
    @FieldView(R.id.et_price)
    private EditText mEdPrice;
    @FieldView(R.id.tv_price)
    private TextView mTvPrice;
    @FieldView(R.id.tv_all)
    private TextView mTvAll;
    @FieldView(R.id.list)
    private ListView mListView;
    private ExChangeAdapter mAdapter;
    private Intent mIntent;
    /**
     * Used as the request code when starting BankEditActivity; onActivityResult compares
     * requestCode against it, not resultCode.
     */
    public static final int RESULT_CODE = 206;
    ChangeListener mChangeListener;
    /**
     * Raw balance from the "data" extra, defaulting to 0. It is formatted through
     * CommonUtils.countPrice for display but appended unformatted as withdrawalCost; any value at
     * or below 0 blocks the withdrawal in onClick.
     */
    int priceExchage = 0;
    /**
     * Id of the selected list entry. While it is 0, the text watcher keeps the button disabled
     * because it requires bankId > 0. The Alipay entry built in case 1006 has id 2, and case 1010
     * treats ids 1 and 2 as instant withdrawals.
     */
    Long bankId = 0L;
    /**
     * The adapter holds this same list, so callers change it in place and then call
     * notifyDataSetChanged.
     */
    private List<BankModel.BankBean> mList = new ArrayList<>();
    /**
     * The three fee fields are filled from the case 1014 config and handed to the adapter
     * together; they stay 0 if the config never arrives or is empty.
     */
    private int alipayFee = 0;
    private int weChatFee = 0;
    private int bankFee = 0;
    int mBarHeight;
    /**
     * Set from the mandatory_real_name config; when true, cancelling the ID-card reminder closes
     * the screen.
     */
    private boolean mandatoryRealName = false;
    /**
     * Only the reminder's cancel button clears this flag. After the user cancels once, later
     * button taps skip the ID-card check for the rest of this activity's life.
     */
    private boolean isShowDialog = true;
    private int withdrawalMethod;
    private WorkerModel.WorkerBean mWorkerBean;
    private int duLiDayContractStatus;
    String realName;
    /**
     * Kept as a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private ExchangeActivity.MyBroadcastReciver mBroadcastReciver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ViewFind.bind(this);
        // With no "data" extra the balance is 0, so the displayed balance is zero and onClick
        // rejects the withdrawal.
        priceExchage = getIntent().getIntExtra("data", 0);
        realName = getIntent().getStringExtra("data2");
        withdrawalMethod = getIntent().getIntExtra("data3", 1);
        // Half of the status bar height is sent to the web page as navHeight; a 72-pixel bar gives
        // 36.
        mBarHeight = CommonUtils.getStatusBarHeight(mContext) / 2;
        mTvTitle.setText("申请余额提现");
        mAdapter = new ExChangeAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        mTvPrice.setText("可用余额: " + CommonUtils.countPrice(priceExchage) + "元");
        mEdPrice.addTextChangedListener(mTextWatcher);
        // Two requests start here, and the dialog is hidden by whichever result or failure arrives
        // first.
        showLoadingDialog("");
        getMvpPresenter().getBindBankList();
        // Comma-separated config keys; the presenter answers with type 1014.
        getMvpPresenter().queryByKeys(
                "apply_withdrawal_wechat_rate,apply_withdrawal_alipay_rate,apply_withdrawal_bank_rate,mandatory_real_name"
        );

        // Tapping a row selects that entry. The button is enabled only if the amount field already
        // has text.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // mList and the adapter share indices, so position i maps directly to the entry
                // whose id is sent as userBankId.
                bankId = mList.get(i).getId();
                mAdapter.setSelectPos(i);
                if (mEdPrice.getText().toString().length() > 0) {
                    mBtn.setEnabled(true);
                } else {
                    mBtn.setEnabled(false);
                }

            }
        });

        mBtn.setOnClickListener(this);
        mTvAll.setOnClickListener(this);

        // The app must be registered with the WeChat SDK before resultFailure can send a SendAuth
        // request through it.
        mIwxapi = WXAPIFactory.createWXAPI(this, Config.weChatId, true);
        mIwxapi.registerApp(Config.weChatId);


        // Listens for "com.broadcast.action", whose "data" extra carries a WorkerBean with the
        // bound open-client id.
        mBroadcastReciver = new ExchangeActivity.MyBroadcastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.action");
        // RECEIVER_NOT_EXPORTED exists only from API 33; before it, the app's signature permission
        // keeps apps outside this one from delivering this action. The receiver is unregistered in
        // onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReciver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReciver, intentFilter, getPackageName() + ".permission.RECEIVER_NOT_EXPORTED", null);
        }
    }

    private class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            WorkerModel.WorkerBean bean = (WorkerModel.WorkerBean) intent.getSerializableExtra("data");
            // If the bean or its open-client id is missing, the receiver shows a toast and stops
            // without calling the presenter.
            if (bean == null || bean.getOpenClientId() == null) {
                ToastUtils.toast(mContext, "绑定失败!");
                return;
            }
            // A successful bind comes back as type 1008, which then refreshes the bound accounts.
            getMvpPresenter().bindOpenClient(
                    bean.getOpenClientId());
        }
    }


    /**
     * A Handler made without a Looper attaches to the thread that constructs the activity. This
     * lets the Alipay auth thread hand its result back to the UI thread here.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1 is the only message code; the auth runnable in resultFailure posts it with the
                // raw authV2 result map.
                case 1: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.toast(mContext, "授权成功");
                        // The user id, open id and auth code returned by the SDK are forwarded to
                        // the presenter.
                        getMvpPresenter().alipayLoginReq(authResult.getUserId(), authResult.getAlipayOpenId(), authResult.getAuthCode());
                    } else {
                        ToastUtils.toast(mContext, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ID-card upload, so case 1001 refreshes
        // mWorkerBean and resets the amount field each time.
        getMvpPresenter().workerDetailReq();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // An empty card portrait shows the reminder, and the return below stops this tap
                // from withdrawing even if the user chooses to continue.
                if (isShowDialog && StringUtils.isStringEmpty(Config.getCardPortrait())) {
                    new AlertDialog.Builder(this).setTitle("上传身份证提醒")
                            .setMessage("为了更好的为您派单，请上传身份证照片完善资料后再申请提现")
                            .setPositiveButton("去完善", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mIntent = new Intent(mContext, IdcardUploadActivity.class);
                                    // Extra value 3 is passed to IdcardUploadActivity unchanged.
                                    mIntent.putExtra("data", 3);
                                    startActivity(mIntent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    isShowDialog = false;
                                    if (mandatoryRealName) {
                                        ExchangeActivity.this.finish();
                                    }
                                }
                            }).show();
                    return;
                }
                // This checks the full balance, not the text typed in the amount field.
                if (priceExchage <= 0) {
                    ToastUtils.toast(mContext, "余额不足!");
                    return;
                }
                mIntent = new Intent(mContext, WebViewActivity.class);
                try {
                    // Only the token is URL-encoded; the other values are plain numbers. With the
                    // balance 1050, a bar height of 36 and Alipay selected, the tail is
                    // "&navHeight=36&withdrawalCost=1050&userBankId=2".
                    mIntent.putExtra("data", Config.withdrawal + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight
                            + "&withdrawalCost=" + priceExchage + "&userBankId=" + bankId);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(mIntent);
                // The screen finishes after starting the page, so going back from the page skips
                // this screen.
                finish();


                break;
            case R.id.tv_all:
                // Writing the formatted balance fires the text watcher, which re-checks whether
                // the button can be enabled.
                mEdPrice.setText(CommonUtils.countPrice(priceExchage));
                break;
            default:
                break;
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object obj, int type) {
        hideLoadingDialog();
        switch (type) {
            // Only entries whose status is not 0 are appended. The list is not cleared here, so
            // these entries land after anything already in mList, such as the Alipay entry from
            // case 1006.
            case 1002: { // 银行卡列表
                BankModel bankModel = (BankModel) obj;
                if (bankModel.getContext() != null) {
                    for (int i = 0; i < bankModel.getContext().size(); i++) {
                        if (bankModel.getContext().get(i).getStatus() != 0)
                            mList.add(bankModel.getContext().get(i));
                    }
                }
                // With no usable card, a dialog asks the user to bind one. The listener finishes
                // the screen on an empty string; otherwise it opens BankEditActivity with the real
                // name and type 1, and its result arrives in onActivityResult.
                if (mList.size() == 0) {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String is) {
                            if (StringUtils.isStringEmpty(is)) {
                                finish();
                            } else {
                                mIntent = new Intent(mContext, BankEditActivity.class);
                                mIntent.putExtra("data", realName);
                                mIntent.putExtra("type", 1);
                                startActivityForResult(mIntent, RESULT_CODE);
                            }
                        }
                    };
                    CustomDialog dialog = new CustomDialog(mContext, "请先绑定银行卡再提现", "", getResources().getString(R.string.cancel), "去绑定", mChangeListener);
                    dialog.show();
                }
                // The first entry becomes the default selection, so bankId is never left at 0 once
                // the list has rows.
                if (mList.size() > 0) {
                    bankId = mList.get(0).getId();
                    mAdapter.setSelectPos(0);
                    if (mEdPrice.getText().toString().length() > 0) {
                        mBtn.setEnabled(true);
                    } else {
                        mBtn.setEnabled(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            }
            case 1006: { // 已绑定的第三方账号
                OpenClientModel openClientModel = (OpenClientModel) obj;

                String alipayAlias = "未绑定账号";
                // Only the Alipay nickname is kept; it stays "未绑定账号" if no Alipay account is
                // bound. The WeChat branch reads the nickname and discards it.
                for (int i = 0; i < openClientModel.getContext().size(); i++) {
                    if (openClientModel.getContext().get(i).getOpenType() == AbkEnums.PayTypeEnum.WECHAT_PAY.getValue()) {
                        openClientModel.getContext().get(i).getNick();
                    }
                    if (openClientModel.getContext().get(i).getOpenType() == AbkEnums.PayTypeEnum.ALI_PAY.getValue()) {
                        alipayAlias = openClientModel.getContext().get(i).getNick();
                    }
                }

                // The list is replaced by a single Alipay entry with id 2 that shows the nickname
                // in the card-number slot. The bank list request below then appends the cards
                // after it.
                mList.clear();
                BankModel.BankBean bankBean = new BankModel.BankBean();
                bankBean.setBankName("支付宝余额");
                bankBean.setId(2L);
                bankBean.setCardNum(alipayAlias);
                mList.add(bankBean);
                if (mList.size() > 0) {
                    bankId = mList.get(0).getId();
                    mAdapter.setSelectPos(0);
                    if (mEdPrice.getText().toString().length() > 0) {
                        mBtn.setEnabled(true);
                    } else {
                        mBtn.setEnabled(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

                getMvpPresenter().getBindBankList();
                break;
            }
            case 1008: { // 绑定第三方账号成功

                ToastUtils.toast(mContext, "绑定成功!");
                // Reloads the bound accounts, which comes back as case 1006 and rebuilds the list.
                getMvpPresenter().queryOpenClientAll();
                break;
            }
            case 1009: { // 第三方登录结果
                WorkerModel loginModel = (WorkerModel) obj;
                // If an open-client id is present, it is bound and the result comes back as case
                // 1008. Otherwise a toast is shown and the screen closes.
                if (loginModel.getContext() != null && loginModel.getContext().getOpenClientId() != null) {
                    getMvpPresenter().bindOpenClient(loginModel.getContext().getOpenClientId());
                    break;
                }
                ToastUtils.toast(mContext, "绑定失败!");
                finish();
                return;
            }
            case 1010: // 提现成功
                // Ids 1 and 2 show a toast and close at once. Any other id shows a processing
                // dialog that closes the screen only when its listener gets a non-empty string.
                if (bankId.equals(1L) || bankId.equals(2L)) {
                    ToastUtils.toast(mContext, "提现成功!");
                    finish();
                } else {
                    mChangeListener = new ChangeListener() {
                        @Override
                        public void refreshString(String is) {
                            if (!StringUtils.isStringEmpty(is)) {
                                ExchangeActivity.this.finish();
                            }
                        }
                    };
                    CustomDialog customDialog = new CustomDialog(mContext, "银行处理中", "预计2小时内到账", "", "我知道了", mChangeListener);
                    customDialog.show();
                }
                break;
            case 1011: { // 支付宝登录
                CommentBean commentBean = (CommentBean) obj;
                // The response context is cast to JfBean; a web page opens only when its url is
                // non-empty.
                if (!StringUtils.isStringEmpty(((JfBean) commentBean.getContext()).getUrl())) {
                    mIntent = new Intent(mContext, WebViewActivity.class);
                    mIntent.putExtra("data", ((JfBean) commentBean.getContext()).getUrl());
                    startActivity(mIntent);
                }

                break;
            }
            case 1014: // 提现费率等配置
                ConfigModel configModel = (ConfigModel) obj;
                // An empty or missing config returns early, so the adapter keeps whatever fees it
                // had.
                if (configModel.getContext() == null || configModel.getContext().size() == 0) {
                    return;
                }
                for (int i = 0; i < configModel.getContext().size(); i++) {
                    if (configModel.getContext().get(i).getConfigKey().equals("apply_withdrawal_alipay_rate")) {
                        // Integer.parseInt throws NumberFormatException for any value that is not
                        // a plain integer, such as "0.6".
                        alipayFee = Integer.parseInt(configModel.getContext().get(i).getConfigValue());
                    }
                    if (configModel.getContext().get(i).getConfigKey().equals("apply_withdrawal_bank_rate")) {
                        bankFee = Integer.parseInt(configModel.getContext().get(i).getConfigValue());
                    }
                    if (configModel.getContext().get(i).getConfigKey().equals("apply_withdrawal_wechat_rate")) {
                        weChatFee = Integer.parseInt(configModel.getContext().get(i).getConfigValue());
                    }
                    if (configModel.getContext().get(i).getConfigKey().equals("mandatory_real_name")) {
                        // Boolean.parseBoolean yields true only for "true", ignoring case; any
                        // other value, including null, yields false.
                        mandatoryRealName = Boolean.parseBoolean(configModel.getContext().get(i).getConfigValue());
                    }
                }
                mAdapter.setFee(alipayFee, weChatFee, bankFee);
                break;
            case 1012: // 提现成功后查看账户
                // When the user confirms, the worker's id, phone, name and id number are sent to
                // redirect. This reads mWorkerBean, which is set only by case 1001.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String is) {
                        if (!StringUtils.isStringEmpty(is)) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("userId", mWorkerBean.getUserId() + "");
                            map.put("mobileNo", mWorkerBean.getUserPhone());
                            map.put("h5Id", "M3399");
                            map.put("idName", mWorkerBean.getRealName());
                            map.put("idNo", mWorkerBean.getIdNumber());
                            getMvpPresenter().redirect(map);
                        }
                    }
                };
                CustomDialog dialog1 = new CustomDialog(mContext, "提现成功", "可在对应的提现账户下进行查询", "取消", "去查看我的账户", mChangeListener);
                dialog1.show();
                break;
            case 1001: // 个人信息
                WorkerModel workerModel = (WorkerModel) obj;
                // Stored for case 1012, which reads its user and identity fields.
                mWorkerBean = workerModel.getContext();
                duLiDayContractStatus = workerModel.getContext().getDuLiDayContractStatus();
                // The amount is forced to the full balance, and disabling the field stops partial
                // amounts. setText also runs the text watcher.
                mEdPrice.setText(CommonUtils.countPrice(priceExchage));
                mEdPrice.setEnabled(false);
                break;
        }
    }

    @Override
    public void resultFailure(String error, String errorCode, int type) {
        hideLoadingDialog();
        // Codes are matched by substring, so any errorCode containing "22003" starts WeChat
        // binding and any containing "22004" starts Alipay binding.
        if (errorCode.contains("22003")) {

            mChangeListener = new ChangeListener() {
                @Override
                public void refreshString(String is) {
                    if (!StringUtils.isStringEmpty(is)) {
                        // Without the WeChat app installed, a toast is shown and no request is
                        // sent.
                        if (!mIwxapi.isWXAppInstalled()) {
                            ToastUtils.toast(mContext, R.string.wechat_not_install);
                            return;
                        }
                        SendAuth.Req req = new SendAuth.Req();

                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";

                        // The authorization result returns through the broadcast that
                        // MyBroadcastReciver handles.
                        mIwxapi.sendReq(req);//拉起微信授权
                    }
                }
            };
            CustomDialog dialog = new CustomDialog(mContext, "温馨提示!", error, getResources().getString(R.string.cancel), "去绑定", mChangeListener);
            dialog.show();
        } else if (errorCode.contains("22004")) {
            mChangeListener = new ChangeListener() {
                @Override
                public void refreshString(String is) {
                    if (!StringUtils.isStringEmpty(is)) {
                        showLoadingDialog("");
                        // First fetches the signed auth string from the server, then runs the SDK
                        // authorization with it.
                        AbkUtils.alipayLoginRequest(new Callback<PayInfoModel>() {
                            @Override
                            public void onResponse(Call<PayInfoModel> call, Response<PayInfoModel> response) {
                                hideLoadingDialog();
                                if (response.body() != null && response.body().getContext() != null) {
                                    Log.d(TAG, response.toString() + "\n" + response.body());
                                    // A body with a non-success code only hides the loading
                                    // dialog; no message is shown.
                                    if (response.body().getCode().equals(Config.SuccessCode)) {
                                        final String orderInfo = response.body().getContext().data;   // 订单信息
                                        Runnable authRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                // 构造AuthTask 对象
                                                AuthTask authTask = new AuthTask(ExchangeActivity.this);
                                                // 调用授权接口，获取授权结果
                                                Map<String, String> result = authTask.authV2(orderInfo, true);
                                                Message msg = new Message();
                                                msg.what = 1;
                                                msg.obj = result;
                                                // Posting to handler moves the result to the UI
                                                // thread, where case 1 checks the status and result
                                                // codes.
                                                handler.sendMessage(msg);
                                            }
                                        };
                                        // 在子线程中调用授权
                                        Thread thread = new Thread(authRunnable);
                                        thread.start();
                                    }
                                } else {
                                    ToastUtils.toast(mContext, R.string.network_disable);
                                }
                            }

                            @Override
                            public void onFailure(Call<PayInfoModel> call, Throwable t) {
                                hideLoadingDialog();
                                ToastUtils.toast(mContext, R.string.network_disable);
                            }
                        });
                    }
                }
            };
            CustomDialog dialog = new CustomDialog(mContext, "温馨提示!", error, getResources().getString(R.string.cancel), "去绑定", mChangeListener);
            dialog.show();
        } else {
            ToastUtils.toast(mContext, error);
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
            int posDot = temp.indexOf(".");
            int tempLength = s.toString().length();//当前长度

            // A lone "." is cleared. Clearing changes the Editable, which runs this watcher again
            // on the empty text.
            if (tempLength == 1 && temp.equals(".")) {
                s.clear();
            }
            // Both an amount and a selected entry are required; bankId > 0 fails until a list row
            // has been selected.
            if (mEdPrice.getText().toString().length() > 0 && bankId > 0) {
                mBtn.setEnabled(true);
            } else {
                mBtn.setEnabled(false);
            }

            //最多保留2位小数
            if (posDot <= 0) return;
            // For "12.345", posDot is 2 and 6 - 2 - 1 = 3 digits follow the dot, so the character
            // at index 5 is deleted, leaving "12.34". Each deletion runs the watcher again, which
            // trims any further excess.
            if (temp.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
            //如果输入两个连续的. ，剔除后面输入的.
            if (s.toString().contains("..")) {
                // For "12..", the second dot is the last character and gets removed, leaving
                // "12.".
                s.delete(s.length() - 1, s.length());
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A card added in BankEditActivity triggers a bank list reload. Cancelling that screen
        // closes this one, because case 1002 sent the user there when no card existed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE:
                    //银行卡添加成功
                    getMvpPresenter().getBindBankList();
                    break;
                default:
                    break;
            }

        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case RESULT_CODE:
                    //取消添加银行卡
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // onBackPressed runs first, and the superclass result is still returned to the toolbar.
        return super.onSupportNavigateUp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, using the same receiver instance.
        unregisterReceiver(mBroadcastReciver);
    }
}
