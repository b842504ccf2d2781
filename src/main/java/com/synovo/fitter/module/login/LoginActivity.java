/*
 * Runs the login screen. Phone and password sign-in goes through the presenter. Alipay sign-in
 * goes through the Alipay SDK and returns through a Handler message, and a local broadcast can
 * also deliver a login result. onCreate binds the views, restores the saved phone and password,
 * and registers the receiver that onDestroy unregisters. It also wires a radio group that rewrites
 * the stored server base URLs. Presenter answers reach resultSuccess and resultFailure under an
 * int request code; successful logins store the token and login time in AppPreference and Config
 * before opening MainTabActivity. Password, Alipay and WeChat sign-in only proceed while the
 * agreement checkbox is checked.
 */
package com.synovo.fitter.module.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainTabActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.utils.AbkUtils;
import com.synovo.fitter.utils.DeviceIdHelper;
import com.synovo.publicmodel.alipay.AuthResult;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.PayInfoModel;
import com.synovo.publicmodel.dialog.SpaceEditDialog;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.cache.SerializerUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import crossoverone.statuslib.StatusUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The annotation ties LoginPresenter to this view; getMvpPresenter() sends the login, binding and
 * Alipay login requests, and the answers come back through requestLoading, resultSuccess and
 * resultFailure.
 */
@CreatePresenter(LoginPresenter.class)
public class LoginActivity extends AbstractMvpAppCompatActivity<MainView, LoginPresenter> implements MainView, View.OnClickListener {
    private final static String TAG = "LoginActivity";
    /**
     * Fields marked with FieldView are filled by ViewFind.bind in onCreate from the ids given, so
     * none of them may be used before that call.
     */
    @FieldView(R.id.btn_alipay)
    private ImageView mImgAlipay;
    @FieldView(R.id.btn_wechat)
    private ImageView mImgWechat;
    @FieldView(R.id.btn_login)
    private Button mBtnLogin;
    @FieldView(R.id.img_delete)
    private ImageView mImgDelete;

    @FieldView(R.id.img_delete2)
    private ImageView mImgDelete2;

    @FieldView(R.id.et_mobile)
    private EditText mEtPhone;
    @FieldView(R.id.img_pwd_state)
    private ImageView mImgPwdState;
    @FieldView(R.id.et_password)
    private EditText mEtPwd;
    @FieldView(R.id.tv_register)
    private TextView mTvRegister;
    @FieldView(R.id.tv_password_retrieve)
    private TextView mTvForgetPwd;

    /**
     * Starts false to match the masked password field; the img_pwd_state click flips it together
     * with the icon and the transformation method so the three never drift apart.
     */
    boolean isShowPwd = false;

    @FieldView(R.id.rg_record_type)
    private RadioGroup mRgType;

    @FieldView(R.id.cb_agree_protocol)
    private CheckBox mCheckBtn;

    @FieldView(R.id.layout_event)
    private LinearLayout mLayoutEvent;
    @FieldView(R.id.tv_event)
    private TextView mTvEvent;

    /**
     * Created and registered in onCreate, then used by the WeChat click to check installation and
     * send the auth request.
     */
    private IWXAPI mIwxapi;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private MyBroadcastReciver mBroadcastReciver;
    /**
     * Reused for every jump to MainTabActivity, from a presenter result or from the receiver.
     */
    private Intent mIntent;
    /**
     * Kept so the custom host dialog has a listener to call back when the user confirms an entry.
     */
    private ChangeListener mChangeListener;

    @FieldView(R.id.tv_rule)
    private TextView mTvRule;
    @FieldView(R.id.tv_rule2)
    private TextView mTvRule2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ViewFind.bind, which looks the annotated ids up in the
        // content view.
        setContentView(R.layout.main_login);
        ViewFind.bind(this);

        //注册微信
        mIwxapi = WXAPIFactory.createWXAPI(this, Config.weChatId, true);
        // The app id is registered here, once, before any sendReq call from the WeChat button.
        mIwxapi.registerApp(Config.weChatId);

        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"));
        StatusUtil.setSystemStatus(this, true, true);
        mImgWechat.setOnClickListener(this);
        mImgAlipay.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mTvForgetPwd.setOnClickListener(this);
        mImgPwdState.setOnClickListener(this);
        mImgDelete.setOnClickListener(this);
        mImgDelete2.setOnClickListener(this);

        mTvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewRegActivity.class);
                intent.putExtra("data",Config.abkRuleH5);
                // Started for a result with request code 111, while the privacy link below is
                // started plainly.
                startActivityForResult(intent,111);
            }
        });
        mTvRule2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("data","https://h5.app.example/html/newPrivacyPolicy");
                startActivity(intent);
            }
        });

        mEtPhone.setText(AppPreference.getLoginPhone(mContext));
        mEtPwd.setText(AppPreference.getLoginPwd(mContext));
        // Restored text is set before the watchers are attached at the next lines, so it skips the
        // space formatting and button logic. This branch enables login and shows both delete icons
        // whenever a phone was saved, even if the saved password is empty.
        if (mEtPhone.getText().toString().length() > 0) {
            mBtnLogin.setEnabled(true);
            mImgDelete.setVisibility(View.VISIBLE);
            mImgDelete2.setVisibility(View.VISIBLE);
        }
        mEtPhone.addTextChangedListener(twPhone);
        mEtPwd.addTextChangedListener(twPwd);
        mBroadcastReciver = new MyBroadcastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.action");
        // From API 33 the receiver is registered as not exported. On older versions, only senders
        // holding the package-named permission can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReciver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReciver, intentFilter, getPackageName() + ".permission.RECEIVER_NOT_EXPORTED", null);
        }

        //如果是测试环境，那么显示相关信息
        if ("test".equalsIgnoreCase(CommonUtils.readMetaData(this, "ENV"))) {
            mLayoutEvent.setVisibility(View.VISIBLE);
            mTvEvent.setText("当前环境:" + Config.getsBaseUrlNew());
        } else {
            mLayoutEvent.setVisibility(View.GONE);
        }

        // The agreement checkbox state is stored in the preference read by isHideSubButton, so
        // consent given once stays checked on later launches.
        mCheckBtn.setChecked(AppPreference.isHideSubButton(mContext));
        mCheckBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                AppPreference.setHideSubButton(mContext, isChecked);
            }
        });

        // The Android id becomes the device id held in Config for the rest of the process.
        String s = DeviceIdHelper.getAndroidId(mContext);
        Config.setsDeviceId(s);
        Log.e("1111", s);

        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The cache is cleared for every choice. Each fixed choice writes the URLs to
                // preferences and Config, then finishes and ends the process so nothing in this
                // run keeps using the old base URLs.
                SerializerUtils.cleanCommonFiles();//清除缓存
                switch (checkedId) {
                    case R.id.rb1:
                        //生产环境
                        AppPreference.setAppUrl(mContext, "https://api.app.example/");
                        AppPreference.setAppUrl2(mContext, "https://gw.app.example/");
                        Config.setsBaseUrl("https://api.app.example/");
                        Config.setsBaseUrlNew("https://gw.app.example/");
                        finish();
                        System.exit(0);
                        break;
                    case R.id.rb2:
                        //预生产
                        AppPreference.setAppUrl(mContext, "https://pre-api.app.example/");
                        AppPreference.setAppUrl2(mContext, "https://pre-gw.app.example/");
                        Config.setsBaseUrl("https://pre-api.app.example/");
                        Config.setsBaseUrlNew("https://pre-gw.app.example/");
                        finish();
                        System.exit(0);
                        break;
                    case R.id.rb3:
                        //测试环境
                        AppPreference.setAppUrl(mContext, "http://local.dev.app.example/");
                        AppPreference.setAppUrl2(mContext, "http://personal.dev.app.example/");
                        Config.setsBaseUrl("http://local.dev.app.example/");
                        Config.setsBaseUrlNew("http://personal.dev.app.example/");
                        finish();
                        System.exit(0);
                        break;
                    // Only the first base URL is replaced here; the second preference and Config's
                    // new URL keep their previous values.
                    case R.id.rb4:
                        String url1 = "http://192.168.31.215:17005/";
                        AppPreference.setAppUrl(mContext, url1);
                        Config.setsBaseUrl(url1);
                        finish();
                        System.exit(0);
                        break;
                    // Opens a dialog instead of exiting at once. An empty entry changes nothing.
                    // Any other entry becomes the host of the API, gateway and shop base URLs on
                    // ports 17005, 18400 and 17010, and then the process exits without calling
                    // finish.
                    case R.id.rb5:
                        mChangeListener = new ChangeListener() {
                            @Override
                            public void refreshString( String str) {
                                if (!StringUtils.isStringEmpty(str)) {
                                    AppPreference.setAppUrl(mContext, "http://" + str + ":17005/");
                                    AppPreference.setAppUrl2(mContext, "http://" + str + ":18400/");
                                    Config.setsBaseUrl("http://" + str + ":17005/");
                                    Config.setsBaseUrlNew("http://" + str + ":18400/");
                                    Config.setsBaseShopUrl("http://" + str + ":17010/");
                                    System.exit(0);
                                }
                            }
                        };
                        new SpaceEditDialog(mContext, "自定义IP", "请输入IP地址", "", null, mChangeListener).show();
                        break;
                    default:
                        finish();
                        System.exit(0);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick( View v) {
        // Clicks for which checkClick.isClickEvent() returns false are dropped, including the
        // password toggle and the delete icons.
        if (!checkClick.isClickEvent()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_alipay:
                if (mCheckBtn.isChecked()) {
                    showLoadingDialog("");
                    // The server first returns the signed string for AuthTask. A missing body or
                    // context gives the network toast. A body whose code is not Config.SuccessCode
                    // only hides the loading dialog and shows nothing.
                    AbkUtils.alipayLoginRequest(new Callback<PayInfoModel>() {
                        @Override
                        public void onResponse( Call<PayInfoModel> call, Response<PayInfoModel> response) {
                            hideLoadingDialog();
                            if (response.body() != null && response.body().getContext() != null) {
                                Log.d(TAG, response.toString() + "\n" + String.valueOf(response.body()));
                                if (response.body().getCode().equals(Config.SuccessCode)) {
                                    // This string from the response context is passed unchanged to
                                    // authV2 as its order info.
                                    String orderInfo = response.body().getContext().data;
                                    Runnable authRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            // 构造AuthTask 对象
                                            AuthTask authTask = new AuthTask(LoginActivity.this);
                                            // 调用授权接口，获取授权结果
                                            Map<String, String> result = authTask.authV2(orderInfo, true);
                                            // what = 1 is the only case the handler below acts on;
                                            // authV2 blocks, which is why it runs on its own
                                            // thread and hands its map over by message.
                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = result;
                                            handler.sendMessage(msg);
                                        }
                                    };

                                    // 必须异步调用
                                    Thread authThread = new Thread(authRunnable);
                                    authThread.start();
                                }
                            } else {
                                ToastUtils.toast(mContext, R.string.network_disable);
                            }
                        }

                        @Override
                        public void onFailure( Call<PayInfoModel> call, Throwable t) {
                            hideLoadingDialog();
                            ToastUtils.toast(mContext, R.string.network_disable);
                        }
                    });
                } else {
                    ToastUtils.toastLong(mContext, "请先同意《用户协议》和《隐私政策》");
                }
                break;
            case R.id.btn_login:
                // The phone text holds the spaces added by twPhone, so it is checked and sent with
                // spaces removed, e.g. "138 1234 5678" becomes "13812345678".
                String phone = mEtPhone.getText().toString();
                final String pwd = mEtPwd.getText().toString();
                if (!CommonUtils.isMobileNum(phone.replace(" ", ""))) {
                    ToastUtils.toast(mContext, getString(R.string.phone_fail));
                    return;
                }
                // Phone and password are saved before the agreement check, so they are stored and
                // restored next launch even when login is refused.
                AppPreference.setLoginPhone(mContext, phone);
                AppPreference.setLoginPwd(mContext, pwd);

                if (mCheckBtn.isChecked()) {
                    getMvpPresenter().loginReq(phone.replace(" ", ""), pwd);
                } else {
                    ToastUtils.toastLong(mContext, "请先同意《用户协议》和《隐私政策》");
                }
                break;
            case R.id.btn_wechat:
                if (mCheckBtn.isChecked()) {
                    // Without the WeChat app, a toast is shown and no request is sent.
                    if (!mIwxapi.isWXAppInstalled()) {
                        ToastUtils.toast(mContext, R.string.wechat_not_install);
                        return;
                    }
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    mIwxapi.sendReq(req);
                } else {
                    ToastUtils.toastLong(mContext, "请先同意《用户协议》和《隐私政策》");
                }
                break;
            case R.id.tv_register:
                // Register and forgotten password open the same activity, told apart only by the
                // int passed to getIntent.
                startActivity(RegisterActivity.getIntent(mContext, 1));
                break;
            case R.id.tv_password_retrieve:
                startActivity(RegisterActivity.getIntent(mContext, 2));
                break;

            case R.id.img_pwd_state:
                if (isShowPwd) {
                    isShowPwd = false;
                    mImgPwdState.setImageResource(R.mipmap.ic_login_pwd_hide);
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowPwd = true;
                    mImgPwdState.setImageResource(R.mipmap.ic_login_pwd_show);
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            // Clearing a field runs its watcher, which hides that delete icon and disables the
            // login button.
            case R.id.img_delete:
                mEtPhone.setText("");
                break;
            case R.id.img_delete2:
                mEtPwd.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void requestLoading() {
        // Each presenter request shows the loading dialog here; resultSuccess and resultFailure
        // both hide it.
        showLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void resultSuccess( Object result, int what) {
        // The dialog is hidden first, whatever request code follows, so even an unhandled code
        // leaves no spinner.
        hideLoadingDialog();
        switch (what) {
            // A null context means binding failed. A bound account stores the token and opens the
            // main screen, but unlike 1001 it does not finish this activity. An unbound account
            // only saves its open client id for the next password login to bind.
            case 1006:
                WorkerModel model1 = (WorkerModel) result;
                if (model1.getContext() == null) {
                    ToastUtils.toast(mContext, "绑定失败!");
                } else {
                    if (model1.getContext().isBindAccount()) {
                        AppPreference.setToken(mContext, model1.getContext().getToken());
                        AppPreference.setLoginTime(mContext, System.currentTimeMillis());
                        Config.setsToken(model1.getContext().getToken());
                        mIntent = new Intent(mContext, MainTabActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mIntent);
                    } else {
                        AppPreference.setOpenClientId(mContext, model1.getContext().getOpenClientId());
                        ToastUtils.toast(mContext, "请输入账号密码登录绑定！");
                    }
                }
                break;
            // A null context or a null token aborts before anything is stored. Otherwise the token
            // and login time are saved first, because the bind and push requests that follow are
            // sent after Config holds the new token.
            case 1001:
                WorkerModel model = (WorkerModel) result;
                if (model.getContext() == null || (model.getContext() != null && model.getContext().getToken() == null)) {
                    ToastUtils.toast(mContext, "登录信息获取失败,请稍后重试");
                    return;
                }
                AppPreference.setToken(mContext, model.getContext().getToken());
                AppPreference.setLoginTime(mContext, System.currentTimeMillis());
                Config.setsToken(model.getContext().getToken());
                //发送push id
                if (AppPreference.getOpenClientId(mContext) > 0) {
                    // A positive saved open client id, left by an unbound third-party login, is
                    // bound to this account now; code 1007 later resets it to 0 so it is bound
                    // only once.
                    getMvpPresenter().bindOpenClient(AppPreference.getOpenClientId(mContext));
                }
                if (!TextUtils.isEmpty(Config.getsClientId())) {
                    getMvpPresenter().bindPushReq(Config.getsClientId());
                }
                // getUserWorker() is dereferenced without a check, so this branch expects every
                // successful login result to carry a worker.
                AppPreference.setIsComplete(mContext, model.getContext().getUserWorker().isPerfectInformation());
                AppPreference.setWorkState(mContext, model.getContext().getUserWorker().getStartWorkStatus());
                mIntent = new Intent(mContext, MainTabActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
                // finish removes the login screen so Back from the main screen does not return
                // here.
                finish();
                break;
            case 1007:
                // Reset to 0 so the check in the 1001 branch, which needs a value above 0, no
                // longer sends the bind request.
                AppPreference.setOpenClientId(mContext, 0L);
                break;
            default:
                break;
        }
    }

    @Override
    public void resultFailure( String errorMessage, String errorCode, int what) {
        ToastUtils.toast(mContext, errorMessage);
        hideLoadingDialog();
    }

    /**
     * Handles "com.broadcast.action" intents whose "data" extra is a WorkerBean. It follows the
     * same bound or unbound split as code 1006, and a bound login also stores the completion flag.
     * An intent without that extra is ignored.
     */
    private class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive( Context context,  Intent intent) {
            WorkerModel.WorkerBean loginVO = (WorkerModel.WorkerBean)intent.getSerializableExtra("data");
            if (loginVO == null) {
                return;
            }
           if(loginVO.isBindAccount()){
               AppPreference.setToken(mContext, loginVO.getToken());
               AppPreference.setLoginTime(mContext, System.currentTimeMillis());
               Config.setsToken(loginVO.getToken());
               AppPreference.setIsComplete(mContext, loginVO.getUserWorker().isPerfectInformation());
               mIntent = new Intent(mContext, MainTabActivity.class);
               mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               startActivity(mIntent);
           }else{
               AppPreference.setOpenClientId(mContext, loginVO.getOpenClientId());
               ToastUtils.toast(mContext, "请输入账号密码登录绑定！");
           }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the registration in onCreate; the receiver cannot outlive the activity.
        unregisterReceiver(mBroadcastReciver);
    }

    /**
     * Formats the phone as 3-4-4 groups while typing. Typing a fourth character turns "1381" into
     * "138 1", and a ninth turns "138 12345" into "138 1234 5". Deleting back to "138 " or "138
     * 1234 " trims the trailing space. setText re-enters this watcher with count equal to the
     * whole new length, so neither branch fires again. A paste of several characters at once is
     * left unformatted.
     */
    TextWatcher twPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged( CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged( CharSequence s, int start, int before, int count) {
            int len = s.toString().length();
            //删除
            if (count == 0) {
                if (len == 4) {
                    mEtPhone.setText(s.subSequence(0, 3));
                }
                if (len == 9) {
                    mEtPhone.setText(s.subSequence(0, 8));
                }
            }
            //增加
            if (count == 1) {
                if (len == 4) {
                    String text1 = s.subSequence(0, 3).toString();
                    String text2 = s.subSequence(3, len).toString();
                    mEtPhone.setText(text1 + " " + text2);
                }
                if (len == 9) {
                    String text1 = s.subSequence(0, 8).toString();
                    String text2 = s.subSequence(8, len).toString();
                    mEtPhone.setText(text1 + " " + text2);
                }
            }

        }

        @Override
        public void afterTextChanged( Editable s) {
            // setText puts the cursor at the start, so it is moved back to the end after every
            // change.
            if (mEtPhone.getText().toString().length() > 0) {
                mEtPhone.setSelection(mEtPhone.getText().toString().length());
                mImgDelete.setVisibility(View.VISIBLE);
            } else {
                mImgDelete.setVisibility(View.GONE);
            }

            // The 11-character threshold is counted on the displayed text, spaces included; both
            // watchers use the same rule so either field can enable or disable the button.
            if (mEtPhone.getText().toString().length() >= 11 && mEtPwd.getText().toString().length() > 0) {
                mBtnLogin.setEnabled(true);
            } else {
                mBtnLogin.setEnabled(false);
            }
        }
    };

    TextWatcher twPwd = new TextWatcher() {
        @Override
        public void beforeTextChanged( CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged( CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged( Editable s) {
            // Mirrors twPhone's button rule so typing the password last can also enable login.
            if (mEtPwd.getText().toString().length() > 0) {
                mImgDelete2.setVisibility(View.VISIBLE);
            } else {
                mImgDelete2.setVisibility(View.GONE);
            }

            if (mEtPhone.getText().toString().length() >= 11 && mEtPwd.getText().toString().length() > 0) {
                mBtnLogin.setEnabled(true);
            } else {
                mBtnLogin.setEnabled(false);
            }
        }
    };

    /**
     * 用于获取支付宝授权结果
     */
    private Handler handler = new Handler() {
        // The handler is built while the activity is created, so the message posted from the auth
        // thread is handled on that thread, where toasts and presenter calls are made. Status
        // "9000" with code "200" and a non-empty auth code sends the user id, open id and code to
        // the presenter. An empty code asks for a newer Alipay app, and any other status shows the
        // failure with the auth code.
        @Override
        public void handleMessage( Message msg) {
            switch (msg.what) {
                case 1: {
                    final AuthResult authResult = new AuthResult(
                            (Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils
                            .equals(authResult.getResultCode(), "200")) {
                        final String authCode = authResult.getAuthCode();
                        if (StringUtils.isStringEmpty(authCode)) {
                            ToastUtils.toast(mContext, "获取code失败,请检查支付宝是否为最新版本!");
                            return;
                        } else {
                            ToastUtils.show(mContext, "授权成功");
                            getMvpPresenter().alipayLoginReq(authResult.getUserId(), authResult.getAlipayOpenId(), authResult.getAuthCode());
                        }
                    } else {
                        ToastUtils.toast(mContext, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
